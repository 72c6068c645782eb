package com.velvovex.mealpal.activity

import android.animation.Animator
import android.view.View
import androidx.cardview.widget.CardView

/**
 * The Animator.AnimatorListener to reset the message alpha and hide the message.
 */
internal class AnimateMessageEndListener(val cardView: CardView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
        // No-op
    }

    /**
     * A cancelled animation also reaches onAnimationEnd, so the card ends transparent and out of
     * layout either way.
     */
    override fun onAnimationEnd(animator: Animator) {
        cardView.alpha = 0f
        cardView.visibility = View.GONE
    }

    override fun onAnimationCancel(animator: Animator) {
        // No-op
    }

    override fun onAnimationStart(animator: Animator) {
        // No-op
    }
}
