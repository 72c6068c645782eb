/*
 * Concrete binding for the picker dialog. The constructor maps views, clears their tags and
 * creates one click callback. executeBindings copies the dialog's title and subtitle into the two
 * texts and attaches that callback to the confirm text. A confirm click passes the picker's
 * selected label to the dialog as its result and dismisses it. Two dirty bits drive this:
 * setDialog sets bit 1 and invalidateAll sets bit 2.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.dialog.PickerDialog;
import com.velvovex.mealpal.generated.callback.OnClickListener;
import com.velvovex.mealpal.view.WheelPicker;

public class DialogPickerBindingImpl extends DialogPickerBinding implements OnClickListener.Listener {

    public static final SparseIntArray viewsWithIds;

    public long dirtyFlags = -1;

    /**
     * Callback with id 1 that forwards clicks to onClicked on this binding; it is created once and
     * reused across rebinds.
     */
    public final OnClickListener clickListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Only the picker is found by id; the title and confirm views fill slots 1 and 2 through
        // their binding tags, which is why those tags are cleared below.
        sparseIntArray.put(R.id.picker, 3);
    }

    public DialogPickerBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, viewsWithIds));
    }

    private DialogPickerBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (WheelPicker) bindings[3], (TextView) bindings[1], (AppCompatTextView) bindings[2]);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);
        this.titleText.setTag(null);
        this.confirmText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClicked(int i) {
        PickerDialog pickerDialog = this.dialog;
        if (pickerDialog != null) {
            DialogPickerBinding dialogPickerBinding = this;
            WheelPicker wheelPicker;
            WheelPicker.Item selectedItem;
            String str = null;
            // label stays null when the picker has no selected item, so the dialog then receives
            // null as its result.
            if (dialogPickerBinding != null && (wheelPicker = dialogPickerBinding.picker) != null && (selectedItem = wheelPicker.getSelectedItem()) != null) {
                str = selectedItem.label;
            }
            pickerDialog.setResult(str);
            pickerDialog.dismiss();
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        String str;
        String str2;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PickerDialog pickerDialog = this.dialog;
        // Both bits affect the texts. After the constructor j is 2, so j & 3 is 2 and the texts
        // are set, to null if no dialog is stored yet.
        long j2 = j & 3;
        if (j2 == 0 || pickerDialog == null) {
            str2 = null;
            str = null;
        } else {
            str = pickerDialog.getSubtitle();
            str2 = pickerDialog.getTitle();
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.titleText, str2);
            TextViewBindingAdapter.setText(this.confirmText, str);
        }
        // Only invalidateAll sets bit 2, so the listener is attached on the first pass; a later
        // setDialog gives j = 1 and skips this step.
        if ((j & 2) != 0) {
            this.confirmText.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void setDialog(PickerDialog pickerDialog) {
        this.dialog = pickerDialog;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }
}
