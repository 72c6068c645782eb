/*
 * Six UI modes; their ordinals follow this declared order.
 */
package com.velvovex.mealpal.fragment

enum class UiMode {
    INITIAL,
    COMPANY_SELECTED,
    COMPANY_NAME_ADDED,
    ADDRESS_SEARCH,
    ADD_NEW_ADDRESS,
    SELECT_FLOOR
}
