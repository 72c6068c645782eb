package com.velvovex.mealpal.utils

/**
 * Declares no members; it is open so that it can be subclassed.
 */
open class MPViewModelProvider
