/*
 * Binds a CommonDialogV2 to the views of its layout and turns taps on five of those views into
 * calls back on the dialog. setDialog and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits. It copies each value from the
 * dialog's properties into a view, together with a non-null flag for setVisible, and on bit 0x2 it
 * also attaches the five listeners. Those listeners reach onClicked with their ids, where the
 * current dialog may get a tap recorded through setTap and is then dismissed.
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
import com.velvovex.mealpal.generated.callback.OnClickListener;
import com.velvovex.mealpal.utils.DataBindingUtilsKt;

public class DialogCommonV2BindingImpl extends DialogCommonV2Binding implements OnClickListener.Listener {

    /**
     * Slots 1 and 2 have no field in the base class, so they are kept here: mboundView1 gets only
     * a click listener, and mboundView2 gets a listener and a visibility flag.
     */
    public final View mboundView1;
    public final androidx.appcompat.widget.AppCompatImageView mboundView2;
    public final OnClickListener mCallback10;
    public final OnClickListener mCallback12;
    public final OnClickListener mCallback8;
    public final OnClickListener mCallback9;
    public final OnClickListener mCallback11;
    /**
     * Bit 0x1 asks for the property pass, and bit 0x2 asks for the property pass plus listener
     * attachment. After this initializer every read and write happens under synchronized(this),
     * and the constructor's invalidateAll replaces -1 with 0x2.
     */
    public long mDirtyFlags = -1L;

    public DialogCommonV2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 12-slot array, indices 0 to 11, from the inflated tree; with null
        // passed for the id map, no slot is found by view id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, null));
    }

    private DialogCommonV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 to 11 become the nine named views of the base class; slot 0 is the root
        // FrameLayout, and slots 1 and 2 stay in this class.
        super(bindingComponent, root,
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[9],
                (AppCompatImageView) bindings[4],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[10]);
        // Clears the tag data binding used to locate each view; the array already holds every
        // reference.
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.icon.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.extraText.setTag(null);
        this.extraButton.setTag(null);
        this.footerText.setTag(null);
        this.closeButton.setTag(null);
        // Lets data binding find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        // The second argument is the sourceId that onClicked switches on. Field
        // numbers do not match it: mCallback8 is id 1 and mCallback10 is id 5.
        this.mCallback10 = new OnClickListener(this, 5);
        this.mCallback8 = new OnClickListener(this, 1);
        this.mCallback9 = new OnClickListener(this, 2);
        this.mCallback11 = new OnClickListener(this, 3);
        this.mCallback12 = new OnClickListener(this, 4);
        // Leaves the bits at 0x2, so the first pass fills every view and attaches the listeners
        // even if setDialog is never called; with no dialog, every text is set to null and every
        // flag is false.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public final void setDialog(CommonDialogV2 dialog) {
        // Written before the lock; executeBindings and onClicked copy it into a local, so each
        // read works on a single dialog object.
        this.mDialog = dialog;
        // If no pass has run since invalidateAll, the bits become 0x2 | 0x1 = 0x3, and the next
        // pass still attaches the listeners.
        synchronized (this) {
            // Marks only the property pass. Listeners are not reattached; they read this.mDialog at
            // click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        // The pass reads mDialog when it runs, so if setDialog is called twice before then, only
        // the last dialog is shown.
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the bits in one locked step, so a setDialog that arrives during the
        // pass sets fresh bits and gets its own later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonDialogV2 dialog = this.mDialog;
        java.lang.CharSequence dialogPropertiesSpannableMessage = null;
        Drawable dialogPropertiesIcon = null;
        java.lang.String dialogPropertiesTopButtonLabel = null;
        java.lang.CharSequence dialogPropertiesContentDescription = null;
        java.lang.CharSequence dialogPropertiesTitle = null;
        boolean dialogPropertiesBottomButtonJavaLangStringIsEmpty = false;
        java.lang.String dialogPropertiesBottomButtonLabel = null;
        boolean dialogPropertiesCaptionJavaLangStringIsEmpty = false;
        CommonDialogV2.Button dialogPropertiesTopButton = null;
        boolean dialogPropertiesTopButtonJavaLangStringIsEmpty = false;
        boolean dialogPropertiesFooterJavaLangStringIsEmpty = false;
        java.lang.CharSequence dialogPropertiesSubtitle = null;
        boolean dialogPropertiesSubtitleJavaLangStringIsEmpty = false;
        boolean dialogPropertiesSpannableMessageJavaLangStringIsEmpty = false;
        CommonDialogV2.Button dialogPropertiesBottomButton = null;
        CommonDialogV2.Properties dialogProperties = null;
        boolean dialogPropertiesContentDescriptionJavaLangStringIsEmpty = false;
        boolean dialogPropertiesDismissOnTouchOutside = false;
        boolean dialogPropertiesIconJavaLangObjectNull = false;
        java.lang.CharSequence dialogPropertiesFooter = null;
        boolean dialogPropertiesTitleJavaLangStringIsEmpty = false;
        java.lang.CharSequence dialogPropertiesCaption = null;

        // With a null dialog or null properties, every value keeps its null or false default, so
        // the views below are cleared and flagged false rather than skipped.
        if ((dirtyFlags & 0x3L) != 0) {

            if (dialog != null) {
                // read dialog.properties
                dialogProperties = dialog.getProperties();
            }

            if (dialogProperties != null) {
                // read dialog.properties.title
                dialogPropertiesTitle = dialogProperties.getTitle();
                // read dialog.properties.contentDescription
                dialogPropertiesContentDescription = dialogProperties.getContentDescription();
                // read dialog.properties.subtitle
                dialogPropertiesSubtitle = dialogProperties.getSubtitle();
                // read dialog.properties.dismissOnTouchOutside
                dialogPropertiesDismissOnTouchOutside = dialogProperties.getDismissOnTouchOutside();
                // read dialog.properties.topButton
                dialogPropertiesTopButton = dialogProperties.getTopButton();
                // read dialog.properties.icon
                dialogPropertiesIcon = dialogProperties.getIcon();
                // read dialog.properties.caption
                dialogPropertiesCaption = dialogProperties.getCaption();
                // read dialog.properties.bottomButton
                dialogPropertiesBottomButton = dialogProperties.getBottomButton();
                // read dialog.properties.spannableMessage
                dialogPropertiesSpannableMessage = dialogProperties.getSpannableMessage();
                // read dialog.properties.footer
                dialogPropertiesFooter = dialogProperties.getFooter();
            }

            // read dialog.properties.title != null
            dialogPropertiesTitleJavaLangStringIsEmpty = dialogPropertiesTitle != null;
            // read dialog.properties.contentDescription != null
            dialogPropertiesContentDescriptionJavaLangStringIsEmpty = dialogPropertiesContentDescription != null;
            // read dialog.properties.subtitle != null
            dialogPropertiesSubtitleJavaLangStringIsEmpty = dialogPropertiesSubtitle != null;
            // read dialog.properties.topButton != null
            dialogPropertiesTopButtonJavaLangStringIsEmpty = dialogPropertiesTopButton != null;
            // read dialog.properties.icon != null
            dialogPropertiesIconJavaLangObjectNull = dialogPropertiesIcon != null;
            // read dialog.properties.caption != null
            dialogPropertiesCaptionJavaLangStringIsEmpty = dialogPropertiesCaption != null;
            // read dialog.properties.bottomButton != null
            dialogPropertiesBottomButtonJavaLangStringIsEmpty = dialogPropertiesBottomButton != null;
            // read dialog.properties.spannableMessage != null
            dialogPropertiesSpannableMessageJavaLangStringIsEmpty = dialogPropertiesSpannableMessage != null;
            // read dialog.properties.footer != null
            dialogPropertiesFooterJavaLangStringIsEmpty = dialogPropertiesFooter != null;
            // The flags above test only for null, so an empty but non-null text still gives true.
            // Labels need the root's Context and stay null when a button is absent.
            if (dialogPropertiesTopButton != null) {
                // read dialog.properties.topButton.getLabel(context)
                dialogPropertiesTopButtonLabel = dialogPropertiesTopButton.getLabel(getRoot().getContext());
            }
            if (dialogPropertiesBottomButton != null) {
                // read dialog.properties.bottomButton.getLabel(context)
                dialogPropertiesBottomButtonLabel = dialogPropertiesBottomButton.getLabel(getRoot().getContext());
            }
        }
        // Each view gets one value plus that value's non-null flag, which is passed to setVisible
        // with false as the last argument. The pairing is as written: titleText shows
        // spannableMessage, messageText the bottom button label, footerText the title, and
        // closeButton the top button label.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, dialogPropertiesSpannableMessage);
            DataBindingUtilsKt.setVisible(this.titleText, dialogPropertiesSpannableMessageJavaLangStringIsEmpty, false);
            TextViewBindingAdapter.setText(this.messageText, dialogPropertiesBottomButtonLabel);
            DataBindingUtilsKt.setVisible(this.messageText, dialogPropertiesBottomButtonJavaLangStringIsEmpty, false);
            TextViewBindingAdapter.setText(this.primaryButton, dialogPropertiesContentDescription);
            DataBindingUtilsKt.setVisible(this.primaryButton, dialogPropertiesContentDescriptionJavaLangStringIsEmpty, false);
            TextViewBindingAdapter.setText(this.secondaryButton, dialogPropertiesFooter);
            DataBindingUtilsKt.setVisible(this.secondaryButton, dialogPropertiesFooterJavaLangStringIsEmpty, false);
            this.icon.setImageDrawable(dialogPropertiesIcon);
            DataBindingUtilsKt.setVisible(this.icon, dialogPropertiesIconJavaLangObjectNull, false);

            // mboundView2 shows no text; its flag is dismissOnTouchOutside, and its click carries
            // id 2, which records Tap.Close.
            DataBindingUtilsKt.setVisible(this.mboundView2, dialogPropertiesDismissOnTouchOutside, false);
            TextViewBindingAdapter.setText(this.extraText, dialogPropertiesSubtitle);
            DataBindingUtilsKt.setVisible(this.extraText, dialogPropertiesSubtitleJavaLangStringIsEmpty, false);
            TextViewBindingAdapter.setText(this.extraButton, dialogPropertiesCaption);
            DataBindingUtilsKt.setVisible(this.extraButton, dialogPropertiesCaptionJavaLangStringIsEmpty, false);
            TextViewBindingAdapter.setText(this.footerText, dialogPropertiesTitle);
            DataBindingUtilsKt.setVisible(this.footerText, dialogPropertiesTitleJavaLangStringIsEmpty, false);
            TextViewBindingAdapter.setText(this.closeButton, dialogPropertiesTopButtonLabel);
            DataBindingUtilsKt.setVisible(this.closeButton, dialogPropertiesTopButtonJavaLangStringIsEmpty, false);
        }
        // Only bit 0x2 attaches listeners, and only invalidateAll sets that bit, so this runs
        // after each invalidateAll, including the constructor's call.
        if ((dirtyFlags & 0x2L) != 0) {

            // messageText gets id 5, secondaryButton id 3, mboundView1 id 1, mboundView2 id 2 and
            // closeButton id 4.
            this.messageText.setOnClickListener(mCallback10);
            this.secondaryButton.setOnClickListener(mCallback11);
            this.mboundView1.setOnClickListener(mCallback8);
            this.mboundView2.setOnClickListener(mCallback9);
            this.closeButton.setOnClickListener(mCallback12);
        }
    }

    @Override
    public final void onClicked(int sourceId) {
        // localize variables for thread safety
        // dialog
        CommonDialogV2 dialog = this.mDialog;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;
        // dialog.properties
        CommonDialogV2.Properties dialogProperties = null;
        // dialog.properties.cancelable
        boolean dialogPropertiesCancelable = false;
        // dialog.properties.animated
        boolean dialogPropertiesAnimated = false;

        switch(sourceId) {
            // Id 5, messageText: records Tap.ButtonBottom before dismissing.
            case 5: {
                // dialog
                dialog = this.mDialog;
                // dialog != null
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    dialog.setTap(CommonDialogV2.Tap.ButtonBottom);
                    dialog.dismiss();
                }
                break;
            }
            // Id 1, mboundView1: dismisses only if properties exist and are cancelable. It sets no
            // tap, so any tap stored earlier is left unchanged.
            case 1: {
                // dialog
                dialog = this.mDialog;
                // dialog != null
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    // dialog.properties
                    dialogProperties = dialog.getProperties();

                    // dialog.properties != null && dialog.properties.cancelable
                    dialogPropertiesCancelable = (dialogProperties) != (null) && dialogProperties.getCancelable();
                    if (dialogPropertiesCancelable) {
                        dialog.dismiss();
                    }
                }
                break;
            }
            // Id 2, mboundView2: records Tap.Close and dismisses without checking any property.
            case 2: {
                // dialog
                dialog = this.mDialog;
                // dialog != null
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    dialog.setTap(CommonDialogV2.Tap.Close);
                    dialog.dismiss();
                }
                break;
            }
            // Id 3, secondaryButton: acts only when properties exist and animated is true;
            // otherwise the click neither records a tap nor dismisses.
            case 3: {
                // dialog
                dialog = this.mDialog;
                // dialog != null
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    // dialog.properties
                    dialogProperties = dialog.getProperties();

                    // dialog.properties != null && dialog.properties.animated
                    dialogPropertiesAnimated = (dialogProperties) != (null) && dialogProperties.getAnimated();
                    if (dialogPropertiesAnimated) {
                        dialog.setTap(CommonDialogV2.Tap.Description);
                        dialog.dismiss();
                    }
                }
                break;
            }
            // Id 4, closeButton: records Tap.ButtonTop and dismisses.
            case 4: {
                // dialog
                dialog = this.mDialog;
                // dialog != null
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    dialog.setTap(CommonDialogV2.Tap.ButtonTop);
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}
