/*
 * Builds the ordered list of menu tabs and maps each tab to its navigation resource id. Cart goes
 * third, between Reservations and Refer, and only when the flag is set.
 */
@file:JvmName("MenuHelper")

package com.velvovex.mealpal.main

import com.velvovex.mealpal.R

fun menuTabs(cartTabEnabled: Boolean): List<MenuTabs> {
    return if (cartTabEnabled) {
        listOf(MenuTabs.Menu, MenuTabs.Reservations, MenuTabs.Cart, MenuTabs.Refer, MenuTabs.Account)
    } else {
        listOf(MenuTabs.Menu, MenuTabs.Reservations, MenuTabs.Refer, MenuTabs.Account)
    }
}

/**
 * The when has no else branch, so adding a MenuTabs value fails to compile until it gets an id
 * here.
 */
fun MenuTabs.toNavigationId(): Int {
    return when (this) {
        MenuTabs.Menu -> R.id.navigation_menu
        MenuTabs.Reservations -> R.id.navigation_reservations
        MenuTabs.Cart -> R.id.navigation_cart
        MenuTabs.Refer -> R.id.navigation_refer
        MenuTabs.Account -> R.id.navigation_myaccount
    }
}
