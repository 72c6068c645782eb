/*
 * Binds the savings screen to a SavingsViewModel by observing two of its StateFlows and turning
 * their values into an image and text. setViewModel stores the model and marks it dirty, and
 * executeBindings then registers each flow under a local id, reads its current value and converts
 * markdown fields to spannables. When a flow emits, onFieldChange sets that flow's dirty bit, so
 * the next pass updates only the views fed by that flow. Two click listeners attached on a full
 * rebind route back through onClicked to the model, and all binding state lives in mDirtyFlags,
 * read and cleared under the binding's lock.
 */
package com.velvovex.mealpal.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.velvovex.mealpal.R;
import com.velvovex.mealpal.activity.ActivitySavings;
import com.velvovex.mealpal.api.response.SavingsSettings;
import com.velvovex.mealpal.api.response.UserSavings;
import com.velvovex.mealpal.generated.callback.OnClickListener;
import com.velvovex.mealpal.utils.DataBindingUtilsKt;
import com.velvovex.mealpal.viewmodel.SavingsViewModel;

import kotlin.Pair;

import kotlinx.coroutines.flow.StateFlow;

public class ActivitySavingsBindingImpl extends ActivitySavingsBinding implements com.velvovex.mealpal.generated.callback.OnClickListener.Listener {

    /**
     * These eight views are found by id and take slots 9 to 16 of the 17-slot array; slots 0 to 8
     * hold the root and the views bound in the layout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator1, 9);
        sViewsWithIds.put(R.id.progress, 10);
        sViewsWithIds.put(R.id.separator2, 11);
        sViewsWithIds.put(R.id.shareTitle, 12);
        sViewsWithIds.put(R.id.icon, 13);
        sViewsWithIds.put(R.id.text, 14);
        sViewsWithIds.put(R.id.separator3, 15);
        sViewsWithIds.put(R.id.cells, 16);
    }

    // variables
    @Nullable
    public final OnClickListener mCallback1;
    @Nullable
    public final OnClickListener mCallback2;

    public ActivitySavingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    /**
     * Views go to the superclass in its parameter order: for example, slot 16, cells, comes first
     * and slot 7, shareContainer, comes last.
     */
    private ActivitySavingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (LinearLayout) bindings[16]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (ArcProgress) bindings[10]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[8]
                , (ConstraintLayout) bindings[7]
        );
        // Clears the tags that mapBindings used to find each bound view.
        this.shareButton.setTag(null);
        this.iconImage.setTag(null);
        this.levelTitleText.setTag(null);
        this.upperLimitText.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        this.totalAmountText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.shareContainer.setTag(null);
        // Stores the binding on the root so it can be looked up later.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Source ids 1 and 2 must match the cases in onClicked: 1 calls close() and
        // 2 calls onShareClick().
        mCallback2 = new OnClickListener(this, 2);
        // Sets the flags to 0x8, which passes both the 0xd and 0xe masks, so the first pass draws
        // everything and attaches the listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only emissions with fieldId 0 count; any other fieldId, or a local id other than 0 or 1,
        // leaves the flags alone and returns false, so no rebind is requested.
        boolean changed = false;
        if (localFieldId == 0) {
            // vm.savingsState emitted
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    changed = true;
                }
            }
            return changed;
        }
        if (localFieldId == 1) {
            // vm.settings emitted
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable SavingsViewModel ViewModel) {
        // Setting 0x4 makes the next pass read both flows from the new model and register them
        // again; with a null model both registrations receive null, the image URL and upper-limit
        // text are set to null, and toSpannable receives null.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock; an emission during the pass sets a fresh
            // bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SavingsViewModel vm = mViewModel;

        java.lang.String savingsStateGetValueFirstImageUrl = null;
        java.lang.String savingsStateGetValueFirstFormattedUpperLimitAmount = null;
        SpannableString levelTitleSpannable = null;
        SpannableString totalAmountSpannable = null;
        SpannableString subtitleSpannable = null;
        SpannableString titleSpannable = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd means savingsState, viewModel or a full rebind. Example: when settings emits,
            // only 0x2 is set, so this block is skipped and only the title and subtitle are
            // redrawn below.
            if ((dirtyFlags & 0xdL) != 0) {
                StateFlow<Pair<UserSavings, SavingsSettings.Level>> vmSavingsState = null;
                if (vm != null) {
                    // read vm.savingsState
                    vmSavingsState = vm.getSavingsState();
                }
                // Local id 0 links this flow to the 0x1 bit in onFieldChange; registering again on
                // each pass keeps the binding observing the current model's flow.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, vmSavingsState);

                Pair<UserSavings, SavingsSettings.Level> savingsStateGetValue = null;
                if (vmSavingsState != null) {
                    // read vm.savingsState.getValue()
                    savingsStateGetValue = vmSavingsState.getValue();
                }

                UserSavings savingsStateGetValueFirst = null;
                SavingsSettings.Level savingsStateGetValueSecond = null;
                // A null pair leaves both halves null; the level supplies the image, upper limit
                // and level title, and the user savings supplies the total.
                if (savingsStateGetValue != null) {
                    savingsStateGetValueSecond = savingsStateGetValue.getSecond();
                    savingsStateGetValueFirst = savingsStateGetValue.getFirst();
                }

                java.lang.String savingsStateGetValueFirstTitleMarkdown = null;
                if (savingsStateGetValueSecond != null) {
                    savingsStateGetValueFirstImageUrl = savingsStateGetValueSecond.getImage_url();
                    savingsStateGetValueFirstFormattedUpperLimitAmount = savingsStateGetValueSecond.getFormatted_upper_limit_amount();
                    savingsStateGetValueFirstTitleMarkdown = savingsStateGetValueSecond.getTitle_markdown();
                }
                java.lang.String savingsStateGetValueTotalAmount = savingsStateGetValueFirst != null ? savingsStateGetValueFirst.getFormatted_total_amount() : null;
                // toSpannable is called even when the markdown or the total is null.
                levelTitleSpannable = ActivitySavings.ViewUtils.toSpannable(savingsStateGetValueFirstTitleMarkdown);
                totalAmountSpannable = ActivitySavings.ViewUtils.toSpannable(savingsStateGetValueTotalAmount);
            }
            // 0xe means settings, viewModel or a full rebind.
            if ((dirtyFlags & 0xeL) != 0) {
                StateFlow<SavingsSettings> savingsSettings = null;
                if (vm != null) {
                    // read vm.settings
                    savingsSettings = vm.getSettings();
                }
                // Local id 1 ties emissions from settings to the 0x2 bit in onFieldChange.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, savingsSettings);

                SavingsSettings savingsSettingsGetValue = null;
                if (savingsSettings != null) {
                    // read vm.settings.getValue()
                    savingsSettingsGetValue = savingsSettings.getValue();
                }

                java.lang.String savingsSettingsGetValueSubtitleMarkdown = null;
                java.lang.String savingsSettingsGetValueTitleMarkdown = null;
                if (savingsSettingsGetValue != null) {
                    savingsSettingsGetValueSubtitleMarkdown = savingsSettingsGetValue.getSubtitle_markdown();
                    savingsSettingsGetValueTitleMarkdown = savingsSettingsGetValue.getTitle_markdown();
                }
                subtitleSpannable = ActivitySavings.ViewUtils.toSpannable(savingsSettingsGetValueSubtitleMarkdown);
                titleSpannable = ActivitySavings.ViewUtils.toSpannable(savingsSettingsGetValueTitleMarkdown);
            }
        }
        // The callbacks read mViewModel when clicked, so a later model change needs no
        // reattachment; shareButton fires source id 1 and shareContainer fires source id 2.
        if ((dirtyFlags & 0x8L) != 0) {
            this.shareButton.setOnClickListener(mCallback1);
            this.shareContainer.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The icon, level title, upper limit and total depend only on savingsState, the model
            // or a full rebind.
            DataBindingUtilsKt.loadImage(this.iconImage, savingsStateGetValueFirstImageUrl, null);
            TextViewBindingAdapter.setText(this.levelTitleText, levelTitleSpannable);
            TextViewBindingAdapter.setText(this.upperLimitText, savingsStateGetValueFirstFormattedUpperLimitAmount);
            TextViewBindingAdapter.setText(this.totalAmountText, totalAmountSpannable);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleSpannable);
            TextViewBindingAdapter.setText(this.titleText, titleSpannable);
        }
    }
    // callback impls

    @Override
    public final void onClicked(int sourceId) {
        switch (sourceId) {
            case 1: {
                // Read at click time, so clicks made before a model is set do nothing.
                SavingsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.close();
                }
                break;
            }
            case 2: {
                SavingsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onShareClick();
                }
                break;
            }
        }
    }
    // dirty flag: 0x1 savingsState, 0x2 settings, 0x4 viewModel, 0x8 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
