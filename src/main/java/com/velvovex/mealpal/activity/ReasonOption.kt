/*
 * Holds a mutable text and type pair; the generated equality compares both strings.
 */
package com.velvovex.mealpal.activity

data class ReasonOption(var text: String, var type: String)
