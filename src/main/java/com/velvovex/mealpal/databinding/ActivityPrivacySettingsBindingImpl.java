/*
 * Binds the privacy settings screen to a PrivacySettingsActivity and uses two values read from it
 * to show or hide four views. setActivity stores the activity and marks it dirty, and
 * executeBindings reads the activity and sets the visibility of each view. A dirty-flag word,
 * guarded by synchronizing on the binding, records what changed; executeBindings takes a copy and
 * clears it, so a change made during a pass is left for the next one. Click listeners are attached
 * on a full rebind, and their clicks come back through onClicked, which routes by source id to the
 * activity. Until an activity is set, the four views it controls stay hidden and clicks do
 * nothing.
 */
package com.velvovex.mealpal.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.activity.ToolbarWebViewActivity;
import com.velvovex.mealpal.generated.callback.OnClickListener;
import com.velvovex.mealpal.user.wipe.DeleteMyDataActivity;
import com.velvovex.mealpal.user.wipe.PrivacySettingsActivity;

public class ActivityPrivacySettingsBindingImpl extends ActivityPrivacySettingsBinding implements com.velvovex.mealpal.generated.callback.OnClickListener.Listener {

    /**
     * Only the toolbar is found by resource id; it fills slot 6 of the seven-slot array that
     * mapBindings builds, while slots 0 to 5 hold the root and the views bound in the layout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
    }
    // views
    @NonNull
    public final View mboundView2;
    /**
     * mboundView2 is shown only when the footer content is non-null, and mboundView4 only when
     * isOnSmartReferralProgram() is true.
     */
    @NonNull
    public final View mboundView4;
    // variables
    @Nullable
    public final OnClickListener mCallback1;
    @Nullable
    public final OnClickListener mCallback2;
    @Nullable
    public final OnClickListener mCallback3;

    public ActivityPrivacySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    /**
     * The casts must stay in the superclass constructor's parameter order, or views would land in
     * the wrong fields or fail to cast.
     */
    private ActivityPrivacySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (Toolbar) bindings[6]
            , (TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find each bound view.
        this.descriptionText.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.titleText.setTag(null);
        this.actionText.setTag(null);
        // Stores this binding on the root so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Each listener's id is its case in onClicked: 1 opens the terms, 2 the
        // privacy policy and 3 the delete-my-data screen.
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        // Sets the flags to 0x2, so the first pass attaches the listeners and also computes
        // visibility.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is replaced; 0x2 alone still
                // passes the 0x3 mask in executeBindings, so visibility is recomputed anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // setActivity.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setActivity(@Nullable PrivacySettingsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Marks only the activity bit, so the next pass recomputes visibility but does not
            // reattach the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so only setActivity or invalidateAll can schedule a
        // rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setActivity arriving during this
            // pass sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrivacySettingsActivity activeActivity = mActivity;
        java.lang.String activityFooterContent = null;
        int activityFooterContentGone = 0;
        int activityIsSharingEnabledGone = 0;
        boolean activityIsSharingEnabled = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no activity, both values keep their defaults, false and null, which hides all
            // four views.
            if (activeActivity != null) {
                // read activity.isSharingEnabled
                activityIsSharingEnabled = activeActivity.isOnSmartReferralProgram();
                // read activity.footerContent
                activityFooterContent = activeActivity.getFooterContent();
            }

            // The 0x4 to 0x20 bits are set only on the local copy, so they last for this pass and
            // never reach mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(activityIsSharingEnabled) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Example: isOnSmartReferralProgram() returning true makes descriptionText and
            // mboundView4 VISIBLE; false makes them GONE, so they take no layout space.
            activityIsSharingEnabledGone = activityIsSharingEnabled ? android.view.View.VISIBLE : android.view.View.GONE;

            if((dirtyFlags & 0x3L) != 0) {
                if(activityFooterContent != null) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // The footer string is used here only for its null check: any non-null value makes
            // titleText and mboundView2 visible.
            activityFooterContentGone = activityFooterContent != null ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The callbacks are fixed objects that read mActivity when clicked, so they only need
        // attaching on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.descriptionText.setOnClickListener(mCallback3);
            this.titleText.setOnClickListener(mCallback1);
            this.actionText.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.descriptionText.setVisibility(activityIsSharingEnabledGone);
            this.mboundView2.setVisibility(activityFooterContentGone);
            this.mboundView4.setVisibility(activityIsSharingEnabledGone);
            this.titleText.setVisibility(activityFooterContentGone);
        }
    }
    // callback impls
    @Override
    public final void onClicked(int sourceId) {
        switch(sourceId) {
            case 1: {
                // Reads mActivity at click time, so a click before setActivity, or after it is set
                // to null, does nothing.
                PrivacySettingsActivity activeActivity = mActivity;
                if (activeActivity != null) {
                    ToolbarWebViewActivity.Companion.openTermsAndConditions(activeActivity, false);
                }
                break;
            }
            case 2: {
                PrivacySettingsActivity activeActivity = mActivity;
                if (activeActivity != null) {
                    ToolbarWebViewActivity.Companion.openPrivacyPolicy(activeActivity);
                }
                break;
            }
            case 3: {
                PrivacySettingsActivity activeActivity = mActivity;
                if (activeActivity != null) {
                    // Starts the delete screen with an explicit intent built from the activity
                    // itself.
                    activeActivity.startActivity(new Intent(activeActivity, DeleteMyDataActivity.class));
                }
                break;
            }
        }
    }
    // dirty flag: 0x1 activity changed, 0x2 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
