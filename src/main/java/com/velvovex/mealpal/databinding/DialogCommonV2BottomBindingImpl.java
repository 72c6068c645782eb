/*
 * Binds a CommonDialogV2Bottom, held in the base class's dialog field, to a layout whose root is a
 * ConstraintLayout, and turns taps on five views into calls back on that dialog. setDialog and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes those bits and
 * copies each value of the dialog's CommonDialogV2.Properties into a view, together with a
 * non-null flag for setVisible; on bit 0x2 it also attaches the listeners. Each listener carries
 * an id, and onClicked switches on that id to record a tap with setTap and dismiss the dialog.
 */
package com.velvovex.mealpal.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.dialog.CommonDialogV2;
import com.velvovex.mealpal.dialog.CommonDialogV2Bottom;
import com.velvovex.mealpal.generated.callback.OnClickListener;
import com.velvovex.mealpal.utils.DataBindingUtilsKt;

/**
 * Serves as the OnClickListener.Listener for its five callbacks, each of which is built with this
 * instance and an id.
 */
public class DialogCommonV2BottomBindingImpl extends DialogCommonV2BottomBinding implements OnClickListener.Listener {

    /**
     * Maps R.id.mainContainer to slot 11, so mapBindings puts the view with that id at index 11;
     * no other slot is looked up through this map.
     */
    public static final SparseIntArray sViewsWithIds;
    public final OnClickListener mCallback10;
    public final OnClickListener mCallback12;
    public final OnClickListener mCallback8;
    public final OnClickListener mCallback9;
    public final OnClickListener mCallback11;
    /**
     * Bit 0x1 requests the property pass, and bit 0x2 requests that pass plus listener attachment.
     * After this initializer the field is touched only under synchronized(this), and the
     * constructor's invalidateAll replaces -1 with 0x2.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slot 0, the root; its click carries id 1, the dismissal that depends on cancelable.
     */
    public final ConstraintLayout mboundView0;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainContainer, 11);
    }
    public DialogCommonV2BottomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Builds the 12-slot array, indices 0 to 11, passing sViewsWithIds so that the container
        // lands at index 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private DialogCommonV2BottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 10 go to the ten named views of the base class in its constructor order; for
        // example, closeImage is slot 1, headerView slot 2 and topButton slot 9.
        super(bindingComponent, root,
            (AppCompatTextView) bindings[2],
            (AppCompatTextView) bindings[10],
            (AppCompatImageView) bindings[1],
            (AppCompatTextView) bindings[7],
            (AppCompatTextView) bindings[8],
            (AppCompatImageView) bindings[3],
            (AppCompatTextView) bindings[5],
            (AppCompatTextView) bindings[6],
            (AppCompatTextView) bindings[4],
            (AppCompatTextView) bindings[9])
    ;
        // mainContainer is mapped but not bound
        ConstraintLayout mainContainer = (ConstraintLayout) bindings[11];
        // Clears the tags data binding used to locate each view; the array already holds the
        // references.
        this.headerView.setTag(null);
        this.bottomButton.setTag(null);
        this.closeImage.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.captionView.setTag(null);
        this.noteView.setTag(null);
        this.footerView.setTag(null);
        this.topButton.setTag(null);

        // Stores this binding on the root so data binding can retrieve it from the view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback10 = new OnClickListener(this, 5);
        // The ids are the sourceId values in onClicked. mCallback10, declared just
        // above, is id 5.
        mCallback8 = new OnClickListener(this, 1);
        mCallback9 = new OnClickListener(this, 2);
        mCallback11 = new OnClickListener(this, 3);
        mCallback12 = new OnClickListener(this, 4);
        // Sets bit 0x2 and schedules the first pass, which fills the views and attaches the
        // listeners whether or not a dialog is ever set.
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
    public final void setDialog(CommonDialogV2Bottom dialog) {
        // Writes the base class field, which executeBindings and onClicked read later.
        this.dialog = dialog;
        // ORs in 0x1 only. A dialog swap after the first pass therefore redraws the views (0x1 &
        // 0x3 = 1) but does not reattach the listeners (0x1 & 0x2 = 0), which look up the dialog
        // when clicked.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered callbacks of property id 9, then schedules a pass that reads
        // whichever dialog is set by the time it runs.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the bits for zero under the lock, so a setDialog that arrives mid-pass marks new
        // bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        CommonDialogV2Bottom Dialog = dialog;
        java.lang.CharSequence DialogPropertiesSpannableMessage = null;
        Drawable DialogPropertiesIcon = null;
        java.lang.String DialogPropertiesTopButtonLabel = null;
        java.lang.CharSequence DialogPropertiesContentDescription = null;
        java.lang.CharSequence DialogPropertiesTitle = null;
        boolean DialogPropertiesBottomButtonJavaLangStringIsEmpty = false;
        java.lang.String DialogPropertiesBottomButtonLabel = null;
        boolean DialogPropertiesCaptionJavaLangStringIsEmpty = false;
        CommonDialogV2.Button DialogPropertiesTopButton = null;
        boolean DialogPropertiesTopButtonJavaLangStringIsEmpty = false;
        boolean DialogPropertiesFooterJavaLangStringIsEmpty = false;
        java.lang.CharSequence DialogPropertiesSubtitle = null;
        boolean DialogPropertiesSubtitleJavaLangStringIsEmpty = false;
        boolean DialogPropertiesSpannableMessageJavaLangStringIsEmpty = false;
        CommonDialogV2.Button DialogPropertiesBottomButton = null;
        CommonDialogV2.Properties DialogProperties = null;
        boolean DialogPropertiesContentDescriptionJavaLangStringIsEmpty = false;
        boolean DialogPropertiesDismissOnTouchOutside = false;
        boolean DialogPropertiesIconJavaLangObjectNull = false;
        java.lang.CharSequence DialogPropertiesFooter = null;
        boolean DialogPropertiesTitleJavaLangStringIsEmpty = false;
        java.lang.CharSequence DialogPropertiesCaption = null;

        // The reads here and the writes below both run on either bit. A null dialog or null
        // properties leave every value at null or false, so every view is cleared and flagged
        // false.
        if ((dirtyFlags & 0x3L) != 0) {

        if (Dialog != null) {
            // read Dialog.properties
            DialogProperties = Dialog.getProperties();
        }

        if (DialogProperties != null) {
            // read Dialog.properties.title
            DialogPropertiesTitle = DialogProperties.getTitle();
            // read Dialog.properties.contentDescription
            DialogPropertiesContentDescription = DialogProperties.getContentDescription();
            // read Dialog.properties.subtitle
            DialogPropertiesSubtitle = DialogProperties.getSubtitle();
            // read Dialog.properties.dismissOnTouchOutside
            DialogPropertiesDismissOnTouchOutside = DialogProperties.getDismissOnTouchOutside();
            // read Dialog.properties.topButton
            DialogPropertiesTopButton = DialogProperties.getTopButton();
            // read Dialog.properties.icon
            DialogPropertiesIcon = DialogProperties.getIcon();
            // read Dialog.properties.caption
            DialogPropertiesCaption = DialogProperties.getCaption();
            // read Dialog.properties.bottomButton
            DialogPropertiesBottomButton = DialogProperties.getBottomButton();
            // read Dialog.properties.spannableMessage
            DialogPropertiesSpannableMessage = DialogProperties.getSpannableMessage();
            // read Dialog.properties.footer
            DialogPropertiesFooter = DialogProperties.getFooter();
        }


        // read Dialog.properties.title != null
        DialogPropertiesTitleJavaLangStringIsEmpty = DialogPropertiesTitle != null;
        // read Dialog.properties.contentDescription != null
        DialogPropertiesContentDescriptionJavaLangStringIsEmpty = DialogPropertiesContentDescription != null;
        // read Dialog.properties.subtitle != null
        DialogPropertiesSubtitleJavaLangStringIsEmpty = DialogPropertiesSubtitle != null;
        // read Dialog.properties.topButton != null
        DialogPropertiesTopButtonJavaLangStringIsEmpty = DialogPropertiesTopButton != null;
        // read Dialog.properties.icon != null
        DialogPropertiesIconJavaLangObjectNull = DialogPropertiesIcon != null;
        // read Dialog.properties.caption != null
        DialogPropertiesCaptionJavaLangStringIsEmpty = DialogPropertiesCaption != null;
        // read Dialog.properties.bottomButton != null
        DialogPropertiesBottomButtonJavaLangStringIsEmpty = DialogPropertiesBottomButton != null;
        // read Dialog.properties.spannableMessage != null
        DialogPropertiesSpannableMessageJavaLangStringIsEmpty = DialogPropertiesSpannableMessage != null;
        // read Dialog.properties.footer != null
        DialogPropertiesFooterJavaLangStringIsEmpty = DialogPropertiesFooter != null;
        if (DialogPropertiesTopButton != null) {
            // read Dialog.properties.topButton.getLabel(context)
            DialogPropertiesTopButtonLabel = DialogPropertiesTopButton.getLabel(getRoot().getContext());
        }
        // The flags above test only for null, so an empty string still yields true. Labels come
        // from getLabel with the root's Context and stay null when a button is missing.
        if (DialogPropertiesBottomButton != null) {
            // read Dialog.properties.bottomButton.getLabel(context)
            DialogPropertiesBottomButtonLabel = DialogPropertiesBottomButton.getLabel(getRoot().getContext());
        }
        }
        // Pairs each view with one value and that value's non-null flag, as written: headerView
        // shows spannableMessage, titleView contentDescription, descriptionView footer, footerView
        // title, and the two button views their labels.
        if ((dirtyFlags & 0x3L) != 0) {

                TextViewBindingAdapter.setText(this.headerView, DialogPropertiesSpannableMessage);
                DataBindingUtilsKt.setVisible(this.headerView, DialogPropertiesSpannableMessageJavaLangStringIsEmpty, false);
                TextViewBindingAdapter.setText(this.bottomButton, DialogPropertiesBottomButtonLabel);
                DataBindingUtilsKt.setVisible(this.bottomButton, DialogPropertiesBottomButtonJavaLangStringIsEmpty, false);

                // closeImage gets no image here; its only flag is dismissOnTouchOutside.
                DataBindingUtilsKt.setVisible(this.closeImage, DialogPropertiesDismissOnTouchOutside, false);
                TextViewBindingAdapter.setText(this.titleView, DialogPropertiesContentDescription);
                DataBindingUtilsKt.setVisible(this.titleView, DialogPropertiesContentDescriptionJavaLangStringIsEmpty, false);
                TextViewBindingAdapter.setText(this.descriptionView, DialogPropertiesFooter);
                DataBindingUtilsKt.setVisible(this.descriptionView, DialogPropertiesFooterJavaLangStringIsEmpty, false);
                this.iconView.setImageDrawable(DialogPropertiesIcon);
                DataBindingUtilsKt.setVisible(this.iconView, DialogPropertiesIconJavaLangObjectNull, false);
                TextViewBindingAdapter.setText(this.captionView, DialogPropertiesSubtitle);
                DataBindingUtilsKt.setVisible(this.captionView, DialogPropertiesSubtitleJavaLangStringIsEmpty, false);
                TextViewBindingAdapter.setText(this.noteView, DialogPropertiesCaption);
                DataBindingUtilsKt.setVisible(this.noteView, DialogPropertiesCaptionJavaLangStringIsEmpty, false);
                TextViewBindingAdapter.setText(this.footerView, DialogPropertiesTitle);
                DataBindingUtilsKt.setVisible(this.footerView, DialogPropertiesTitleJavaLangStringIsEmpty, false);
                TextViewBindingAdapter.setText(this.topButton, DialogPropertiesTopButtonLabel);
                DataBindingUtilsKt.setVisible(this.topButton, DialogPropertiesTopButtonJavaLangStringIsEmpty, false);
        }
        // Runs only on bit 0x2, which only invalidateAll sets, including the constructor's call.
        if ((dirtyFlags & 0x2L) != 0) {

            // bottomButton gets id 5, closeImage id 2, descriptionView id 3, the root id 1 and
            // topButton id 4.
            this.bottomButton.setOnClickListener(mCallback10);
            this.closeImage.setOnClickListener(mCallback9);
            this.descriptionView.setOnClickListener(mCallback11);
            this.mboundView0.setOnClickListener(mCallback8);
            this.topButton.setOnClickListener(mCallback12);
        }
    }

    @Override
    public final void onClicked(int sourceId) {
        // localize variables for thread safety
        // Dialog
        CommonDialogV2Bottom Dialog = dialog;
        // Dialog != null
        boolean DialogJavaLangObjectNull = false;
        // Dialog.properties
        CommonDialogV2.Properties DialogProperties = null;
        // Dialog.properties != null && flag of the tapped area
        boolean DialogPropertiesJavaLangObjectNull = false;

        switch(sourceId) {
            // Id 5, bottomButton: records Tap.ButtonBottom, then dismisses.
            case 5: {
                // Dialog
                Dialog = dialog;
                // Dialog != null
                DialogJavaLangObjectNull = (Dialog) != (null);
                if (DialogJavaLangObjectNull) {
                    Dialog.setTap(CommonDialogV2.Tap.ButtonBottom);
                    Dialog.dismiss();
                }
                break;
            }
            // Id 1, the root: dismisses only when properties exist and cancelable is true. It does
            // not call setTap, so an earlier tap value is kept.
            case 1: {
                // Dialog
                Dialog = dialog;
                // Dialog != null
                DialogJavaLangObjectNull = (Dialog) != (null);
                if (DialogJavaLangObjectNull) {
                    // Dialog.properties
                    DialogProperties = Dialog.getProperties();

                    // Dialog.properties != null && Dialog.properties.cancelable
                    DialogPropertiesJavaLangObjectNull = (DialogProperties) != (null) && DialogProperties.getCancelable();
                if (DialogPropertiesJavaLangObjectNull) {

                    Dialog.dismiss();
                }
                }
                break;
            }
            // Id 2, closeImage: records Tap.Close and dismisses whenever a dialog is set.
            case 2: {
                // Dialog
                Dialog = dialog;
                // Dialog != null
                DialogJavaLangObjectNull = (Dialog) != (null);
                if (DialogJavaLangObjectNull) {
                    Dialog.setTap(CommonDialogV2.Tap.Close);
                    Dialog.dismiss();
                }
                break;
            }
            // Id 3, descriptionView: acts only with non-null properties and animated true;
            // otherwise nothing happens.
            case 3: {
                // Dialog
                Dialog = dialog;
                // Dialog != null
                DialogJavaLangObjectNull = (Dialog) != (null);
                if (DialogJavaLangObjectNull) {
                    // Dialog.properties
                    DialogProperties = Dialog.getProperties();

                    // Dialog.properties != null && Dialog.properties.animated
                    DialogPropertiesJavaLangObjectNull = (DialogProperties) != (null) && DialogProperties.getAnimated();
                if (DialogPropertiesJavaLangObjectNull) {

                    Dialog.setTap(CommonDialogV2.Tap.Description);
                    Dialog.dismiss();
                }
                }
                break;
            }
            // Id 4, topButton: records Tap.ButtonTop, then dismisses.
            case 4: {
                // Dialog
                Dialog = dialog;
                // Dialog != null
                DialogJavaLangObjectNull = (Dialog) != (null);
                if (DialogJavaLangObjectNull) {
                    Dialog.setTap(CommonDialogV2.Tap.ButtonTop);
                    Dialog.dismiss();
                }
                break;
            }
        }
    }
}
