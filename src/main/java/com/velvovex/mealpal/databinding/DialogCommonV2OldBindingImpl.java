/*
 * Binds a CommonDialogV2Old's properties to a dialog layout of thirteen mapped views and routes
 * taps on five of them back to that dialog. setDialog or invalidateAll sets bits in mDirtyFlags
 * and requests a rebind. executeBindings then takes a snapshot of the flags, reads the dialog's
 * Properties, and pushes each text, icon and null-based visibility into its view. It attaches the
 * click listeners only on a full invalidation. Each listener carries a numeric id, and onClicked
 * switches on that id to dismiss the dialog, in most cases after recording which Tap caused it.
 */
package com.velvovex.mealpal.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.dialog.CommonDialogV2;
import com.velvovex.mealpal.dialog.CommonDialogV2Old;
import com.velvovex.mealpal.generated.callback.OnClickListener;
import com.velvovex.mealpal.utils.DataBindingUtilsKt;

/**
 * Implements OnClickListener.Listener so that all five shared listener objects call back into
 * onClicked with their own source id.
 */
public class DialogCommonV2OldBindingImpl extends DialogCommonV2OldBinding implements OnClickListener.Listener {

    /**
     * Dirty bits: 0x1 means the dialog variable changed, and 0x2 means a full invalidation. The
     * initial -1 has every bit set, but the constructor's invalidateAll overwrites it with 0x2
     * before any binding runs.
     */
    public long mDirtyFlags = -1L;
    // views
    public final View mboundView1;
    /**
     * Its visibility follows whether the dialog has a bottom button; no text or listener is bound
     * to it.
     */
    public final View mboundView12;
    /**
     * Shown only when the properties are cancelable; tapping it closes the dialog with Tap.Close.
     */
    public final AppCompatImageView mboundView2;
    // listeners
    public final OnClickListener mCallback6;
    /**
     * The field names do not match the source ids: mCallback6 reports id 5 and mCallback5 reports
     * id 1, while mCallback2, mCallback3 and mCallback4 report their own numbers.
     */
    public final OnClickListener mCallback5;
    public final OnClickListener mCallback2;
    public final OnClickListener mCallback3;
    public final OnClickListener mCallback4;

    public DialogCommonV2OldBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 13-slot array, with slot 0 holding the
        // root FrameLayout. No id map is passed, so every slot is filled from a binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, null));
    }
    private DialogCommonV2OldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The nine exposed views are handed over in the superclass's parameter order, which
        // differs from the slot order.
        super(bindingComponent, root
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (AppCompatImageView) bindings[4]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[10]
        );
        // initialize fields
        this.headerView.setTag(null);
        // Each setTag(null) clears the binding tag that mapBindings used to locate the view. This
        // is done for every bound view, including the root and the three views kept only in this
        // class.
        this.bottomButton.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.iconView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.subtitleView.setTag(null);
        this.captionView.setTag(null);
        this.noteView.setTag(null);
        this.topButton.setTag(null);
        // Storing this binding under R.id.dataBinding on the root lets the data binding library
        // find this instance again from the root view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.mCallback6 = new OnClickListener(this, 5);
        // Each OnClickListener forwards its click to onClicked with the id given here, so that id,
        // not the field name, selects the switch case.
        this.mCallback5 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback4 = new OnClickListener(this, 4);
        // Marks everything dirty with 0x2 and schedules the first executeBindings, which both
        // fills the views and attaches the listeners.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2 rather than OR-ing them, which is enough because executeBindings
     * rebinds every value whenever any bit in 0x3 is set. The lock pairs with the one in
     * executeBindings, so this write cannot interleave with the snapshot and reset.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still set, that is, between a setter or invalidateAll and the
     * next executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the dialog before raising bit 0x1, so the next executeBindings reads the new value;
     * notifyPropertyChanged informs property listeners and requestRebind schedules the pass.
     * Setting only 0x1 refreshes texts and visibilities but leaves the attached listeners in
     * place. They still work because onClicked reads the dialog at tap time.
     */
    @Override
    public final void setDialog(CommonDialogV2Old dialog) {
        this.dialog = dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    /**
     * No observable fields are watched, so a field change never triggers a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are read and cleared in one locked step. A setDialog that arrives while the
        // views are being updated sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All values start as null or false. With a null dialog or null properties, every text is
        // therefore cleared and every visibility flag passed on is false.
        CharSequence dialogFooter = null;
        Drawable dialogIcon = null;
        String dialogTopButtonString = null;
        boolean dialogHasTitle = false;
        boolean dialogHasCaption = false;
        boolean dialogHasSubtitle = false;
        boolean dialogHasContentDescription = false;
        CommonDialogV2.Button dialogTopButton = null;
        String dialogBottomButtonString = null;
        CharSequence dialogContentDescription = null;
        CommonDialogV2.Button dialogBottomButton = null;
        boolean dialogHasFooter = false;
        CharSequence dialogTitle = null;
        CharSequence dialogSubtitle = null;
        boolean dialogHasSpannableMessage = false;
        boolean dialogHasIcon = false;
        CharSequence dialogCaption = null;
        boolean dialogCancelable = false;
        boolean dialogHasBottomButton = false;
        boolean dialogHasTopButton = false;
        CharSequence dialogSpannableMessage = null;
        CommonDialogV2Old dialog = this.dialog;
        CommonDialogV2.Properties dialogProperties = null;

        // The 0x3 mask covers both a new dialog and a full invalidation. Example: after setDialog
        // alone the flags are 0x1; 0x1 & 0x3 is nonzero, so the values are rebound, while 0x1 &
        // 0x2 is zero, so the listeners are skipped.
        if ((dirtyFlags & 0x3L) != 0) {

                if (dialog != null) {
                    // read dialog.properties
                    dialogProperties = dialog.getProperties();
                }

                if (dialogProperties != null) {
                    // read dialog.properties.title
                    dialogTitle = dialogProperties.getTitle();
                    // read dialog.properties.contentDescription
                    dialogContentDescription = dialogProperties.getContentDescription();
                    // read dialog.properties.subtitle
                    dialogSubtitle = dialogProperties.getSubtitle();
                    // read dialog.properties.cancelable
                    dialogCancelable = dialogProperties.getCancelable();
                    // read dialog.properties.topButton
                    dialogTopButton = dialogProperties.getTopButton();
                    // read dialog.properties.icon
                    dialogIcon = dialogProperties.getIcon();
                    // read dialog.properties.caption
                    dialogCaption = dialogProperties.getCaption();
                    // read dialog.properties.bottomButton
                    dialogBottomButton = dialogProperties.getBottomButton();
                    // read dialog.properties.spannableMessage
                    dialogSpannableMessage = dialogProperties.getSpannableMessage();
                    // read dialog.properties.footer
                    dialogFooter = dialogProperties.getFooter();
                }

                // Each has-flag is a plain null check on the matching property, and it later
                // drives that view's visibility.
                dialogHasTitle = (dialogTitle) != (null);
                dialogHasContentDescription = (dialogContentDescription) != (null);
                dialogHasSubtitle = (dialogSubtitle) != (null);
                dialogHasTopButton = (dialogTopButton) != (null);
                dialogHasIcon = (dialogIcon) != (null);
                dialogHasCaption = (dialogCaption) != (null);
                dialogHasBottomButton = (dialogBottomButton) != (null);
                dialogHasSpannableMessage = (dialogSpannableMessage) != (null);
                dialogHasFooter = (dialogFooter) != (null);
                // Button labels are resolved against the root view's context only when a button
                // exists. Otherwise the label stays null and the button text is cleared.
                if(dialogTopButton != null) {
                    // read dialog.properties.topButton.getLabel(root context)
                    dialogTopButtonString = dialogTopButton.getLabel(this.mRoot.getContext());
                }
                if(dialogBottomButton != null) {
                    // read dialog.properties.bottomButton.getLabel(root context)
                    dialogBottomButtonString = dialogBottomButton.getLabel(this.mRoot.getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Note the pairings: headerView shows spannableMessage, titleView shows
            // contentDescription, descriptionView shows footer and noteView shows title.
            TextViewBindingAdapter.setText(this.headerView, dialogSpannableMessage);
            // applyVisibility receives the matching null check for each view, with false as its
            // third argument throughout.
            DataBindingUtilsKt.applyVisibility(this.headerView, dialogHasSpannableMessage, false);
            TextViewBindingAdapter.setText(this.bottomButton, dialogBottomButtonString);
            DataBindingUtilsKt.applyVisibility(this.bottomButton, dialogHasBottomButton, false);
            TextViewBindingAdapter.setText(this.titleView, dialogContentDescription);
            DataBindingUtilsKt.applyVisibility(this.titleView, dialogHasContentDescription, false);
            TextViewBindingAdapter.setText(this.descriptionView, dialogFooter);
            DataBindingUtilsKt.applyVisibility(this.descriptionView, dialogHasFooter, false);
            this.iconView.setImageDrawable(dialogIcon);
            DataBindingUtilsKt.applyVisibility(this.iconView, dialogHasIcon, false);
            // The view in slot 12 follows the bottom button's presence and the tappable image in
            // slot 2 follows cancelable; neither receives any text.
            DataBindingUtilsKt.applyVisibility(this.mboundView12, dialogHasBottomButton, false);
            DataBindingUtilsKt.applyVisibility(this.mboundView2, dialogCancelable, false);
            TextViewBindingAdapter.setText(this.subtitleView, dialogSubtitle);
            DataBindingUtilsKt.applyVisibility(this.subtitleView, dialogHasSubtitle, false);
            TextViewBindingAdapter.setText(this.captionView, dialogCaption);
            DataBindingUtilsKt.applyVisibility(this.captionView, dialogHasCaption, false);
            TextViewBindingAdapter.setText(this.noteView, dialogTitle);
            DataBindingUtilsKt.applyVisibility(this.noteView, dialogHasTitle, false);
            TextViewBindingAdapter.setText(this.topButton, dialogTopButtonString);
            DataBindingUtilsKt.applyVisibility(this.topButton, dialogHasTopButton, false);
        }
        // Listeners are attached only when bit 0x2 is set, which happens through invalidateAll,
        // including the call in the constructor.
        if ((dirtyFlags & 0x2L) != 0) {

            // Taps map as follows: bottomButton to id 5, descriptionView to id 3, the view in slot
            // 1 to id 1, the image in slot 2 to id 2, and topButton to id 4.
            this.bottomButton.setOnClickListener(mCallback6);
            this.descriptionView.setOnClickListener(mCallback3);
            this.mboundView1.setOnClickListener(mCallback5);
            this.mboundView2.setOnClickListener(mCallback2);
            this.topButton.setOnClickListener(mCallback4);
        }
    }

    /**
     * Every case copies this.dialog into a local before the null check, so a concurrent setDialog
     * cannot swap it between the check and its use. An unknown id does nothing.
     */
    @Override
    public final void onClicked(int sourceId) {
        switch(sourceId) {
            // Id 1, from the view in slot 1, dismisses only when the properties allow
            // dismissOnTouchOutside, and it records no Tap.
            case 1: {
                // localize variables for thread safety
                // dialog
                CommonDialogV2Old dialog = this.dialog;

                if (dialog != null) {
                    // read dialog.properties
                    CommonDialogV2.Properties dialogProperties = dialog.getProperties();

                    if (dialogProperties != null && dialogProperties.getDismissOnTouchOutside()) {
                        dialog.dismiss();
                    }
                }
                return;
            }
            // Id 2, from the image in slot 2, sets Tap.Close before dismiss, so the tap is already
            // recorded when dismissal runs.
            case 2: {
                // localize variables for thread safety
                // dialog
                CommonDialogV2Old dialog = this.dialog;

                if (dialog != null) {
                    dialog.setTap(CommonDialogV2.Tap.Close);
                    dialog.dismiss();
                }
                return;
            }
            // Footer view. It does nothing unless animated is set.
            case 3: {
                // localize variables for thread safety
                // dialog
                CommonDialogV2Old dialog = this.dialog;

                if (dialog != null) {
                    // read dialog.properties
                    CommonDialogV2.Properties dialogProperties = dialog.getProperties();

                    // When animated is set, records Tap.Description before dismissing, in the same
                    // order as the button cases.
                    if (dialogProperties != null && dialogProperties.getAnimated()) {
                        dialog.setTap(CommonDialogV2.Tap.Description);
                        dialog.dismiss();
                    }
                }
                return;
            }
            // Id 4, from topButton, records Tap.ButtonTop and then dismisses.
            case 4: {
                // localize variables for thread safety
                // dialog
                CommonDialogV2Old dialog = this.dialog;

                if (dialog != null) {
                    dialog.setTap(CommonDialogV2.Tap.ButtonTop);
                    dialog.dismiss();
                }
                return;
            }
            // Id 5, from bottomButton through mCallback6, records Tap.ButtonBottom and then
            // dismisses.
            case 5: {
                // localize variables for thread safety
                // dialog
                CommonDialogV2Old dialog = this.dialog;

                if (dialog != null) {
                    dialog.setTap(CommonDialogV2.Tap.ButtonBottom);
                    dialog.dismiss();
                }
                return;
            }
            default: {
            }
        }
    }
}
