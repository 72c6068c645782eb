/*
 * Shared MealPalDialog button listener for many account and referral fragments. Every kind ends by
 * dismissing the clicked dialog, and the kind only decides which fragment's static field is read
 * first to make sure that class is initialised. Kind 0 reads nothing, and several kinds map to the
 * same class, such as 3 to 7 for MyAccountFragment. ReferralStateObserver builds it with kind 17,
 * which falls to the default branch.
 */
package app.focus;

import com.velvovex.mealpal.dialog.MealPalDialog;
import com.velvovex.mealpal.fragment.AddNewCreditCardFragment;
import com.velvovex.mealpal.fragment.AutoRefillNoBonusDialog;
import com.velvovex.mealpal.fragment.MyAccountFragment;
import com.velvovex.mealpal.fragment.PaymentMethodFragment;
import com.velvovex.mealpal.fragment.PhoneNumberVerificationCodeFragment;
import com.velvovex.mealpal.fragment.PlanAddonsFragment;
import com.velvovex.mealpal.fragment.PlanFragment;
import com.velvovex.mealpal.fragment.PreferencesFragment;
import com.velvovex.mealpal.fragment.ReferralHistoryFragment;

public final class FragmentDismissListener implements MealPalDialog.OnButtonClickListener {

    /**
     * Selects the branch in onButtonClick: values 0 to 16 have their own case, and any other
     * value, including 17 and negatives, takes the default ReferralHistoryFragment branch.
     */
    public final int kind;

    public FragmentDismissListener(int i) {
        this.kind = i;
    }

    /**
     * The button argument is unused, since only the dialog is needed to dismiss it.
     */
    @Override
    public final void onButtonClick(MealPalDialog dialog, MealPalDialog.Button button) {
        // each kind reads its owner's static field, which makes sure that class is initialised
        switch (kind) {
            case 0: {
                // Kind 0 dismisses without touching any fragment class.
                dialog.dismiss();
            }
            break;
            case 1: {
                int i = AddNewCreditCardFragment.REQUEST_CODE;
                dialog.dismiss();
            }
            break;
            case 2: {
                int i = AutoRefillNoBonusDialog.DEFAULT_VALUE;
                dialog.dismiss();
            }
            break;
            case 3: {
                // Kinds 3 through 7 share MyAccountFragment and behave identically.
                int i = MyAccountFragment.defaultValue;
                dialog.dismiss();
            }
            break;
            case 4: {
                int i = MyAccountFragment.defaultValue;
                dialog.dismiss();
            }
            break;
            case 5: {
                int i = MyAccountFragment.defaultValue;
                dialog.dismiss();
            }
            break;
            case 6: {
                int i = MyAccountFragment.defaultValue;
                dialog.dismiss();
            }
            break;
            case 7: {
                int i = MyAccountFragment.defaultValue;
                dialog.dismiss();
            }
            break;
            case 8: {
                int i = PaymentMethodFragment.INIT_VALUE;
                dialog.dismiss();
            }
            break;
            case 9: {
                int i = PhoneNumberVerificationCodeFragment.initialIndex;
                dialog.dismiss();
            }
            break;
            case 10: {
                // Kinds 10 to 12 all read from PlanAddonsFragment.
                int i = PlanAddonsFragment.unset;
                dialog.dismiss();
            }
            break;
            case 11: {
                int i = PlanAddonsFragment.unset;
                dialog.dismiss();
            }
            break;
            case 12: {
                int i = PlanAddonsFragment.unset;
                dialog.dismiss();
            }
            break;
            case 13: {
                // Kinds 13 and 14 read from PlanFragment, and kinds 15 and 16 below read from
                // PreferencesFragment.
                int i = PlanFragment.DEFAULT_INDEX;
                dialog.dismiss();
            }
            break;
            case 14: {
                int i = PlanFragment.DEFAULT_INDEX;
                dialog.dismiss();
            }
            break;
            case 15: {
                int i = PreferencesFragment.INIT_VALUE;
                dialog.dismiss();
            }
            break;
            case 16: {
                int i = PreferencesFragment.INIT_VALUE;
                dialog.dismiss();
            }
            break;
            default: {
                // Reached by kind 17 from ReferralStateObserver's resent-invitation dialog, as
                // well as by any value outside 0 to 16.
                int i = ReferralHistoryFragment.INITIAL_VALUE;
                dialog.dismiss();
            }
            break;
        }
    }
}
