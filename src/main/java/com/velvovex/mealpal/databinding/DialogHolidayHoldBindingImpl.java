/*
 * Concrete binding for the holiday hold layout. It maps thirteen views, makes three text views
 * tappable, and turns each tap into an action on the bound HolidayHoldDialog. The title text
 * closes the dialog with Result.NoChange and the subtitle text closes it with Result.HoldOrCancel.
 * The description text starts a holiday hold through the dialog's view model without closing it.
 * executeBindings attaches the listeners only after invalidateAll sets bit 0x2;
 * setHolidayHoldDialog sets bit 0x1, which changes no view because onClicked reads the dialog only
 * when a tap arrives.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.activity.HolidayHoldDialog;
import com.velvovex.mealpal.generated.callback.OnClickListener;
import com.velvovex.mealpal.viewmodel.HolidayHoldViewModel;

public class DialogHolidayHoldBindingImpl extends DialogHolidayHoldBinding implements OnClickListener.Listener {

    /**
     * Slots 4 to 12 are found by id. Slots 1 to 3 hold the three tappable texts, found by binding
     * tag, and slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.card, 8);
        sViewsWithIds.put(R.id.commonDescription, 9);
        sViewsWithIds.put(R.id.bottomParrier, 10);
        sViewsWithIds.put(R.id.barrierButton, 11);
        sViewsWithIds.put(R.id.getHoldBack, 12);
    }
    // listeners
    public final OnClickListener mCallback9;
    /**
     * mCallback9 reports id 2 for the subtitle text, mCallback8 reports id 3 for the description
     * text, and mCallback7 reports id 1 for the title text.
     */
    public final OnClickListener mCallback8;
    public final OnClickListener mCallback7;

    public DialogHolidayHoldBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the root plus views 1 through 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    /**
     * Field initializers run after the superclass constructor and before this body. This includes
     * mDirtyFlags, declared at the end of the class, so the flags are all ones until invalidateAll
     * replaces them with 0x2.
     */
    private DialogHolidayHoldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes titleText, slot 3 descriptionText, slot 2 subtitleText and slot 4
        // scrollView.
        super(bindingComponent, root
            , (AppCompatTextView) bindings[1]
            , (TextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (ScrollView) bindings[4]
        );
        // views mapped by id that are not exposed
        Barrier barrierButton = (Barrier) bindings[11];
        Barrier bottomBarrier = (Barrier) bindings[10];
        AppCompatImageView card = (AppCompatImageView) bindings[8];
        AppCompatTextView commonDescription = (AppCompatTextView) bindings[9];
        AppCompatTextView description = (AppCompatTextView) bindings[7];
        View getHoldBack = (View) bindings[12];
        AppCompatTextView subtitle = (AppCompatTextView) bindings[5];
        AppCompatTextView title = (AppCompatTextView) bindings[6];
        // initialize fields
        this.titleText.setTag(null);
        // Only the three tappable texts and the root have their binding tags cleared.
        this.descriptionText.setTag(null);
        this.subtitleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be found again from the root view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.mCallback9 = new OnClickListener(this, 2);
        this.mCallback8 = new OnClickListener(this, 3);
        this.mCallback7 = new OnClickListener(this, 1);
        // Schedules the first pass, which attaches all three listeners.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2 under the lock used by executeBindings, then requests a rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from any setter or invalidation until executeBindings clears the bits.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the dialog before setting 0x1, so the pass triggered by requestRebind sees it;
     * notifyPropertyChanged tells property listeners about the change.
     */
    @Override
    public final void setHolidayHoldDialog(HolidayHoldDialog HolidayHoldDialog) {
        this.mHolidayHoldDialog = HolidayHoldDialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    /**
     * No observable fields are watched, so this never requests a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are read and reset atomically. Example: after invalidateAll the snapshot is
        // 0x2, so all three listeners are set; after only setHolidayHoldDialog it is 0x1 and
        // nothing here runs.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.titleText.setOnClickListener(mCallback7);
            this.descriptionText.setOnClickListener(mCallback8);
            this.subtitleText.setOnClickListener(mCallback9);
        }
    }

    /**
     * Every case copies mHolidayHoldDialog into a local and acts only when it is non-null, so a
     * tap before the dialog is set does nothing. Unknown ids reach the empty default.
     */
    @Override
    public final void onClicked(int sourceId) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // holidayHoldDialog != null
                boolean holidayHoldDialogJavaLangObjectNull = false;
                // holidayHoldDialog
                HolidayHoldDialog holidayHoldDialog = mHolidayHoldDialog;


                holidayHoldDialogJavaLangObjectNull = (holidayHoldDialog) != (null);
                if (holidayHoldDialogJavaLangObjectNull) {


                    // Id 2, the subtitle text: setResult comes before dismiss, so the result is
                    // already stored when dismissal runs.
                    holidayHoldDialog.setResult(HolidayHoldDialog.Result.HoldOrCancel);
                    holidayHoldDialog.dismiss();
                }
                return;
            }
            case 1: {
                // localize variables for thread safety
                // holidayHoldDialog != null
                boolean holidayHoldDialogJavaLangObjectNull = false;
                // holidayHoldDialog
                HolidayHoldDialog holidayHoldDialog = mHolidayHoldDialog;


                holidayHoldDialogJavaLangObjectNull = (holidayHoldDialog) != (null);
                if (holidayHoldDialogJavaLangObjectNull) {


                    // Id 1, the title text: records NoChange and dismisses, in the same
                    // set-then-dismiss order.
                    holidayHoldDialog.setResult(HolidayHoldDialog.Result.NoChange);
                    holidayHoldDialog.dismiss();
                }
                return;
            }
            // Id 3, the description text: leaves the dialog open and calls startHolidayHold on the
            // view model with the dialog's product type.
            case 3: {
                // localize variables for thread safety
                // holidayHoldDialog != null
                boolean holidayHoldDialogJavaLangObjectNull = false;
                // holidayHoldDialog
                HolidayHoldDialog holidayHoldDialog = mHolidayHoldDialog;


                holidayHoldDialogJavaLangObjectNull = (holidayHoldDialog) != (null);
                if (holidayHoldDialogJavaLangObjectNull) {

                    // holidayHoldDialog.viewModel.value.startHolidayHold(holidayHoldDialog.productType)
                    holidayHoldDialog.getViewModel().startHolidayHold(holidayHoldDialog.getProductType());
                }
                return;
            }
            default: {
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
