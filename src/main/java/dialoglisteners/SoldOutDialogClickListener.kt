/*
 * For index 0 the sold-out dialog closes first and then runs its primary action. Other indexes run
 * the secondary action and then close it.
 */
package dialoglisteners

import android.view.View
import com.velvovex.mealpal.dialog.reusable.SoldOutDialog

class SoldOutDialogClickListener(val dialog: SoldOutDialog, val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {

        when (index) {
            0 -> {
                dialog.dismiss()
                dialog.onPrimaryAction?.invoke()
            }
            else -> {
                // Dismissal still happens when no secondary action is set.
                dialog.onSecondaryAction?.invoke()
                dialog.dismiss()
            }
        }
    }
}
