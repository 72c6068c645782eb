/*
 * Concrete binding for the great meal guarantee layout. It maps ten views, exposes the root frame
 * and two buttons through its superclass, and wires the frame and an image to dismiss the dialog.
 * setGmgDialog only stores the dialog and marks bit 0x1. executeBindings attaches the two
 * listeners only under the 0x2 bit that invalidateAll sets, and onClicked reads the dialog when
 * the tap happens.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.generated.callback.OnClickListener;
import com.velvovex.mealpal.gmg.ui.GMGDialog;

public class DialogGreatMealGuaranteeBindingImpl extends DialogGreatMealGuaranteeBinding implements OnClickListener.Listener {

    /**
     * Slots 3 to 9 are found by id. Slots 1 and 2 are not listed, so mapBindings finds them by
     * their binding tags, and slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.gmg_header_1, 3);
        sViewsWithIds.put(R.id.gmg_header_2, 4);
        sViewsWithIds.put(R.id.gmg_header_3, 5);
        sViewsWithIds.put(R.id.icon_salad, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.got_it_button, 8);
        sViewsWithIds.put(R.id.learn_more_button, 9);
    }
    // views
    public final AppCompatImageView mboundView2;
    // listeners
    public final OnClickListener mCallback5;
    /**
     * mCallback5 reports id 2 and is attached to the image in slot 2; mCallback7 reports id 1 and
     * is attached to the root frame. Both ids dismiss the dialog.
     */
    public final OnClickListener mCallback7;

    public DialogGreatMealGuaranteeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus views 1 through 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    /**
     * Field initializers run after the superclass constructor returns and before this body. This
     * includes mDirtyFlags, even though it is declared at the end of the class, so the flags are
     * all ones until invalidateAll sets 0x2.
     */
    private DialogGreatMealGuaranteeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[1]
            , (AppCompatButton) bindings[8]
            , (AppCompatButton) bindings[9]
        );
        // views mapped by id that are not exposed
        AppCompatTextView description = (AppCompatTextView) bindings[7];
        LinearLayoutCompat header1 = (LinearLayoutCompat) bindings[3];
        AppCompatTextView header2 = (AppCompatTextView) bindings[4];
        AppCompatTextView header3 = (AppCompatTextView) bindings[5];
        AppCompatImageView iconSalad = (AppCompatImageView) bindings[6];
        // initialize fields
        this.rootFrame.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The image in slot 2 is kept only in this class and receives its listener in
        // executeBindings.
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.mCallback5 = new OnClickListener(this, 2);
        this.mCallback7 = new OnClickListener(this, 1);
        // Sets 0x2 and schedules the first pass, which attaches both listeners.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 rather than OR-ing them, under the same lock that
     * executeBindings uses.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit remains set, for example 0x1 after setGmgDialog until the next pass.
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
     * Stores the dialog, sets 0x1, notifies property listeners and schedules a pass. That pass
     * changes no view because executeBindings reacts only to 0x2; a new dialog takes effect
     * because onClicked reads mGmgDialog at tap time.
     */
    @Override
    public final void setGmgDialog(GMGDialog GmgDialog) {
        this.mGmgDialog = GmgDialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are read and reset under the lock, so a bit set during the pass triggers
        // another one. Example: after only setGmgDialog the snapshot is 0x1, 0x1 & 0x2 is 0, and
        // the listeners stay as they were.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.rootFrame.setOnClickListener(mCallback7);
            this.mboundView2.setOnClickListener(mCallback5);
        }
    }

    /**
     * Both ids behave the same: copy mGmgDialog into a local and dismiss it if it is non-null. A
     * null dialog makes the tap a no-op, and unknown ids reach the empty default.
     */
    @Override
    public final void onClicked(int sourceId) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // gmgDialog != null
                boolean gmgDialogJavaLangObjectNull = false;
                // gmgDialog
                GMGDialog gmgDialog = mGmgDialog;


                // Because the value was copied into a local, a concurrent setGmgDialog cannot null
                // the dialog between this check and dismiss.
                gmgDialogJavaLangObjectNull = (gmgDialog) != (null);
                if (gmgDialogJavaLangObjectNull) {


                    gmgDialog.dismiss();
                }
                return;
            }
            case 1: {
                // localize variables for thread safety
                // gmgDialog != null
                boolean gmgDialogJavaLangObjectNull = false;
                // gmgDialog
                GMGDialog gmgDialog = mGmgDialog;


                // Same guard as id 2, here for taps on the root frame.
                gmgDialogJavaLangObjectNull = (gmgDialog) != (null);
                if (gmgDialogJavaLangObjectNull) {


                    gmgDialog.dismiss();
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
