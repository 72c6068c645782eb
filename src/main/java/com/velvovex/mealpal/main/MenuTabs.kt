/*
 * Lists the menu tabs; menuTabs decides their order and which are shown.
 */
package com.velvovex.mealpal.main

enum class MenuTabs {
    Menu,
    Reservations,
    Cart,
    Refer,
    Account,
}
