/*
 * Shows a transition screen with an optional header, body, image, video, action button and close
 * button. Each property setter stores the value, shows its view only when the value is non-null,
 * and binds it, so callers build the screen by assigning properties. The action button is made in
 * code, styled from the SurveyTransitionView styleable, and pinned inside buttonContainer. Setting
 * visibility to VISIBLE fades in the content, then starts any video and slides buttonContainer up
 * from below the bottom edge. Any other visibility cancels the fades and parks the container below
 * the edge again.
 */
package com.ixvetix.home.coaching.commonsurvey

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.ixvetix.common.ui.extensions.getViewOrError
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.CustomVideoView
import com.ixvetix.common.ui.view.FloatingActionButtonComponent
import com.ixvetix.home.R

class SurveyTransitionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Target of the ConstraintSet changes that move buttonContainer in and out of view.
     */
    private val rootView: ConstraintLayout
    private val closeButton: FloatingActionButtonComponent
    private val videoView: CustomVideoView
    private val imageView: ImageView
    private val headerTextView: CustomTextView
    private val bodyTextView: CustomTextView
    private val buttonContainer: ConstraintLayout
    private val actionButton: ButtonComponent

    var header: String? = null
        set(value) {
            field = value
            headerTextView.visibleOrGone = value != null
            headerTextView.text = value
        }

    var body: String? = null
        set(value) {
            field = value
            bodyTextView.visibleOrGone = value != null
            bodyTextView.text = value
        }

    var image: Bitmap? = null
        set(value) {
            field = value
            imageView.visibleOrGone = value != null
            imageView.setImageBitmap(value)
        }

    /**
     * videoUri and videoResId drive the same videoView, so whichever was assigned last decides its
     * visibility. Assigning null to one hides the video even if the other is still set.
     */
    var videoUri: Uri? = null
        set(value) {
            field = value
            videoView.visibleOrGone = value != null
            value?.let { videoView.setSource(it) }
        }

    var videoResId: Int? = null
        set(value) {
            field = value
            videoView.visibleOrGone = value != null
            value?.let { videoView.setSource(it) }
        }

    /**
     * Holds a label and an optional click callback. Null hides the button. The listener reads the
     * captured pair, so a null callback leaves the button visible but doing nothing.
     */
    var actionButtonDescriptor: Pair<String, (() -> Unit)?>? = null
        set(value) {
            field = value
            actionButton.visibleOrGone = value != null
            actionButton.text = value?.first
            actionButton.setOnClickListener { value?.second?.invoke() }
        }

    var closeAction: (() -> Unit)? = null
        set(value) {
            field = value
            closeButton.visibleOrGone = value != null
            closeButton.setOnClickListener { value?.invoke() }
        }


    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.layout_generic_survey_transition_view, this)
        rootView = getViewOrError(R.id.rootView)
        closeButton = getViewOrError(R.id.closeButton)
        videoView = getViewOrError(R.id.videoView)
        imageView = getViewOrError(R.id.imageView)
        headerTextView = getViewOrError(R.id.headerTextView)
        bodyTextView = getViewOrError(R.id.bodyTextView)
        buttonContainer = getViewOrError(R.id.buttonContainer)

        // Index 0 is the first attribute of the SurveyTransitionView styleable. When it is absent,
        // the primary button style is used.
        val attributesArray = context.obtainStyledAttributes(attrs, R.styleable.SurveyTransitionView)
        val buttonStyleId = attributesArray.getResourceId(0, R.style.ButtonComponentStyle_Primary)
        // Wrapping the context with the style as a theme is how the code-built ButtonComponent
        // picks up that style.
        val theme = ContextThemeWrapper(context, buttonStyleId)
        val button = ButtonComponent(theme, null, 0)
        buttonContainer.addView(button)
        // The id must be set before clone below, because ConstraintSet.clone needs every child of
        // the container to have an id, and the connections refer to this id.
        button.id = (R.id.actionButton)

        val buttonParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val buttonMargin = button.dimensionPixelSize(R.dimen.xnormal_margin)
        buttonParams.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin)
        button.layoutParams = buttonParams

        val layoutSet = ConstraintSet()
        layoutSet.clone(buttonContainer)
        // Connecting all four sides to the parent centres the button, and the margins keep it off
        // the container edges.
        layoutSet.connect(R.id.actionButton, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        layoutSet.connect(R.id.actionButton, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        layoutSet.connect(R.id.actionButton, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        layoutSet.connect(R.id.actionButton, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        layoutSet.applyTo(buttonContainer)

        // Stays hidden until actionButtonDescriptor is assigned.
        button.visibleOrGone = false
        this.actionButton = button
        attributesArray.recycle()
    }

    /**
     * Every call restarts or resets the sequence, so setting VISIBLE twice replays the fades and
     * the slide.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            startAnimations()
        } else {
            resetAnimations()
        }
    }

    private fun startAnimations() {
        val screenChangeAnimationDuration = resources.getInteger(R.integer.animation_timing_long).toLong()
        videoView.animate().alpha(1f).setDuration(screenChangeAnimationDuration)
        imageView.animate().alpha(1f).setDuration(screenChangeAnimationDuration)
        headerTextView.animate().alpha(1f).setDuration(screenChangeAnimationDuration)

        // Only the body fade carries the follow-up work. A cancel from resetAnimations stops the
        // end action from running, so the video never starts and the slide never happens.
        bodyTextView.animate().alpha(1f).setDuration(screenChangeAnimationDuration).withEndAction {

            if (videoUri != null || videoResId != null) {
                videoView.start()
            }

            val contentLayoutSet = ConstraintSet()
            contentLayoutSet.clone(rootView)
            // Dropping the top link and pinning the bottom to the parent bottom moves the
            // container from its parked spot below the edge into view.
            contentLayoutSet.clear(R.id.buttonContainer, ConstraintSet.TOP)
            contentLayoutSet.connect(R.id.buttonContainer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

            val transition = ChangeBounds()
            transition.duration = resources.getInteger(R.integer.animation_timing_extra).toLong()
            transition.startDelay = ANIMATION_DELAY
            // beginDelayedTransition must come before applyTo so the start bounds are recorded.
            // The slide then waits ANIMATION_DELAY and runs for animation_timing_extra.
            TransitionManager.beginDelayedTransition(rootView, transition)
            contentLayoutSet.applyTo(rootView)
        }
    }

    private fun resetAnimations() {
        videoView.animate().cancel()
        imageView.animate().cancel()
        headerTextView.animate().cancel()
        bodyTextView.animate().cancel()
        // Alpha returns to 0 so the next VISIBLE starts the fades from transparent.
        videoView.alpha = 0f
        imageView.alpha = 0f
        headerTextView.alpha = 0f
        bodyTextView.alpha = 0f

        val contentLayoutSet = ConstraintSet()
        contentLayoutSet.clone(rootView)
        contentLayoutSet.clear(R.id.buttonContainer, ConstraintSet.BOTTOM)
        // Linking the container's top to the parent bottom parks it just below the visible edge.
        // It is applied without a transition, so it jumps there at once.
        contentLayoutSet.connect(R.id.buttonContainer, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        contentLayoutSet.applyTo(rootView)
    }

    companion object {
        /**
         * Delay in milliseconds before the button container slides in, counted from the end of the
         * body fade.
         */
        private const val ANIMATION_DELAY = 1200L
    }
}
