/*
 * Connects the reusable-bin web layout to FragmentReusableBinWebBinding. mapBindings fills three
 * slots: the root LinearLayout at 0, ib_signup_close at 1 and wv_signup_webview at 2. No values
 * are bound and no fields are observed, so each pass only clears the single dirty bit.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;

import com.velvovex.mealpal.R;

public class FragmentReusableBinWebBindingImpl extends FragmentReusableBinWebBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ib_signup_close, 1);
        sViewsWithIds.put(R.id.wv_signup_webview, 2);
    }

    public long mDirtyFlags = -1L;

    public FragmentReusableBinWebBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentReusableBinWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must hold an AppCompatImageButton and slot 2 a WebView, or these casts throw when
        // the binding is created.
        super(bindingComponent, root
            , (AppCompatImageButton) bindings[1]
            , (WebView) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
