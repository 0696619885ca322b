/*
 * Builds one row of a vertical timeline: a coloured connector bar drawn over a grey track bar,
 * plus a row holding a node icon, a title and a timestamp. Callers pass a TimeLineEntryData to
 * setConnectorAndNodeIcon, which sets the height of both bars from the entry type and hides them
 * for a None connector. For an Active connector it can grow the bar from zero height, showing a
 * placeholder icon while the bar grows and the final icon and background when it stops.
 * setNodeIcon picks the icon from the node and paints its background, and a Complete node's
 * delayed colour change sits on a main-thread Handler that each later setNodeIcon call clears.
 * setTitle and setTimestamp set the text and choose a text style from the entry type.
 */
package com.ixvetix.common.ui.view.timeline

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.PaintDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import androidx.core.animation.doOnStart
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.extensions.isRTLLayout
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.utils.getSmallMargin
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.ResourceView

/**
 * A view built in code whose children are created in the property initializers below and attached
 * by the init block.
 */
@SuppressLint("ViewConstructor")
class TimelineEntryView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * Both connector views share this width, so the coloured bar lies exactly over the grey track.
     */
    private val connectorWidth = dimensionPixelSize(R.dimen.timeline_entry_indicator_width)

    /**
     * A Primary bar spans the primary and secondary heights together; for example, 40 px and 16 px
     * give a 56 px bar. Start, End and Unknown entries also use this height.
     */
    private val connectorPrimaryHeight =
        dimensionPixelSize(R.dimen.timeline_entry_primary_height) +
                dimensionPixelSize(R.dimen.timeline_entry_secondary_height)
    private val connectorSecondaryHeight = dimensionPixelSize(R.dimen.timeline_entry_secondary_height)
    private val connectorTertiaryHeight = dimensionPixelSize(R.dimen.timeline_entry_tertiary_height)

    /**
     * These colours paint the node icon's background: accent for an active or complete node,
     * tertiary grey for an inactive one.
     */
    private val timelineActiveConnector = ContextCompat.getColor(context, R.color.background_accent)
    private val timelineInactiveConnector = ContextCompat.getColor(context, R.color.background_tertiary)
    private val transparentBackground = ContextCompat.getColor(context, R.color.fully_transparent)

    /**
     * One duration drives both the connector expand and the delayed Complete background, so the
     * node changes colour about when the bar finishes growing.
     */
    private val animationDuration: Long =
        context.resources.getInteger(R.integer.animation_timing_short).toLong()

    /**
     * Delayed work runs on the UI thread, and every setNodeIcon call clears all of it with
     * removeCallbacksAndMessages(null).
     */
    private val delayHandler = Handler(Looper.getMainLooper())

    /**
     * The coloured bar starts with no background. It gets the rounded active drawable when an
     * Active connector is shown, and it sits at the same start-aligned spot as the track.
     */
    private val connectorView: View = View(context).apply {
        id = View.generateViewId()
        layoutParams = LayoutParams(connectorWidth, connectorPrimaryHeight).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START)
        }
    }

    /**
     * The grey track shown beneath the coloured bar. Inactive connectors and InProgress nodes may
     * swap its colour or drawable.
     */
    private val connectorBackgroundView = View(context).apply {
        id = View.generateViewId()
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_tertiary))
        layoutParams = LayoutParams(connectorWidth, connectorPrimaryHeight).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START)
        }
    }

    private val nodeResourceView = ResourceView(context).apply {
        id = View.generateViewId()
        initLayout()
    }

    /**
     * The alignment is swapped when the layout is right-to-left. The title is not announced on its
     * own by accessibility services.
     */
    private val titleTextView: CustomTextView = CustomTextView(context).apply {
        id = View.generateViewId()
        textAlignment = if (isRTLLayout) {
            View.TEXT_ALIGNMENT_TEXT_END
        } else {
            View.TEXT_ALIGNMENT_TEXT_START
        }
        setTextAppearance(R.style.TextStyle_Compact)
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * The timestamp aligns opposite to the title, so in left-to-right layouts it sits flush with
     * the row's end.
     */
    private val timestampTextView = CustomTextView(context).apply {
        id = View.generateViewId()
        textAlignment = if (isRTLLayout) {
            View.TEXT_ALIGNMENT_TEXT_START
        } else {
            View.TEXT_ALIGNMENT_TEXT_END
        }
        setTextAppearance(R.style.TextStyle_Meta_ForegroundSecondaryLight)
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    // Row holding the node icon, the title and the timestamp
    private val nodeView = RelativeLayout(context).apply {
        // The row is aligned to the parent's bottom, while the connector bars keep the default top
        // alignment. The bars hang from the top and the row sits at the bottom, both starting at
        // the start edge.
        id = View.generateViewId()
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }

        addView(nodeResourceView.apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_START)
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
        })

        addView(titleTextView.apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
                // The title sits just after the icon with a small start margin, while the
                // timestamp below is pinned to the row's end.
                addRule(RelativeLayout.END_OF, nodeResourceView.id)
                marginStart = getSmallMargin(titleTextView)
            }
        })

        addView(timestampTextView.apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
                addRule(RelativeLayout.ALIGN_PARENT_END)
            }
        })
    }

    /**
     * This runs after every property initializer above, so all child views exist before they are
     * attached.
     */
    init {
        initLayout()
    }

    /**
     * The order in which children are added sets the drawing order: track first, coloured bar over
     * it, then the node row on top of both.
     */
    private fun initLayout() {
        id = View.generateViewId()
        addView(connectorBackgroundView)
        addView(connectorView)
        addView(nodeView)
    }

    fun setTimelineEntryViewDefaultBackgroundColor() {
        setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.background_secondary
            )
        )
    }

    /**
     * The bar height and visibility are set before the connector branch, so the expand animation
     * and the plain branches all start from the new size.
     */
    fun setConnectorAndNodeIcon(
        data: TimeLineEntryData,
        withAnimation: Boolean = true,
    ) {
        // Start, End and Unknown fall through to the Primary height.
        val connectorViewHeight = when (data.entryType) {
            TimelineEntryType.Primary -> connectorPrimaryHeight
            TimelineEntryType.Secondary -> connectorSecondaryHeight
            TimelineEntryType.Tertiary -> connectorTertiaryHeight
            else -> connectorPrimaryHeight
        }

        connectorView.apply {
            layoutParams = layoutParams.apply {
                height = connectorViewHeight
            }
            // GONE rather than INVISIBLE, so a None entry leaves no room for either bar.
            visibility = if (data.connectorType == TimelineConnectorType.None) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        connectorBackgroundView.apply {
            layoutParams = layoutParams.apply {
                height = connectorViewHeight
            }
            visibility = if (data.connectorType == TimelineConnectorType.None) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        when (data.connectorType) {
            // With animation, the bar grows from 0 to connectorViewHeight over animationDuration,
            // while the node shows a placeholder until the end.
            TimelineConnectorType.Active -> if (withAnimation) {
                val animator = getExpandAnimator(connectorView, connectorViewHeight)

                // Placeholder while the bar grows. Secondary entries get the rounded inactive
                // image, Start and End get their upcoming images, and every other type gets
                // Upcoming.
                animator.doOnStart {
                    val icon = when (data.entryType) {
                        TimelineEntryType.Secondary -> TimelineNode.CustomImage(R.drawable.timeline_node_rounded_inactive)
                        TimelineEntryType.Start -> TimelineNode.CustomImage(R.drawable.timeline_node_start_upcoming)
                        TimelineEntryType.End -> TimelineNode.CustomImage(R.drawable.timeline_node_finish_upcoming)
                        else -> TimelineNode.Upcoming
                    }
                    setNodeIcon(icon, data.entryType, connectorType = data.connectorType)
                }

                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // No action needed here
                    }

                    // Android also calls onAnimationEnd after a cancel, so the final icon and
                    // background are set even when the expand is cut short.
                    override fun onAnimationEnd(animation: Animator) {
                        setNodeIcon(data.node, data.entryType, connectorType = data.connectorType)
                        setBackgroundColorForActiveConnector(data.node, data.connectorType)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        // No action needed here
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        // No action needed here
                    }
                })

                animator.start()
            } else {
                // Without animation the bar keeps the full height set above and just gets the
                // active drawable.
                setNodeIcon(data.node, data.entryType, connectorType = data.connectorType)
                setBackgroundColorForActiveConnector(data.node, data.connectorType)
                connectorView.setBackgroundResource(R.drawable.timeline_connector_rounded_end_active)
            }

            // Only the track changes here, and the coloured bar keeps whatever background it
            // already had.
            TimelineConnectorType.Inactive -> {
                setNodeIcon(data.node, data.entryType, connectorType = data.connectorType)
                connectorBackgroundView.apply {
                    when (data.entryType) {
                        // A Secondary entry gets the rounded end only when its node is Upcoming.
                        // Otherwise its track keeps its current background.
                        TimelineEntryType.Secondary -> if (data.connectorType == TimelineConnectorType.Inactive && data.node == TimelineNode.Upcoming) {
                            setBackgroundResource(R.drawable.timeline_connector_rounded_end_inactive)
                        }
                        TimelineEntryType.End -> setBackgroundResource(
                            R.drawable.timeline_connector_rounded_end_inactive
                        )
                        else -> setBackgroundColor(timelineInactiveConnector)
                    }
                }
            }

            TimelineConnectorType.None -> setNodeIcon(
                data.node,
                data.entryType,
                connectorType = data.connectorType
            )
        }
    }

    /**
     * The background starts at the given colour, transparent by default, on each call. Some node
     * branches then replace it.
     */
    fun setNodeIcon(
        node: TimelineNode,
        entryView: TimelineEntryType = TimelineEntryType.Primary,
        backgroundColor: Int = transparentBackground,
        connectorType: TimelineConnectorType
    ) {
        // A value of -1 from getResourceIconId means no icon, and each branch below then leaves
        // the current image or animation in place.
        val resourceIconId = node.getResourceIconId(entryView, connectorType)
        // This drops a Complete colour change still pending from an earlier call, so it cannot
        // land on top of this newer state.
        delayHandler.removeCallbacksAndMessages(null)
        nodeResourceView.setBackground(PaintDrawable(backgroundColor))
        when (node) {
            is TimelineNode.Complete -> {
                // Secondary Complete nodes get their colour at once, because no expand runs ahead
                // of them.
                if (entryView == TimelineEntryType.Secondary) {
                    nodeResourceView.setBackground(PaintDrawable(timelineActiveConnector))
                } else {
                    // Delayed by animationDuration, the same length as the connector expand. A
                    // Secondary entry gets the colour at once. The posted change is removed when
                    // another call runs in the meantime.
                    executeWithDelay {
                        nodeResourceView.setBackground(PaintDrawable(timelineActiveConnector))
                    }
                }
                if (resourceIconId != -1) {
                    // Complete nodes load their icon as an image resource and then play it, while
                    // Error, InProgress and CustomAnimation nodes load it as an animation.
                    nodeResourceView.setImageResource(resourceIconId)
                    nodeResourceView.setAnimationConfig(0,1)
                    nodeResourceView.play()
                }
            }
            is TimelineNode.Error -> {
                if (resourceIconId != -1) {
                    nodeResourceView.setAnimation(resourceIconId)
                    nodeResourceView.setAnimationConfig(-1,1)
                    nodeResourceView.play()
                }
            }
            is TimelineNode.InProgress -> {
                if (resourceIconId != -1) {
                    nodeResourceView.setAnimation(resourceIconId)
                    nodeResourceView.setAnimationConfig(-1, 1)
                    nodeResourceView.play()
                }
                // An InProgress node also resets the track to tertiary grey, undoing any rounded
                // inactive drawable from an earlier Inactive call.
                connectorBackgroundView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.background_tertiary
                    )
                )
            }
            is TimelineNode.Upcoming -> {
                if (resourceIconId != -1) nodeResourceView.setImageResource(resourceIconId)
            }

            is TimelineNode.CustomImage -> {
                if (resourceIconId != -1) {
                    nodeResourceView.setImageResource(resourceIconId)
                }
            }
            is TimelineNode.CustomAnimation -> {
                if (resourceIconId != -1) {
                    nodeResourceView.setAnimation(resourceIconId)
                    nodeResourceView.setAnimationConfig(-1, 1)
                    nodeResourceView.play()
                }
            }
            else -> nodeResourceView.setBackground(PaintDrawable(timelineInactiveConnector))
        }
    }

    /**
     * This only acts on Upcoming nodes. It runs after setNodeIcon, so its colour replaces the
     * transparent default set there, and a None connector leaves it untouched.
     */
    fun setBackgroundColorForActiveConnector(
        node: TimelineNode,
        connectorType: TimelineConnectorType
    ) {
        if (node == TimelineNode.Upcoming) {
            when (connectorType) {
                TimelineConnectorType.Active -> nodeResourceView.setBackground(
                    PaintDrawable(timelineActiveConnector)
                )
                TimelineConnectorType.Inactive -> nodeResourceView.setBackground(
                    PaintDrawable(timelineInactiveConnector)
                )
                else -> {}
            }
        }
    }

    /**
     * The title defaults to the Primary style, but the timestamp below defaults to Secondary.
     */
    fun setTitle(title: String, timelineEntryType: TimelineEntryType = TimelineEntryType.Primary) {
        titleTextView.text = title
        titleTextView.setTitleTextAppearance(timelineEntryType)
    }

    fun setTimestamp(timestamp: String, timelineEntryType: TimelineEntryType = TimelineEntryType.Secondary) {
        timestampTextView.text = timestamp
        timestampTextView.setTimestampTextAppearance(timelineEntryType)
    }

    // Animate the given view's height from zero up to the target height
    private fun getExpandAnimator(view: View, height: Int): ValueAnimator =
        ValueAnimator.ofInt(0, height).apply {
            // The accelerate-decelerate curve is symmetric, so at half the duration a 56 px bar is
            // about 28 px tall.
            interpolator = AccelerateDecelerateInterpolator()
            duration = animationDuration

            // The height is reset to 0 when the animation starts, so the bar does not show at full
            // height before the first frame.
            doOnStart {
                view.setBackgroundResource(R.drawable.timeline_connector_rounded_end_active)
                view.layoutParams = view.layoutParams.apply {
                    this.height = 0
                }
            }

            // Reassigning layoutParams on each frame triggers a new layout, so the new height
            // takes effect at once.
            addUpdateListener {
                view.layoutParams = view.layoutParams.apply {
                    this.height = it.animatedValue as Int
                }
            }
        }

    /**
     * Only Secondary and Unknown titles use the lighter meta style, and every other type uses
     * Compact.
     */
    private fun CustomTextView.setTitleTextAppearance(
        timelineEntryType: TimelineEntryType
    ) {
        when (timelineEntryType) {
            TimelineEntryType.Start,
            TimelineEntryType.End,
            TimelineEntryType.Primary,
            TimelineEntryType.Tertiary -> {
                setTextAppearance(R.style.TextStyle_Compact)
            }
            TimelineEntryType.Secondary -> {
                setTextAppearance(R.style.TextStyle_Meta_ForegroundSecondaryLight)
            }
            TimelineEntryType.Unknown -> {
                setTextAppearance(R.style.TextStyle_Meta_ForegroundSecondaryLight)
            }
        }
    }

    /**
     * Only Start and End timestamps use Compact. Every other type gets the lighter meta style.
     */
    private fun CustomTextView.setTimestampTextAppearance(
        timelineEntryType: TimelineEntryType
    ) {
        when (timelineEntryType) {
            TimelineEntryType.Start,
            TimelineEntryType.End -> {
                setTextAppearance(R.style.TextStyle_Compact)
            }
            TimelineEntryType.Secondary,
            TimelineEntryType.Tertiary,
            TimelineEntryType.Primary -> {
                setTextAppearance(R.style.TextStyle_Meta_ForegroundSecondaryLight)
            }
            TimelineEntryType.Unknown -> {
                setTextAppearance(R.style.TextStyle_Meta_ForegroundSecondaryLight)
            }
        }
    }

    /**
     * Posting through delayHandler is what lets setNodeIcon cancel this task when it is called
     * again before animationDuration passes.
     */
    private fun executeWithDelay(function: () -> Unit) {
        delayHandler.postDelayed({ function() }, animationDuration)
    }
}
