/*
 * Builds a half-screen modal from a fixed inflated layout with a header, description, sub-content
 * text, image, two action buttons, a close button and a progress bar. The child views are looked
 * up once in init, and every public method only changes one view's text, style, visibility,
 * enabled state or click listener. The two update methods share one helper that shows a button,
 * sets its label and replaces its listener. The separate visibility and enabled setters can later
 * hide or disable the same views.
 */
package com.ixvetix.common.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.extensions.visibleOrGone

class HalfScreenModalComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each view reference is assigned in init right after inflation, so the inflated layout must
     * contain every id looked up there.
     */
    private val headerTextView: CustomTextView
    private val contentTextView: CustomTextView
    private val subContentTextView: CustomTextView
    private val imageView: ImageView
    private val primaryActionButton: ButtonComponent
    private val secondaryActionButton: ButtonComponent
    private val closeButton: ImageView
    private val progressBar: ProgressBar

    init {
        inflate(context, R.layout.layout_half_screen_modal_component, this)
        headerTextView = findViewById(R.id.headerText)
        contentTextView = findViewById(R.id.contentText)
        subContentTextView = findViewById(R.id.subContentText)
        imageView = findViewById(R.id.contentImage)
        primaryActionButton = findViewById(R.id.primaryActionButton)
        secondaryActionButton = findViewById(R.id.secondActionButton)
        closeButton = findViewById(R.id.closeButton)
        progressBar = findViewById(R.id.progressBar)
    }

    /**
     * The style is reapplied on every call, so omitting resId resets the header to the default
     * caps heading style even if another style was set before.
     */
    fun setHeaderText(text: String, @StyleRes resId: Int = R.style.TextStyle_Heading_Caps) {
        headerTextView.text = text
        headerTextView.setTextAppearance(resId)
    }

    /**
     * An empty string hides the view with GONE, so it takes no space; any non-empty text shows it.
     */
    fun setSubContentText(text: String) {
        subContentTextView.text = text
        subContentTextView.visibleOrGone(text.isNotEmpty())
    }

    /**
     * Same empty-means-GONE rule as the sub-content text, set through visibility directly.
     */
    fun setDescription(text: String) {
        contentTextView.visibility = if (text.isNotEmpty()) VISIBLE else GONE
        contentTextView.text = text
    }

    /**
     * The image is always made visible here; only setImageVisibility(false) hides it again.
     */
    fun setImage(imageBitmap: Bitmap) {
        imageView.apply {
            visibility = VISIBLE
            setImageBitmap(imageBitmap)
        }
    }

    fun updatePrimaryActionButton(actionText: String, listener: (view: View?) -> Unit) {
        updateActionButton(primaryActionButton, actionText, listener)
    }

    fun updateSecondaryActionButton(actionText: String, listener: (view: View?) -> Unit) {
        updateActionButton(secondaryActionButton, actionText, listener)
    }

    /**
     * Each call makes the button visible and replaces any earlier click listener, so only the
     * latest listener runs.
     */
    private fun updateActionButton(
        actionButton: ButtonComponent,
        actionText: String,
        listener: (view: View?) -> Unit
    ) {
        actionButton.visibility = VISIBLE
        actionButton.text = actionText
        actionButton.setOnClickListener { view -> listener.invoke(view) }
    }

    /**
     * A later call replaces the earlier close listener.
     */
    fun setCloseButtonClickListener(listener: (view: View?) -> Unit) {
        closeButton.setOnClickListener { view -> listener.invoke(view) }
    }

    fun setImageVisibility(isVisible: Boolean) {
        imageView.visibleOrGone(isVisible)
    }

    fun setPrimaryActionButtonVisibility(isVisible: Boolean) {
        primaryActionButton.visibleOrGone(isVisible)
    }

    fun setSecondaryActionButtonVisibility(isVisible: Boolean) {
        secondaryActionButton.visibleOrGone(isVisible)
    }

    fun setProgressBarVisibility(isVisible: Boolean) {
        progressBar.visibleOrGone(isVisible)
    }

    /**
     * The enabled state is independent of visibility, so a hidden button keeps whatever enabled
     * state was last set.
     */
    fun setPrimaryActionButtonEnabled(isEnabled: Boolean) {
        primaryActionButton.isEnabled = isEnabled
    }

    fun setSecondaryActionButtonEnabled(isEnabled: Boolean) {
        secondaryActionButton.isEnabled = isEnabled
    }
}
