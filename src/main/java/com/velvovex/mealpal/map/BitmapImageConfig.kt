/*
 * Wraps one bitmap as a function object that sets it on whatever Mapbox image builder it is
 * invoked with.
 */
package com.velvovex.mealpal.map

import android.graphics.Bitmap
import com.mapbox.maps.extension.style.image.ImageExtensionImpl

internal class BitmapImageConfig(private val bitmap: Bitmap) : (ImageExtensionImpl.Builder) -> Unit {
    override fun invoke(builder: ImageExtensionImpl.Builder) {
        builder.bitmap(bitmap)
    }
}
