/*
 * Parses the two split parts of expiry as integers, the second with "20" prefixed. The results are
 * discarded and any exception is swallowed.
 */
package com.velvovex.mealpal.utils

class CCValidator(number: String?, expiry: String?, cvc: String?) {
    init {
        try {
            Integer.parseInt(expiry!!.split(*charArrayOf())[0])
            Integer.parseInt("20" + expiry!!.split(*charArrayOf())[1])
        } catch (e: Exception) {

        }

    }
}
