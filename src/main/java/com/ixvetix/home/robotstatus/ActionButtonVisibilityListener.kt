/*
 * Hides the given button once an animation ends, but only when the action is disabled; an enabled
 * action leaves the button's visibility as it was.
 */
package com.ixvetix.home.robotstatus

import android.animation.Animator
import android.view.View

class ActionButtonVisibilityListener(
    private val isActionEnabled: Boolean,
    private val buttonComponent: View
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // Do nothing
    }

    override fun onAnimationEnd(animator: Animator) {
        if (!isActionEnabled) {
            // GONE rather than INVISIBLE also gives up the button's layout space.
            buttonComponent.visibility = View.GONE
        }
    }

    override fun onAnimationCancel(animator: Animator) {
        // Do nothing
    }

    override fun onAnimationRepeat(animator: Animator) {
        // Do nothing
    }
}
