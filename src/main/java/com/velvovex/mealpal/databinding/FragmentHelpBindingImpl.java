/*
 * Binds the help layout to a HelpFragment, whose isSupportedCity() sets the visibility of the
 * header text and of the view in slot 2. setFragment stores the fragment, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings snapshots and clears the
 * flags under the lock, then reapplies visibility when either bit is set.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import com.velvovex.mealpal.R;

public class FragmentHelpBindingImpl extends FragmentHelpBinding  {

    /**
     * Slots 1 and 2 are not listed here. The constructor takes them from the mapped array and
     * clears their tags, as it does for the root LinearLayout in slot 0.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_see_mealpal_faqs, 3);
        sViewsWithIds.put(R.id.v_separator, 4);
        sViewsWithIds.put(R.id.privacySettings, 5);
        sViewsWithIds.put(R.id.tv_contact_support, 6);
        sViewsWithIds.put(R.id.tv_app_version, 7);
    }
    public final android.view.View mboundView2;

    public FragmentHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag on each view that takes part in a binding expression, once mapBindings
        // has located it.
        this.tvHeader.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
    public final void setFragment(com.velvovex.mealpal.fragment.HelpFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 lies inside the 0x3 mask tested in executeBindings, so the next pass
            // recomputes the header visibility from the new fragment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the flags in one locked step. A change arriving while binding runs
            // then sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velvovex.mealpal.fragment.HelpFragment fragment = mFragment;
        int fragmentShowHeaderVisibility = 0;
        boolean fragmentShowHeader = false;

        if ((dirtyFlags & 0x3L) != 0) {



                if (fragment != null) {
                    // Without a fragment the flag stays false, so the header is hidden. For
                    // example, right after construction the flags are 0x2, 0x2 & 0x3 is nonzero,
                    // mFragment is null, and both views get GONE.
                    fragmentShowHeader = fragment.isSupportedCity();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(fragmentShowHeader) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // header and separator are shown only when the fragment asks for them
                fragmentShowHeaderVisibility = ((fragmentShowHeader) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The header and the view in slot 2 always receive the same visibility value.
            this.tvHeader.setVisibility(fragmentShowHeaderVisibility);
            this.mboundView2.setVisibility(fragmentShowHeaderVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
