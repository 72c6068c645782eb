/*
 * Handles button clicks on a TimePickerDialog's buttons. Kind 0 reports confirmation to the time
 * picker's listener, and any other kind opens the card-editing screen when the user has an active
 * payment card. In both cases the dialog that was clicked is dismissed after the action.
 */
package app.dialogs;

import android.content.Intent;

import com.velvovex.mealpal.activity.EditCreditCardActivity;
import com.velvovex.mealpal.dialog.MealPalDialog;
import com.velvovex.mealpal.dialog.TimePickerDialog;

public final class TimePickerButtonListener implements MealPalDialog.OnButtonClickListener {

    public final int kind;

    public final TimePickerDialog dialog;

    public TimePickerButtonListener(
            TimePickerDialog dialog,
            int kind
    ) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onButtonClick(MealPalDialog clickedDialog, MealPalDialog.Button button) {
        switch (kind) {
            case 0: {
                dialog.listener.onConfirm();
                clickedDialog.dismiss();
            }
            break;
            default: {
                TimePickerDialog timePickerDialog = dialog;
                // Without an active card nothing is opened, but the dialog is still dismissed
                // below.
                if (timePickerDialog.identityManager.getUser().getActivePaymentCard() != null) {
                    timePickerDialog.startActivity(new Intent(timePickerDialog.getContext(), EditCreditCardActivity.class));
                }
                clickedDialog.dismiss();
            }
            break;
        }
    }
}
