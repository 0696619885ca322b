/*
 * Builds an information screen entirely in code: a scrollable vertical column holding a media
 * area, a heading and a body, above a footer pinned to the bottom. Init creates every view,
 * assembles the hierarchy, then reads the styled XML attributes and passes them to the same public
 * setters that callers use, so XML and code configure the view the same way. The image, animation
 * and video setters each return early on the -1 sentinel. Each one that does run calls initLayout
 * on the one shared resourceView, so when several media attributes are set, they are applied in
 * the order image, animation, video, on that one view.
 */
package com.ixvetix.common.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.ViewUtils
import com.ixvetix.common.ui.utils.getNormalMargin
import com.ixvetix.common.ui.utils.getXNormalMargin
import com.ixvetix.common.ui.utils.getXSmallMargin
import com.ixvetix.common.ui.view.builder.TextViewBuilder

class InfoScreenView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Default for getResourceId when an attribute is absent; every media setter treats it as
         * "nothing to show".
         */
        private const val NOT_DEFINED_RES = -1
        private const val MAX_HEADING_LINES = 2
        private const val MAX_BODY_LINES = 20
        /**
         * Fraction of the display height given to the media area for animations and videos, e.g. a
         * 1920 px display gives a 960 px tall container.
         */
        private const val RESOURCE_HEIGHT_ASPECT_RATIO = 0.5f
    }

    private val contentView: NestedScrollView
    private val footerView: LinearLayout

    private val headingTextView: CustomTextView
    private val bodyTextView: CustomTextView

    private val resourceView: ResourceView
    private val replayButton: ImageButton
    private val resourceContainer: RelativeLayout

    /**
     * Order matters: resourceContainer and both text views must exist before
     * constructInnerContentView adds them, and contentView and footerView must exist before
     * constructMainView constrains them to each other.
     */
    init {
        resourceView = ResourceView(context)
        // The replay button sits in the bottom-end corner of resourceContainer with a transparent
        // background; it is only attached by the animation or video setter.
        replayButton = ImageButton(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(ALIGN_PARENT_END)
                addRule(ALIGN_PARENT_BOTTOM)
                setMargins(
                    0,
                    0,
                    getXSmallMargin(),
                    getNormalMargin()
                )
            }
            setImageResource(R.drawable.replay_icon)
            imageTintList = ColorStateList.valueOf(resources.getColor(R.color.primary))
            background = PaintDrawable(ContextCompat.getColor(context, R.color.fully_transparent))
        }
        // Wraps its content until an animation or video setter replaces its params with a
        // fixed-height LinearLayout params.
        resourceContainer = RelativeLayout(context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            addView(resourceView)
        }
        headingTextView = TextViewBuilder.buildCustomTextView(
            context = context,
            maxLines = MAX_HEADING_LINES,
            style = R.style.TextStyle_Heading3
        )
        bodyTextView = TextViewBuilder.buildCustomTextView(
            context = context,
            maxLines = MAX_BODY_LINES,
            style = R.style.TextStyle_Body_Light
        )
        footerView = LinearLayout(context).apply {
            // A generated id is required because contentView's bottomToTop constraint references
            // footerView.id.
            id = generateViewId()
        }
        contentView = NestedScrollView(context).apply {
            // Its id is referenced by footerView's topToBottom constraint.
            id = generateViewId()
            addView(constructInnerContentView())
        }
        addView(constructMainView())
        // Attributes are read only after the views are built because the setters below write to
        // them.
        val attributes: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.InfoScreenView)
        val animationId: Int = attributes.getResourceId(
            R.styleable.InfoScreenView_animationRes,
            NOT_DEFINED_RES
        )
        val imageId: Int = attributes.getResourceId(
            R.styleable.InfoScreenView_imageRes,
            NOT_DEFINED_RES
        )
        val videoId: Int = attributes.getResourceId(
            R.styleable.InfoScreenView_videoRes,
            NOT_DEFINED_RES
        )
        // XML default 0 is passed as a non-null loopCount, so the INFINITE fallback in
        // setAnimationId only applies to code callers passing null.
        val loopCount: Int = attributes.getInt(
            R.styleable.InfoScreenView_loopCount,
            0
        )
        val loopPlayback: Boolean = attributes.getBoolean(
            R.styleable.InfoScreenView_loopPlayback,
            false
        )
        // Defaults to true, so the replay button appears only when the attribute is explicitly
        // false.
        val hideReplayButton: Boolean = attributes.getBoolean(
            R.styleable.InfoScreenView_hideReplayButton,
            true
        )
        val headingText: String? = attributes.getString(R.styleable.InfoScreenView_headingText)
        val bodyText: String? = attributes.getString(R.styleable.InfoScreenView_bodyText)
        setImageId(imageId)
        setAnimationId(animationId, loopCount, hideReplayButton)
        setVideoId(videoId, loopPlayback, hideReplayButton)
        setHeadingText(headingText)
        setBodyText(bodyText)
        // The TypedArray is recycled only after every value has been read.
        attributes.recycle()
    }

    fun setHeadingText(headingText: String?) {
        headingTextView.text = headingText
        // Only null hides the heading; an empty string keeps it visible.
        headingTextView.visibleOrGone(headingText != null)
    }

    /**
     * Takes a CharSequence so styled or spanned text can be shown; null hides the body.
     */
    fun setBodyText(bodyText: CharSequence?) {
        bodyTextView.text = bodyText
        bodyTextView.visibleOrGone(bodyText != null)
    }

    fun setAnimationId(
        animationId: Int,
        loopCount: Int? = null,
        hideReplayButton: Boolean = true
    ) {
        if (animationId == NOT_DEFINED_RES) {
            return
        }
        // LinearLayout params because resourceContainer's parent is the vertical inner container;
        // the height is display height × 0.5.
        resourceContainer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            (ViewUtils.getDisplayHeight(resourceContainer.context) * RESOURCE_HEIGHT_ASPECT_RATIO).toInt()
        )
        resourceView.apply {
            initLayout()
            setAnimation(animationId)
            adjustViewBounds = true
            // A null loopCount falls back to Animation.INFINITE.
            setAnimationConfig(loopCount ?: Animation.INFINITE, 1)
            play()
        }
        // The button is added once; a later call leaves it where it is.
        if (!hideReplayButton && replayButton.parent == null) {
            resourceContainer.addView(replayButton)
        }
    }

    /**
     * Unlike the animation and video setters, the container height is left as it is, and the view
     * is sized to full width and wrapped height, scaling the image to fit.
     */
    fun setImageId(imageId: Int) {
        if (imageId == NOT_DEFINED_RES) {
            return
        }
        resourceView.apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            initLayout()
            scaleType = ImageView.ScaleType.FIT_CENTER
            adjustViewBounds = true
            setImageResource(imageId)
        }
    }

    fun setVideoId(
        videoId: Int,
        loopPlayback: Boolean = false,
        hideReplayButton: Boolean = true
    ) {
        if (videoId == NOT_DEFINED_RES) {
            return
        }
        resourceContainer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            (ViewUtils.getDisplayHeight(resourceContainer.context) * RESOURCE_HEIGHT_ASPECT_RATIO).toInt()
        )
        resourceView.apply {
            // Configures the same resourceView for video rather than animation.
            initLayout(isVideoOnly = true)
            setVideoConfig(loopPlayback = loopPlayback)
            setVideoSource(videoId = videoId)
            play()
        }
        if (!hideReplayButton && replayButton.parent == null) {
            resourceContainer.addView(replayButton)
        }
    }

    /**
     * Views go into a LinearLayout left at its default horizontal orientation, so footers are
     * placed side by side.
     */
    fun addFooter(view: View) {
        this.footerView.addView(view)
    }

    /**
     * Added straight to this RelativeLayout after the main view, so the image is drawn above the
     * content.
     */
    internal fun addCancelImage(imageView: ImageView) {
        this.addView(imageView)
    }

    /**
     * Inside apply, id is this ConstraintLayout's own id: the content fills from the top down to
     * the footer's top, and the footer wraps its height at the bottom, so the scroll area shrinks
     * as the footer grows.
     */
    private fun constructMainView() = ConstraintLayout(context).apply {
        id = generateViewId()
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(contentView)
        addView(footerView)
        contentView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        ).apply {
            startToStart = id
            endToEnd = id
            topToTop = id
            bottomToTop = footerView.id
        }
        footerView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = id
            endToEnd = id
            topToBottom = contentView.id
            bottomToBottom = id
        }
    }

    /**
     * Stacks the media area, heading and body vertically inside the scroll view.
     */
    private fun constructInnerContentView(): View {
        val innerContainer = LinearLayout(context).apply {
            id = generateViewId()
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, getXSmallMargin())
            }
            orientation = LinearLayout.VERTICAL
            addView(resourceContainer)
            addView(headingTextView.apply {
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    // Only the heading gets a top margin; the body below uses zero top margin so
                    // it follows the heading directly.
                    setMargins(
                        getXNormalMargin(),
                        getXNormalMargin(),
                        getXNormalMargin(),
                        getXSmallMargin()
                    )
                }
            })
            addView(bodyTextView.apply {
                layoutParams = RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        getXNormalMargin(),
                        0,
                        getXNormalMargin(),
                        getXSmallMargin()
                    )
                }
            })
        }
        return innerContainer
    }
}
