/*
 * Hosts one flow as a full-size ConstraintLayout built in code, whose id is the generated
 * containerId. The controller adds the flow's screens into it through childFragmentManager. Its
 * settings are held through FragmentArgumentDelegate and set in newInstance. When appearScaled is
 * set, presentContentWithAnim grows the container from 90% of its height to full height. During
 * this it slides the content sideways, rounds the content screen's corners, and scrolls the
 * fragment tagged "AppMainMenu" aside.
 */
package com.ixvetix.common.ui.navigation.stack

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.R

class FlowRootFragment : Fragment() {
    companion object {
        fun newInstance(
            flow: String,
            shouldAppearScaled: Boolean = false,
            backgroundRes: Int = R.color.white_highlighted
        ): FlowRootFragment {
            return FlowRootFragment().apply {
                // generateViewId gives each root a new container id, so several flow roots can
                // keep separate containers in one hierarchy.
                containerId = View.generateViewId()
                flowId = flow
                appearScaled = shouldAppearScaled
                // A color resource id, resolved in onCreateView.
                background = backgroundRes
            }
        }
    }

    var appearScaled: Boolean by FragmentArgumentDelegate()
    var flowId: String by FragmentArgumentDelegate()
    var containerId: Int by FragmentArgumentDelegate()

    var background: Int by FragmentArgumentDelegate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ConstraintLayout(inflater.context).apply {
            // The root view is itself the container, so child screens are added straight into it.
            id = containerId
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The qualified name is needed, because background alone inside apply means the view's
            // drawable.
            background = PaintDrawable(ContextCompat.getColor(context, this@FlowRootFragment.background))
        }
    }

    /**
     * Does nothing unless appearScaled was set, which startFlow does only for SLIDE_IN_WITH_SCALE.
     */
    fun presentContentWithAnim() {
        if (appearScaled) {
            fadeInContent()
        }
    }

    private fun fadeInContent() {
        // The root view's own id is containerId, so findViewById returns the root itself. The
        // contentLayout label lets the listeners below refer to it.
        view?.findViewById<ViewGroup>(containerId)?.apply contentLayout@{
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            if (viewTreeObserver.isAlive) {
                // Waits for a layout so width and height are known. The listener removes itself at
                // the end, so it runs once.
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val contentFragment = childFragmentManager.findFragmentById(containerId)
                        val menuFragment = requireActivity().supportFragmentManager.findFragmentByTag("AppMainMenu")

                        // Remeasures at exactly the laid-out size, so measuredHeight matches the
                        // current height.
                        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
                        // Full height measured once before the animation starts
                        val fullHeight = measuredHeight
                        // For example, a fullHeight of 2000 animates the height from 1800 to 2000.
                        ValueAnimator.ofInt((fullHeight * initialHeightPercentage).toInt(), fullHeight).apply {
                            duration = requireContext().resources.getInteger(R.integer.animation_timing_medium).toLong()
                            interpolator = AccelerateDecelerateInterpolator()

                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator?) = Unit
                                override fun onAnimationEnd(animation: Animator?) = Unit
                                override fun onAnimationCancel(animation: Animator?) = Unit
                                // At the start, the root turns transparent, the content shifts by
                                // 5% of its width, the corners take the full radius, and the menu
                                // background turns black.
                                override fun onAnimationStart(animation: Animator) {
                                    view?.background = PaintDrawable(ContextCompat.getColor(context, R.color.fully_transparent))
                                    this@FlowRootFragment.moveLayoutHorizontal(this@contentLayout, (-1 * initialWidthPercentage * this@contentLayout.width).toInt())
                                    this@FlowRootFragment.updateLayoutCorner(contentFragment?.view, maxLayoutRadius)
                                    menuFragment?.view?.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.black))
                                }
                            })

                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator?) = Unit
                                override fun onAnimationStart(animation: Animator?) = Unit
                                override fun onAnimationCancel(animation: Animator?) = Unit
                                // At the end, the menu scroll and its white background are reset,
                                // and the root's own color is restored.
                                override fun onAnimationEnd(animation: Animator?) {
                                    menuFragment?.view?.apply {
                                        scrollTo(0, 0)
                                        setBackgroundColor(Color.WHITE)
                                    }
                                    view?.background = PaintDrawable(ContextCompat.getColor(context, this@FlowRootFragment.background))
                                }
                            })

                            addUpdateListener {
                                val animatedHeight = it.animatedValue as Int
                                // Maps the height to a progress of 0 to 1. With fullHeight 2000
                                // and a height of 1900, progress is 100/200 = 0.5. For a width of
                                // 1000, that scrolls the content to -500, scrolls the menu to 150,
                                // and sets the radius to 24.
                                val progress: Double = (animatedHeight - fullHeight * initialHeightPercentage) / (fullHeight * initialShrinkPercentage)
                                val progressComplementary = 1.0f-progress // remaining distance
                                layoutParams = layoutParams.apply { height = animatedHeight }
                                this@FlowRootFragment.moveLayoutHorizontal(this@contentLayout, (-1 * progressComplementary * this@contentLayout.width).toInt())
                                menuFragment?.view?.scrollTo((menuViewExitingSpeed * progress * this@contentLayout.width).toInt(), 0)

                                // When progress reaches 1, the radius is set to 0.01f rather than
                                // computed from the complement.
                                val radius: Float = if (progress < 1) ((progressComplementary * maxLayoutRadius).toFloat()) else 0.01f
                                this@FlowRootFragment.updateLayoutCorner(contentFragment?.view, radius)
                            }

                            start()
                        }
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }
    }

    /**
     * Replaces the view's background with a plain rounded GradientDrawable, and clipToOutline
     * clips its children to that rounded outline.
     */
    private fun updateLayoutCorner(layout: View?, radius: Float) {
        layout?.background = GradientDrawable().apply {
            cornerRadius = radius
        }
        layout?.clipToOutline = true
    }

    /**
     * scrollTo moves the view's contents, not the view itself; a negative x shifts the contents to
     * the right.
     */
    private fun moveLayoutHorizontal(layout: ViewGroup?, xPos: Int) {
        layout?.scrollTo(xPos, 0)
    }

    /**
     * initialShrinkPercentage must equal 1 minus initialHeightPercentage, so that progress runs
     * from exactly 0 to 1.
     */
    private val initialHeightPercentage = 0.9
    private val initialWidthPercentage = 0.05
    private val initialShrinkPercentage = 0.1
    private val menuViewExitingSpeed = 0.3
    /**
     * GradientDrawable's cornerRadius is in pixels, so this is 48 pixels.
     */
    private val maxLayoutRadius = 48f
}
