/*
 * Serializable value holding a cancel reason's id, its string and image resource ids, and a
 * wide-image flag.
 */
package com.velvovex.mealpal.adapter

import java.io.Serializable

class CancelReason(
    val id: String,
    val labelResId: Int,
    val titleResId: Int,
    val subtitleResId: Int,
    val ctaResId: Int,
    val imageResId: Int,
    val isWideImage: Boolean
) : Serializable
