/*
 * Binds the sold-out dialog layout without binding any data to it. The public constructor has
 * mapBindings collect six view slots, and the private one hands slots 4 and 5 to the superclass as
 * the two buttons. A single dirty-flag word records whether a rebind is pending, so
 * executeBindings() only clears it and onFieldChange() reports no change for any field.
 * invalidateAll() runs last in construction, so the first pending check finds work.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class DialogSoldOutBindingImpl extends DialogSoldOutBinding {

    /**
     * Maps each layout view id to its slot in the array that mapBindings returns. Slots 1 to 3
     * (heart_image, header, description) are located but not kept by the constructor.
     */
    public static final SparseIntArray soldOutViewIndexes;

    /**
     * Starts with every bit set; the constructor's invalidateAll() call replaces it with 2.
     */
    public long soldOutDirtyFlags = -1L;

    static {
        soldOutViewIndexes = new SparseIntArray();
        soldOutViewIndexes.put(R.id.heart_image, 1);
        soldOutViewIndexes.put(R.id.header, 2);
        soldOutViewIndexes.put(R.id.description, 3);
        soldOutViewIndexes.put(R.id.got_it_button, 4);
        soldOutViewIndexes.put(R.id.nevermind_button, 5);
    }

    public DialogSoldOutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, soldOutViewIndexes));
    }

    private DialogSoldOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        );

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets ViewDataBinding.getBinding(root) return it
        // later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Zeroing is the whole rebind here. hasPendingBindings() then reports false until
            // invalidateAll() raises the word again.
            this.soldOutDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.soldOutDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.soldOutDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void bindData() {}

}
