/*
 * Shows a progress layout with a message line whose text comes from the text XML attribute or from
 * messageText. Each assignment writes straight into the TextView and requests a layout.
 */
package com.ixvetix.maps.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.ixvetix.maps.ui.R

class ProgressBarMapsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Assigning null empties the TextView; the initial null does not run the setter.
     */
    var messageText: String? = null
        set(value) {
            field = value
            updateViews()
        }

    /**
     * Resolved on first use and then cached; init inflates before any use, so the lookup finds the
     * inflated child.
     */
    private val messageTextView: TextView? by lazy {
        findViewById(R.id.text_progress_bar_maps)
    }

    init {
        inflate(context, R.layout.view_progress_bar_maps, this)

        if (attrs != null) {
            assignViewAttrValues(context, attrs)
        }
    }

    private fun assignViewAttrValues(context: Context, attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.ProgressBarMapsView).also {
            messageText = it.getString(R.styleable.ProgressBarMapsView_text)
            updateViews()
            it.recycle()
        }
    }

    private fun updateViews() {
        messageTextView?.text = messageText
        requestLayout()
    }
}
