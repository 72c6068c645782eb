/*
 * Four modes whose lowercase constant names are the exact spellings valueOf expects.
 */
package com.velvovex.mealpal.domain

enum class KitchenMode {
    classic,
    now,
    closed,
    flex
}
