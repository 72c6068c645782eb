/*
 * Binds the meal-list layout to a MenuViewModel and a MealListFragment. Setting either variable,
 * or an emission from the model's menu-state flow, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings() then takes and clears the bits under the lock, reads the current
 * state, and toggles the empty-state layout, progress bar and recycler. A header click comes back
 * through onClicked(), which opens the menu details screen from the fragment. The bits are 0x1 for
 * the state flow, 0x2 for the fragment, 0x4 for the model and 0x8 for full invalidation.
 */
package com.velvovex.mealpal.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.activity.MenuDetailsActivity;
import com.velvovex.mealpal.fragment.delivery.main.MealListFragment;
import com.velvovex.mealpal.generated.callback.OnClickListener;
import com.velvovex.mealpal.model.MapSchedule;
import com.velvovex.mealpal.utils.DataBindingUtilsKt;
import com.velvovex.mealpal.view.Sticky;
import com.velvovex.mealpal.viewmodel.MenuViewModel;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.flow.StateFlow;

public class FragmentMealListBindingImpl extends FragmentMealListBinding implements OnClickListener.Listener {

  /**
   * These ids fill slots 5 to 13, after the five tagged views in slots 0 to 4, which gives the
   * array size 14 below.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.icon, 5);
    sViewsWithIds.put(R.id.title, 6);
    sViewsWithIds.put(R.id.description, 7);
    sViewsWithIds.put(R.id.layout_sticky, 8);
    sViewsWithIds.put(R.id.suburbs_sticky, 9);
    sViewsWithIds.put(R.id.s_sticky_top_background, 10);
    sViewsWithIds.put(R.id.suburbs_reserved, 11);
    sViewsWithIds.put(R.id.iv_caret, 12);
    sViewsWithIds.put(R.id.stickies_barrier, 13);
  }

  public long mDirtyFlags = -1L;

  public final ConstraintLayout mealsLayout;

  public final ProgressBar progressBar;

  public final OnClickListener headerClickListener;

  public FragmentMealListBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private FragmentMealListBindingImpl(
      DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 8, 10, 11 and 9 come from the id map. Slots 3 and 1 are tagged views, and their tags
    // are cleared below.
    super(bindingComponent, root, (TextView) bindings[3], (Sticky) bindings[8], (RecyclerView) bindings[1], (View) bindings[10], (TextView) bindings[11], (ConstraintLayout) bindings[9]
    );
    this.headerView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // mealsLayout and progressBar live only in this class, since only executeBindings() here
    // touches them.
    this.mealsLayout = (ConstraintLayout) bindings[2];
    this.mealsLayout.setTag(null);
    this.progressBar = (ProgressBar) bindings[4];
    this.progressBar.setTag(null);
    this.mealRecycler.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // listeners
    headerClickListener = new OnClickListener(this, 1);
    // Marks everything dirty, so the first pass sets all visibilities and attaches
    // headerClickListener.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs. Bit 0x8 lies inside both the 0xd visibility mask and the listener
      // mask, so this one bit forces a full pass.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit, including the derived ones, means a pass is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setFragment(MealListFragment Fragment) {
    this.fragment = Fragment;
    synchronized(this) {
      // Bit 0x2 is outside the 0xd mask, so a new fragment alone changes no view. onClicked()
      // reads the field at click time instead.
      mDirtyFlags |= 0x2L;
    }
    // Notifies property id 11 to observers of this binding before scheduling the rebind.
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public final void setMenuViewModel(MenuViewModel MenuViewModel) {
    this.menuViewModel = MenuViewModel;
    synchronized(this) {
      // Bit 0x4 makes the next pass call getMenuState() again and move the slot-0 registration to
      // the new model's flow.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  private boolean onChangeMenuViewModelMenuState(StateFlow<MenuViewModel.State> MenuViewModelMenuState, int fieldId) {
    // Only fieldId 0, a change of the whole value, marks the state dirty. Returning true lets the
    // library schedule a rebind.
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observed field: the menu-state flow registered in executeBindings().
    switch (localFieldId) {
        case 0 :
            return onChangeMenuViewModelMenuState((StateFlow<MenuViewModel.State>) object, fieldId);
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits together under the lock means that changes arriving mid-pass
      // set fresh bits and get a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MenuViewModel menuViewModel = this.menuViewModel;
    boolean menuStateInProgress;
    boolean recyclerVisible;
    int mealsLayoutVisibility;

    // Mask 0xd covers the state flow, the model and full invalidation; a fragment-only change
    // skips the whole block.
    if ((dirtyFlags & 0xdL) != 0) {
        StateFlow<MenuViewModel.State> menuViewModelMenuState = null;
        MenuViewModel.State menuState = null;
        if (menuViewModel != null) {
            menuViewModelMenuState = menuViewModel.getMenuState();
        }
        // Points local field 0 at the current flow, so later emissions come back through onFieldChange() and
        // set bit 0x1.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, menuViewModelMenuState);
        if (menuViewModelMenuState != null) {
            menuState = menuViewModelMenuState.getValue();
        }

        // Starts true, and stays true only for a state with a non-null, empty schedule list that
        // is not InProgress.
        boolean schedulesEmpty = true;
        if (menuState != null) {
            if (menuState instanceof MenuViewModel.State.Error) {
                menuStateInProgress = false;
            } else if (menuState instanceof MenuViewModel.State.InProgress) {
                menuStateInProgress = true;
            } else if (menuState instanceof MenuViewModel.State.SchedulesAvailable) {
                menuStateInProgress = false;
            } else {
                // Any other State subtype is rejected with Kotlin's exhaustive-when exception.
                throw new NoWhenBranchMatchedException();
            }
            List<MapSchedule> schedules = menuState.schedules();
            // only an empty, loaded schedule list counts as empty
            if (!(schedules != null && schedules.isEmpty()) || menuState instanceof MenuViewModel.State.InProgress) {
                // Examples: SchedulesAvailable with an empty list keeps the flag true, while
                // InProgress with an empty list, or Error with null schedules, turns it false.
                schedulesEmpty = false;
            }
        } else {
            // No state yet: progress is hidden, and because schedulesEmpty is false the recycler
            // counts as visible while mealsLayout is GONE.
            menuStateInProgress = false;
            schedulesEmpty = false;
        }

        if (schedulesEmpty) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }

        // The recycler and mealsLayout are exclusive. For example, an empty SchedulesAvailable
        // makes mealsLayout VISIBLE and hides the recycler.
        recyclerVisible = !schedulesEmpty;
        mealsLayoutVisibility = schedulesEmpty ? View.VISIBLE : View.GONE;
    } else {
        // These defaults are only placeholders; the apply block below uses the same 0xd mask, so
        // they never reach a view.
        recyclerVisible = false;
        menuStateInProgress = false;
        mealsLayoutVisibility = 0;
    }
    if ((0xdL & dirtyFlags) != 0) {
        this.mealsLayout.setVisibility(mealsLayoutVisibility);
        // The progress bar follows InProgress alone, whatever the schedule check gave.
        DataBindingUtilsKt.applyVisibility(this.progressBar, menuStateInProgress, false);
        DataBindingUtilsKt.applyVisibility(this.mealRecycler, recyclerVisible, false);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // Attached only on full invalidation; the one listener instance built in the constructor
        // is reused.
        this.headerView.setOnClickListener(headerClickListener);
    }
  }

  /**
   * sourceId is not checked because headerClickListener, id 1, is the only source. Without a
   * fragment the click does nothing; otherwise the details activity starts with request code 3,
   * and its result is delivered back to that fragment.
   */
  @Override
  public final void onClicked(int sourceId) {
        MealListFragment fragment = this.fragment;

        boolean fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.startActivityForResult(new Intent(fragment.getContext(), MenuDetailsActivity.class), 3);
        }
  }
}
