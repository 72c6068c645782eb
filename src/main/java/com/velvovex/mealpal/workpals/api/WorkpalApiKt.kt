/*
 * Creates the WorkpalApi implementation once, on first access, from the shared RetrofitProvider
 * instance.
 */
@file:JvmName("WorkpalApiKt")

package com.velvovex.mealpal.workpals.api

import com.velvovex.mealpal.api.RetrofitProvider

val WorkpalApi.Companion.instance: WorkpalApi by lazy {
    RetrofitProvider.instance.create(WorkpalApi::class.java)
}
