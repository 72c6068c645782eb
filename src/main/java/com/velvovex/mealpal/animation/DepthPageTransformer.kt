package com.velvovex.mealpal.animation

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Pages to the left slide normally. The page coming from the right fades and shrinks in place
 * behind it.
 */
class DepthPageTransformer : ViewPager2.PageTransformer {


    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width.toFloat()

        when {
            // The off-screen branches only set alpha. Other properties keep whatever a previous
            // pass set.
            position < -1 -> { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.alpha = 0f
            }
            // Every property is reset here because page views reused from the (0,1] branch still
            // carry its transforms.
            position <= 0 -> { // [-1,0]
                // Use the default slide transition when moving to the left page
                view.alpha = 1f
                view.translationX = 0f
                view.translationZ = 0f
                view.scaleX = 1f
                view.scaleY = 1f
            }
            // Example at position 0.5: alpha 0.5, translationX -width/2 to hold the page in place,
            // scale 0.875.
            position <= 1 -> { // (0,1]
                // Fade the page out.
                view.alpha = 1 - position
                // Counteract the default slide transition
                view.translationX = pageWidth * -position
                // Move it behind the left page
                view.translationZ = -1f
                // Scale the page down (between 0.75 and 1)
                val scaleFactor = 0.75f + (1 - abs(position)) * .25f
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            }
            else -> { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.alpha = 0f
            }
        }
    }
}
