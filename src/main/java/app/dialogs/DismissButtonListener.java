/*
 * MealPalDialog button listener that dismisses the clicked dialog for every kind. Kinds 0 and 1
 * only dismiss, while every other kind first reads a static field of TimePickerDialog (kind 2) or
 * TipDialog, which only makes sure that class is initialised.
 */
package app.dialogs;

import com.velvovex.mealpal.dialog.MealPalDialog;
import com.velvovex.mealpal.dialog.TimePickerDialog;
import com.velvovex.mealpal.dialog.TipDialog;

public final class DismissButtonListener implements MealPalDialog.OnButtonClickListener {

    public final int kind;

    public DismissButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onButtonClick(MealPalDialog dialog, MealPalDialog.Button button) {
        switch (kind) {
            case 0: {
                dialog.dismiss();
            }
            break;
            case 1: {
                dialog.dismiss();
            }
            break;
            case 2: {
                // reading the static field makes sure the owning class is initialised
                int i = TimePickerDialog.defaultFlags;
                dialog.dismiss();
            }
            break;
            case 3: {
                // Kind 3 and the default branch behave identically.
                int i = TipDialog.BASE_VALUE;
                dialog.dismiss();
            }
            break;
            default: {
                int i = TipDialog.BASE_VALUE;
                dialog.dismiss();
            }
            break;
        }
    }
}
