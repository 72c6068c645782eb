/*
 * Shows one search result as two highlighted lines and reports taps on the row to the view model.
 * executeBindings takes the result's restaurant name for the title and its meal name for the
 * subtitle. It runs each through FilterCellsViewUtils.highlightMatch with the result and the
 * root's context, then sets the returned text. A tap on the root layout calls selectResult with
 * the current result. Setters set bit 0x1 (result) or 0x2 (view model) in mDirtyFlags, and
 * invalidateAll sets 0x4.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.filters.FilterCellsViewUtils;
import com.velvovex.mealpal.filters.FilterViewModel;
import com.velvovex.mealpal.generated.callback.OnClickListener;

public class CellFilterSearchResultBindingImpl extends CellFilterSearchResultBinding implements OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 3);
        // The icon and the separator have ids but no binding expression; they fill slots 3 and 4
        // of the five-slot bindings array.
        sViewsWithIds.put(R.id.separator, 4);
    }
    // views
    public final ConstraintLayout mboundView0;
    // listeners
    public final OnClickListener mCallback4;

    /**
     * -1 keeps every bit set until the constructor's invalidateAll resets it to 4.
     */
    public long mDirtyFlags = -1;

    public CellFilterSearchResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private CellFilterSearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the title and slot 1 the subtitle.
        super(bindingComponent, root, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        AppCompatImageView icon = (AppCompatImageView) bindings[3];
        View separator = (View) bindings[4];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback4 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final void setSearchResult(FilterViewModel.SearchResult searchResult) {
        this.mSearchResult = searchResult;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        requestRebind();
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
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterViewModel.SearchResult searchResult = mSearchResult;
        String searchResultMealName = null;
        CharSequence subtitleText = null;
        CharSequence titleText = null;

        // The view model bit is left out of this mask because both texts depend only on the search
        // result. For example, setViewModel alone sets 0x2, and 0x2 & 0x5 is 0, so the texts are
        // kept.
        if ((dirtyFlags & 0x5L) != 0) {
            String searchResultRestaurantName = null;
            // With a null result both names stay null, but highlightMatch is still called and
            // receives null for the result and the text.
            if (searchResult != null) {
                // read searchResult.mealName
                searchResultMealName = searchResult.getMealName();
                // read searchResult.restaurantName
                searchResultRestaurantName = searchResult.getRestaurantName();
            }
            subtitleText = FilterCellsViewUtils.INSTANCE.highlightMatch(searchResult, searchResultMealName, getRoot().getContext());
            titleText = FilterCellsViewUtils.INSTANCE.highlightMatch(searchResult, searchResultRestaurantName, getRoot().getContext());
        }
        // The row listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.title, titleText);
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
        }
    }

    @Override
    public final void onClicked(int sourceId) {
        // localize variables for thread safety
        FilterViewModel.SearchResult searchResult = mSearchResult;
        FilterViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The tap is dropped when there is no view model; a null search result is still passed to
        // selectResult.
        if (viewModelJavaLangObjectNull) {
            viewModel.selectResult(searchResult);
        }
    }
}
