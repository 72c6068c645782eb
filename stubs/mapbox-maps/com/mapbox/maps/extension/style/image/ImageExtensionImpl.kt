// Stand-in for the Mapbox Maps SDK, written from this app's calls: a style image, an id and a bitmap.
package com.mapbox.maps.extension.style.image

import android.graphics.Bitmap

class ImageExtensionImpl private constructor(internal val imageId: String, internal val bitmap: Bitmap) {
    class Builder internal constructor(private val imageId: String) {
        private var bitmap: Bitmap? = null

        fun bitmap(bitmap: Bitmap) {
            this.bitmap = bitmap
        }

        internal fun build() = ImageExtensionImpl(imageId, checkNotNull(bitmap) { "image $imageId has no bitmap" })
    }
}

fun image(imageId: String, block: ImageExtensionImpl.Builder.() -> Unit): ImageExtensionImpl =
    ImageExtensionImpl.Builder(imageId).apply(block).build()
