/*
 * Concrete binding for the general dialog layout. Its constructor locates the layout's views,
 * passes them to the parent constructor and links the two ViewStubProxy slots back to itself. It
 * has no bound variables, so its dirty flag only records that a pass is due. Executing bindings
 * clears that flag and forwards to whichever button stubs have already been inflated.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.velvovex.mealpal.R;

public class DialogMealpalBindingImpl extends DialogMealpalBinding {

    /**
     * Maps each view id to its slot in the array mapBindings returns; slots 1 to 10 come from here
     * and slot 0 holds the root.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.iv_dialog_icon, 1);
        viewsWithIds.put(R.id.tv_dialog_title, 2);
        viewsWithIds.put(R.id.tv_dialog_body, 3);
        viewsWithIds.put(R.id.stub_left_btn, 4);
        viewsWithIds.put(R.id.space_between_buttons, 5);
        viewsWithIds.put(R.id.stub_right_btn, 6);
        viewsWithIds.put(R.id.tv_alternative_dismiss, 7);
        viewsWithIds.put(R.id.tv_cta_link, 8);
        viewsWithIds.put(R.id.iv_dialog_close, 9);
        viewsWithIds.put(R.id.fl_loading_container, 10);
    }

    public DialogMealpalBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Asks for 11 slots: one per id entry above plus the root at index 0.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, null, viewsWithIds));
    }

    private DialogMealpalBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (ImageView) bindings[9], (AppCompatImageView) bindings[1], (Space) bindings[5], new ViewStubProxy((ViewStub) bindings[4]), new ViewStubProxy((ViewStub) bindings[6]), (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[2]);
        FrameLayout frameLayout = (FrameLayout) bindings[10];
        FrameLayout frameLayout2 = (FrameLayout) bindings[0];
        frameLayout2.setTag(null);
        // Tells each proxy which binding contains it, so a button layout inflated from the stub
        // later can be tied to this binding.
        this.stubLeftBtn.mContainingBinding = this;
        this.stubRightBtn.mContainingBinding = this;
        // Tagging the root with this binding lets it be looked up again from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // A stub's binding stays null until that stub is inflated, so a button that has not been
        // inflated is skipped rather than bound.
        ViewDataBinding viewDataBinding = this.stubLeftBtn.mViewDataBinding;
        if (viewDataBinding != null) {
            executeBindingsOn(viewDataBinding);
        }
        ViewDataBinding viewDataBinding2 = this.stubRightBtn.mViewDataBinding;
        if (viewDataBinding2 != null) {
            executeBindingsOn(viewDataBinding2);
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
            // Overwrites the initial -1 with 1; any nonzero value keeps hasPendingBindings true
            // until executeBindings resets it to 0.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
