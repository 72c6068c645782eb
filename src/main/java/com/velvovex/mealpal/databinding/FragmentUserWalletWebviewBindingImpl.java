/*
 * Binds the wallet web view layout and routes taps on the close icon to the fragment. mapBindings
 * fills six slots, the close icon through its binding tag at slot 1 and the rest through
 * sViewsWithIds. The constructor creates one OnClickListener and schedules a full rebind, which
 * installs that listener. Clicks read mFragment at tap time, so replacing the fragment needs no
 * view update.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.generated.callback.OnClickListener;
import com.velvovex.mealpal.payments.UserWalletWebViewFragment;

public class FragmentUserWalletWebviewBindingImpl extends FragmentUserWalletWebviewBinding implements OnClickListener.Listener {

    /**
     * Slot 1 is absent because the close icon carries a binding expression, and mapBindings finds
     * it by its tag instead.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.delimiter2, 3);
        sViewsWithIds.put(R.id.webView, 4);
        sViewsWithIds.put(R.id.progress, 5);
    }

    public FragmentUserWalletWebviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentUserWalletWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[1]
            , (ProgressBar) bindings[5]
            , (WebView) bindings[4]
            );
        this.closeIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Created before invalidateAll so the pending rebind has a listener to install; 1 is the
        // only callback id and onClicked ignores it.
        mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public final void setFragment(UserWalletWebViewFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Sets only the fragment bit; executeBindings acts on 0x2 alone, so this rebind
            // changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    // Field-change callback; this layout observes no fields.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation installs the listener; a later setFragment leaves it in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeIcon.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onClicked(int sourceId) {
        UserWalletWebViewFragment fragment = mFragment;
        // Before setFragment is called, or after it is given null, a tap does nothing.
        if (fragment != null) {
            fragment.closeWebView();
        }
    }

    public final OnClickListener mCallback;
    // dirty flags: 0x1 fragment, 0x2 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
