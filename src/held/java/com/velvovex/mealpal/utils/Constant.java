package com.velvovex.mealpal.utils;

import com.velvovex.mealpal.MPApp;

public class Constant {

    /**
     * A null flag value counts as not eligible.
     */
    public static boolean isEligibleForNewDesigns() {
        return MPApp.Companion.getApp().identityManager.getUserTags().getValue().getEligibleForNewDesigns() == Boolean.TRUE;
    }
}
