/*
 * Shows errors to the user and records them to crash reporting. showError picks a dialog: known
 * ApiException keys get dedicated dialogs, other errors a localized or fixed message, and
 * ignorable errors or composites holding an ApiException the no-connectivity dialog. showApiError
 * and showThrowableSnackbar show a snackbar on a view instead. Dialogs go through the activity's
 * support fragment manager, tagged "MealPalDialog" except in showGeneralError.
 */
package com.velvovex.mealpal;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.callbacks.ActionCallback;
import app.callbacks.MultiCallback;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.velvovex.mealpal.api.ApiError;
import com.velvovex.mealpal.api.ApiException;
import com.velvovex.mealpal.dialog.Dialogs;
import com.velvovex.mealpal.dialog.MealPalDialog;
import com.velvovex.mealpal.utils.CrashlyticsWrapper;
import com.velvovex.mealpal.utils.ErrorMessageProvider;
import com.velvovex.mealpal.utils.Log;
import com.velvovex.mealpal.utils.UtilsKt;

import io.reactivex.exceptions.CompositeException;

import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

/**
 * Shows errors to users as dialogs or snackbars
 */
public class ErrorHandler {

    /**
     * Source of every localized message here; showGeneralError never reads it.
     */
    public final ErrorMessageProvider messageProvider;

    public ErrorHandler(ErrorMessageProvider messageProvider) {
        this.messageProvider = messageProvider;
    }

    /**
     * Uses no message provider. The dialog is shown with an empty tag rather than
     * "MealPalDialog".
     */
    public void showGeneralError(FragmentActivity context) {
        String errorMessage = context.getString(R.string.general_error_pls_try_again);
        // The button always gets a MultiCallback built with 1; callers cannot supply a listener
        // here.
        Dialogs
            .showOopsWithMessage(
                context,
                new MultiCallback(1),
                errorMessage
            )
            .show(context.getSupportFragmentManager(), "");
    }

    public final void showError(FragmentActivity context, Throwable throwable, MealPalDialog.OnButtonClickListener listener) {
        // A null listener becomes MultiCallback(0), so no dialog below receives null as its button
        // listener.
        if (listener == null)  listener = new MultiCallback(0);

        // Recorded before any branch, so ignorable errors are recorded too.
        CrashlyticsWrapper.recordException(throwable);
        // Ignorable errors skip all message selection and go straight to the no-connectivity
        // dialog at the end.
        if (!UtilsKt.isIgnorableApiError(throwable, null)) {
            boolean isApiError;
            // A composite counts as an API error when any inner exception is an ApiException; e.g.
            // an IOException plus an ApiException sets isApiError and also ends in the
            // no-connectivity dialog.
            if (throwable instanceof CompositeException) {
                isApiError = false;
                Iterator<?> it = ((CompositeException)throwable).getExceptions().iterator();
                do { if (!it.hasNext()) break; if (it.next() instanceof ApiException) { isApiError = true; break; }} while(true);
            } else {
                isApiError = false;
            }

            if (!isApiError) {
                // Only an unwrapped ApiException is matched against known keys; any other
                // throwable goes to the message checks below.
                if (throwable instanceof ApiException) {
                    int i;
                    String errorKey = ErrorMessageProvider.extractErrorMessage(throwable.getMessage());
                    // Matches by hashCode, then equals; a key with a matching hash but different
                    // text, or any unlisted key, leaves i at -1 and falls through to the message
                    // checks.
                    switch (errorKey.hashCode()) {
                        case -1799421971:
                            if (errorKey.equals("ERROR_PAYMENT_FAILED")) {
                                i = 0;
                                break;
                            }
                        default:
                            i = -1;
                            break;
                        case -620806491:
                            if (errorKey.equals("ERROR_WALLET_MAXIMUM_ALLOWABLE_BALANCE_REACHED")) {
                                i = 1;
                                break;
                            }
                            i = -1;
                            break;
                        case -82031468:
                            if (errorKey.equals("must not be redeemed")) {
                                i = 2;
                                break;
                            }
                            i = -1;
                            break;
                    }

                    if (i == 0) {
                        // Payment failures show the card-error dialog with its own ActionCallback;
                        // the caller's listener is not used.
                        Dialogs.showCardError(context, new ActionCallback(context, 0))
                            .show(context.getSupportFragmentManager(), "MealPalDialog");
                        return;
                    } else if (i == 1) {
                        Dialogs.showOopsWithMessage(
                            context,
                            listener,
                            this.messageProvider.localizeError(throwable.getMessage())
                        ).show(context.getSupportFragmentManager(), "MealPalDialog");
                        return;
                    } else if (i == 2) {
                        // The key text "must not be redeemed" maps to the could-not-be-cancelled
                        // message, not to a localized one.
                        Dialogs.showOopsWithMessage(
                            context,
                            listener,
                            context.getString(R.string.could_not_be_cancelled_at_this_time)
                        ).show(context.getSupportFragmentManager(), "MealPalDialog");
                        return;
                    }
                }

                // Reached by non-API errors and by ApiExceptions with an unmatched key; with no
                // message, fixed text is shown instead of localizing null.
                if (throwable.getMessage() == null) {
                    Dialogs.showOopsWithMessage(
                        context,
                        listener,
                        context.getString(R.string.something_went_wrong_try_again)
                    ).show(context.getSupportFragmentManager(), "MealPalDialog");
                    return;
                }

                Dialogs.showGeneralError(
                    context,
                    listener,
                    this.messageProvider.localizeError(throwable.getMessage())
                ).show(context.getSupportFragmentManager(), "MealPalDialog");
                return;
            }
        }

        // Reached for ignorable errors and composites holding an ApiException; the extracted API
        // exceptions only affect logging, the dialog is the same either way.
        Collection apiExceptions = UtilsKt.extractApiExceptions(throwable);
        if (apiExceptions == null || apiExceptions.isEmpty()) {
            // With no API exceptions found, a new "No internet connection" exception is recorded
            // in their place.
            IllegalStateException e = new IllegalStateException("No internet connection");
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.recordException(e);
        } else {
            // Separator ", ", no prefix or suffix, limit -1 so nothing is truncated; two
            // exceptions A and B give "A, B".
            String errors = CollectionsKt.joinToString(
                apiExceptions,
                ", ",
                "",
                "",
                -1,
                "...",
                null
            );
            // Logged only when error level logging is enabled
            if (6 >= Log.level) {
                CrashlyticsWrapper.log("errors", errors);
            }
        }
        // One OK text button wired to listener; the final argument is passed as null.
        MealPalDialog dialog = MealPalDialog.create(
            R.drawable.ic_no_internet,
            context.getString(R.string.something_went_wrong),
            context.getString(R.string.noConnectivity),
            new MealPalDialog.Button(
                MealPalDialog.ButtonType.TEXT,
                context.getString(R.string.ok),
                listener
            ),
            null
        );
        dialog.show(context.getSupportFragmentManager(), "MealPalDialog");
    }

    public final void showApiError(View anchor, ApiError apiError) {
        // Records the ApiError's cause, not the ApiError itself, and localizes its payload rather
        // than a message.
        CrashlyticsWrapper.recordException(apiError.cause);
        String message = this.messageProvider.localizeError(apiError.getErrorPayload());
        // Duration 0 is Snackbar.LENGTH_LONG; the snackbars in showThrowableSnackbar use it too.
        Snackbar.make(anchor, message, 0).show();
    }

    public final void showThrowableSnackbar(View anchor, Throwable throwable) {
        CrashlyticsWrapper.recordException(throwable);
        if (throwable instanceof ApiException) {
            String localizedError = this.messageProvider.localizeError(
                ((ApiException)throwable).getMessage()
            );
            Snackbar.make(anchor, localizedError, 0).show();
        } else {
            // Non-API errors bypass the provider: the throwable's localized message is tried
            // first, then its plain message, then empty text.
            String msg = throwable.getLocalizedMessage();
            if (msg == null) {
                msg = throwable.getMessage();
            }
            if (msg==null) {
                msg = "";
            }
            Snackbar.make(anchor, msg, 0).show();
        }
    }
}
