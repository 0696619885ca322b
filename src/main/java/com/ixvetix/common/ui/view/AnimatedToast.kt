package com.ixvetix.common.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.R
import kotlin.math.roundToInt

/**
 * AnimatedToast:
 * This class generates a single toast at a time inside a parent view.
 * It supports an animation drawable, a static icon or an animation resource key.
 * The toast can display a message right next to the animation.
 *
 * AnimatedToast is supported with relative and frame layouts as parent views.
 *
 * */
object AnimatedToast {
    /**
     * Holds the single toast allowed at a time. makeToast ignores requests while it is set, and
     * only a permanent dismiss clears it.
     */
    private var activeToast: AnimatedToastComponent? = null

    class AnimatedToastComponent(
        private val context: Context,
        private val parentView: ViewGroup,
        private val customView: View? = null,
        private val iconAnimation: AnimationDrawable? = null,
        private val icon: Drawable? = null,
        private val animKey: String? = null,
        private val message: String? = null,
        private val onToastClicked: (() -> Unit)? = null,
    ) {
        private lateinit var toastLayout: CardView
        private var animIconView: ResourceView? = null
        private var messageView: CustomTextView? = null
        /**
         * Extra bottom offset for a parent partly off screen. It stays 0 when the parent is fully
         * visible.
         */
        private var overlappingOffset = 0
        var bottomMargin = 0
        /**
         * True only while an appearing or dismissing animation runs.
         */
        var isAnimating = false
        var isShowing = false

        init {
            generateToastLayout()
            attachToastToParent()
        }

        // AnimatedToast layout generator
        private fun generateToastLayout() {
            val cardLayout = CardView(context).also {
                it.id = View.generateViewId()
                it.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            toastLayout = cardLayout
            // Add custom view if needed
            customView?.let { toastLayout.addView(it) } ?: run {
                decorateToast()
            }
        }

        /** Decorate the animated toast with Animation and message views */
        private fun decorateToast() {
            val smallSpacing = context.resources.getDimensionPixelOffset(R.dimen.xsmall_margin)
            val largeSpacing = context.resources.getDimensionPixelOffset(R.dimen.large_margin)
            val smallIcon = context.resources.getDimensionPixelOffset(R.dimen.small_icon_size)
            // Configure and initialize the animation view
            val iconView = ResourceView(context).also {
                it.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also {
                    it.marginEnd = smallSpacing
                    it.width = smallIcon
                    it.height = smallIcon
                }
                it.initLayout()

                // The icon source is chosen in this order: animation drawable, then static
                // drawable, then animation key. A customView skips all of these.
                iconAnimation?.let { drawable ->
                    it.background = drawable
                } ?: run {
                    icon?.let { drawable -> it.setImageDrawable(drawable) }
                        ?: animKey?.let { rawResourceKey ->
                            try {
                                it.setAnimation(rawResourceKey)
                            } catch (err: IllegalArgumentException) {
                                // An invalid key leaves the icon empty, and the toast is still
                                // shown with its message.
                                Log.e("AnimatedToast", "Invalid resource: $animKey")
                            }
                        }
                }
            }
            animIconView = iconView
            // Configure and initialize the text message view
            val textView = CustomTextView(context).also { view ->
                view.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                view.text = message
                view.setTextAppearance(R.style.TextStyle_Compact_Heavy_White)
            }
            messageView = textView
            // CardView is a FrameLayout, so this inner row takes FrameLayout params.
            LinearLayout(context).also {
                // Use frame layout flags
                it.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also { layoutParams ->
                    layoutParams.setMargins(
                        largeSpacing,
                        smallSpacing,
                        largeSpacing,
                        smallSpacing
                    )
                }
                it.orientation = LinearLayout.HORIZONTAL
                it.gravity = Gravity.CENTER
                it.addView(iconView)
                it.addView(textView)
                toastLayout.addView(it)
            }

        }

        /** Attach the toast to its parent view and keep it hidden by default */
        private fun attachToastToParent() {
            // Add the toast view to its parent to measure its size and generate layout params
            parentView.addView(toastLayout)
            // Replaces the default params set by addView with params specific to the parent type.
            updateLayoutParams()
        }

        /** Generate LayoutParams of this toast according to the parent layout type */
        private fun updateLayoutParams() {
            // Measure the dimensions of the toast to update the radius and offset for fading animation
            toastLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            // Initialize the layoutParams based on the parent view's layout
            val lp = when (parentView) {
                is RelativeLayout -> {
                    RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).also {
                        it.addRule(RelativeLayout.CENTER_HORIZONTAL)
                        it.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    }
                }
                is FrameLayout -> {
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).also { it.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM }

                }
                else -> {
                    // Only RelativeLayout and FrameLayout parents are supported. Any other parent
                    // makes the constructor, and so makeToast, throw.
                    throw IllegalArgumentException("Cannot attach relative toast to this view!")
                }
            }
            // Update the layout params and roundness
            toastLayout.layoutParams = lp
            // Half the measured height gives a pill shape. The measure above runs before any
            // layout pass, so measuredHeight is already usable here.
            toastLayout.radius = toastLayout.measuredHeight / 2F
            toastLayout.setCardBackgroundColor(
                ContextCompat.getColor(
                    toastLayout.context,
                    R.color.accent_secondary
                )
            )
            // Hide the toast during initialization
            toastLayout.visibility = View.GONE
            // Check if the toast needs an extra offset for the hidden part of the parent
            checkOverlap()
        }


        /** Check if the parent view is partly outside of its visible bounds */
        private fun checkOverlap() {
            val rect = Rect()
            // Get the real visible bounds of the parent view in pixels
            val isVisible = parentView.getGlobalVisibleRect(rect)
            val viewHeight = rect.height()
            // Update the offset iff the view is invisible or its bounds don't fit exactly to the view's height
            if ((!isVisible || parentView.height != viewHeight) &&
                (overlappingOffset == 0 && parentView.height > 0 && viewHeight > 0)
            ) {
                // Example: a parent 800 px tall with only 650 px on screen gives 150, which lifts
                // the toast above the hidden strip. This is set once, is never reset after it
                // becomes non-zero, and is skipped while either height is zero.
                overlappingOffset = parentView.height - viewHeight
            }
        }

        /** Show the toast with the appearing animation */
        fun show(extraBottomSpace: Int = 0) {
            // Stored so that later show and dismiss animators reuse the same extra space.
            this.bottomMargin = extraBottomSpace
            val isDismissing = false
            // Two listeners are attached: one reacts when the animation starts, the other when it
            // ends.
            getActionAnimator(isDismissing).also {
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        onAppearingAnimationStart()
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}

                })

                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        onAppearingAnimationEnd()
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                })
                it.start()
            }
        }

        /** Ensure that the animation loops indefinitely after the appearing animation */
        private fun onAppearingAnimationEnd() {
            isShowing = true
            isAnimating = false
            animIconView?.apply {
                // Apply the selected background animation
                if (background is AnimationDrawable) {
                    (background as AnimationDrawable).run()
                } else {
                    // Runs only when the icon has no AnimationDrawable background.
                    setAnimationConfig(-1, 1)
                    play()
                }
            }
        }

        /** Put the layout in front of the current view and allow interacting with it */
        private fun onAppearingAnimationStart() {
            isAnimating = true
            // Made visible at the first frame, where progress is 0, so it appears from alpha 0 at
            // the bottom edge.
            toastLayout.visibility = View.VISIBLE
            // Put the toast layout at the end of the current view's hierarchy
            parentView.bringChildToFront(toastLayout)
            toastLayout.setOnClickListener {
                onToastClicked?.invoke()
            }
        }

        /** Update the bottom margin position */
        fun updateBottomMargin(margin: Int) {
            this.bottomMargin = margin
            // Both supported parents use params derived from MarginLayoutParams, so this cast
            // holds.
            val layoutPrams = toastLayout.layoutParams as ViewGroup.MarginLayoutParams
            layoutPrams.bottomMargin =
                toastLayout.context.resources.getDimensionPixelOffset(R.dimen.normal_margin) + overlappingOffset + margin
            toastLayout.layoutParams = layoutPrams
        }


        /** Hide the toast and, if permanent, remove it from the UI and clear the current active toast */
        fun dismiss(isPermanent: Boolean) {
            val isDismissing = true
            getActionAnimator(isDismissing).let {
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        isAnimating = true
                    }

                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })

                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        isShowing = false
                        isAnimating = false
                        // A non-permanent dismiss keeps the view attached and activeToast set, so
                        // showToast can bring the toast back.
                        toastLayout.visibility = View.GONE
                        if (isPermanent) {
                            parentView.removeView(toastLayout)
                            activeToast = null
                        }
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                })
                it.start()
            }
        }

        /** generate an animator for appearing and dismissing the toast */
        private fun getActionAnimator(isDismissing: Boolean): ValueAnimator {
            val animator = ValueAnimator.ofFloat(0f, 1f)
            val baseMargin =
                context.resources.getDimensionPixelOffset(R.dimen.normal_margin)
            // The margin is copied when the animator is built, so later changes to bottomMargin do
            // not affect a running animation.
            val bottomMargin = this.bottomMargin
            animator.apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration =
                    context.resources.getInteger(R.integer.animation_timing_medium).toLong()
                addUpdateListener {
                    var progress = it.animatedValue as Float
                    // Dismissing runs the same 0 to 1 animator backwards, so margin and alpha fall
                    // to 0.
                    if (isDismissing) progress = 1f - progress
                    val layoutPrams = toastLayout.layoutParams as ViewGroup.MarginLayoutParams
                    // Normalize layout offsets
                    toastLayout.measure(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                    )
                    // Example: base 16 + offset 150 + extra 20 gives 186 at full progress and 93
                    // halfway, so the toast slides up from the parent's bottom edge while fading
                    // in.
                    layoutPrams.bottomMargin =
                        ((baseMargin + overlappingOffset + bottomMargin) * progress).roundToInt()

                    toastLayout.layoutParams = layoutPrams
                    toastLayout.alpha = progress
                }
            }
            return animator
        }
    }

    // ************************************** METHODS ************************************** //

    /** Generate a new toast object as instance of @property AnimatedToastComponent */
    fun makeToast(
        context: Context,
        parentView: ViewGroup,
        durationMills: Long? = null,
        customView: View? = null,
        iconAnimation: AnimationDrawable? = null,
        animationKey: String? = null,
        icon: Drawable? = null,
        message: String? = null,
        extraBottomSpace: Int = 0,
        onToastClicked: (() -> Unit)? = null,
    ) {

        // A new toast is rejected, not queued, while one exists.
        if (activeToast != null) {
            Log.w("AnimatedToast", "Toast cannot be overlapped, ignoring!")
            return
        }
        activeToast = AnimatedToastComponent(
            context = context,
            parentView = parentView,
            customView = customView,
            iconAnimation = iconAnimation,
            icon = icon,
            animKey = animationKey,
            message = message,
            onToastClicked = onToastClicked,
        )
        activeToast?.apply {
            show(extraBottomSpace)
            durationMills?.let {
                // The interval equals the duration, so onFinish fires once after durationMills and
                // dismisses permanently. With a null duration the toast stays until
                // dismissActiveToast is called.
                object : CountDownTimer(it, it) {
                    override fun onTick(millisUntilFinished: Long) {}
                    override fun onFinish() {
                        if (activeToast === this@apply) activeToast?.dismiss(true)
                    }
                }.start()
            }
        }
    }

    /** Allow any object to dismiss and detach the toast from its parent view */
    fun dismissActiveToast() {
        activeToast?.dismiss(true)
    }

    /** Show the active toast if it is neither shown nor animating */
    fun showToast(extraBottomSpace: Int = 0) {
        activeToast?.also {
            // These checks keep a second animator from running over one already in progress.
            if (!it.isShowing && !it.isAnimating) {
                it.show(extraBottomSpace)
            }
        }
    }

    /** Hide the current toast only if it is shown and is not animating */
    fun hideToast() {
        activeToast?.also {
            if (it.isShowing && !it.isAnimating) {
                // Non-permanent, so the toast can be shown again later.
                it.dismiss(false)
            }
        }
    }

    /**
     * Moves the shown toast. The call is ignored while the toast is hidden or animating, so it
     * never competes with the animator's margin updates.
     */
    fun updatePosition(position: Int) {
        activeToast?.also {
            if (it.isShowing && !it.isAnimating) {
                it.updateBottomMargin(position)
            }
        }
    }
}
