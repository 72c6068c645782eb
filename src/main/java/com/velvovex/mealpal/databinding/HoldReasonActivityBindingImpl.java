/*
 * Builds the hold reason binding from an inflated root. sViewsWithIds assigns fourteen ids to
 * slots 1 to 14, mapBindings fills a fifteen-slot array with the ConstraintLayout root at slot 0,
 * and the private constructor casts the slots the superclass needs into its fields. No expressions
 * are bound, so the single dirty bit only records that a rebind was requested.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class HoldReasonActivityBindingImpl extends HoldReasonActivityBinding  {

    /**
     * Slot numbers are the array indexes the constructor reads; for example R.id.reason_1 maps to
     * 6, which becomes reason1, and R.id.tv_done maps to 14, which becomes tvDone.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.l_progress, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.header_icon, 3);
        sViewsWithIds.put(R.id.tv_header_text, 4);
        sViewsWithIds.put(R.id.tv_subheader, 5);
        sViewsWithIds.put(R.id.reason_1, 6);
        sViewsWithIds.put(R.id.reason_2, 7);
        sViewsWithIds.put(R.id.reason_3, 8);
        sViewsWithIds.put(R.id.reason_4, 9);
        sViewsWithIds.put(R.id.reason_5, 10);
        sViewsWithIds.put(R.id.reason_6, 11);
        sViewsWithIds.put(R.id.reason_other, 12);
        sViewsWithIds.put(R.id.sticky_layout, 13);
        sViewsWithIds.put(R.id.tv_done, 14);
    }

    public HoldReasonActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: the root plus the fourteen mapped ids, so the count covers the highest
        // slot, 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private HoldReasonActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: progress layout, reasons 1 to 6, the
        // other reason, toolbar and done text.
        super(bindingComponent, root
            , (View) bindings[1]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[12]
            , (Toolbar) bindings[2]
            , (TextView) bindings[14]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Field-change callback; this layout observes no fields.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing to apply; clearing the flag makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
