/*
 * Hides the fragment's troubleshooting button when an animation ends, but only if the button is
 * unavailable. If it is available, the button's visibility is left as it was.
 */
package com.ixvetix.home.robotstatus

import android.animation.Animator
import android.view.View

class TroubleshootingButtonAnimatorListener(
    private val isTroubleshootingButtonAvailable: Boolean,
    private val fragment: MidMissionFragment
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // Do nothing
    }

    override fun onAnimationEnd(animator: Animator) {
        if (!isTroubleshootingButtonAvailable) {
            // The button is read from the fragment when the animation ends, not when this listener
            // is built.
            fragment.troubleshootingButton.visibility = View.GONE
        }
    }

    override fun onAnimationCancel(animator: Animator) {
        // Do nothing
    }

    override fun onAnimationRepeat(animator: Animator) {
        // Do nothing
    }
}
