/*
 * Draws a shopping-cart icon followed by a round counter badge in a horizontal row, and callers
 * drive the badge through updateBadge with a count and a loading flag. The badge container holds
 * the count text and a dotted loading overlay stacked in the same centred spot. Showing and hiding
 * the container go together with changing the icon's end margin, so the spacing differs depending
 * on whether the badge is visible. Hiding is posted rather than done at once, and a show in the
 * meantime cancels it through a shared pending flag.
 */
package com.ixvetix.home.personalproductfeed

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.extensions.visibleOrInvisible
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.home.R

class BadgeCartView : LinearLayout {

    companion object {
        /**
         * Targets for the container's scale animation: 1 returns it to normal size, and 1.2
         * enlarges it by a fifth while loading.
         */
        private const val badgeSmallScaleFactor = 1f
        private const val badgeEnlargedScaleFactor = 1.2f
    }

    private val cartIconMargin = dimensionPixelSize(R.dimen.large_margin)
    private val badgeSize = dimensionPixelSize(R.dimen.xnormal_margin)
    /**
     * Last count written into the badge. Only positive numbers are stored, so -1 matches no shown
     * count and the next positive number always redraws.
     */
    private var currentBadgeValue = -1

    /** True while a posted hide is waiting to run; a show call clears it. */
    private var isHidePending = false

    /**
     * Its end margin is cartIconMargin while the badge is hidden and 0 while it is shown, switched
     * by hideBadgeView and showBadgeView.
     */
    private val cartView: ImageView = ImageView(context).apply {
        id = View.generateViewId()
        setImageResource(R.drawable.ic_shopping_cart)
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            marginEnd = cartIconMargin
        }
        background = null
    }

    private val badgeCounter: CustomTextView = CustomTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintLayout.LayoutParams(
            badgeSize,
            badgeSize,
        ).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
        textAlignment = TEXT_ALIGNMENT_CENTER
        background = GradientDrawable().apply {
            this.shape = GradientDrawable.OVAL
            this.setColor(ContextCompat.getColor(context, R.color.brand_primary))
        }
        TextViewCompat.setTextAppearance(this, R.style.TextStyle_Compact_Heavy_White)
    }

    /**
     * Added after badgeCounter with the same centring constraints, so it sits over the counter; it
     * starts invisible until loading is requested.
     */
    private val badgeLoadingOverlayView = HorizontalDottedLoadingView(context).apply {
        layoutParams = ConstraintLayout.LayoutParams(
            badgeSize,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
        visibleOrInvisible(false)
    }

    private val badgeContainer = ConstraintLayout(context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = dimensionPixelSize(R.dimen.xxsmall_margin)
            marginEnd = dimensionPixelSize(R.dimen.normal_margin)
        }
        visibleOrGone(false)
        addView(badgeCounter)
        addView(badgeLoadingOverlayView)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val width = dimensionPixelSize(R.dimen.xnormal_margin)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = LayoutParams(width, LayoutParams.WRAP_CONTENT)

        // Animates the badge container appearing and disappearing next to the icon.
        layoutTransition = LayoutTransition()
        addView(cartView)
        addView(badgeContainer)
    }

    /**
     * A null loading flag leaves the view untouched, whatever the number. With loading true, the
     * count is cleared and the container is enlarged under the overlay. With false, a null or
     * non-positive number hides the badge and a positive one shows it at normal size. Example:
     * updateBadge(5, false) shows 5; a second updateBadge(5, false) returns early while the
     * container is visible; updateBadge(0, false) hides it.
     */
    fun updateBadge(number: Int?, isLoadingVisible: Boolean?) {
        if (isLoadingVisible == null) {
            return
        }

        if (isLoadingVisible) {
            // Remove text from badge to be ready for loading animation
            badgeCounter.text = ""
            // Resetting the stored count means the same number arriving after loading still
            // rewrites the text and scales the badge back down.
            currentBadgeValue = -1
            showBadgeView()
            playLoadingBadgeAnimation(true)
            badgeLoadingOverlayView.visibleOrInvisible(true)
        } else {
            if (number == null || number <= 0) {
                hideBadgeView()
            } else {
                // Prevents unnecessary view updates
                if (currentBadgeValue == number && badgeContainer.visibility == View.VISIBLE) {
                    return
                }

                badgeCounter.text = number.toString()
                currentBadgeValue = number
                showBadgeView()
                playLoadingBadgeAnimation(false)
                badgeLoadingOverlayView.visibleOrInvisible(false)
            }
        }
    }

    /**
     * Builds a fresh ScaleAnimation from 1 to the chosen factor about the container's current
     * centre. fillAfter keeps the end scale once it finishes, so the badge stays enlarged until a
     * later call scales it back to 1, replacing whatever animation was running.
     */
    private fun playLoadingBadgeAnimation(isStarted: Boolean) {

        val toScale = if (isStarted) {
            badgeEnlargedScaleFactor
        } else {
            badgeSmallScaleFactor
        }

        badgeContainer.apply {
            val startScale = 1f
            val endScale = toScale
            val duration =
                context.resources.getInteger(R.integer.animation_timing_long).toLong()
            val animationScale = ScaleAnimation(
                startScale, endScale,
                startScale, endScale,
                Animation.ABSOLUTE, width / 2f,
                Animation.ABSOLUTE, height / 2f
            )

            clearAnimation()
            animationScale.duration = duration
            animationScale.fillAfter = true
            animationScale.isFillEnabled = true
            startAnimation(animationScale)
        }
    }

    /**
     * Clears any pending hide before the visibility check. A show arriving while a posted hide
     * waits therefore keeps the container, which never left VISIBLE, on screen.
     */
    private fun showBadgeView() {
        isHidePending = false
        if (badgeContainer.visibility == View.VISIBLE) {
            return
        }

        (cartView.layoutParams as MarginLayoutParams).apply {
            marginEnd = 0
        }.also {
            cartView.layoutParams = it
        }

        badgeContainer.visibleOrGone(true)
    }

    /**
     * An already gone container needs nothing. Otherwise the scale animation is dropped at once,
     * and the margin and visibility change is posted to the container's message queue.
     */
    private fun hideBadgeView() {
        if (badgeContainer.visibility == View.GONE) {
            return
        }

        badgeContainer.clearAnimation()

        // The container stays VISIBLE until this runs. A show call made in between cancels the
        // pending hide.
        isHidePending = true
        badgeContainer.post {
            if (!isHidePending) {
                return@post
            }
            isHidePending = false
            (cartView.layoutParams as MarginLayoutParams).apply {
                marginEnd = cartIconMargin
            }.also {
                cartView.layoutParams = it
            }

            badgeContainer.visibleOrGone(false)
        }
    }
}
