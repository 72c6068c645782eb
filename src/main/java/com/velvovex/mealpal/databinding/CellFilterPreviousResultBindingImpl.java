/*
 * Binds a previous-result row: the result text goes into a text view, and tapping the root layout
 * hands that text to the view model's updateSearchText. Each setter records its change as a bit in
 * mDirtyFlags (0x1 for the text, 0x2 for the view model) and requests a rebind, while
 * invalidateAll sets 0x4. executeBindings takes a locked snapshot of the flags, clears them and
 * applies only the parts that the snapshot covers.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.filters.FilterViewModel;
import com.velvovex.mealpal.generated.callback.OnClickListener;

public class CellFilterPreviousResultBindingImpl extends CellFilterPreviousResultBinding implements OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The separator has an id but no binding expression; this entry places it in slot 2 of the
        // three-slot bindings array.
        sViewsWithIds.put(R.id.separator, 2);
    }
    // views
    public final ConstraintLayout mboundView0;
    public final AppCompatTextView mboundView1;
    // listeners
    public final OnClickListener mCallback2;

    /**
     * Bit mask of pending work; -1 keeps every bit set until the constructor's invalidateAll
     * replaces it with 4.
     */
    public long mDirtyFlags = -1;

    public CellFilterPreviousResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CellFilterPreviousResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        View separator = (View) bindings[2];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1 comes back to onClicked, which ignores it because this row has a single
        // clickable view.
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops any pending bits, but 4 alone still covers
            // everything: 4 & 0x5 is nonzero, so the text is set along with the listener.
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
    public final void setResultText(String resultText) {
        this.mResultText = resultText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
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
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String resultText = mResultText;
        // The click listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback2);
        }
        // Mask 0x5 is the text bit plus the full-rebind bit. A view model change alone (0x2)
        // leaves the text untouched, because the text does not depend on it.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, resultText);
        }
    }

    @Override
    public final void onClicked(int sourceId) {
        // localize variables for thread safety
        String resultText = mResultText;
        FilterViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the tap is ignored; a null result text is still passed through.
        if (viewModelJavaLangObjectNull) {
            viewModel.updateSearchText(resultText);
        }
    }
}
