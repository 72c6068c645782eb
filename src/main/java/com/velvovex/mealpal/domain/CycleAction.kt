/*
 * Lists cycle actions, each paired with its own string value.
 */
package com.velvovex.mealpal.domain

enum class CycleAction(val cycleAction: String) {
    undefined(""), renew("renew"), change("change"), cancel("cancel"), upgrade("upgrade"), refund("refund"), expire("expire")
}
