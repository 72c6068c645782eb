/*
 * Locates the phone form's views by id and hands them to the superclass. No expressions are bound,
 * so the dirty-flag bookkeeping only records whether a pass is pending. invalidateAll sets 0x1,
 * hasPendingBindings reports true until executeBindings clears it, and executeBindings writes
 * nothing to the views.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.velvovex.mealpal.R;

public class LayoutPhoneNumberCollectionBindingImpl extends LayoutPhoneNumberCollectionBinding  {

    /**
     * Every stored view is found by id in slots 1 to 7; slot 0 is the outer LinearLayout, whose
     * tag is cleared in the constructor.
     */
    public static final SparseIntArray VIEW_ID_INDEXES;
    static {
        VIEW_ID_INDEXES = new SparseIntArray();
        VIEW_ID_INDEXES.put(R.id.fl_country_code, 1);
        VIEW_ID_INDEXES.put(R.id.tv_flag, 2);
        VIEW_ID_INDEXES.put(R.id.et_phone_number, 3);
        VIEW_ID_INDEXES.put(R.id.rv_country_codes, 4);
        VIEW_ID_INDEXES.put(R.id.tv_submit, 5);
        VIEW_ID_INDEXES.put(R.id.pb_loading, 6);
        VIEW_ID_INDEXES.put(R.id.emailUs, 7);
    }
    // variables
    public long mDirtyFlags = -1L;

    public LayoutPhoneNumberCollectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots cover indexes 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_ID_INDEXES));
    }
    private LayoutPhoneNumberCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatTextView) bindings[7]
            , (TextInputEditText) bindings[3]
            , (LinearLayout) bindings[1]
            , (ProgressBar) bindings[6]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The bit only makes hasPendingBindings report true until the next pass.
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

    @Override
    public final boolean onFieldChange(int bindingComponentsIndex, Object variable, int variableId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only clears the flags; with no bound expressions there is nothing to compute or write.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
