/*
 * Concrete binding for the card-entry layout that only holds view references, so executeBindings
 * has no expressions to run and just clears the dirty flag. The constructor maps ten slots through
 * viewIds, forwards four of them to the parent and clears the root LinearLayout's tag. It then
 * records itself on the root and requests an initial rebind.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class FragmentAddNewCcBindingImpl extends FragmentAddNewCcBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 1.
     */
    public long dirtyFlags = -1;

    static {
        // The labels, the guideline and the CVC field (slots 1, 3, 4, 6 and 7) are located but not
        // exposed.
        viewIds.put(R.id.tv_cc_number_label, 1);
        viewIds.put(R.id.et_cc_number, 2);
        viewIds.put(R.id.guideline_middle, 3);
        viewIds.put(R.id.tv_exp_date_label, 4);
        viewIds.put(R.id.et_exp_date, 5);
        viewIds.put(R.id.tv_cvc_label, 6);
        viewIds.put(R.id.et_cvc_value, 7);
        viewIds.put(R.id.tv_save, 8);
        viewIds.put(R.id.pb_loading_edit_card, 9);
    }

    public FragmentAddNewCcBindingImpl(DataBindingComponent component, View view) {
        this(component, view, children(component, view));
    }

    // The views are mapped once and shared by all constructor arguments.
    private FragmentAddNewCcBindingImpl(DataBindingComponent component, View view, Object[] views) {
        // Slot 2 is the card number, slot 5 the expiry, slot 9 the progress bar and slot 8 the
        // save button.
        super(component, view, (AppCompatEditText) views[2], (AppCompatEditText) views[5],
                (ProgressBar) views[9], (TextView) views[8]);
        ((LinearLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    private static Object[] children(DataBindingComponent component, View view) {
        // Ten slots cover the root at slot 0 plus ids 1 through 9.
        return ViewDataBinding.mapBindings(component, view, 10, null, viewIds);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings pass.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int depth, Object object, int fieldId) {
        return false;
    }
}
