/*
 * Binds the refer cell layout. It maps the root layout and the avatarCard view, holds the Refer
 * model, and sends a tap on the root layout to the model's onRefer function. setRefer stores the
 * model and sets its dirty bit, and invalidateAll sets the full-rebind bit. executeBindings clears
 * both bits and attaches the listener only on a full rebind, so the model is read at tap time and
 * not copied into views.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.activity.ButterflyActivityCoworkerHelper;
import com.velvovex.mealpal.generated.callback.OnClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CellWorkpalForListReferBindingImpl extends CellWorkpalForListReferBinding implements com.velvovex.mealpal.generated.callback.OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only avatarCard gets an id slot (1); slot 0 is the root layout.
        sViewsWithIds.put(R.id.avatarCard, 1);
    }
    // views
    public final ConstraintLayout rootLayout;
    // listeners
    public final OnClickListener mCallback1;

    public CellWorkpalForListReferBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Two slots are mapped, the root layout and avatarCard.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private CellWorkpalForListReferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // view with id is type-checked but not kept by this binding
        AppCompatTextView avatarCard = (AppCompatTextView) bindings[1];
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root view under R.id.dataBinding for later lookup.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new com.velvovex.mealpal.generated.callback.OnClickListener(this, 1);
        // Sets only the full-rebind bit, which is what makes executeBindings attach the click
        // listener.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public final void setRefer(ButterflyActivityCoworkerHelper.Cell.Refer Refer) {
        this.mRefer = Refer;
        synchronized(this) {
            // ORs in the refer bit, so a pending full rebind is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock means a setRefer that arrives during this pass marks a new
            // pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after setRefer alone the flags are 0x1, and 0x1 & 0x2 is 0, so no view is
        // touched.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootLayout.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClicked(int sourceId) {
        // localize variables for thread safety
        // refer
        ButterflyActivityCoworkerHelper.Cell.Refer refer = mRefer;
        // refer != null
        boolean referJavaLangObjectNull = false;
        // refer.onRefer
        Function0<Unit> referOnRefer = null;
        // refer.onRefer != null
        boolean referOnReferJavaLangObjectNull = false;

        // Tapping does nothing when refer is null or its onRefer is null.
        referJavaLangObjectNull = (refer) != (null);
        if (referJavaLangObjectNull) {

            referOnRefer = refer.getOnRefer();

            referOnReferJavaLangObjectNull = (referOnRefer) != (null);
            if (referOnReferJavaLangObjectNull) {

                referOnRefer.invoke();
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): refer
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
