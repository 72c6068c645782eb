/*
 * Int arrays of R.attr resource IDs, one array per attribute group; each attribute's index is its
 * position in its array, so reordering entries shifts those indices.
 */
package com.velvovex.mealpal;

public final class R$styleable {
    public static final int[] inverseTextModeAttrs = {
        R.attr.inverseText,
        R.attr.mode
    };
    public static final int[] autoSizeAttrs = {
        R.attr.shouldAutoSize
    };
    public static final int[] titleBarAttrs = {
        R.attr.barTitle,
        R.attr.showBackButton,
        R.attr.type
    };
    public static final int[] progressColorAttrs = {
        R.attr.progress_color
    };
    public static final int[] allowIconAttrs = {
        R.attr.allowIcon
    };
}
