/*
 * Draws two panels over live video: a translucent one with a spinner image above a message, and a
 * single-colour one holding an info text. Both panels are built hidden in the field initializers
 * and added as children in init. Each set method stores its text and shows the panel for non-empty
 * text or hides it for an empty string. Showing a panel brings it to the front, so the panel shown
 * most recently sits on top. updateLayout shows or hides the spinner by orientation.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.ui.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.getLargeMargin
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.PercentFrameLayout
import com.ixvetix.home.R

class VideoOverlayInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PercentFrameLayout(context, attrs, defStyleAttr) {

    private val progress = ImageView(context).apply {
        // Bottom padding keeps a gap between the spinner and the message stacked below it.
        setPadding(0, 0, 0, getLargeMargin())
        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.live_view_progress))
    }

    private val message = CustomTextView(context).apply {
        gravity = Gravity.CENTER
        setTextAppearance(context, R.style.TextStyle_Compact_Heavy_White)
    }

    private val progressMessage = LinearLayout(context).apply {
        // The alpha covers the whole panel, text included, so the video stays partly visible
        // through it.
        alpha = 0.7f
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        background = ContextCompat.getDrawable(context, R.drawable.live_view_progress_background)
        addView(progress)
        addView(message)
        visibleOrGone(false)
    }

    private val info = CustomTextView(context).apply {
        gravity = Gravity.CENTER
        setTextAppearance(context, R.style.TextStyle_Compact_Heavy_White)
    }

    private val overlayInfo = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        // Filled with one colour and, unlike the progress panel, given no alpha.
        background = PaintDrawable(ContextCompat.getColor(context, R.color.foreground_primary))
        addView(info)
        visibleOrGone(false)
    }

    init {
        initLayout()
    }

    /**
     * Expects a Configuration orientation constant; any other value leaves the spinner as it was
     * but still raises this view above its siblings.
     */
    fun updateLayout(orientation: Int) {
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> progress.visibility = View.GONE

            Configuration.ORIENTATION_LANDSCAPE -> progress.visibility = View.VISIBLE
        }
        bringToFront()
    }

    /**
     * Passing an empty string is how a caller hides the panel, because the text and the visibility
     * change together.
     */
    fun setProgressMessage(message: String) {
        this.message.text = message
        showProgressMessage(message.isNotEmpty())
    }

    fun showProgressMessage(show: Boolean) {
        progressMessage.visibleOrGone(show)
        if (show) {
            progressMessage.bringToFront()
        }
    }

    fun setOverlayInfo(message: String) {
        info.text = message
        showOverlayInfo(message.isNotEmpty())
    }

    fun showOverlayInfo(show: Boolean) {
        overlayInfo.visibleOrGone(show)
        if (show) {
            overlayInfo.bringToFront()
        }
    }

    /**
     * The progress panel is added first, so overlayInfo starts above it until a bringToFront call
     * changes the order.
     */
    private fun initLayout() {
        addView(progressMessage)
        addView(overlayInfo)
    }
}
