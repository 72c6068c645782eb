/*
 * Portion ratings, each with a numeric size from -1 for not yet rated up to 3 for large. The
 * static lookup map is keyed by those numbers. fromString accepts the lowercase names, plus one
 * uppercase alias for large.
 */
package com.velvovex.mealpal.api;

import java.util.HashMap;

public enum PortionSize {

    NOT_YET_RATED(-1),
    LIGHT(1),
    STANDARD(2),
    LARGE(3);

    private static final HashMap<Integer, PortionSize> lookup = new HashMap<Integer, PortionSize>();

    static {
        for (PortionSize s : PortionSize.values()) {
            lookup.put(s.getSize(), s);
        }
    }

    private PortionSize(int size) {
        this.size = size;
    }

    private int size;


    public final int getSize() {
        return size;
    }

    /**
     * Matches only these four exact strings, case-sensitively. Anything else, including null,
     * returns null, and NOT_YET_RATED is never produced here.
     */
    public static PortionSize fromString(String value) {
        if (value == null)
            return null;

        switch (value) {
            case "PORTION_SIZE_LARGE":
            case "large":
                return LARGE;
            case "light":
                return LIGHT;
            case "standard":
                return STANDARD;
        }
        return null;
    }
}
