/*
 * Declares four modes whose ordinals run from INTRO to REVIEW_ADDRESS.
 */
package com.velvovex.mealpal.activity

enum class Mode {
    INTRO,
    FIND_COMPANY,
    ENTER_ADDRESS,
    REVIEW_ADDRESS
}
