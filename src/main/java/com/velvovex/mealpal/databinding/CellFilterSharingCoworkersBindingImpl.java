/*
 * Mirrors the preferences flag showReservedByCoworkers into a switch and sends taps on a separate
 * row view to toggleCoworkersSharing. executeBindings fetches viewModel.preferencesState,
 * registers it as observed field 0 and applies the flag. An emission of that flow reaches
 * onFieldChange, which sets bit 0x1 so the following pass reads the new value. Taps never touch
 * the switch themselves; the switch follows the flow.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.filters.FilterViewModel;
import com.velvovex.mealpal.generated.callback.OnClickListener;

import kotlinx.coroutines.flow.StateFlow;

public class CellFilterSharingCoworkersBindingImpl extends CellFilterSharingCoworkersBinding implements OnClickListener.Listener {

    // views
    public final View mboundView1;
    // listeners
    public final OnClickListener mCallback5;

    /**
     * Every bit stays set (-1) until the constructor's invalidateAll stores 4.
     */
    public long mDirtyFlags = -1;

    public CellFilterSharingCoworkersBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private CellFilterSharingCoworkersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the switch, slot 2 is the view that takes taps, and slot 0 is the root layout
        // whose tag is cleared.
        super(bindingComponent, root, (SwitchCompat) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (View) bindings[2];
        this.mboundView1.setTag(null);
        this.toggle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback5 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x4 means a full rebind, 0x2 is set by setViewModel, and 0x1 is set by onFieldChange when
            // preferencesState emits.
            mDirtyFlags = 4;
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
    public final void setViewModel(FilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled = false;
        // local field 0 is viewModel.preferencesState
        if (localFieldId != 0) {
            return false;
        }
        StateFlow viewModelPreferencesState = (StateFlow) object;
        // Field id 0 signals that the flow's whole value changed; any other id is left unhandled,
        // so no rebind is queued.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterViewModel viewModel = mViewModel;
        // False unless a preferences value is present, so a missing view model or a null value
        // shows the switch unchecked.
        boolean isShowReservedByCoworkers = false;

        // The flag is read again for any dirty bit: 0x1 after an emission, 0x2 after a view model
        // swap, 0x4 on a full rebind.
        if ((dirtyFlags & 0x7L) != 0) {
            FilterViewModel.Preferences viewModelPreferencesStateGetValue = null;
            StateFlow<FilterViewModel.Preferences> viewModelPreferencesState;
            if (viewModel != null) {
                // read viewModel.preferencesState
                viewModelPreferencesState = viewModel.getPreferencesState();
            } else {
                viewModelPreferencesState = null;
            }
            // Registering again on each pass moves observation to the current view model's flow;
            // passing null releases the old one.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelPreferencesState);
            if (viewModelPreferencesState != null) {
                // read viewModel.preferencesState.value
                viewModelPreferencesStateGetValue = viewModelPreferencesState.getValue();
            }
            if (viewModelPreferencesStateGetValue != null) {
                // read viewModel.preferencesState.value.showReservedByCoworkers
                isShowReservedByCoworkers = viewModelPreferencesStateGetValue.getShowReservedByCoworkers();
            }
        }
        // The row listener is fixed, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            SwitchCompat toggle = this.toggle;
            // setChecked runs only on a mismatch; for example, a false flag while the switch is
            // checked unchecks it, and a match leaves the switch alone.
            if (toggle.isChecked() != isShowReservedByCoworkers) {
                toggle.setChecked(isShowReservedByCoworkers);
            }
        }
    }

    @Override
    public final void onClicked(int sourceId) {
        // localize variables for thread safety
        FilterViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A missing view model makes the tap a no-op.
        if (viewModelJavaLangObjectNull) {
            viewModel.toggleCoworkersSharing();
        }
    }
}
