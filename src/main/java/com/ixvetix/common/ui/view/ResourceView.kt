package com.ixvetix.common.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/**
 * Shows one resource: an image or a Lottie animation, or a video. [initLayout] sets the view up
 * for a video or for the other kinds before the source is given.
 */
class ResourceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var animationView: LottieAnimationView? = null
    private var videoView: CustomVideoView? = null
    private var loopVideo = false

    var scaleType: ImageView.ScaleType
        get() = requireAnimationView().scaleType
        set(value) {
            requireAnimationView().scaleType = value
        }

    var adjustViewBounds: Boolean
        get() = requireAnimationView().adjustViewBounds
        set(value) {
            requireAnimationView().adjustViewBounds = value
        }

    fun initLayout(isVideoOnly: Boolean = false, removePadding: Boolean = true) {
        removeAllViews()
        animationView = null
        videoView = null
        if (removePadding) setPadding(0, 0, 0, 0)
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (isVideoOnly) {
            videoView = CustomVideoView(context).also { addView(it, params) }
        } else {
            animationView = LottieAnimationView(context).also { addView(it, params) }
        }
    }

    private fun requireAnimationView(): LottieAnimationView =
        animationView ?: run {
            initLayout()
            animationView!!
        }

    fun setImageResource(@DrawableRes resId: Int) = requireAnimationView().setImageResource(resId)

    fun setImageDrawable(drawable: Drawable?) = requireAnimationView().setImageDrawable(drawable)

    fun setAnimation(@RawRes rawRes: Int) = requireAnimationView().setAnimation(rawRes)

    /**
     * @param name an asset path such as "animations/x.json", or the name of a raw resource
     * @throws IllegalArgumentException when neither exists
     */
    fun setAnimation(name: String) {
        val assetExists = runCatching { context.assets.open(name).close() }.isSuccess
        if (assetExists) {
            requireAnimationView().setAnimation(name)
            return
        }
        val rawRes = resources.getIdentifier(name, "raw", context.packageName)
        require(rawRes != 0) { "No animation named $name" }
        setAnimation(rawRes)
    }

    fun setAnimationFromJson(json: String, cacheKey: String?) =
        requireAnimationView().setAnimationFromJson(json, cacheKey)

    /**
     * @param repeatCount how often the animation repeats after its first run, -1 for ever
     * @param frameRate a speed factor for the animation; 0 or less keeps the normal speed
     */
    fun setAnimationConfig(repeatCount: Int, frameRate: Int) {
        requireAnimationView().apply {
            this.repeatCount = if (repeatCount < 0) LottieDrawable.INFINITE else repeatCount
            repeatMode = LottieDrawable.RESTART
            speed = if (frameRate > 0) frameRate.toFloat() else 1f
        }
    }

    fun setVideoConfig(loopPlayback: Boolean) {
        loopVideo = loopPlayback
        videoView?.setLooping(loopPlayback)
    }

    fun setVideoSource(@RawRes videoId: Int) {
        val video = videoView ?: run {
            initLayout(isVideoOnly = true)
            videoView!!
        }
        video.setLooping(loopVideo)
        video.setSource(videoId)
    }

    fun play() {
        videoView?.start()
        animationView?.playAnimation()
    }

    fun pause() {
        videoView?.pause()
        animationView?.pauseAnimation()
    }

    fun stop() {
        videoView?.stopPlayback()
        animationView?.cancelAnimation()
    }
}
