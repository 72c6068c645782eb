package com.velvovex.mealpal.utils

import android.content.Context
import android.os.Build
import com.google.gson.Gson
import java.util.Locale

object UtilsApp {
    /**
     * The one Gson instance shared by every caller, so values are written and read back with the
     * same settings.
     */
    @JvmField
    val gson = Gson()

    /** The versionName from the manifest; null when the manifest sets none. */
    @JvmStatic
    fun getAppVersion(context: Context): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName

    /** The first locale of the context's configuration, not the JVM default. */
    @JvmStatic
    fun getLocale(context: Context): Locale =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            context.resources.configuration.locales[0]
        else
            context.resources.configuration.locale
}
