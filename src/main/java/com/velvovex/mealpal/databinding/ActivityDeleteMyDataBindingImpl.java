/*
 * Connects a DeleteMyAccountViewModel to its screen: the two buttons forward clicks to the model,
 * and an overlay is shown or hidden from the model's isWiping StateFlow. setViewModel and changes
 * from the watched flow set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock, re-registers the flow as local field 0, and then updates only
 * the views those bits cover. Click listeners are attached only on a full rebind, while the
 * overlay is refreshed whenever any of the three low bits is set. onClicked dispatches on the
 * callback id and skips the call while no model is set.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.generated.callback.OnClickListener;
import com.velvovex.mealpal.user.wipe.DeleteMyAccountViewModel;

import kotlinx.coroutines.flow.StateFlow;

public class ActivityDeleteMyDataBindingImpl extends ActivityDeleteMyDataBinding implements com.velvovex.mealpal.generated.callback.OnClickListener.Listener {

    /**
     * Slots 1 to 3 (delete button, cancel button and overlay) are not listed in this table. With
     * slot 0 for the root and 5 as the highest index, the array passed to mapBindings holds 6
     * entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.description, 5);
    }
    // progress overlay, visible while the account is being wiped
    @NonNull
    public final android.widget.FrameLayout mboundView3;
    /**
     * Click callbacks for the two buttons. The ids 1 and 2 are the values
     * onClicked switches on.
     */
    public final OnClickListener mCallback2;
    public final OnClickListener mCallback1;

    public ActivityDeleteMyDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivityDeleteMyDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tags of the views this binding updates; by this point mapBindings has already
        // placed those views in the array.
        this.cancelButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.deleteButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Both callbacks are created before invalidateAll, so the first full bind has them to
        // attach. Each carries the id that onClicked later receives.
        mCallback2 = new com.velvovex.mealpal.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.velvovex.mealpal.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. Set on its own, it still passes the 0x7 mask, so a
                // full rebind also re-reads the flow and refreshes the overlay.
                mDirtyFlags = 0x4L;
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
    public final void setViewModel(@Nullable com.velvovex.mealpal.user.wipe.DeleteMyAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next bind read isWiping from the new model and move the flow
            // registration to that model's flow.
            mDirtyFlags |= 0x2L;
        }
        // binding id of the view model property
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isWiping flow registered in executeBindings; any other id is not
        // handled here and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsWiping((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsWiping(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsWiping, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        int viewModelIsWipingGet = 0;
        java.lang.Boolean viewModelIsWipingGetValue = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelIsWiping = null;

        synchronized(this) {
            // The flags are read and cleared in one step, so a change that arrives during this
            // bind sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velvovex.mealpal.user.wipe.DeleteMyAccountViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelIsWiping = viewModel.isWiping();
                }
                // Called even when the flow is null, so removing the model also drops the old
                // flow's registration and its emissions stop marking this binding dirty.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelIsWiping);

                if (viewModelIsWiping != null) {
                    viewModelIsWipingGetValue = viewModelIsWiping.getValue();
                }

                // A null model, null flow or null value all unbox to false. For example, with no
                // model set the overlay ends up GONE.
                boolean isWiping = ViewDataBinding.safeUnbox(viewModelIsWipingGetValue);
                if ((dirtyFlags & 0x7L) != 0) {
                    dirtyFlags |= isWiping ? 0x10L : 0x8L;
                }
                // When isWiping is true the value stays 0, which equals View.VISIBLE, so the
                // overlay shows only while wiping.
                if (!isWiping) {
                    viewModelIsWipingGet = View.GONE;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on a full rebind. The callbacks read mViewModel at click
            // time, so swapping the model later needs no reattachment.
            this.cancelButton.setOnClickListener(mCallback2);
            this.deleteButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView3.setVisibility(viewModelIsWipingGet);
        }
    }

    @Override
    public final void onClicked(int sourceId) {
        // Id 1 is the delete button's callback and id 2 the cancel button's. Other ids do nothing,
        // and each branch skips the call when no model is set.
        if (sourceId != 1) {
            if (sourceId == 2) {
                com.velvovex.mealpal.user.wipe.DeleteMyAccountViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onNevermindClick();
                }
            }
        } else {
            com.velvovex.mealpal.user.wipe.DeleteMyAccountViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onDeleteClick();
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.isWiping
        0x2L: viewModel
        0x4L: initial binding of all views
        0x8L: viewModel.isWiping value is false
        0x10L: viewModel.isWiping value is true
    */
}
