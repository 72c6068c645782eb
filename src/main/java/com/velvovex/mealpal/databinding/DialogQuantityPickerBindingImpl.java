/*
 * Concrete binding for the quantity picker layout. The constructor maps four slots, passes the
 * picker and update text to the parent, tags the root with this binding and schedules a first
 * pass. With no variables bound, executeBindings only clears the dirty flag.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.view.WheelPicker;

public class DialogQuantityPickerBindingImpl extends DialogQuantityPickerBinding {

    /**
     * Maps view ids to slots 1 to 3; slot 0 is the root LinearLayout.
     */
    public static final SparseIntArray viewsWithIds;

    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_title, 1);
        sparseIntArray.put(R.id.wheel_picker, 2);
        sparseIntArray.put(R.id.tv_update_reservation, 3);
    }

    public DialogQuantityPickerBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, viewsWithIds));
    }

    private DialogQuantityPickerBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 3 is the update text and slot 2 the picker, matching the parent constructor's
        // parameter order.
        super(dataBindingComponent, view, (TextView) bindings[3], (WheelPicker) bindings[2]);
        TextView textView = (TextView) bindings[1];
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
            // Replaces the initial -1 with 1; the value only needs to be nonzero for
            // hasPendingBindings to report true.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
