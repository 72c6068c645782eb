package com.velvovex.mealpal.utils;

public class Log {

    /**
     * Raising level above WARN silences both methods. At the default VERBOSE, both forward to
     * CrashlyticsWrapper.
     */
    public static int level = android.util.Log.VERBOSE;

    public static void logDebug(String tag, String message) {
        if (Log.level <= android.util.Log.DEBUG) {
            CrashlyticsWrapper.log(tag, message);

        }
    }

    public static void logError(String tag, String message) {
        if (Log.level <= android.util.Log.WARN) {
            CrashlyticsWrapper.log(tag, message);
        }
    }

    /**
     * Reports the throwable to Crashlytics as a non-fatal, whatever the level.
     */
    public static void logException(Throwable throwable) {
        CrashlyticsWrapper.recordException(throwable);
    }

}
