package com.velvovex.mealpal.utils

/**
 * value is the lowercase wire string returned by getValue; name gives the uppercase constant name.
 */
enum class PackagingOptions(val value: String) {
    SINGLE_USE("single_use"),
    SINGLE_USE_DRY_TEST("single_use_dry_test"),
    SINGLE_USE_OR_REUSABLE("single_use_or_reusable"),
    REUSABLE("reusable"),
    REUSABLE_FLEX("reusable_flex"),
    SINGLE_USE_OR_REUSABLE_DRY_TEST("single_use_or_reusable_dry_test"),
    REUSABLE_DRY_TEST("reusable_dry_test"),
    SINGLE_USE_OR_REUSABLE_FLEX("single_use_or_reusable_flex");
}
