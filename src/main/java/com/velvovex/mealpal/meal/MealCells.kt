/*
 * Builds MealWorkpalTitle rows for the meal screen. Section headings use the workpals icon, a
 * click that does nothing and no highlight, with the text picked by a flag. Action rows are
 * highlighted, have no icon argument, and hold an action object; a click invokes it, and it calls
 * into the view model.
 */
package com.velvovex.mealpal.meal

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.velvovex.mealpal.R

private fun mealWorkpalTitle(@StringRes title: Int, context: Context): MealWorkpalTitle {
    return MealWorkpalTitle(
        title = context.getString(title),
        icon = ContextCompat.getDrawable(context, R.drawable.ic_workpals_section_icon),
        onClick = {},
        highlighted = false
    )
}

internal fun mealWorkpalTitle(isOther: Boolean, context: Context): MealWorkpalTitle {
    // true selects the first string resource below and false the second.
    return mealWorkpalTitle(if (isOther) {
        R.string.Workpal_picking_up_your_meal
    } else {
        R.string.Worpals_you_picking_up_for
    }, context)
}

/**
 * Highlighted action rows of an upcoming reservation; a tap runs the matching view model action.
 */
internal fun mealInviteFriend(viewModel: MealViewModel, context: Context): MealWorkpalTitle =
    MealWorkpalTitle(title = context.getString(R.string.invite_friend), highlighted = true, onClick = MealInviteFriendAction(viewModel))

/**
 * The row keeps one action instance, so every tap on it runs the same object.
 */
internal fun mealAskFriend(viewModel: MealViewModel, context: Context): MealWorkpalTitle =
    MealWorkpalTitle(title = context.getString(R.string.ask_a_friend_to_pick_up), highlighted = true, onClick = MealAskFriendAction(viewModel))

internal fun mealChangeReservation(viewModel: MealViewModel, context: Context): MealWorkpalTitle =
    MealWorkpalTitle(title = context.getString(R.string.change_reservation), highlighted = true, onClick = MealChangeReservationAction(viewModel))
