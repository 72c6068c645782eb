/*
 * Wraps Intent and Bundle getters so callers use the type-checked API 33 (TIRAMISU) overloads when
 * available and the deprecated untyped ones otherwise. On older versions, runCatching turns any
 * failure into null.
 */
package com.velvovex.mealpal.utils

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import com.velvovex.mealpal.domain.ProductType

import java.io.Serializable

@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(
    key: String,
    clazz: Class<T>,
): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, clazz)
    } else {
        kotlin.runCatching { getParcelableExtra<T>(key) }.getOrNull()
    }
}

@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Bundle.getParcelableCompat(
    clazz: Class<T>,
): Parcelable? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Both branches read the fixed key "hold.id"; clazz is used only on API 33 and above.
        getParcelable("hold.id", clazz)
    } else {
        kotlin.runCatching { getParcelable<Parcelable>("hold.id") }.getOrNull()
    }
}

inline fun <reified T : Serializable> Intent.getSerializableExtraCompat(
    key: String,
    clazz: Class<T>,
): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializableExtra(key, clazz)
    } else {
        kotlin.runCatching { getSerializableExtra(key) as T }.getOrNull()
    }
}

fun Bundle.getSerializableCompat(
    key:String
): Serializable? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // On API 33 and above the value is requested as ProductType, so only that class comes back
        // there; older versions return any stored Serializable.
        getSerializable(key, ProductType::class.java)
    } else {
        kotlin.runCatching { getSerializable(key) }.getOrNull()
    }
}
