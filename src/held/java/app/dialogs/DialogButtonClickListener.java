/*
 * Dismisses a MealPalDialog when one of its buttons is tapped. The kind chosen at construction
 * decides whether the tap only dismisses (kind 0) or first forwards the click to the dialog's
 * extra-button listener (any other kind).
 */
package app.dialogs;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.velvovex.mealpal.dialog.MealPalDialog;

public final class DialogButtonClickListener implements View.OnClickListener {

    public final int kind;

    public final MealPalDialog dialog;

    public DialogButtonClickListener(
            MealPalDialog dialog,
            int kind
    ) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DialogFragment fragment = dialog;
                // reading the static field makes sure MealPalDialog is initialised
                int i = MealPalDialog.NO_ID;
                fragment.dismiss();
            }
            break;
            default: {
                MealPalDialog mealPalDialog = dialog;
                // Passes the binding's extra button rather than the tapped view, and dismisses
                // only after that callback returns.
                mealPalDialog.extraButtonListener.onClick(mealPalDialog.binding.extraButton);
                mealPalDialog.dismiss();
            }
            break;
        }
    }
}
