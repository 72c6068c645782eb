/*
 * Binds the map layout to a MenuViewModel so the progress bar follows the menu state. Three events
 * mark work: invalidateAll sets 0x8, setViewModel sets 0x4, and a new value from the observed menu
 * StateFlow sets 0x1 through onFieldChange. executeBindings takes and clears the flags under the
 * lock. When any bit in mask 0xd is set, it re-reads the flow, re-registers it and applies the
 * in-progress check to the progress bar.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBindingKtx;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.fragment.delivery.main.MainFragment;
import com.velvovex.mealpal.utils.DataBindingUtilsKt;
import com.velvovex.mealpal.viewmodel.MenuViewModel;

import kotlinx.coroutines.flow.StateFlow;

public class FragmentMapBindingImpl extends FragmentMapBinding  {

    /**
     * Slots 0 and 1, the root layout and the progress bar, are not listed here; the constructor
     * clears their tags after mapping. Slots 10 and 11 are located but not passed to the
     * superclass.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.in_progress, 2);
        sViewsWithIds.put(R.id.mapView, 3);
        sViewsWithIds.put(R.id.rv_map_schedules, 4);
        sViewsWithIds.put(R.id.tv_list_btn, 5);
        sViewsWithIds.put(R.id.layout_sticky, 6);
        sViewsWithIds.put(R.id.suburbs_sticky, 7);
        sViewsWithIds.put(R.id.s_sticky_top_background, 8);
        sViewsWithIds.put(R.id.suburbs_reserved, 9);
        sViewsWithIds.put(R.id.iv_caret, 10);
        sViewsWithIds.put(R.id.stickies_barrier, 11);
        sViewsWithIds.put(R.id.v_recenter_button, 12);
    }

    public FragmentMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private FragmentMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (com.velvovex.mealpal.view.Sticky) bindings[6]
            , (com.mapbox.maps.MapView) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.velvovex.mealpal.view.RecenterButton) bindings[12]
            );
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public final void setViewModel(com.velvovex.mealpal.viewmodel.MenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of the 0xd mask, so storing a model, even null, makes the next pass
            // re-read and re-register the flow.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Local field 0, the menu state flow, is the one observed slot. Any other id returns false
        // and requests no rebind.
        if (localFieldId != 0) {
            return false;
        }
        // the menu state flow changed as a whole
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velvovex.mealpal.viewmodel.MenuViewModel viewModel = mViewModel;
        MenuViewModel.State viewModelMenuStateGetValue = null;
        StateFlow<MenuViewModel.State> viewModelMenuState = null;
        boolean viewModelMenuStateIsIsProgress1 = false;

        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    viewModelMenuState = viewModel.getMenuState();
                }
                // Registering under id 0 ties later emissions of this flow to onFieldChange with
                // localFieldId 0.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelMenuState);


                viewModelMenuStateGetValue = viewModelMenuState != null ? viewModelMenuState.getValue() : null;


                // instanceof is false for null, so a missing model or flow gives false. For
                // example, after setViewModel the flags are 0x4, and 0x4 & 0xd is nonzero. If
                // getValue() is an InProgress state the flag becomes true; otherwise it is false.
                viewModelMenuStateIsIsProgress1 = (viewModelMenuStateGetValue instanceof com.velvovex.mealpal.viewmodel.MenuViewModel.State.InProgress);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The computed flag goes to applyVisibility for the progress bar whenever the mask
            // matches, even when the state itself is unchanged.
            DataBindingUtilsKt.applyVisibility(this.progressBar, viewModelMenuStateIsIsProgress1, false);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
