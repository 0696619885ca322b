/*
 * FrameLayout holding one LottieAnimationView, which is created with the object and added in init
 * as a wrap-content child. Its methods pass the animation resource, speed, progress range and
 * playback on to that child. Subclasses override executeAnimation to narrow the range before
 * playback.
 */
package com.ixvetix.common.ui.view.lottie

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.RawRes

import com.airbnb.lottie.LottieAnimationView

open class AnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so it already exists when initView adds it. It is protected
     * so subclasses can reach it.
     */
    protected val lottieAnimationView: LottieAnimationView = LottieAnimationView(context)

    init {
        initView()
    }

    fun setAccessibilityText(accessibilityText: String) {
        contentDescription = accessibilityText
    }

    open fun executeAnimation() {
        lottieAnimationView.playAnimation()
    }

    fun setAnimation(@RawRes rawRes: Int) {
        lottieAnimationView.setAnimation(rawRes)
    }

    fun setSpeed(speed: Float) {
        lottieAnimationView.speed = speed
    }

    protected fun setMinAndMaxProgress(minProgress: Float, maxProgress: Float) {
        lottieAnimationView.setMinAndMaxProgress(minProgress, maxProgress)
    }

    private fun initView() {
        lottieAnimationView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        this.addView(lottieAnimationView)
    }
}
