/*
 * Builds and shows a popup panel with an optional title, body text and a pointer arrow aimed at an
 * anchor view. Builder collects sizes, colors and texts, resolving resource IDs as each setter
 * runs. build() passes it to FloatPanelView, whose property initializers inflate the layout and
 * style each child in declaration order. showAlignBottom posts to the anchor, measures the
 * content, sizes the PopupWindow, posts arrow placement for after layout, fades the container in
 * and drops the window below the anchor. A main-looper Handler runs optional auto-dismissal, and a
 * lifecycle observer dismisses the panel when its owner is destroyed.
 */
package com.ixvetix.home.view

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.PopupWindow

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.ixvetix.common.ui.utils.dimension
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.RoundedCornerFrameLayout
import com.ixvetix.home.R
import com.ixvetix.home.view.FloatPanelView.ArrowOrientation.BOTTOM
import com.ixvetix.home.view.FloatPanelView.ArrowOrientation.LEFT
import com.ixvetix.home.view.FloatPanelView.ArrowOrientation.RIGHT
import com.ixvetix.home.view.FloatPanelView.ArrowOrientation.TOP
import com.ixvetix.home.view.FloatPanelView.Helpers.contextColor
import com.ixvetix.home.view.FloatPanelView.Helpers.displaySize
import com.ixvetix.home.view.FloatPanelView.Helpers.getViewPointOnScreen
import com.ixvetix.home.view.FloatPanelView.Helpers.isFinishing

/**
 * Holds the inflated views and the PopupWindow for one panel. isShowing is the flag that the show
 * path and dismiss() both check, so a second showAlignBottom call while the panel is shown does
 * nothing.
 */
class FloatPanelView(
        internal val context: Context,
        internal val builder: Builder
) : LifecycleObserver {
    /**
     * Inflated without a root so it can become the PopupWindow's content view. Every later
     * property finds its child views inside it, so this property has to be initialized first.
     */
    private val parentContainer: FrameLayout =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.view_float_panel, null, false) as FrameLayout
    /**
     * The cast requires innerLayout's parent to give it margin-capable params. The builder margins
     * applied here are subtracted again when the arrow's X and Y are clamped.
     */
    private val innerLayout: FrameLayout = parentContainer.findViewById<FrameLayout>(R.id.innerLayout).apply {
        (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                builder.marginLeft,
                builder.marginTop,
                builder.marginRight,
                builder.marginBottom
        )
    }
    private val contentLayout: FrameLayout = parentContainer.findViewById<FrameLayout>(R.id.contentLayout).apply {
        // The padding on both sides along the arrow's axis is the arrow size minus
        // SIZE_ARROW_BOUNDARY, which leaves room for the arrow drawn outside backgroundLayout. For
        // example, an arrowHeight of 12 gives 11 px of top and bottom padding.
        val arrowMargin = builder.arrowHeight - SIZE_ARROW_BOUNDARY
        val arrowMarginHorizontal = builder.arrowWidth - SIZE_ARROW_BOUNDARY
        when (builder.arrowOrientation) {
            LEFT -> setPadding(arrowMarginHorizontal, 0, arrowMarginHorizontal, 0)
            RIGHT -> setPadding(arrowMarginHorizontal, 0, arrowMarginHorizontal, 0)
            TOP -> setPadding(0, arrowMargin, 0, arrowMargin.coerceAtLeast(0))
            BOTTOM -> setPadding(0, arrowMargin, 0, arrowMargin.coerceAtLeast(0))
        }
    }
    private val backgroundLayout: RoundedCornerFrameLayout
            = parentContainer.findViewById<RoundedCornerFrameLayout>(R.id.backgroundLayout).apply {
        alpha = builder.alpha
        // The same radius goes to the clipping layout and to the GradientDrawable, so the content
        // and the fill are rounded alike.
        setTopLeftCornerRadius(builder.cornerRadius)
        setTopRightCornerRadius(builder.cornerRadius)
        setBottomLeftCornerRadius(builder.cornerRadius)
        setBottomRightCornerRadius(builder.cornerRadius)
        background = GradientDrawable().apply {
            setColor(builder.backgroundColor)
            cornerRadius = builder.cornerRadius
        }
        setPadding(builder.paddingLeft, builder.paddingTop, builder.paddingRight, builder.paddingBottom)
    }
    private val titleView = parentContainer.findViewById<CustomTextView>(R.id.titleView).apply {
        // An empty title is set to GONE so it takes no space in the measured size. textView below
        // follows the same rule for the body text.
        if (builder.title.isEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            text = builder.title
            setTextColor(builder.titleColor)
        }
    }
    private val textView = parentContainer.findViewById<CustomTextView>(R.id.textView).apply {
        if (builder.text.isEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            text = builder.text
            setTextColor(builder.textColor)
        }
    }
    private val arrowView = parentContainer.findViewById<AppCompatImageView>(R.id.arrowView).apply {
        layoutParams = FrameLayout.LayoutParams(builder.arrowWidth, builder.arrowHeight)
        alpha = builder.alpha
        // Int.MIN_VALUE is the builder's marker for no arrow color. In that case the arrow is
        // tinted with the background color so it matches the panel.
        if (builder.arrowColor != Int.MIN_VALUE) {
            ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(builder.arrowColor))
        } else {
            ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(builder.backgroundColor))
        }
        visibility = if (builder.isVisibleArrow) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
    /**
     * The WRAP_CONTENT sizes are replaced by the measured size each time the panel is shown. The
     * transparent drawable keeps any window background from showing around the rounded corners.
     */
    internal val bodyWindow = PopupWindow(parentContainer, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    var isShowing = false
        private set
    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread. A single Runnable
     * instance lets dismiss() cancel it by identity.
     */
    private val dismissHandler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable { dismiss() }

    init {
        adjustFitsSystemWindows(parentContainer)
        // If no owner was given and the context is itself a LifecycleOwner, such as an activity,
        // the context is stored as the owner. This lets onDestroy later remove the observer
        // through builder.lifecycleOwner.
        if (builder.lifecycleOwner == null && context is LifecycleOwner) {
            builder.setLifecycleOwner(context)
            context.lifecycle.addObserver(this)
        } else {
            builder.lifecycleOwner?.lifecycle?.addObserver(this)
        }
    }

    /**
     * Posted to backgroundLayout so it runs after layout, when that view's x, y, width and height
     * are known. The arrow is turned in quarter turns and placed just outside the background edge,
     * overlapping it by one pixel. Its position along that edge follows the anchor, using the
     * constraint helpers.
     */
    internal fun setArrowPosition(anchor: View) {
        backgroundLayout.post {
            when (builder.arrowOrientation) {
                LEFT -> {
                    arrowView.rotation = -90f
                    arrowView.x = backgroundLayout.x - builder.arrowWidth + 1
                    arrowView.y = getArrowConstraintPositionY(anchor)
                }
                RIGHT -> {
                    arrowView.rotation = 90f
                    arrowView.x = backgroundLayout.x + backgroundLayout.width - 1
                    arrowView.y = getArrowConstraintPositionY(anchor)
                }
                TOP -> {
                    arrowView.rotation = 0f
                    arrowView.x = getArrowConstraintPositionX(anchor)
                    arrowView.y = backgroundLayout.y - builder.arrowHeight + 1
                }
                BOTTOM -> {
                    arrowView.rotation = 180f
                    arrowView.x = getArrowConstraintPositionX(anchor)
                    arrowView.y = backgroundLayout.y + backgroundLayout.height - 1
                }
            }
        }
    }

    /**
     * Aims the arrow's center at the anchor's center, relative to the content layout's left edge
     * on screen. Example: content left 40, anchor at 100 with width 80, arrow width 20 gives 100 -
     * 40 + 40 - 10 = 90. The result is clamped to cornerRadius + 1 at the low end. At the high end
     * it is clamped to the panel width less the horizontal margins, radius, arrow width and 1, so
     * the arrow stays clear of the corners.
     */
    private fun getArrowConstraintPositionX(anchor: View): Float {
        val leftX = contentLayout.getViewPointOnScreen().x
        val anchorX = anchor.getViewPointOnScreen().x
        val min = builder.cornerRadius + 1
        val max = measuredWidth - builder.marginLeft - builder.marginRight -
                builder.cornerRadius - builder.arrowWidth - 1.toFloat()
        val arrowX = anchorX - leftX + (anchor.width / 2f) - (builder.arrowWidth / 2f)
        return when {
            arrowX < min -> min
            arrowX > max -> max
            else -> arrowX
        }
    }

    /**
     * Aims at the anchor's bottom edge minus half the arrow height, relative to the content top.
     * An anchor lying wholly above the content gives min, and one starting below it gives max.
     * Otherwise, values within two arrow heights of either end snap to min or max. Example: topY
     * 100, anchorY 150, height 40, arrowHeight 20, measuredHeight 300 gives 80, which lies between
     * 40 and 260, so 80 is returned.
     */
    private fun getArrowConstraintPositionY(anchor: View): Float {
        val topY = contentLayout.getViewPointOnScreen().y
        val anchorY = anchor.getViewPointOnScreen().y
        val min = builder.cornerRadius + builder.arrowHeight
        val max = measuredHeight - min - builder.marginTop - builder.marginBottom
        val arrowY = anchorY + anchor.height - topY - (builder.arrowHeight / 2f)

        return if (anchorY + anchor.height < topY) {
            min
        } else if (anchorY > topY + measuredHeight) {
            max
        } else {
            when {
                arrowY <= builder.arrowHeight * 2 -> min
                arrowY > measuredHeight - builder.arrowHeight * 2 -> max
                else -> arrowY
            }
        }
    }

    /**
     * Walks the whole view tree recursively, so no nested view applies system-window insets as
     * padding inside the popup.
     */
    private fun adjustFitsSystemWindows(parent: ViewGroup) {
        parent.fitsSystemWindows = false
        (0 until parent.childCount).map { parent.getChildAt(it) }.forEach { child ->
            child.fitsSystemWindows = false
            if (child is ViewGroup) adjustFitsSystemWindows(child)
        }
    }

    /**
     * coerceIn throws IllegalArgumentException when minWidth exceeds maxWidth, so the builder
     * widths must keep min ≤ max. Height is not clamped. Both values read the container's last
     * measurement, so they only make sense after the measure call in the show path.
     */
    internal val measuredWidth get() = parentContainer.measuredWidth.coerceIn(builder.minWidth, builder.maxWidth)
    internal val measuredHeight get() = parentContainer.measuredHeight

    private fun show(anchor: View, block: () -> Unit) {
        anchor.post(object : Runnable {
            override fun run() {
                if (isShowing || context.isFinishing() || bodyWindow.contentView.parent != null) return
                isShowing = true

                if (builder.autoDismissDuration != Long.MIN_VALUE) {
                    dismissWithDelay(builder.autoDismissDuration)
                }

                parentContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

                bodyWindow.width = measuredWidth
                bodyWindow.height = measuredHeight

                // Reset orientation
                setArrowPosition(anchor)

                // Fades the container in to 1; the background and arrow already carry
                // builder.alpha, so the final opacity matches it.
                val animation = AlphaAnimation(0f, 1f).apply {
                    interpolator = DecelerateInterpolator()
                    duration = builder.animationDuration
                }
                parentContainer.startAnimation(animation)

                block.invoke()
            }
        })
    }

    internal fun dismissWithDelay(delay: Long) {
        // Each call posts a dismiss; dismiss() cancels any still pending so it cannot close a
        // later showing.
        dismissHandler.postDelayed(dismissRunnable, delay)
    }

    fun dismiss() {
        // The isShowing check makes repeated calls do nothing; pending delayed dismissals are
        // cancelled.
        dismissHandler.removeCallbacks(dismissRunnable)
        if (isShowing) {
            isShowing = false
            bodyWindow.dismiss()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dismiss()
        builder.lifecycleOwner?.lifecycle?.removeObserver(this)
    }

    /**
     * Posted to the anchor so it runs once the anchor has been laid out and has a width. The guard
     * skips the show if the panel is already showing, if the activity is finishing, or if the
     * container is still attached to a window.
     */
    fun showAlignBottom(anchor: View, xOff: Int = 0, yOff: Int = 0) {
        anchor.post(object : Runnable {
            override fun run() {
                if (isShowing || context.isFinishing() || bodyWindow.contentView.parent != null) return
                isShowing = true

                if (builder.autoDismissDuration != Long.MIN_VALUE) {
                    // The auto-dismiss timer starts here, before the window appears, so its delay
                    // counts from this point.
                    dismissWithDelay(builder.autoDismissDuration)
                }

                // UNSPECIFIED lets the content take its natural size. measuredWidth then clamps
                // that size into the builder's min and max widths.
                parentContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

                bodyWindow.width = measuredWidth
                bodyWindow.height = measuredHeight

                // Reset orientation
                setArrowPosition(anchor)

                val animation = AlphaAnimation(0f, 1f).apply {
                    interpolator = DecelerateInterpolator()
                    // The fade length comes from the builder, which defaults to 1000 ms.
                    duration = builder.animationDuration
                }
                parentContainer.startAnimation(animation)
                // The X offset centers the panel under the anchor. Example: anchor width 200 and
                // panel width 300 give 100 - 150 = -50, and xOff is then added. showAsDropDown
                // places the window below the anchor.
                bodyWindow.showAsDropDown(anchor, anchor.measuredWidth / 2 - measuredWidth / 2 + xOff, yOff)
            }
        })
    }

    /**
     * Most setters take resource IDs for a dimension, color or string and resolve them at once
     * with this context. The CharSequence overloads, booleans, alpha, orientation, owner and
     * durations are stored as given. Every setter returns the builder so calls can be chained.
     */
    class Builder(private val context: Context) {
        var maxWidth = 0
            private set
        var minWidth = 0
            private set
        var paddingLeft = 0
            private set
        var paddingTop = 0
            private set
        var paddingRight = 0
            private set
        var paddingBottom = 0
            private set
        var marginLeft = 0
            private set
        var marginTop = 0
            private set
        var marginRight = 0
            private set
        var marginBottom = 0
            private set
        var isVisibleArrow = true
            private set
        /**
         * Int.MIN_VALUE means no explicit arrow color was chosen.
         */
        var arrowColor = Int.MIN_VALUE
            private set
        var arrowWidth = 0
            private set
        var arrowHeight = 0
            private set
        var arrowOrientation = BOTTOM
            private set
        var backgroundColor = 0
            private set
        var cornerRadius: Float = 0f
            private set
        var title: CharSequence = ""
            private set
        var titleColor = 0
            private set
        var text: CharSequence = ""
            private set
        var textColor = 0
            private set
        var alpha = 0f
            private set
        var lifecycleOwner: LifecycleOwner? = null
            private set
        // Long.MIN_VALUE disables the automatic dismissal
        var autoDismissDuration: Long = Long.MIN_VALUE
            private set
        var animationDuration = 1000L
            private set

        init {
            // The defaults come from resources: maxWidth is the display width in pixels, followed
            // by the padding, arrow size, colors and corner radius. minWidth and all margins stay
            // 0.
            maxWidth = context.displaySize().x
            paddingLeft = context.dimensionPixelSize(R.dimen.xnormal_margin)
            paddingTop = context.dimensionPixelSize(R.dimen.normal_margin)
            paddingRight = context.dimensionPixelSize(R.dimen.xnormal_margin)
            paddingBottom = context.dimensionPixelSize(R.dimen.normal_margin)
            isVisibleArrow = true
            arrowColor = Int.MIN_VALUE
            arrowWidth = context.dimensionPixelSize(R.dimen.float_panel_view_arrow_width)
            arrowHeight = context.dimensionPixelSize(R.dimen.float_panel_view_arrow_height)
            arrowOrientation = BOTTOM
            backgroundColor = context.contextColor(R.color.background_accent)
            cornerRadius = context.dimension(R.dimen.float_panel_view_corner_radius)
            title = ""
            titleColor = context.contextColor(R.color.text_white)
            text = ""
            textColor = context.contextColor(R.color.text_white)
            alpha = 1f
            autoDismissDuration = Long.MIN_VALUE
            animationDuration = 1000L
        }

        /**
         * value is a dimension resource ID, not a pixel count. The other width, padding, margin
         * and arrow-size setters follow the same rule.
         */
        fun setMinWidth(value: Int) = apply { minWidth = context.dimensionPixelSize(value) }

        fun setMaxWidth(value: Int) = apply { maxWidth = context.dimensionPixelSize(value) }

        fun setPadding(value: Int) = apply {
            // A single dimension resource is resolved once and applied to all four sides.
            // setMargin below does the same for margins.
            value.let { context.dimensionPixelSize(it) }.also { v ->
                paddingLeft = v
                paddingTop = v
                paddingRight = v
                paddingBottom = v
            }
        }

        fun setPaddingLeft(value: Int) = apply { paddingLeft = context.dimensionPixelSize(value) }

        fun setPaddingTop(value: Int) = apply { paddingTop = context.dimensionPixelSize(value) }

        fun setPaddingRight(value: Int) = apply { paddingRight = context.dimensionPixelSize(value) }

        fun setPaddingBottom(value: Int) = apply { paddingBottom = context.dimensionPixelSize(value) }

        fun setMargin(value: Int) = apply {
            value.let { context.dimensionPixelSize(it) }.also { v ->
                marginLeft = v
                marginTop = v
                marginRight = v
                marginBottom = v
            }
        }

        fun setMarginLeft(value: Int) = apply { marginLeft = context.dimensionPixelSize(value) }

        fun setMarginTop(value: Int) = apply { marginTop = context.dimensionPixelSize(value) }

        fun setMarginRight(value: Int) = apply { marginRight = context.dimensionPixelSize(value) }

        fun setMarginBottom(value: Int) = apply { marginBottom = context.dimensionPixelSize(value) }

        fun setIsVisibleArrow(value: Boolean) = apply { isVisibleArrow = value }

        /**
         * value is a color resource ID. It replaces the Int.MIN_VALUE marker, so the arrow no
         * longer takes the background color.
         */
        fun setArrowColor(value: Int) = apply { arrowColor = context.contextColor(value) }

        fun setArrowWidth(value: Int) = apply { arrowWidth = context.dimensionPixelSize(value) }

        fun setArrowHeight(value: Int) = apply { arrowHeight = context.dimensionPixelSize(value) }

        fun setArrowOrientation(value: ArrowOrientation) = apply { arrowOrientation = value }

        fun setBackgroundColor(value: Int) = apply { backgroundColor = context.contextColor(value) }

        fun setCornerRadius(value: Int) = apply { cornerRadius = context.dimension(value) }

        fun setText(value: CharSequence) = apply { text = value }

        fun setText(value: Int) = apply { text = context.getString(value) }

        fun setTextColor(value: Int) = apply { textColor = context.contextColor(value) }

        fun setTitle(value: CharSequence) = apply { title = value }

        fun setTitle(value: Int) = apply { title = context.getString(value) }

        fun setTitleColor(value: Int) = apply { titleColor = context.contextColor(value) }

        fun setAlpha(value: Float) = apply { alpha = value }

        /**
         * Also called from FloatPanelView's init when the context is adopted as the owner.
         */
        fun setLifecycleOwner(value: LifecycleOwner) = apply { lifecycleOwner = value }

        /**
         * The value is in milliseconds and is passed to Handler.postDelayed.
         */
        fun setAutoDismissDuration(value: Long) = apply { autoDismissDuration = value }

        fun setAnimationDuration(value: Long) = apply { animationDuration = value }

        /**
         * Each call creates a new panel, and that panel's init may register it as an observer on
         * the lifecycle owner.
         */
        fun build() = FloatPanelView(context, this)
    }

    /**
     * Names the side of the panel that carries the arrow. For example, with TOP the arrow sits
     * above the background, one arrow height higher.
     */
    enum class ArrowOrientation {
        BOTTOM, TOP, LEFT, RIGHT
    }

    object Helpers {
        fun Context.contextColor(@ColorRes resource: Int): Int {
            return ContextCompat.getColor(this, resource)
        }

        /**
         * Returns the current display metrics' width and height in pixels.
         */
        fun Context.displaySize(): Point {
            return Point(
                    resources.displayMetrics.widthPixels,
                    resources.displayMetrics.heightPixels
            )
        }

        /**
         * Returns false for any context that is not an Activity, so other contexts never block
         * showing.
         */
        fun Context.isFinishing(): Boolean {
            return this is Activity && isFinishing
        }

        /**
         * Gives absolute screen coordinates, so positions of the anchor and of the panel's content
         * can be compared even though they sit in different windows.
         */
        fun View.getViewPointOnScreen(): Point {
            val location = intArrayOf(0, 0)
            getLocationOnScreen(location)
            return Point(location[0], location[1])
        }

    }

    companion object {
        /**
         * Subtracted from the arrow size in contentLayout's padding, matching the one-pixel
         * overlap used in setArrowPosition.
         */
        private const val SIZE_ARROW_BOUNDARY = 1
    }
}
