/*
 * Two package choices; SelectPackageTypeActivity starts with REUSABLE selected.
 */
package com.velvovex.mealpal.barcode.mlkit.reusable

enum class ReusableOption {
    REUSABLE,
    SINGLE_USE
}
