/*
 * Binds the filters layout to a FiltersActivity and a FilterViewModel. It watches the activity's
 * search mode StateFlow to switch which lists and buttons are shown, and wires the back, reset and
 * apply buttons to view model calls. Setters and flow changes only set bits in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits and applies just the
 * affected view updates. Bit 0x1 marks a flow change, 0x2 a new activity, 0x4 a new view model and
 * 0x8 a full refresh.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.filters.FilterViewModel;
import com.velvovex.mealpal.filters.FiltersActivity;
import com.velvovex.mealpal.generated.callback.OnClickListener;

import kotlinx.coroutines.flow.StateFlow;

public class ActivityFiltersBindingImpl extends ActivityFiltersBinding implements OnClickListener.Listener {

  /**
   * These two views are found by view ID rather than by tag and land in array slots 7 and 8,
   * though no field keeps them.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbarBack, 7);
    sViewsWithIds.put(R.id.title, 8);
  }
  // dirty flag
  public long mDirtyFlags = -1L;
  /**
   * Built once in the constructor and reused; each holds this binding as its listener and is
   * attached in executeBindings.
   */
  public final OnClickListener mCallback3;
  public final OnClickListener mCallback1;
  public final OnClickListener mCallback2;

  public ActivityFiltersBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Nine slots cover the tagged views 0 to 6 plus the two ID entries above; slot 0 is the root
    // ConstraintLayout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private ActivityFiltersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (AppCompatTextView) bindings[6]
        , (View) bindings[5]
        , (AppCompatImageView) bindings[1]
        , (RecyclerView) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (RecyclerView) bindings[4]
        );
    // Clears the tags that mapBindings matched on, now that the views are held in fields.
    this.applyButton.setTag(null);
    this.divider.setTag(null);
    this.backButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.filtersList.setTag(null);
    this.resetButton.setTag(null);
    this.optionsList.setTag(null);
    // Storing the binding on the root under R.id.dataBinding lets it be looked up from that view
    // later.
    root.setTag(R.id.dataBinding, this);
    mCallback2 = new OnClickListener(this, 2);
    mCallback3 = new OnClickListener(this, 3);
    mCallback1 = new OnClickListener(this, 1);
    // Leaves only the full-refresh bit, replacing the -1 from the field initializer, so the first
    // executeBindings reads the flow and attaches the listeners.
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
  public final void setActivity(FiltersActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Observers of this binding are told the property changed before the rebind is requested.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final void setViewModel(FilterViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Local field 0 is the search mode flow registered in executeBindings; it is the only
            // slot handled here.
            return onChange((StateFlow<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChange(StateFlow<Boolean> object, int fieldId) {
    // Only fieldId 0 marks the flow dirty and returns true; any other id is ignored and returns
    // false.
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    boolean searchModeStateGetValueJavaLangBooleanFalse = false;
    int searchModeStateViewVISIBLEViewGONE = 0;
    StateFlow<Boolean> searchModeState = null;
    int searchModeStateViewGONEViewVISIBLE = 0;
    FiltersActivity activity = mActivity;
    Boolean searchModeStateGetValue = null;

    synchronized(this) {
        // Copying and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits and gets its own rebind.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Mask 0xb covers the flow, activity and full-refresh bits but not 0x4, so a new view model
    // alone changes no visibility; clicks read mViewModel at the moment they happen.
    if ((dirtyFlags & 0xbL) != 0) {
            if (activity != null) {
                // read activity.searchModeState
                searchModeState = activity.getSearchModeState();
            }
        // Re-registering on each pass keeps local field 0 on whichever flow the current activity
        // returns, so its emissions reach onFieldChange.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, searchModeState);

            if (searchModeState != null) {
                // read activity.searchModeState.getValue()
                searchModeStateGetValue = searchModeState.getValue();
            }

            // read ViewDataBinding.safeUnbox(activity.searchModeState.getValue())
            searchModeStateGetValueJavaLangBooleanFalse = ViewDataBinding.safeUnbox(searchModeStateGetValue);
        if ((dirtyFlags & 0xbL) != 0) {
            // Example: with no activity, or a null flow value, safeUnbox yields false, so apply,
            // divider and filter list become VISIBLE and the options list GONE.
            if (searchModeStateGetValueJavaLangBooleanFalse) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
        }

            // search mode hides the filter list and shows the options list
            searchModeStateViewGONEViewVISIBLE = ((searchModeStateGetValueJavaLangBooleanFalse) ? (View.GONE) : (View.VISIBLE));

            searchModeStateViewVISIBLEViewGONE = ((searchModeStateGetValueJavaLangBooleanFalse) ? (View.VISIBLE) : (View.GONE));
    }
    // Listeners are attached only on a full refresh, at construction or after invalidateAll; a new
    // view model does not reattach them.
    if ((dirtyFlags & 0x8L) != 0) {
            this.applyButton.setOnClickListener(mCallback3);
            this.backButton.setOnClickListener(mCallback1);
            this.resetButton.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0xbL) != 0) {
            this.applyButton.setVisibility(searchModeStateViewGONEViewVISIBLE);
            this.divider.setVisibility(searchModeStateViewGONEViewVISIBLE);
            this.filtersList.setVisibility(searchModeStateViewGONEViewVISIBLE);
            this.optionsList.setVisibility(searchModeStateViewVISIBLEViewGONE);
    }
  }
  // callback impls
  @Override
  public final void onClicked(int sourceId) {
    // Source ids match the callbacks built in the constructor: 3 is apply, 1 is back, which
    // cancels, and 2 is reset.
    switch(sourceId) {
      case 3: {
        // localize variables for thread safety
        FilterViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click arriving before setViewModel is dropped, because the view model is still null.
        if (viewModelJavaLangObjectNull) {
            viewModel.applyChanges();
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        FilterViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onCancelClick();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        FilterViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onResetClick();
        }
        break;
      }
    }
  }
}
