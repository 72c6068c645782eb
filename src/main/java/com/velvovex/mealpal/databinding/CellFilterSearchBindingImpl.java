/*
 * Binds the search text in both directions. executeBindings reads viewModel.searchText, observes
 * it as local field 0 and writes its value into the input, while inputAttrChanged copies each edit
 * of the input back into that flow. Tapping the search icon calls updateSearchText with an empty
 * string. As in the other cells, setters and flow emissions set bits in mDirtyFlags, and
 * executeBindings consumes them in one locked snapshot.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velvovex.mealpal.R;
import com.velvovex.mealpal.filters.FilterViewModel;
import com.velvovex.mealpal.generated.callback.OnClickListener;

import kotlinx.coroutines.flow.MutableStateFlow;

public class CellFilterSearchBindingImpl extends CellFilterSearchBinding implements OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids belong to views with no binding expression and fill slots 3 to 5 of the
        // six-slot bindings array.
        sViewsWithIds.put(R.id.search_icon, 3);
        sViewsWithIds.put(R.id.textInput, 4);
        sViewsWithIds.put(R.id.placeholder, 5);
    }
    // listeners
    public final OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    public InverseBindingListener inputAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Inverse of viewModel.searchText
            String callbackArg0 = TextViewBindingAdapter.getTextString(input);
            // localize variables for thread safety
            FilterViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // read viewModel.searchText
                MutableStateFlow<String> viewModelSearchText = viewModel.getSearchText();
                if (viewModelSearchText != null) {
                    // Setting the flow to a new value triggers onFieldChange and a rebind that
                    // writes the same text back. TextViewBindingAdapter.setText skips the write
                    // when the text is unchanged, so the cycle stops there.
                    viewModelSearchText.setValue(callbackArg0);
                }
            }
        }
    };

    public long mDirtyFlags = -1;

    public CellFilterSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private CellFilterSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes input, slot 2 becomes searchIcon and slot 5 becomes placeholder.
        super(bindingComponent, root, (AppCompatImageView) bindings[2], (TextInputEditText) bindings[1], (View) bindings[5]);
        AppCompatImageView searchIconView = (AppCompatImageView) bindings[3];
        TextInputLayout textInputLayout = (TextInputLayout) bindings[4];
        this.searchIcon.setTag(null);
        this.input.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x4 means a full rebind, 0x2 is set by setViewModel, and 0x1 is set by onFieldChange when
            // searchText emits.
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
        // local field 0 is viewModel.searchText
        if (localFieldId != 0) {
            return false;
        }
        MutableStateFlow viewModelSearchText = (MutableStateFlow) object;
        // Only a whole-value change (field id 0) of the observed flow marks bit 0x1; other ids
        // return false.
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
        // Stays null when there is no view model or flow, and writing null empties the input.
        String viewModelSearchTextGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            MutableStateFlow<String> viewModelSearchText;
            if (viewModel != null) {
                // read viewModel.searchText
                viewModelSearchText = viewModel.getSearchText();
            } else {
                viewModelSearchText = null;
            }
            // Passing null releases the earlier flow, so after a view model swap only the new
            // flow's emissions reach onFieldChange.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelSearchText);
            if (viewModelSearchText != null) {
                // read viewModel.searchText.getValue()
                viewModelSearchTextGetValue = viewModelSearchText.getValue();
            }
        }
        // The click listener and the text watcher are fixed objects, so they are attached only on
        // a full rebind (0x4).
        if ((dirtyFlags & 0x4L) != 0) {
            this.searchIcon.setOnClickListener(mCallback3);
            // writes edits of the input back to viewModel.searchText
            TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, inputAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A flow emission (0x1), a new view model (0x2) or a full rebind (0x4) each push the
            // current flow value into the input.
            TextViewBindingAdapter.setText(this.input, viewModelSearchTextGetValue);
        }
    }

    @Override
    public final void onClicked(int sourceId) {
        // localize variables for thread safety
        FilterViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model, a tap on the icon does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.updateSearchText("");
        }
    }
}
