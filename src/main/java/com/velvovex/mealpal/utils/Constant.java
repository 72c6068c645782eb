package com.velvovex.mealpal.utils;

import com.velvovex.mealpal.MPApp;

public class Constant {

    /**
     * Whether lunch and dinner schedules are shown as one combined list; off unless set.
     */
    public static boolean isCombinedSchedulesFeatureFlagEnabled = false;

    /**
     * A null flag value counts as not eligible.
     */
    public static boolean isEligibleForNewDesigns() {
        return MPApp.Companion.getApp().identityManager.getUserTags().getValue().getEligibleForNewDesigns() == Boolean.TRUE;
    }
}
