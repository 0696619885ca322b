package com.ixvetix.home.coaching.scriptednavigation.demo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvetix.home.R

/**
 * A dynamic progress bar view to present status to a user, along with a progress bar and/or timer
 * text. Can also provide a custom icon along with a button to perform an action.
 */
class ProgressBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var statusTextView: TextView
    private var timeTextView: TextView
    private var progressBar: ProgressBar
    private var iconImageView: ImageView
    private var actionButton: TextView

    /**
     * Null only hides the view and keeps the old text, so the getter still returns the previous
     * text.
     */
    var statusText: String?
        get() {
            return statusTextView.text.toString()
        }
        set(text) {
            if (text != null) {
                statusTextView.text = text
                statusTextView.visibility = VISIBLE
            } else {
                statusTextView.visibility = GONE
            }
        }

    /**
     * Same rule as statusText: null hides the view, but the last text stays readable.
     */
    var timeText: String?
        get() = timeTextView.text.toString()
        set(text) {
            if (text != null) {
                timeTextView.text = text
                timeTextView.visibility = VISIBLE
            } else {
                timeTextView.visibility = GONE
            }
        }

    /**
     * Kept as whole percent. 0.37f is stored as 37 and read back as 0.37f, while 0.375f truncates
     * to 37. Null hides the bar but keeps the value.
     */
    var progress: Float?
        get() = progressBar.progress / 100.0f
        set(progress) {
            if (progress != null) {
                progressBar.progress = (progress * 100).toInt()
                progressBar.visibility = VISIBLE
            } else {
                progressBar.visibility = GONE
            }
        }

    /**
     * The getter always returns null, because the resource id is never stored.
     */
    var iconImageResource: Int?
        get() = null
        set(imageResourceId) {
            if (imageResourceId != null) {
                iconImageView.setImageResource(imageResourceId)
                iconImageView.visibility = VISIBLE
            } else {
                iconImageView.visibility = GONE
            }
        }

    init {
        // With attachToRoot true, the layout's children are added to this ConstraintLayout and the
        // returned view is this view itself.
        val layout = LayoutInflater.from(context).inflate(R.layout.view_progress_bar, this, true)
        statusTextView = layout.findViewById(R.id.statusText)
        timeTextView = layout.findViewById(R.id.timeText)
        progressBar = layout.findViewById(R.id.progressBar)
        iconImageView = layout.findViewById(R.id.iconImageView)
        actionButton = layout.findViewById(R.id.actionButton)
    }

    /**
     * Allows for setting up the action button with custom text and action. Please note, setting
     * the title or the action to null in this function hides the button. If you want to leave the
     * action empty and still show the button, pass and empty method as the action as i.e.: `action = {}`
     */
    fun setupActionButton(title: String?, action: (() -> Unit)?) {
        // Both title and action are needed to show the button.
        actionButton.visibility = if (title != null && action != null) View.VISIBLE else View.GONE
        actionButton.text = title
        // The listener is always replaced. With a null action, a click does nothing.
        actionButton.setOnClickListener {
           action?.invoke()
        }
    }
}
