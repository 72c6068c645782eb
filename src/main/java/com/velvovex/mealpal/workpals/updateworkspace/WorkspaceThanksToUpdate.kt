/*
 * Shows the thanks-for-updating dialog after a workspace update and turns the user's tap into an
 * opt-in answer. The function suspends until CommonDialogV2.show returns a Tap. It then maps the
 * top button to true, the bottom button to false, and every other tap to null. The caption and
 * both buttons are passed only when askForWorkpalsOptIn is true.
 */
package com.velvovex.mealpal.workpals.updateworkspace

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.velvovex.mealpal.R
import com.velvovex.mealpal.dialog.CommonDialogV2
import com.velvovex.mealpal.utils.boldPlaceholders
import com.velvovex.mealpal.workpals.api.WorkspaceModel

object WorkspaceThanksToUpdate{

    suspend fun showThanksDialog(activity: FragmentActivity,workspaceModel:WorkspaceModel?, askForWorkpalsOptIn:Boolean): Boolean? {
        return when(CommonDialogV2.show(
            activity,
            icon = ContextCompat.getDrawable(activity, R.drawable.ic_success),
            title = activity.getString(R.string.Thanks_for_updating),
            subtitle = workspaceModel?.takeIf { it.company_details_enabled }?.let {
                val template = activity.getString(R.string.Employees_description_pattern)
                // reservations_count is text. For example, "3" parses to 3 and selects the plural
                // form for 3. Text that does not parse falls back to the smeals string with the
                // raw value, or with empty text when it is null.
                val mealCount = it.reservations_count?.toIntOrNull()?.let{ count ->
                    activity.resources.getQuantityString(R.plurals.meal_plurals,count,count)
                } ?: activity.getString(R.string.smeals, it.reservations_count ?: "")

                // The company name and the meal count text fill the template's placeholders in
                // that order.
                val args = listOf(it.company_name, mealCount)
                boldPlaceholders(template, args)
            },
            caption = if(askForWorkpalsOptIn) activity.getString(R.string.Want_to_see_what_your_coworkers_are_reserving) else null,
            topButton = if(askForWorkpalsOptIn) CommonDialogV2.textButton(
                type = CommonDialogV2.ButtonType.Red,
                text = activity.getString(R.string.Yes_turn_on_workpals).uppercase()
            ) else null,
            bottomButton = if(askForWorkpalsOptIn) CommonDialogV2.textButton(
                type = CommonDialogV2.ButtonType.Transparent,
                text = activity.getString(R.string.no_thanks).uppercase()
            ) else null
        )){
            // Description, None and Close all yield null, so only the two buttons give a yes or no
            // answer.
            CommonDialogV2.Tap.Description -> null
            CommonDialogV2.Tap.ButtonTop -> true
            CommonDialogV2.Tap.ButtonBottom -> false
            CommonDialogV2.Tap.None -> null
            CommonDialogV2.Tap.Close -> null
        }
    }
}
