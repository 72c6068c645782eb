/*
 * Declares HolidayHoldToast as an empty class with no members.
 */
package com.velvovex.mealpal.fragment

class HolidayHoldToast
