/*
 * Drives the workpal preferences screen from the view model's StateFlow. Each rebind reads the
 * current State and passes each view a flag chosen by the state's subclass: Error for the icon,
 * title, subtitle and action text, Loading for the progress bar, and Data for the list.
 * setViewModel, a flow change reported through onFieldChange, and invalidateAll each set their own
 * dirty bit. Any of them makes executeBindings re-register the flow and recompute the flags, while
 * the click listener that reloads the view model is installed only on a full rebind.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.generated.callback.OnClickListener;
import com.velvovex.mealpal.utils.DataBindingUtilsKt;
import com.velvovex.mealpal.workpals.preferences.WorkpalPreferencesViewModel;

import kotlinx.coroutines.flow.StateFlow;

public class FragmentWorkpalPreferencesBindingImpl extends FragmentWorkpalPreferencesBinding implements OnClickListener.Listener {

    public FragmentWorkpalPreferencesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // All six bound views carry binding expressions, so mapBindings finds them by their tags
        // and needs no id table; slot 0 is the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }
    private FragmentWorkpalPreferencesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as itemsRecycler 1, progressBar 2, iconView 3, subtitleText 4, titleText 5 and
        // actionText 6, reordered here to the superclass parameter order.
        super(bindingComponent, root
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatImageView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (ProgressBar) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.actionText.setTag(null);
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.itemsRecycler.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Must exist before invalidateAll, since the first rebind installs it on actionText.
        mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit; the all-ones start value is replaced here, so the
                // first executeBindings both reads the state and installs the click listener.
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
    public final void setViewModel(WorkpalPreferencesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: flags 0x0 become 0x2, which passes the 0x7 mask in executeBindings but not
            // the 0x4 test, so visibilities are recomputed and the listener is left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    // Field-change callback; local field 0 is the view model's state flow.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((StateFlow<WorkpalPreferencesViewModel.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(StateFlow<WorkpalPreferencesViewModel.State> ViewModelState, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the library schedule a rebind that reads the new state value.
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        StateFlow<WorkpalPreferencesViewModel.State> viewModelState = null;
        boolean viewModelStateValueInstanceofWorkpalPreferencesViewModelStateError = false;
        boolean viewModelStateValueInstanceofWorkpalPreferencesViewModelStateLoading = false;
        WorkpalPreferencesViewModel viewModel = mViewModel;
        boolean viewModelStateValueInstanceofWorkpalPreferencesViewModelStateData = false;
        WorkpalPreferencesViewModel.State viewModelStateValue = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Called on every rebind, so a replaced view model moves the observation to its
                // own flow; a null flow drops the registration in slot 0.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = viewModelState.getValue();
                }

                // With a null view model, flow or value, all three tests are false and every view
                // receives false.
                viewModelStateValueInstanceofWorkpalPreferencesViewModelStateData = viewModelStateValue instanceof WorkpalPreferencesViewModel.State.Data;
                viewModelStateValueInstanceofWorkpalPreferencesViewModelStateLoading = viewModelStateValue instanceof WorkpalPreferencesViewModel.State.Loading;
                viewModelStateValueInstanceofWorkpalPreferencesViewModelStateError = viewModelStateValue instanceof WorkpalPreferencesViewModel.State.Error;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a Loading state gives progressBar true and the other five views false; an
            // Error state gives true to actionText, iconView, subtitleText and titleText.
            DataBindingUtilsKt.applyVisibility(this.actionText, viewModelStateValueInstanceofWorkpalPreferencesViewModelStateError, false);
            DataBindingUtilsKt.applyVisibility(this.iconView, viewModelStateValueInstanceofWorkpalPreferencesViewModelStateError, false);
            DataBindingUtilsKt.applyVisibility(this.progressBar, viewModelStateValueInstanceofWorkpalPreferencesViewModelStateLoading, false);
            DataBindingUtilsKt.applyVisibility(this.subtitleText, viewModelStateValueInstanceofWorkpalPreferencesViewModelStateError, false);
            DataBindingUtilsKt.applyVisibility(this.titleText, viewModelStateValueInstanceofWorkpalPreferencesViewModelStateError, false);
            DataBindingUtilsKt.applyVisibility(this.itemsRecycler, viewModelStateValueInstanceofWorkpalPreferencesViewModelStateData, false);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionText.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onClicked(int sourceId) {
        WorkpalPreferencesViewModel viewModel = mViewModel;
        // A tap before setViewModel, or while the model is null, does nothing.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.reload();
        }
    }

    public final OnClickListener mCallback;
    // dirty flags: 0x1 viewModel.state, 0x2 viewModel, 0x4 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
