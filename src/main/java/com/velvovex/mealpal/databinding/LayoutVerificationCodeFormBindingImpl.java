/*
 * Binds the views of a form layout: four text inputs, four plain views, an image view and three
 * text views. The constructor walks the inflated tree once through mapBindings, hands the found
 * views to the superclass, tags the root with this binding and marks it dirty. mDirtyFlags is the
 * only shared state: invalidateAll sets it to 1, executeBindings clears it and hasPendingBindings
 * reports whether it is nonzero, each under the object lock. Nothing is bound from data, so a
 * rebind only clears the flag.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class LayoutVerificationCodeFormBindingImpl extends LayoutVerificationCodeFormBinding  {

    /**
     * Maps each layout view id to its slot in the bindings array; slot 0 is kept for the root and
     * is not in this table.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.digits_layout, 1);
        sViewsWithIds.put(R.id.et_digit_1, 2);
        sViewsWithIds.put(R.id.underline_1, 3);
        sViewsWithIds.put(R.id.et_digit_2, 4);
        sViewsWithIds.put(R.id.underline_2, 5);
        sViewsWithIds.put(R.id.et_digit_3, 6);
        sViewsWithIds.put(R.id.underline_3, 7);
        sViewsWithIds.put(R.id.et_digit_4, 8);
        sViewsWithIds.put(R.id.underline_4, 9);
        sViewsWithIds.put(R.id.ic_error, 10);
        sViewsWithIds.put(R.id.tv_resend_code, 11);
        sViewsWithIds.put(R.id.tv_try_different_number, 12);
        sViewsWithIds.put(R.id.emailUs, 13);
    }

    public LayoutVerificationCodeFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 14 must be one more than the highest slot in sViewsWithIds, 13, or that
        // slot would fall outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private LayoutVerificationCodeFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 13 goes first and
        // slots 2, 4, 6 and 8 are the inputs. A view of another type at any slot fails its cast
        // here.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs after the field initializer, so mDirtyFlags drops from all bits set to 1 and a
        // first rebind is requested.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
