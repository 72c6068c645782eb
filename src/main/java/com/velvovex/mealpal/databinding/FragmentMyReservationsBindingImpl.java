/*
 * Binds the reservations layout to a MyReservationsViewModel through two observed flows:
 * getState() in slot 0 and getLoading() in slot 1. Setting the model, an emission from either
 * flow, or invalidateAll() ORs a bit into mDirtyFlags and requests a rebind. executeBindings()
 * takes the bits, reads current values, and shows or hides the error texts, the list, the progress
 * bar and a divider. A click on emptyTitle calls the model's reload handler. Bits are 0x1 for
 * state, 0x2 for the loading flag, 0x4 for the model and 0x8 for full invalidation; the higher
 * bits are derived during a pass.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.generated.callback.OnClickListener;
import com.velvovex.mealpal.myreservations.MyReservationsViewModel;
import com.velvovex.mealpal.utils.DataBindingUtilsKt;

import kotlinx.coroutines.flow.StateFlow;

public class FragmentMyReservationsBindingImpl extends FragmentMyReservationsBinding implements OnClickListener.Listener {

  /**
   * These ids fill slots 6 to 10, after the six tagged views in slots 0 to 5, which gives the
   * array size 11 below.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.reusable_bin_banner, 7);
    sViewsWithIds.put(R.id.heart, 8);
    sViewsWithIds.put(R.id.reusable_bin_title, 9);
    sViewsWithIds.put(R.id.refreshView, 10);
  }

  public final OnClickListener retryClickListener;

  public long mDirtyFlags = -1L;

  public FragmentMyReservationsBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private FragmentMyReservationsBindingImpl(
      DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // refreshLayout and rootLayout come from the id map (slots 10 and 7), so their tags are left
    // as they are below.
    super(bindingComponent, root, (View) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (ProgressBar) bindings[5], (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[10], (ConstraintLayout) bindings[7]
    );
    this.headerDivider.setTag(null);
    this.emptyTitle.setTag(null);
    this.emptySubtitle.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.loadingBar.setTag(null);
    this.reservationsList.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // listeners
    retryClickListener = new OnClickListener(this, 1);
    // Forces a full first pass, which registers both flows, sets every visibility and attaches
    // retryClickListener.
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
  public final void setViewModel(MyReservationsViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 falls in both 0xd and 0xe, so a new model re-registers both flow slots and
      // recomputes every view.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  private boolean onChangeViewModelState(StateFlow<MyReservationsViewModel.State> ViewModelState, int fieldId) {
    // Only fieldId 0 counts as a change. Returning true lets the library schedule a rebind.
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    return true;
  }
  private boolean onChangeViewModelInProgress(StateFlow<Boolean> ViewModelInProgress, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        // Bit 0x2 lies in 0xe but not in 0xd, so a loading-flag change leaves the error and list
        // visibility untouched.
        mDirtyFlags |= 0x2L;
    }
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelState((StateFlow<MyReservationsViewModel.State>) object, fieldId);
        case 1 :
            return onChangeViewModelInProgress((StateFlow<Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits under the lock means later emissions set fresh bits and start
      // a new pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MyReservationsViewModel viewModel = this.viewModel;
    // stays true while the state is Loading
    boolean loadingBarVisible = true;
    // Mask 0xf means any source changed. Even a loading-only change re-reads the state here,
    // because the loading bar depends on both.
    long stateDirtyFlags = dirtyFlags & 0xfL;
    Boolean viewModelInProgressValue;
    int uiModelIsErrorVisibility;
    StateFlow<Boolean> viewModelInProgress;
    boolean viewModelStateValueIsLoading;
    int uiModelIsDetailsVisibility;
    boolean inProgress;

    if (stateDirtyFlags != 0) {
        StateFlow<MyReservationsViewModel.State> viewModelState;
        if (viewModel != null) {
            viewModelState = viewModel.getState();
        } else {
            viewModelState = null;
        }
        // Points local field 0 at the current flow; later emissions arrive through onFieldChange() as bit 0x1.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelState);
        MyReservationsViewModel.State viewModelStateValue;
        if (viewModelState != null) {
            viewModelStateValue = viewModelState.getValue();
        } else {
            viewModelStateValue = null;
        }

        // Chooses the derived bit set just below: 0x800 when the state is Loading, 0x400
        // otherwise.
        viewModelStateValueIsLoading = viewModelStateValue instanceof MyReservationsViewModel.State.Loading;
        if (stateDirtyFlags != 0) {
            if (viewModelStateValueIsLoading) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }

        // Error and details visibility depend only on the state, the model or full invalidation.
        if ((dirtyFlags & 0xdL) != 0) {
            boolean uiModelIsError = viewModelStateValue instanceof MyReservationsViewModel.State.Error;
            boolean uiModelIsDetails = viewModelStateValue instanceof MyReservationsViewModel.State.Details;
            if (uiModelIsError) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            if (uiModelIsDetails) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            // Error shows both empty texts and Details shows the list. A null state, as when no
            // model is set, hides all three.
            uiModelIsErrorVisibility = uiModelIsError ? View.VISIBLE : View.GONE;
            uiModelIsDetailsVisibility = uiModelIsDetails ? View.VISIBLE : View.GONE;
        } else {
            uiModelIsErrorVisibility = 0;
            uiModelIsDetailsVisibility = 0;
        }

        // Mask 0xe covers the loading flag, the model and full invalidation. This branch
        // re-registers slot 1 and unboxes the flag, with null counting as false.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                viewModelInProgress = viewModel.getLoading();
            } else {
                viewModelInProgress = null;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelInProgress);
            if (viewModelInProgress != null) {
                viewModelInProgressValue = viewModelInProgress.getValue();
            } else {
                viewModelInProgressValue = null;
            }
            inProgress = ViewDataBinding.safeUnbox(viewModelInProgressValue);
        } else {
            viewModelInProgressValue = null;
            inProgress = false;
            viewModelInProgress = null;
        }
    } else {
        uiModelIsErrorVisibility = 0;
        uiModelIsDetailsVisibility = 0;
        viewModelStateValueIsLoading = false;
        viewModelInProgressValue = null;
        inProgress = false;
        viewModelInProgress = null;
    }

    // not loading: the progress flag decides on its own
    if ((dirtyFlags & 0x400L) != 0) {
        // When the state is not Loading, this re-reads getLoading(). For example, if only the
        // state flow emits Details, the block above skipped the flag, and it is read here instead.
        if (viewModel != null) {
            viewModelInProgress = viewModel.getLoading();
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelInProgress);
        // Falls back to the value read above when no flow is available; safeUnbox turns null into
        // false.
        inProgress = ViewDataBinding.safeUnbox(viewModelInProgress != null ? viewModelInProgress.getValue() : viewModelInProgressValue);
    }

    long loadingDirtyFlags = dirtyFlags & 0xfL;
    int loadingBarVisibility;
    if (loadingDirtyFlags != 0) {
        // A Loading state forces the bar visible; otherwise the flag decides. For example, Details
        // with loading true shows the bar, and Error with loading false hides it.
        if (!viewModelStateValueIsLoading) {
            loadingBarVisible = inProgress;
        }
        if (loadingBarVisible) {
                dirtyFlags |= 0x200L;
        }
        else {
                dirtyFlags |= 0x100L;
        }
        loadingBarVisibility = loadingBarVisible ? View.VISIBLE : View.GONE;
    } else {
        loadingBarVisibility = 0;
    }

    if ((dirtyFlags & 0xeL) != 0) {
        // The divider follows the loading flag alone, not the Loading state.
        DataBindingUtilsKt.applyVisibility(this.headerDivider, inProgress, false);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // Set only on full invalidation; the same listener instance is reused.
        this.emptyTitle.setOnClickListener(retryClickListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        this.emptyTitle.setVisibility(uiModelIsErrorVisibility);
        this.emptySubtitle.setVisibility(uiModelIsErrorVisibility);
        this.reservationsList.setVisibility(uiModelIsDetailsVisibility);
    }
    if ((dirtyFlags & 0xfL) != 0) {
        this.loadingBar.setVisibility(loadingBarVisibility);
    }
  }

  /**
   * sourceId is not checked because retryClickListener, id 1, is the only source. With no model
   * set, the click does nothing.
   */
  @Override
  public final void onClicked(int sourceId) {
        MyReservationsViewModel viewModel = this.viewModel;

        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onReloadClick();
        }
  }
}
