/*
 * Reads the Mapbox maps key from string resources through the application context on each call.
 */
package com.velvovex.mealpal.inject.module

import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import javax.inject.Provider

class AppModule_ProvidesMapboxKeyFactory(private val module: AppModule) : Provider<String> {
    override fun get(): String = MPApp.appContext.getString(R.string.mapbox_maps_key)
}
