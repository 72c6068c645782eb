/*
 * Maps pickup strategy strings such as "qr_codes" to constants and back. fromValue returns
 * UNDEFINED for null, empty or unknown strings, so callers never receive null.
 */
package com.velvovex.mealpal.api;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum PickupStrategy {

    /**
     * UNDEFINED's empty string is also put in lookup, but fromValue returns UNDEFINED for ""
     * before consulting the map.
     */
    UNDEFINED(""),
    QR_CODE("qr_codes"),
    ORDER_NUMBERS("order_numbers"),
    ORDER_NAMES("order_names"),
    PUT_ON_ANYWAYS("put_on_anyways");


    private String strategy;

    private static final Map<String, PickupStrategy> lookup = new HashMap<String, PickupStrategy>();
    static {
        for (PickupStrategy s : PickupStrategy.values()) {
            lookup.put(s.getStrategy(), s);
        }
    }

    PickupStrategy(String strategy) {
        this.strategy = strategy;
    }

    public final String getStrategy() {
        return strategy;
    }

    public static PickupStrategy fromValue(String strategy) {
        if (strategy == null || TextUtils.isEmpty(strategy) || !lookup.containsKey(strategy))
            return PickupStrategy.UNDEFINED;

        PickupStrategy pickupStrategy = lookup.get(strategy);
        return pickupStrategy != null ? pickupStrategy : PickupStrategy.UNDEFINED;
    }
}
