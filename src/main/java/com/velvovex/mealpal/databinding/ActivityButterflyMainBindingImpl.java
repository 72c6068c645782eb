/*
 * A concrete binding for the main screen. It shows updateLayout only while the view model reports
 * an optional update (a NeedUpdate whose required flag is false) and loading is false, and a tap
 * on actionButton sets loading to true. Flow changes, setViewModel and invalidateAll record their
 * effects as bits in dirtyFlags. requestRebind later runs executeBindings, which clears the bits
 * under the object lock and recomputes only the affected views.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.generated.callback.OnClickListener;
import com.velvovex.mealpal.manager.FeatureToggleManager;
import com.velvovex.mealpal.utils.DataBindingUtilsKt;
import com.velvovex.mealpal.view.AdvancedBottomNavigationView;
import com.velvovex.mealpal.viewmodel.ButterflyMainViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public class ActivityButterflyMainBindingImpl extends ActivityButterflyMainBinding implements OnClickListener.Listener {

    /**
     * Maps each layout id to its slot in the array that mapBindings fills. Slots 0 to 2 (the root,
     * updateLayout and actionButton) are not listed here, and the constructor reads them from the
     * same array.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.fragment_container_butterfly_mainactivity, 3);
        viewsWithIds.put(R.id.bottom_nav_view, 4);
        viewsWithIds.put(R.id.fullscreen_container, 5);
        viewsWithIds.put(R.id.icon, 6);
        viewsWithIds.put(R.id.title, 7);
        viewsWithIds.put(R.id.desc, 8);
        viewsWithIds.put(R.id.autoUpdateButton, 9);
    }

    public ActivityButterflyMainBindingImpl(DataBindingComponent component, View root) {
        // Ten slots cover the three unlisted views plus the slots 3 to 9.
        this(component, root, mapBindings(component, root));
    }

    private ActivityButterflyMainBindingImpl(DataBindingComponent component, View root, Object[] objects) {
        // Slot 9 becomes autoUpdateButton, 1 updateLayout, 2 actionButton, 4 bottomNavView and 0
        // rootLayout; these indexes must match the table above.
        super(component, root, (AppCompatTextView) objects[9], (ConstraintLayout) objects[1], (AppCompatImageView) objects[2], (AdvancedBottomNavigationView) objects[4], (ConstraintLayout) objects[0]);
        AppCompatTextView descText = (AppCompatTextView) objects[8];
        FrameLayout fragmentContainer = (FrameLayout) objects[3];
        FrameLayout fullscreenContainer = (FrameLayout) objects[5];
        AppCompatImageView iconView = (AppCompatImageView) objects[6];
        AppCompatTextView titleText = (AppCompatTextView) objects[7];

        updateLayout.setTag(null);
        actionButton.setTag(null);
        rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Listener id 1 routes taps to onClicked; the listener is attached to actionButton only in
        // a full rebind.
        actionClickListener = new OnClickListener(this, 1);

        invalidateAll();
    }

    private static Object[] mapBindings(DataBindingComponent component, View rootView) {
        return ViewDataBinding.mapBindings(component, rootView, 10, null, viewsWithIds);
    }

    public final OnClickListener actionClickListener;

    // 0x1: update info flow, 0x2: loading flow, 0x8: view model, 0x10: full rebind
    public long dirtyFlags = -1;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces every bit with 0x10, which lies inside the 27 mask, so the next
            // executeBindings recomputes the banner and reattaches the click listener.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int relatedClassId) {
        switch (localFieldId) {
            case 0: {
                StateFlow updateInfoFlow = (StateFlow) value;
                // Only relatedClassId 0 marks the flow dirty; returning true asks the framework to
                // schedule a rebind.
                if (relatedClassId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                StateFlow loadingFlow = (StateFlow) value;
                if (relatedClassId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void bindPendingState() {
    }

    @Override
    public final void executeBindings() {
        long dirtyFlage = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change arriving during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlage = dirtyFlags;
            dirtyFlags = 0;
        }
        ButterflyMainViewModel viewModel = this.viewModel;

        // 27 is 0x1 | 0x2 | 0x8 | 0x10, so a change to either flow, a new view model or a full
        // rebind all reevaluate the update info.
        long updateInfoDirty = dirtyFlage & 27L;
        int needUpdate;
        if (updateInfoDirty != 0) {
            StateFlow<FeatureToggleManager.UpdateInfo> updateInfoObservable = viewModel != null ? viewModel.getFeatureToggleUpdates() : null;

            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, updateInfoObservable);

            FeatureToggleManager.UpdateInfo updateInfoUpdate = updateInfoObservable != null ? updateInfoObservable.getValue() : null;

            if (updateInfoUpdate != null) {
                FeatureToggleManager.UpdateInfo.NeedUpdate needUpdateByBinding;
                if (updateInfoUpdate instanceof FeatureToggleManager.UpdateInfo.NeedUpdate) {
                    needUpdateByBinding = (FeatureToggleManager.UpdateInfo.NeedUpdate) updateInfoUpdate;
                } else {
                    needUpdateByBinding = null;
                }
                // Only an optional update counts; a required NeedUpdate, any other UpdateInfo and
                // null all give needUpdate 0.
                boolean needUpdateValue = (needUpdateByBinding != null) && !needUpdateByBinding.getRequired();
                needUpdate = needUpdateValue ? 1 : 0;
            } else {
                needUpdate = 0;
            }

            if (updateInfoDirty != 0) {
                // 64 and 32 are bits local to this pass. 64 means an optional update is pending
                // and gates reading the loading flow below; 32 means it is not.
                dirtyFlage |= needUpdate != 0 ? 64 : 32;
            }
        } else {
            needUpdate = 0;
        }

        boolean showUpdateLayout;
        if ((dirtyFlage & 64L) != 0) {
            // The loading flow is registered only when an optional update is pending, so loading
            // changes reach onFieldChange case 1 only from then on.
            StateFlow<Boolean> loadingState_object = viewModel != null ? viewModel.getLoading() : null;

            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, loadingState_object);
            // safeUnbox turns null into false, so a missing flow or value shows the banner.
            // Example: an optional update with loading false gives showUpdateLayout true.
            showUpdateLayout = !ViewDataBinding.safeUnbox(loadingState_object != null ? loadingState_object.getValue() : null);
        } else {
            showUpdateLayout = false;
        }

        long loadingState_panelLL = dirtyFlage & 27L;
        if (loadingState_panelLL == 0 || needUpdate == 0) {
            showUpdateLayout = false;
        }
        if (loadingState_panelLL != 0) {
            // Visibility is written only when a bit in the 27 mask was set.
            DataBindingUtilsKt.setVisible(this.updateLayout, showUpdateLayout, false);
        }
        if ((dirtyFlage & 16L) != 0) {
            this.actionButton.setOnClickListener(actionClickListener);
        }
    }

    @Override
    public final void setViewModel(ButterflyMainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 lies in the 27 mask, so the rebind rereads both flows from the new model.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public final void onClicked(int relatedClassId) {
        ButterflyMainViewModel viewModel = this.viewModel;
        boolean flag = viewModel != null;
        if (flag) {
            MutableStateFlow<Boolean> viewModelAction;
            viewModelAction = viewModel.get_loading();
            Boolean updatedValue;

            // Retries until loading is swapped to TRUE without an intervening change. The
            // registered loading flow then emits, onFieldChange sets 0x2, and the next pass hides
            // the banner, since showUpdateLayout becomes !true.
            do {
                updatedValue = viewModelAction.getValue();
                updatedValue.booleanValue();
            } while (!viewModelAction.compareAndSet(updatedValue, Boolean.TRUE));
        }
    }
}
