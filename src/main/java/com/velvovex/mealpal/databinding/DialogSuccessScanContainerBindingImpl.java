/*
 * Concrete binding for the success-scan dialog. mapBindings fills four slots, slot 3 becomes the
 * got-it button and slot 0 is read as the root ConstraintLayout. One dirty-flag word tracks
 * whether a rebind is pending. Nothing is bound to data, so executeBindings() only zeroes the
 * flags and onFieldChange() returns false for every field.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class DialogSuccessScanContainerBindingImpl extends DialogSuccessScanContainerBinding {

    /**
     * Id-to-slot table for mapBindings. heart_image and description get slots 1 and 2 but are not
     * kept in any field.
     */
    public static final SparseIntArray scanContainerViewIndexes;

    public long scanContainerDirtyFlags = -1L;

    static {
        scanContainerViewIndexes = new SparseIntArray();
        scanContainerViewIndexes.put(R.id.heart_image, 1);
        scanContainerViewIndexes.put(R.id.description, 2);
        scanContainerViewIndexes.put(R.id.got_it_button, 3);
    }

    public DialogSuccessScanContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, scanContainerViewIndexes));
    }

    private DialogSuccessScanContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (androidx.appcompat.widget.AppCompatButton) bindings[3]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets ViewDataBinding.getBinding(root) find it from
        // the view.
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones start value with 2, so hasPendingBindings() reports pending work until executeBindings() clears
        // it.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.scanContainerDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.scanContainerDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the word rather than OR-ing into it; any non-zero value counts as pending
            // work.
            this.scanContainerDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onBindingsRefresh() {}

}
