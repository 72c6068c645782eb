/*
 * View holder for the borrowed-credits problem dialog. Five views are kept as final fields, and
 * the static inflate methods build the binding from R.layout.dialog_borrowed_credits_problem. No
 * variables are bound, so callers set text and handlers on the views themselves.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class DialogBorrowedCreditsProblemBinding extends ViewDataBinding {
    public static final int NONE;
    public final TextView bodyText;
    public final TextView emailFooter;
    public final ImageView headerIcon;
    public final TextView headerText;
    public final TextView updatePaymentDetailsButton;

    static {
        NONE = 0;
    }

    public DialogBorrowedCreditsProblemBinding(Object _bindingComponent, View _root
        , TextView bodyText
        , TextView emailFooter
        , ImageView headerIcon
        , TextView headerText
        , TextView updatePaymentDetailsButton
        ) {
        super(0, _root, _bindingComponent);
        this.bodyText = bodyText;
        this.emailFooter = emailFooter;
        this.headerIcon = headerIcon;
        this.headerText = headerText;
        this.updatePaymentDetailsButton = updatePaymentDetailsButton;
    }

    public static DialogBorrowedCreditsProblemBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the root view
        // itself.
        return inflate(inflater, null, false);
    }

    public static DialogBorrowedCreditsProblemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes a null binding component to inflateInternal together with this dialog's layout
        // id.
        return ViewDataBinding.<DialogBorrowedCreditsProblemBinding>inflateInternal(inflater, R.layout.dialog_borrowed_credits_problem, root, attachToRoot, null);
    }
}
