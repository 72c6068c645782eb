/*
 * A DialogFragment whose content comes entirely from public fields set before it is shown, either
 * by the static factories create, newInstance and newFeedbackInstance or by Builder.build.
 * onCreate picks the full-screen style, and onCreateView inflates dialog_mealpal, shows or hides
 * the icon, title, message, extra button, link and close icon from those fields, then inflates up
 * to two buttons into left and right view stubs. onStart stretches the window when the dialog is
 * full screen, and onDismiss forwards the dismissal to dismissListener. The fields are not stored
 * in arguments; setRetainInstance keeps this instance across configuration changes.
 */
package com.velvovex.mealpal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.databinding.DialogMealpalBinding;
import com.velvovex.mealpal.domain.ProductType;
import com.velvovex.mealpal.utils.ViewUtilsKt;

public class MealPalDialog extends DialogFragment {

    /**
     * Set in onCreateView and null before then, so inflateButton and bindButtonView only work
     * after that point.
     */
    public DialogMealpalBinding binding;
    /**
     * Drawable resource for the top icon; null hides the icon view.
     */
    @Nullable
    public Integer iconRes;
    public String title;
    public SpannableString message;
    /**
     * A null button inflates nothing and hides the spacer between the buttons.
     */
    public Button primaryButton;
    public Button secondaryButton;
    public String extraButtonText;
    public String linkText;
    public View.OnClickListener extraButtonListener;
    /**
     * Runs on a link tap and also after the close icon dismisses the dialog.
     */
    public View.OnClickListener linkListener;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * Read in onCreate and onStart, so it must be set before the fragment is created.
     */
    public boolean fullScreen;
    public boolean cancelable;
    /**
     * dinner selects the dinner button layouts; any other value, including null, selects the
     * default ones.
     */
    public ProductType productType;

    /**
     * Fills every field except linkText and dismissListener, which stay null; extraButtonText is
     * empty, so no extra button appears.
     */
    @Deprecated
    public static MealPalDialog create(@Nullable Integer iconRes,
                                String title,
                                String message,
                                Button primaryButton,
                                Button secondaryButton) {
        ProductType productType = ProductType.lunch;
        SpannableString messageSpannable = new SpannableString(message);
        MealPalDialog dialog = new MealPalDialog();
        dialog.iconRes = iconRes;
        dialog.title = title;
        dialog.message = messageSpannable;
        dialog.primaryButton = primaryButton;
        dialog.secondaryButton = secondaryButton;
        dialog.extraButtonText = "";
        dialog.extraButtonListener = null;
        dialog.fullScreen = false;
        dialog.cancelable = true;
        dialog.productType = productType;
        return dialog;
    }

    /**
     * Like create, with the full-screen and cancelable flags given by the caller.
     */
    public static MealPalDialog newInstance(@Nullable Integer iconRes, String title, String message,
                                            Button primaryButton, Button secondaryButton,
                                            boolean fullScreen, boolean cancelable) {
        // Builds with create's defaults, then overwrites the two flags.
        MealPalDialog dialog = create(iconRes, title, message, primaryButton, secondaryButton);
        dialog.fullScreen = fullScreen;
        dialog.cancelable = cancelable;
        return dialog;
    }

    /**
     * Like newInstance, also with the extra button and the product styling given by the caller.
     */
    public static MealPalDialog newFeedbackInstance(@Nullable Integer iconRes, String title, String message,
                                                    Button primaryButton, Button secondaryButton,
                                                    String extraButtonText, View.OnClickListener extraButtonListener,
                                                    ProductType productType, boolean fullScreen, boolean cancelable) {
        // Chains through newInstance and create, then overwrites the extra button and the product
        // styling.
        MealPalDialog dialog = newInstance(iconRes, title, message, primaryButton, secondaryButton, fullScreen, cancelable);
        dialog.extraButtonText = extraButtonText;
        dialog.extraButtonListener = extraButtonListener;
        dialog.productType = productType;
        return dialog;
    }

/**
 * Shows the stub's view with the button text and routes taps to the button's listener along with
 * this dialog; a tap does not dismiss, so the listener must do that, and a null listener fails on
 * the first tap.
 */
public void bindButtonView(Button b, TextView v) {
        v.setVisibility(View.VISIBLE);
        v.setText(b.text);
        v.setOnClickListener(view -> b.listener.onButtonClick(MealPalDialog.this, b));

        // The cast requires the button to sit in a LinearLayout; zero width with weight 1 makes
        // two buttons share the row equally.
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) v.getLayoutParams();
        layoutParams.width = 0;
        layoutParams.weight = 1f;
        v.setLayoutParams(layoutParams);
    }

    /**
     * Chooses a layout from the product type and button style, then inflates it into the stub for
     * the button's position.
     */
    public void inflateButton(Button b) {
        if (b == null) {
            binding.spaceBetweenButtons.setVisibility(View.GONE);
            return;
        }

        @LayoutRes int layoutId = 0;
        // For example, a FILLED button on a dinner dialog uses view_dialog_button_filled_dinner,
        // while on a lunch dialog it uses view_dialog_button_filled.
        if (productType == ProductType.dinner) {
            switch (b.type) {
                case TEXT:
                    layoutId = R.layout.view_dialog_button_dinner;
                    break;
                case OUTLINE:
                    layoutId = R.layout.view_dialog_button_outline_dinner;
                    break;
                case FILLED:
                    layoutId = R.layout.view_dialog_button_filled_dinner;
                    break;
            }
        } else {
            switch (b.type) {
                case TEXT:
                    layoutId = R.layout.view_dialog_button;
                    break;
                case OUTLINE:
                    layoutId = R.layout.view_dialog_button_outline;
                    break;
                case FILLED:
                    layoutId = R.layout.view_dialog_button_filled;
                    break;
            }
        }

        // A ViewStub inflates only once, so the primary and secondary buttons need different
        // positions.
        switch (b.position) {
            case LEFT:
                binding.stubLeftBtn.getViewStub().setLayoutResource(layoutId);
                TextView leftButtonView =
                        (TextView) binding.stubLeftBtn.getViewStub().inflate();
                bindButtonView(b, leftButtonView);
                break;
            case RIGHT:
                binding.stubRightBtn.getViewStub().setLayoutResource(layoutId);
                TextView rightButtonView =
                        (TextView) binding.stubRightBtn.getViewStub().inflate();
                bindButtonView(b, rightButtonView);
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    /**
     * setStyle only takes effect before the dialog is created, which is why the full-screen theme
     * is chosen here and not in onCreateView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (fullScreen) {
            setStyle(STYLE_NORMAL, R.style.ButterflyFullScreenDialog);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_mealpal, container, false);
        // The close icon dismisses first and then reuses linkListener, so a link handler also runs
        // on close.
        binding.ivDialogClose.setOnClickListener(v -> {
            dismiss();
            if (linkListener != null) {
                linkListener.onClick(v);
            }
        });
        // Keeps this instance, with its public fields, across configuration changes.
        setRetainInstance(true);
        ViewUtilsKt.makeDialogTransparent(requireDialog());
        // Controls whether the back press and outside taps cancel the dialog.
        setCancelable(cancelable);

        // The close icon appears only for a dialog that is both full screen and cancelable; every
        // other combination hides it.
        if (fullScreen && cancelable) {
            binding.ivDialogClose.setVisibility(View.VISIBLE);
        } else {
            binding.ivDialogClose.setVisibility(View.GONE);
        }

        // iconRes is drawn into ivDialogIcon; when iconRes is null, ivDialogIcon is hidden.
        if (iconRes != null) {
            Drawable drawable =
                    ContextCompat.getDrawable(requireActivity(), iconRes);
            binding.ivDialogIcon.setImageDrawable(drawable);
        } else {
            binding.ivDialogIcon.setVisibility(View.GONE);
        }

        // An empty or null title hides the title view.
        if (TextUtils.isEmpty(title)) {
            binding.tvDialogTitle.setVisibility(View.GONE);
        } else {
            binding.tvDialogTitle.setText(title);
            binding.tvDialogTitle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(message)) {
            binding.tvDialogBody.setVisibility(View.GONE);
        } else {
            binding.tvDialogBody.setText(message);
            // LinkMovementMethod lets clickable spans in the message respond to taps, and the
            // transparent highlight color hides the tap highlight.
            binding.tvDialogBody.setMovementMethod(LinkMovementMethod.getInstance());
            binding.tvDialogBody.setHighlightColor(Color.TRANSPARENT);
            binding.tvDialogBody.setVisibility(View.VISIBLE);
        }

        // Needs both a listener and non-empty text; the Builder sets neither and create sets empty
        // text, so of the factories only newFeedbackInstance can show it.
        if (extraButtonListener != null
                && !TextUtils.isEmpty(extraButtonText)) {
            binding.tvAlternativeDismiss.setVisibility(View.VISIBLE);
            binding.tvAlternativeDismiss.setText(extraButtonText);
            // Dismisses the dialog before running the handler.
            binding.tvAlternativeDismiss.setOnClickListener(v -> {
                dismiss();
                extraButtonListener.onClick(v);
            });
        }

        // The link is underlined by adding the underline flag to the view's existing paint flags.
        if (linkText != null && !TextUtils.isEmpty(linkText)) {
            binding.tvCtaLink.setVisibility(View.VISIBLE);
            binding.tvCtaLink.setPaintFlags(binding.tvCtaLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            binding.tvCtaLink.setText(linkText);
            binding.tvCtaLink.setOnClickListener(linkListener);
        }

        // Primary goes first, then secondary; every Builder dialog leaves secondary null.
        inflateButton(primaryButton);
        inflateButton(secondaryButton);

        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The caller's listener runs before the fragment's own dismissal handling.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window exists by onStart, so it is sized here: full screen stretches it to match the
        // parent and clears its background.
        if (fullScreen) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.getWindow().setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    /**
     * Receives the dialog as well, so a handler can dismiss it.
     */
    public interface OnButtonClickListener {
        void onButtonClick(MealPalDialog dialog, Button button);
    }

    public enum ButtonType {
        TEXT, OUTLINE, FILLED
    }

    public enum ButtonPosition {
        LEFT, RIGHT
    }

    public static class Button {

        public ButtonType type;
        public ButtonPosition position;
        public String text;
        public OnButtonClickListener listener;

        public Button(ButtonType type,
                      ButtonPosition position,
                      String text,
                      OnButtonClickListener listener) {
            this.type = type;
            this.position = position;
            this.text = text;
            this.listener = listener;
        }

        /**
         * Defaults the position to RIGHT.
         */
        public Button(ButtonType type,
                      String text,
                      OnButtonClickListener listener) {
            this.type = type;
            this.position = ButtonPosition.RIGHT;
            this.text = text;
            this.listener = listener;
        }
    }

    /**
     * Collects the fields for a dialog with at most one button; build leaves the secondary and
     * extra buttons unset.
     */
    public static class Builder {

        public final Context context;
        public Integer iconRes;
        public String title;
        public SpannableString message;
        public Button primaryButton;
        public boolean fullScreen;
        public boolean cancelable;
        public ProductType productType;
        public String linkText;
        public View.OnClickListener linkListener;
        public DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            // Defaults: no icon, empty title and message (so both views are hidden), lunch
            // styling, cancelable, not full screen, and no button, link or dismiss listener.
            this.context = context;
            iconRes = null;
            title = "";
            message = new SpannableString("");
            productType = ProductType.lunch;
            fullScreen = false;
            cancelable = true;
            primaryButton = null;
            linkText = null;
            linkListener = null;
            dismissListener = null;
        }

        /**
         * Resolves the string right away with the builder's context.
         */
        public final void setTitleRes(@StringRes int stringRes) {
            title = context.getString(stringRes);
        }

        public final void setMessageRes(@StringRes int stringRes) {
            message = new SpannableString(context.getString(stringRes));
        }

        public MealPalDialog build() {
            MealPalDialog dialog = new MealPalDialog();
            dialog.iconRes = iconRes;
            dialog.title = title;
            dialog.message = message;
            dialog.primaryButton = primaryButton;
            dialog.secondaryButton = null;
            dialog.extraButtonText = null;
            dialog.linkText = linkText;
            dialog.extraButtonListener = null;
            dialog.linkListener = linkListener;
            dialog.dismissListener = dismissListener;
            dialog.fullScreen = fullScreen;
            dialog.cancelable = cancelable;
            dialog.productType = productType;
            return dialog;
        }
    }
}
