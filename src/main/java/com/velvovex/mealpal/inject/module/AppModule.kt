package com.velvovex.mealpal.inject.module

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.velvovex.mealpal.MPApp

/**
 * The prefs file is opened from MPApp.appContext, not from app, so appContext must be set before
 * this is constructed.
 */
class AppModule(app: MPApp) {
    var application: Application = app
        private set
    var sharedPreferences : SharedPreferences = MPApp.appContext.getSharedPreferences("mealpal", Context.MODE_PRIVATE)
        private set

    /** The source string sent with API calls and invites: the platform and the app version. */
    @JvmField
    val sourceProvider: () -> String = { "Android 2.9.20.22120" }

}
