/*
 * Concrete binding for the reusable dialog layout. The constructor maps six slots, passes the two
 * buttons to the parent, tags the root with this binding and schedules a first pass. It has no
 * variables, so executeBindings only clears the dirty flag that invalidateAll set.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;

public class DialogReusableBindingImpl extends DialogReusableBinding {

    /**
     * Maps view ids to slots 1 to 5, with the buttons at 4 and 5; slot 0 is the root
     * ConstraintLayout.
     */
    public static final SparseIntArray viewsWithIds;

    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.heart_image, 1);
        sparseIntArray.put(R.id.header, 2);
        sparseIntArray.put(R.id.description, 3);
        sparseIntArray.put(R.id.got_it_button, 4);
        sparseIntArray.put(R.id.nevermind_button, 5);
    }

    public DialogReusableBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Six slots: five from the id map plus the root.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, viewsWithIds));
    }

    private DialogReusableBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (AppCompatButton) bindings[4], (AppCompatButton) bindings[5]);
        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[3];
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) bindings[2];
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) bindings[1];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is the whole pass; afterwards hasPendingBindings returns false until
        // invalidateAll runs again.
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
            // Sets 2 rather than 1, which makes no difference here because hasPendingBindings only
            // tests for nonzero: a flag of 2 gives true and 0 gives false.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void bindData() {
    }
}
