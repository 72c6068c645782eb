/*
 * Shows the delimiter text in the single text view. setText() stores the string, sets bit 0x1 and
 * asks for a rebind. executeBindings() then pushes mText into the view through
 * TextViewBindingAdapter.setText(). The constructor's invalidateAll() sets 0x2, so the first pass
 * runs with whatever text is set by then.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvovex.mealpal.R;

public class CellOrdersDelimiterBindingImpl extends CellOrdersDelimiterBinding {

    public long mDirtyFlags = -1L;
    
    public final AppCompatTextView mboundView0;

    public CellOrdersDelimiterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private CellOrdersDelimiterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, bindingComponent
            );
        // Slot 0 is the root itself, a text view, which is kept as mboundView0.
        this.mboundView0 = (AppCompatTextView) bindings [0] ;
        this.mboundView0.setTag(null);
        
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Either this bit or 0x1 triggers the text update
                // through the 0x3 mask.
                mDirtyFlags = 2L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setText(String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setText() that arrives during this pass sets a
            // fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String text = mText;

        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter skips the call when the new text has the same contents as the text
            // already shown.
            TextViewBindingAdapter.setText(this.mboundView0, text);
        }
    }
}
