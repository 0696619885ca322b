/*
 * Builds an info screen in code: a RelativeLayout wraps a ConstraintLayout that stacks a media
 * area, a hero block (header and headline), a scrolling block (heading and body) that starts at a
 * horizontal guideline, and a footer pinned to the bottom. The init block first creates every
 * child. It then wires the ConstraintLayout params once the guideline and footer ids exist. Last,
 * it reads the InfoScreenView styleable attributes and sends them through the same public setters
 * that callers use. The image, animation and video setters reconfigure one shared ResourceView and
 * may attach a replay button.
 */
package com.ixvetix.common.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.ViewUtils
import com.ixvetix.common.ui.utils.getHeroHeaderMaxHeight
import com.ixvetix.common.ui.utils.getHeroHeaderMaxTextSize
import com.ixvetix.common.ui.utils.getHeroTextWidth
import com.ixvetix.common.ui.utils.getHeroTopMargin
import com.ixvetix.common.ui.utils.getMicroTextSize
import com.ixvetix.common.ui.utils.getNormalMargin
import com.ixvetix.common.ui.utils.getXNormalMargin
import com.ixvetix.common.ui.utils.getXSmallMargin
import com.ixvetix.common.ui.utils.getXxxSmallMargin
import com.ixvetix.common.ui.view.builder.InfoScreenBuilder.InfoScreenViewV2LayoutType
import com.ixvetix.common.ui.view.builder.TextViewBuilder

class InfoScreenViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Every child view is created once in init; the setters below only change content, visibility
     * and layout params.
     */
    private val root: ConstraintLayout
    private val headingTextView: CustomTextView
    private val headerTextView: CustomTextView
    private val headLineTextView: CustomTextView
    private val bodyTextView: CustomTextView
    /**
     * Shared by the image, animation and video modes: each setter reconfigures this single view
     * instead of creating a new one.
     */
    private val resourceView: ResourceView
    private val contentView: ScrollView
    private val heroLayout: LinearLayout
    private val guideline: Guideline
    /**
     * Wraps resourceView so the replay button can sit over it using RelativeLayout rules; the
     * animation and video setters resize this container.
     */
    private val resourceContainer: RelativeLayout
    private val footerView: LinearLayout
    /**
     * Attached to resourceContainer only when a video or animation setter is called with
     * hideReplayButton false.
     */
    private val replayButton: ImageButton

    init {
        resourceView = ResourceView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            id = generateViewId()
        }

        // Placed at the bottom-end corner of resourceContainer and tinted with the primary colour
        // on a transparent background, so only the icon is drawn.
        replayButton = ImageButton(context).apply button@{
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(ALIGN_PARENT_END)
                addRule(ALIGN_PARENT_BOTTOM)
                setMargins(0, 0, this@button.getXSmallMargin(), this@button.getNormalMargin()) }
            setImageResource(R.drawable.replay_icon)
            imageTintList = ColorStateList.valueOf(resources.getColor(R.color.primary))
            background = PaintDrawable(ContextCompat.getColor(context, R.color.fully_transparent))
        }

        root = ConstraintLayout(context).apply {
            id = generateViewId()
        }

        resourceContainer = RelativeLayout(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(resourceView)
        }

        headingTextView = TextViewBuilder.buildCustomTextView(context, style = R.style.TextStyle_Heading3).apply {
            // Unlimited lines and no ellipsis let the heading wrap in full, and the ScrollView
            // parent takes up any overflow.
            maxLines = Int.MAX_VALUE
            ellipsize = null
        }

        bodyTextView = TextViewBuilder.buildCustomTextView(context, style = R.style.TextStyle_Body_Light).apply {
            maxLines = Int.MAX_VALUE
            ellipsize = null
        }

        footerView = LinearLayout(context).apply {
            id = generateViewId()
        }

        headerTextView = TextViewBuilder.buildCustomTextView(context, style = R.style.TextStyle_HeroHeading1).apply textView@{
            // Auto-sizes the header uniformly between the micro and hero maximum text sizes in 2
            // sp steps, while the maxHeight set below caps how tall it can grow.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this@textView,
                this@textView.getMicroTextSize(),
                this@textView.getHeroHeaderMaxTextSize(),
                2,
                TypedValue.COMPLEX_UNIT_SP
            )

            layoutParams = LayoutParams(
                this@textView.getHeroTextWidth(),
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    this@textView.getXNormalMargin(),
                    this@textView.getHeroTopMargin(),
                    this@textView.getXNormalMargin(),
                    0
                )
            }
            maxHeight = this@textView.getHeroHeaderMaxHeight()
        }

        headLineTextView = TextViewBuilder.buildCustomTextView(context, style = R.style.TextStyle_Heading3).apply textView@{
            layoutParams = LayoutParams(
                this@textView.getHeroTextWidth(),
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    this@textView.getXNormalMargin(),
                    this@textView.getXNormalMargin(),
                    this@textView.getXNormalMargin(),
                    0
                )
            }
            maxLines = Int.MAX_VALUE
            ellipsize = null
        }

        contentView = ScrollView(context).apply {
            id = generateViewId()

            // A single vertical LinearLayout holds the heading and then the body, because a
            // ScrollView accepts only one direct child.
            addView(
                LinearLayout(context).apply layout@{
                    id = generateViewId()
                    layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        setMargins(
                            0,
                            0,
                            0,
                            this@layout.getXSmallMargin()
                        )
                    }
                    orientation = LinearLayout.VERTICAL

                    headingTextView.layoutParams = LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(
                            headingTextView.getXNormalMargin(),
                            0,
                            headingTextView.getXNormalMargin(),
                            headingTextView.getXSmallMargin()
                        )
                    }
                    addView(headingTextView)

                    bodyTextView.layoutParams = LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(
                            bodyTextView.getXNormalMargin(),
                            bodyTextView.getXxxSmallMargin(),
                            bodyTextView.getXNormalMargin(),
                            bodyTextView.getXSmallMargin()
                        )
                    }
                    addView(bodyTextView)
                }
            )
        }

        heroLayout = LinearLayout(context).apply {
            id = generateViewId()
            contentView.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ).apply {
                startToStart = root.id
                topToTop = root.id
            }
            orientation = LinearLayout.VERTICAL
            addView(headerTextView)
            addView(headLineTextView)
        }

        // A horizontal guideline at 60% of the root's height; the scrolling block is constrained
        // below it, so a 2000 px tall root puts the heading at 1200 px.
        guideline = Guideline(context).apply {
            id = RelativeLayout.generateViewId()
            layoutParams =
                ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                    .apply { orientation = ConstraintLayout.LayoutParams.HORIZONTAL }
            setGuidelinePercent(0.6f)
        }

        // The params for contentView and footerView are set inside this block because their
        // constraints need guideline.id, footerView.id and the root.id generated just below.
        addView(root.apply {
            id = generateViewId()
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(guideline)
            addView(resourceContainer)
            // MATCH_CONSTRAINT in both directions makes the scroll area span the full width and
            // fill the gap between the guideline and the top of the footer.
            contentView.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ).apply {
                startToStart = root.id
                endToEnd = root.id
                topToBottom = guideline.id
                bottomToTop = footerView.id
            }
            addView(heroLayout)
            addView(contentView)
            addView(footerView)
            // The footer spans the full width and is pinned to the bottom; its height comes from
            // the children added through addFooter.
            footerView.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = root.id
                endToEnd = root.id
                bottomToBottom = root.id
            }
        })

        // A missing resource attribute defaults to NOT_DEFINED_RES, so the matching setter returns
        // early. hideReplayButton defaults to true and loopCount to 0, so an XML animation with no
        // loopCount gets 0, not the -1 that a null loopCount gets in setAnimationId.
        context.obtainStyledAttributes(attrs, R.styleable.InfoScreenView).apply {
            val heading = getString(R.styleable.InfoScreenView_headingText)
            val body = getString(R.styleable.InfoScreenView_bodyText)
            val imageRes = getResourceId(R.styleable.InfoScreenView_imageRes, NOT_DEFINED_RES)
            val animationRes = getResourceId(R.styleable.InfoScreenView_animationRes, NOT_DEFINED_RES)
            val videoRes = getResourceId(R.styleable.InfoScreenView_videoRes, NOT_DEFINED_RES)
            val loopCount = getInt(R.styleable.InfoScreenView_loopCount, 0)
            val loopVideo = getBoolean(R.styleable.InfoScreenView_loopPlayback, false)
            val hideReplayButton = getBoolean(R.styleable.InfoScreenView_hideReplayButton, true)

            // The setters run in this fixed order, so when several media attributes are set, the
            // image, animation and video setups are applied to resourceView one after another.
            setHeadingText(heading)
            setBodyText(body)
            setImageId(imageRes)
            setAnimationId(animationRes, loopCount, hideReplayButton)
            setVideoId(videoRes, loopVideo, hideReplayButton)

            // Releases the TypedArray, so none of its getters may be called after this line.
            recycle()
        }
    }

    /**
     * Visibility depends only on nullness: an empty string is non-null, so it is still passed to
     * visibleOrGone as true.
     */
    fun setHeadingText(headingText: String?) {
        headingTextView.text = headingText
        headingTextView.visibleOrGone(headingText != null)
    }

    fun setBodyText(bodyText: CharSequence?) {
        bodyTextView.text = bodyText
        bodyTextView.visibleOrGone(bodyText != null)
    }

    fun setHeaderText(headerText: String?) {
        headerTextView.text = headerText
        headerTextView.visibleOrGone(headerText != null)
    }

    fun setHeadLineText(headLineText: CharSequence?) {
        headLineTextView.text = headLineText
        headLineTextView.visibleOrGone(headLineText != null)
    }

    /**
     * Regular shows the scrolling heading and body block and hides the hero block, and Hero does
     * the opposite. A null or any other value only logs an error and leaves both visibilities as
     * they were.
     */
    fun updateLayoutVisibility(type: InfoScreenViewV2LayoutType?) {
        when (type) {
            InfoScreenViewV2LayoutType.InfoScreenV2LayoutTypeRegular -> {
                contentView.visibility = View.VISIBLE
                heroLayout.visibility = View.GONE
            }

            InfoScreenViewV2LayoutType.InfoScreenV2LayoutTypeHero -> {
                contentView.visibility = View.GONE
                heroLayout.visibility = View.VISIBLE
            }

            else -> {
                Log.e("InfoScreenViewV2", "Invalid layout type!")
            }
        }
    }

    /**
     * Does nothing for NOT_DEFINED_RES. Unlike the animation and video setters, it leaves the size
     * of resourceContainer alone, lets resourceView wrap its height and stretches the drawable
     * with FIT_XY.
     */
    fun setImageId(@DrawableRes imageId: Int) {
        if (imageId == NOT_DEFINED_RES) return

        resourceView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        resourceView.initLayout()
        resourceView.scaleType = ImageView.ScaleType.FIT_XY
        resourceView.setImageResource(imageId)
    }

    /**
     * Sizes the container to the display height times RESOURCE_HEIGHT_ASPECT_RATIO, truncated to
     * Int: with the ratio at 1f, a 2340 px display gives a 2340 px container. It then sets
     * resourceView up for video and starts playback at once.
     */
    fun setVideoId(@RawRes videoId: Int, loopPlayback: Boolean = false, hideReplayButton: Boolean = true) {
        if (videoId == NOT_DEFINED_RES) return

        val displayHeight = ViewUtils.getDisplayHeight(resourceContainer.context) * RESOURCE_HEIGHT_ASPECT_RATIO
        resourceContainer.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            displayHeight.toInt()
        )
        resourceView.initLayout(true)
        resourceView.setVideoConfig(loopPlayback)
        resourceView.setVideoSource(videoId)
        resourceView.play()

        // The parent check stops a repeated call from adding the button a second time, since
        // addView throws when the view already has a parent.
        if (!hideReplayButton && replayButton.parent == null) resourceContainer.addView(replayButton)
    }

    fun setAnimationId(@RawRes animationId: Int, loopCount: Int? = null, hideReplayButton: Boolean = true) {
        if (animationId == NOT_DEFINED_RES) return
        val displayHeight = ViewUtils.getDisplayHeight(resourceContainer.context) * RESOURCE_HEIGHT_ASPECT_RATIO
        resourceContainer.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            displayHeight.toInt()
        )
        resourceView.initLayout()
        resourceView.setAnimation(animationId)
        resourceView.adjustViewBounds = true
        // A null loopCount becomes -1 before it is passed to setAnimationConfig.
        resourceView.setAnimationConfig(loopCount ?: -1, 1)
        resourceView.play()

        if (!hideReplayButton && replayButton.parent == null) resourceContainer.addView(replayButton)
    }

    /**
     * Views are added to the footer in call order; as the footer grows taller, the scroll area
     * above it gets shorter.
     */
    fun addFooter(view: View) {
        footerView.addView(view)
    }

    companion object {
        private const val RESOURCE_HEIGHT_ASPECT_RATIO = 1f
        private const val MAX_HEADING_LINES = 2
        private const val NOT_DEFINED_RES = -1
    }
}
