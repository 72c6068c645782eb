/*
 * Binds a filter cell's switch to a FilterViewModel: the switch's checked state follows
 * showSoldOutMeals in the view model's preferences StateFlow, and a click on a separate bound view
 * is passed to onSoldOutClick(). setViewModel() and emissions of the observed flow set bits in
 * mDirtyFlags and request a rebind. executeBindings() takes and clears those bits, re-reads the
 * flow and updates the switch. The click listener is attached only on a full rebind, which the
 * constructor starts through invalidateAll(). Every change to mDirtyFlags after construction
 * happens inside synchronized(this).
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

public class CellFilterSoldOutBindingImpl extends CellFilterSoldOutBinding implements OnClickListener.Listener {

    // Dirty bits: 0x1 preferences state, 0x2 view model, 0x4 full rebind
    public long mDirtyFlags = -1L;
    /**
     * The only callback, with source id 1, so onClicked() does not need to check the id it
     * receives.
     */
    public final OnClickListener mCallback1;
    /**
     * Unnamed view from binding slot 2; the click listener goes on this view, not on the switch.
     */
    public final View mboundView2;

    public CellFilterSoldOutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings() returns a three-slot array: slot 0 is the ConstraintLayout root, slot 1
        // the SwitchCompat passed up as toggle, and slot 2 the clickable view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private CellFilterSoldOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SwitchCompat) bindings [1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView2 = (View) bindings[2];
        // Clearing the tags that mapBindings() used to find these views leaves each view's plain
        // tag free.
        this.mboundView2.setTag(null);
        this.toggle.setTag(null);
        
        // Stores this binding on the root under R.id.dataBinding, so the root view can be mapped
        // back to it.
        root.setTag(R.id.dataBinding, this);
        // Keep this above invalidateAll(): executeBindings() attaches mCallback1, so a pass that ran before this assignment
        // would attach null.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with 0x4 alone. executeBindings() tests 0x7 for the data path
                // and 0x4 for the click listener, so one full pass does both.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings() clears the flags, and true again
            // after any setter call or flow change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the preferences StateFlow registered in executeBindings(). Any other slot
        // falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPreferencesState(((StateFlow<FilterViewModel.Preferences>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPreferencesState(StateFlow<FilterViewModel.Preferences> ViewModelPreferencesState, int fieldId) {
        // field id 0 stands for any change of the observed object
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 makes the next executeBindings() read preferencesState.getValue() again.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that the change needs a rebind.
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(FilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        // The rebind runs executeBindings() with bit 0x2 set, which re-reads the new view model's
        // flow.
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits for the next pass and is not lost.
            mDirtyFlags = 0;
        }
        java.lang.Object viewModelPreferencesStateGetValue = null;
        FilterViewModel viewModel = mViewModel;
        boolean viewModelPreferencesShowSoldOutMeals = false;
        StateFlow<FilterViewModel.Preferences> viewModelPreferencesState = null;
        FilterViewModel.Preferences viewModelPreferencesStateGetValueJavaLangObjectNullComVelvovexMealpalFiltersFilterViewModelPreferencesViewModelPreferencesPreferencesNull = null;

        // Any of the three bits re-reads the whole chain, from the view model down to
        // showSoldOutMeals. A null view model, null flow or null value leaves the flag false.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.preferencesState
                    viewModelPreferencesState = viewModel.getPreferencesState();
                }
                // Registering slot 0 on each pass moves observation to the current view model's
                // flow. With a null view model, the flow passed here is null.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelPreferencesState);


                if (viewModelPreferencesState != null) {
                    // read viewModel.preferencesState.getValue()
                    viewModelPreferencesStateGetValue = viewModelPreferencesState.getValue();
                }


                // read (viewModel.preferencesState.getValue()) as Preferences
                viewModelPreferencesStateGetValueJavaLangObjectNullComVelvovexMealpalFiltersFilterViewModelPreferencesViewModelPreferencesPreferencesNull = (((FilterViewModel.Preferences) (viewModelPreferencesStateGetValue)));


                if (viewModelPreferencesStateGetValueJavaLangObjectNullComVelvovexMealpalFiltersFilterViewModelPreferencesViewModelPreferencesPreferencesNull != null) {
                    // read (viewModel.preferencesState.getValue()) as Preferences.showSoldOutMeals
                    viewModelPreferencesShowSoldOutMeals = viewModelPreferencesStateGetValueJavaLangObjectNullComVelvovexMealpalFiltersFilterViewModelPreferencesViewModelPreferencesPreferencesNull.getShowSoldOutMeals();
                }
        }
        // Only a full rebind attaches the click listener. For example, flags of 0x1 after a flow
        // emission update the switch but skip this step.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: with showSoldOutMeals true and the switch unchecked, setChecked(true) runs.
            // If the switch is already checked, no call is made.
            if (this.toggle.isChecked() != viewModelPreferencesShowSoldOutMeals) {
                this.toggle.setChecked(viewModelPreferencesShowSoldOutMeals);
            }
        }
    }

    @Override
    public final void onClicked(int sourceId) {

        FilterViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click before setViewModel(), or with a null view model, does nothing. The switch is
        // not touched here; it changes only when executeBindings() next runs.
        if (viewModelJavaLangObjectNull) {




            viewModel.onSoldOutClick();
        }
    }
}
