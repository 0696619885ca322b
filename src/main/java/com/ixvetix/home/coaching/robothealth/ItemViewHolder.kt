/*
 * Binds one robot health row in a RecyclerView and animates it. `bind` sets which buttons and
 * dividers are visible from the item's category, alert state and reset source. It then stores the
 * adapter position in each clickable view's tag, fills text and image, and colours the progress
 * bar by health state. Every click handler reads that tag back and forwards the position to
 * `RobotHealthAdapterListener`. Expand and collapse animate the detail area's height, and the
 * reset animation drains and recolours the bar. `resetAnimator` is shared between `bind` and the
 * reset animation, so a rebind cannot overwrite the bar while it moves.
 */
package com.ixvetix.home.coaching.robothealth

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixvetix.common.ui.extensions.measureSelf
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.extensions.visibleOrInvisible
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.CoreRobotHealthCounterCategory
import com.ixvetix.core.CoreRobotHealthResetBy
import com.ixvetix.core.RobotHealthItem
import com.ixvetix.core.RobotHealthState
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

/**
 * View references are looked up once and reused across binds of different items, so per-item data
 * lives only in view tags, the listeners set during bind and the animator fields.
 */
class ItemViewHolder(
    private val view: View,
    private val listener: RobotHealthAdapterListener
) : RecyclerView.ViewHolder(view) {
    /**
     * Holds the animator most recently returned by `expand` or `collapse` when the trigger is
     * tapped.
     */
    private var expandAnimator: Animator? = null
    /**
     * Non-null while the reset animation set runs. `bind` skips its progress and colour updates
     * while this is set, and the set's end or cancel listener clears it.
     */
    private var resetAnimator: Animator? = null
    /**
     * Height of the detail area's layout params as inflated, captured once in init. `bind` writes
     * it back because `expand` and `collapse` leave pixel heights such as 1 in those params.
     */
    private var expandViewHeight = 0
    private lateinit var actionBtn: CustomTextView
    private lateinit var alertShowMeHowButton: ButtonComponent
    private lateinit var bottomDivider: View
    private lateinit var bottomDivider2: View
    private lateinit var description: CustomTextView

    private lateinit var earlyResetButton: View
    private lateinit var expandTrigger: ImageView
    private lateinit var expandView: View
    private lateinit var healthPartRemainingTimeLabel: CustomTextView
    private lateinit var image: ImageView
    private lateinit var installationGuide: CustomTextView
    private lateinit var orderNewPartButton: View
    private lateinit var orderPartButton: ButtonComponent
    private lateinit var progressBar: ProgressBar
    private lateinit var showMeHowButton: ButtonComponent

    private lateinit var title: CustomTextView

    init {
        // Must run first: the lateinit fields read on the next lines would throw
        // `UninitializedPropertyAccessException` before `setupView` assigns them.
        setupView(view)
        expandViewHeight = expandView.layoutParams.height
        // These three handlers do not depend on the item, so they are set once. Each reads the
        // position that `bind` stored in the tag and ignores the click when the tag is not an Int.
        installationGuide.setOnClickListener {
            (it?.tag as? Int)?.let { position ->
                listener.onInstallationGuideClicked(position)
            }
        }
        orderPartButton.setOnClickListener {
            (it?.tag as? Int)?.let { position ->
                listener.onOrderPartClicked(position)
            }
        }
        // Both order buttons report the same callback; `bind` shows at most one of them for
        // replacement items.
        orderNewPartButton.setOnClickListener {
            (it?.tag as? Int)?.let { position ->
                listener.onOrderPartClicked(position)
            }
        }
    }

    private fun setupView(view: View) {
        with(view) {
            image = findViewById(R.id.image)
            title = findViewById(R.id.title)
            description = findViewById(R.id.description)
            progressBar = findViewById(R.id.progressBar)
            expandTrigger = findViewById(R.id.expandTrigger)
            expandView = findViewById(R.id.expandedView)
            actionBtn = findViewById(R.id.actionBtn)
            installationGuide = findViewById(R.id.installationGuide)
            bottomDivider = findViewById(R.id.bottomDivider)
            bottomDivider2 = findViewById(R.id.bottomDivider2)
            earlyResetButton = findViewById(R.id.earlyResetButton)
            orderNewPartButton = findViewById(R.id.orderNewPartButton)
            healthPartRemainingTimeLabel = findViewById(R.id.healthPartRemainingTimeLabel)
            orderPartButton = findViewById(R.id.orderPartButton)
            showMeHowButton = findViewById(R.id.showMeHowButton)
            alertShowMeHowButton = findViewById(R.id.alertShowMeHowButton)
        }
    }

    /**
     * The order of steps matters: visibility first, then category buttons, then an early return
     * for empty items, then tags and content, then expand state, and progress last.
     * `shouldResetProgress` turns the action button into a label and starts the reset animation,
     * unless one is already running.
     */
    fun bind(
        item: RobotHealthItem,
        position: Int,
        assetId: String,
        shouldResetProgress: Boolean = false
    ) {
        // Empty items use INVISIBLE rather than GONE, so the row keeps its layout space.
        image.visibleOrInvisible(!item.isEmpty)
        title.visibleOrInvisible(!item.isEmpty)
        description.visibleOrInvisible(!item.isEmpty)
        progressBar.visibleOrInvisible(!item.isEmpty)
        expandTrigger.visibleOrInvisible(!item.isEmpty)
        expandView.visibleOrInvisible(!item.isEmpty)

        val alerted = item.levelState == RobotHealthState.Alert
        val isCloudReset = item.resetBy == CoreRobotHealthResetBy.Cloud
        // Early reset is hidden for counters reset by the cloud or already alerted.
        earlyResetButton.visibility =
            if (isCloudReset || alerted)
                View.GONE
            else
                View.VISIBLE

        // Categories other than these two keep whatever visibility and click handlers an earlier
        // bind of this recycled holder left.
        when (item.category) {
            CoreRobotHealthCounterCategory.Replacement -> {
                installationGuide.visibleOrInvisible(!item.isEmpty)
                // For replacement items exactly one order button shows: `orderPartButton` when
                // alerted, `orderNewPartButton` with its divider otherwise.
                orderPartButton.visibleOrGone(alerted)
                bottomDivider.visibility =
                    if (isCloudReset || alerted)
                        View.GONE
                    else
                        View.VISIBLE
                orderNewPartButton.visibleOrGone(!alerted)
                bottomDivider2.visibleOrGone(!alerted)
                showMeHowButton.visibleOrGone(false)
                alertShowMeHowButton.visibleOrGone(false)

                actionBtn.setOnClickListener { v ->
                    (v?.tag as? Int)?.let { pos -> listener.onResetClicked(pos) }
                }

                // For replacement items early reset reports `onEarlyResetClicked`; the maintenance
                // branch sends the same button to `onResetClicked`.
                earlyResetButton.setOnClickListener { v ->
                    (v.tag as? Int)?.let { pos -> listener.onEarlyResetClicked(pos) }
                }
            }
            CoreRobotHealthCounterCategory.Maintenance -> {
                // Both order buttons stay hidden for maintenance items; the branch only picks
                // INVISIBLE, which keeps space, or GONE, which frees it. Alerted with a script
                // leaves `orderPartButton` invisible; not alerted leaves `orderNewPartButton`
                // invisible.
                if (alerted){
                    if (item.scriptId != null){
                        orderPartButton.visibleOrInvisible(false)
                    } else {
                        orderPartButton.visibleOrGone(false)
                    }
                    orderNewPartButton.visibleOrGone(false)
                } else {
                    orderPartButton.visibleOrGone(false)
                    orderNewPartButton.visibleOrInvisible(false)
                }
                // Both show-me-how buttons require a script id, and the alert flag picks one.
                // Example: alerted with a script shows `alertShowMeHowButton`, leaves
                // `showMeHowButton` invisible and hides `bottomDivider2`.
                showMeHowButton.visibleOrInvisible(!alerted && item.scriptId != null)
                alertShowMeHowButton.visibleOrGone(alerted && item.scriptId != null)
                bottomDivider2.visibleOrGone(!alerted && item.scriptId != null)
                bottomDivider.visibleOrGone(false)
                installationGuide.visibleOrGone(false)

                // These handlers are set on every bind because which callback a button reports
                // depends on the category.
                showMeHowButton.setOnClickListener { v ->
                    (v?.tag as? Int)?.let { pos -> listener.onShowMeHowClicked(pos) }
                }

                alertShowMeHowButton.setOnClickListener { v ->
                    (v?.tag as? Int)?.let { pos -> listener.onShowMeHowClicked(pos) }
                }

                actionBtn.setOnClickListener { v ->
                    (v?.tag as? Int)?.let { pos -> listener.onResetClicked(pos) }
                }

                earlyResetButton.setOnClickListener { v ->
                    (v.tag as? Int)?.let { pos -> listener.onResetClicked(pos) }
                }
            }
            else -> Unit
        }

        val remainingValue = item.countRemaining
        // The label is shown only for a non-empty item with a non-null remaining count.
        val remaining = !item.isEmpty && remainingValue != null

        healthPartRemainingTimeLabel.visibleOrGone(remaining)

        // Empty items stop here. The detail area is gone and two tags are cleared so those
        // buttons' clicks are ignored, and image, text and progress keep their previous values.
        if (item.isEmpty) {
            expandView.visibility = View.GONE
            earlyResetButton.tag = null
            orderNewPartButton.tag = null
            return
        }

        // Tags hold the position at bind time. A handler reports that position even if the adapter
        // later moves the row without rebinding.
        expandTrigger.tag = position
        earlyResetButton.tag = position
        orderNewPartButton.tag = position
        orderPartButton.tag = position
        actionBtn.tag = position
        installationGuide.tag = position
        showMeHowButton.tag = position
        alertShowMeHowButton.tag = position

        val context = view.context
        image.setImageBitmap(DynamicResourcesUtils.getImage(context, item.imageId))
        title.text = item.title.formatString(context, null)
        // The description is formatted with `assetId`, while the title gets null.
        description.text =
            item.itemDescription.formatString(context, assetId)
        if (remaining)
            healthPartRemainingTimeLabel.text = remainingValue

        // The item is captured in the closure, so the direction comes from `isExpanded` as it was
        // at bind time. A second tap before a rebind animates the same way again.
        expandTrigger.setOnClickListener { v ->
            (v?.tag as? Int)?.let { pos ->
                expandAnimator =
                    if (item.isExpanded)
                        collapse(expandView, pos)
                    else
                        expand(expandView, pos)
            }
        }

        // Restores the height saved in init before choosing visibility, undoing the height 1 that
        // `collapse` leaves.
        expandView.layoutParams = expandView.layoutParams.apply { height = expandViewHeight }
        expandView.visibility = if (item.isExpanded) View.VISIBLE else View.GONE
        if (item.isExpanded) {
            expandTrigger.setImageResource(R.drawable.ic_arrow_up)
        } else {
            expandTrigger.setImageResource(R.drawable.ic_arrow_down)
        }

        // The action button appears only for alerted counters that are not cloud-reset. The alert
        // text and style are applied below only when alerted.
        actionBtn.visibility =
            if (!isCloudReset && alerted)
                View.VISIBLE
            else
                View.GONE
        if (alerted) {
            actionBtn.text = context.getString(R.string.robot_health_state_alert)

            actionBtn.isClickable = true
            actionBtn.setTextAppearance(R.style.TextStyle_Body_Heavy)
            actionBtn.setTextColor(context.getColor(R.color.accent_primary))
        }

        // Skipped while a reset animation runs, so the animated progress and colour are not
        // replaced mid-run.
        if (resetAnimator == null) {
            progressBar.progress = item.level
            (progressBar.progressDrawable as LayerDrawable).findDrawableByLayerId(android.R.id.progress)
                ?.let {
                    // `mutate` gives this bar its own drawable state, so the colour filter does
                    // not spread to other bars sharing the same resource.
                    it.mutate()
                    // Alert uses the error colour, Good the caution colour and Excellent the brand
                    // colour. Other states keep whatever filter was last applied.
                    when (item.levelState) {
                        RobotHealthState.Alert ->
                            it.setColorFilter(
                                ContextCompat.getColor(view.context, R.color.semiotic_error),
                                PorterDuff.Mode.SRC
                            )
                        RobotHealthState.Good ->
                            it.setColorFilter(
                                ContextCompat.getColor(view.context, R.color.semiotic_caution),
                                PorterDuff.Mode.SRC
                            )
                        RobotHealthState.Excellent ->
                            it.setColorFilter(
                                ContextCompat.getColor(view.context, R.color.brand_primary),
                                PorterDuff.Mode.SRC
                            )
                        else -> Unit
                    }
                }

            // Runs only inside the skip check above; `resetItemProgress` then sets
            // `resetAnimator`, so later binds leave the bar alone until the set ends.
            if (shouldResetProgress) {
                actionBtn.visibility = View.VISIBLE
                actionBtn.text =
                    view.context.resources.getString(R.string.robot_health_state_replaced)
                actionBtn.setTextAppearance(R.style.TextStyle_Compact_Heavy)
                actionBtn.setTextColor(context.getColor(R.color.foreground_primary))
                actionBtn.isClickable = false
                resetItemProgress(item.level, position)
            }
        }
    }

    // Fades out of the alert colour, drains the progress, then fades into the brand colour.
    private fun resetItemProgress(progress: Int, position: Int) {
        // Falls back to a zero duration when resources are null, which makes every step finish at
        // once.
        val duration =
            progressBar.resources?.getInteger(R.integer.animation_timing_medium)?.toLong() ?: 0

        // Drains from the current level down to 2, not 0; for example, level 85 steps through
        // 85…2. Passing false to `setProgress` turns off the bar's own animation so only this
        // animator moves it.
        val progressAnimation =
            ValueAnimator.ofInt(progress, 2).apply {
                addUpdateListener {
                    progressBar.setProgress((it.animatedValue as Int), false)
                }
                this.duration = duration
            }

        // Step one fades from the error colour to the tertiary colour. The end listener pins the
        // exact final colour after the last interpolated frame.
        val notificationColorAnimation =
            ValueAnimator.ofObject(
                ArgbEvaluator(),
                progressBar.resources?.getColor(R.color.semiotic_error),
                progressBar.resources?.getColor(R.color.foreground_tertiary)
            ).apply {
                this.duration = duration
                addUpdateListener {
                    it?.animatedValue?.let { value ->
                        applyProgressColor(progressBar, value as Int)
                    }
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator?) {
                        applyProgressColor(
                            progressBar,
                            ContextCompat.getColor(
                                view.context,
                                R.color.foreground_tertiary
                            )
                        )
                    }

                    override fun onAnimationCancel(animation: Animator?) = Unit
                    override fun onAnimationRepeat(animation: Animator?) = Unit
                    override fun onAnimationStart(animation: Animator?) = Unit
                })
            }

        // Step three fades from tertiary to the brand colour and pins brand at the end, which
        // matches what `bind` applies for Excellent.
        val progressColorAnimation =
            ValueAnimator.ofObject(
                ArgbEvaluator(),
                progressBar.resources.getColor(R.color.foreground_tertiary),
                progressBar.resources.getColor(R.color.brand_primary)
            ).apply {
                this.duration = duration
                addUpdateListener {
                    it?.animatedValue?.let { value ->
                        applyProgressColor(progressBar, value as Int)
                    }
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator?) {
                        applyProgressColor(
                            progressBar,
                            ContextCompat.getColor(
                                view.context,
                                R.color.brand_primary
                            )
                        )
                    }

                    override fun onAnimationCancel(animation: Animator?) = Unit
                    override fun onAnimationRepeat(animation: Animator?) = Unit
                    override fun onAnimationStart(animation: Animator?) = Unit
                })
            }

        // The three steps play one after another, so the whole reset lasts three times the
        // duration resource; a 300 ms resource would give 900 ms.
        val replaceAnimationSet =
            AnimatorSet().apply {
                playSequentially(
                    notificationColorAnimation,
                    progressAnimation,
                    progressColorAnimation
                )
                // Cancelling clears `resetAnimator` so the next bind can update the bar again.
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator?) {
                        resetAnimator = null
                    }

                    override fun onAnimationEnd(animation: Animator?) = Unit
                    override fun onAnimationRepeat(animation: Animator?) = Unit
                    override fun onAnimationStart(animation: Animator?) = Unit
                })
                // Normal completion clears the field before telling the listener, so a rebind
                // triggered by `onResetAnimationFinished` already sees the bar as free.
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator?) {
                        resetAnimator = null
                        listener.onResetAnimationFinished()
                    }

                    override fun onAnimationCancel(animation: Animator?) = Unit
                    override fun onAnimationRepeat(animation: Animator?) = Unit
                    override fun onAnimationStart(animation: Animator?) = Unit
                })
            }.also {
                // Assigned before `start` so the field is set from the first frame.
                resetAnimator = it
                it.start()
            }
    }

    /**
     * SRC mode replaces the progress layer's pixels with the given colour. The layer is mutated
     * first so other bars are not tinted.
     */
    private fun applyProgressColor(progressBar: ProgressBar, color: Int) {
        (progressBar.progressDrawable as LayerDrawable).findDrawableByLayerId(
            android.R.id.progress
        )
            ?.let {
                it.mutate()
                it.setColorFilter(color, PorterDuff.Mode.SRC)
            }
    }

    private fun expand(v: View, position: Int): Animator {
        // Measures the detail area against the row's width to learn the target height before it is
        // shown.
        v.measureSelf(itemView.width, 0)
        val measuredHeight = v.measuredHeight
        // Animates the height from 1 up to the measured height, with alpha following the same
        // ratio; for example, measured 200 and value 50 give alpha 0.25.
        val expansionAnimator = ValueAnimator.ofInt(1, measuredHeight)
        expansionAnimator.interpolator = AccelerateDecelerateInterpolator()
        expansionAnimator.addUpdateListener {
            val animationValue = it.animatedValue as Int
            val layoutParams = v.layoutParams
            v.alpha = animationValue.toFloat() / measuredHeight
            layoutParams.height = animationValue
            v.layoutParams = layoutParams
            // Forces a fresh layout pass every frame so the row and list grow with the area.
            v.forceLayout()
            v.requestLayout()
        }
        expansionAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
            // The area becomes visible only when the animation starts, at height 1 and fully
            // transparent, so its full content does not flash before the first frame.
            override fun onAnimationStart(animation: Animator) {
                v.visibility = View.VISIBLE
                v.alpha = 0f
                val layoutParams = v.layoutParams
                layoutParams.height = 1
                v.layoutParams = layoutParams
            }
        })
        // The listener hears `onExpandClicked` both when expansion is cancelled and when it ends.
        expansionAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                listener.onExpandClicked(position)
            }

            override fun onAnimationEnd(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationStart(animation: Animator) = Unit
        })
        expansionAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // Alpha is set to exactly 1 in case the last frame left a fraction.
                v.alpha = 1f
                listener.onExpandClicked(position)
            }

            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationStart(animation: Animator) = Unit
        })
        expansionAnimator.duration =
            v.context?.resources?.getInteger(R.integer.animation_timing_medium)?.toLong() ?: 0L
        expansionAnimator.start()
        return expansionAnimator
    }

    private fun collapse(v: View, position: Int): Animator {
        // Starts from the current on-screen height and shrinks to 1; alpha is value over start
        // height, so 100 of 200 gives 0.5.
        val initialHeight = v.height
        val collapseAnimator = ValueAnimator.ofInt(initialHeight, 1)
        collapseAnimator.addUpdateListener {
            val value = it.animatedValue as Int
            v.alpha = value.toFloat() / initialHeight
            val layoutParams = v.layoutParams
            layoutParams.height = value
            v.layoutParams = layoutParams
        }
        collapseAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
            // The start listener writes height 1 to the params, and the update listener then sets
            // each frame's height.
            override fun onAnimationStart(animation: Animator) {
                val layoutParams = v.layoutParams
                layoutParams.height = 1
                v.layoutParams = layoutParams
            }
        })
        collapseAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                listener.onExpandClicked(position)
            }

            override fun onAnimationEnd(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationStart(animation: Animator) = Unit
        })
        collapseAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // At the end the area is GONE with alpha restored to 1. Its params keep height 1
                // until the next bind restores `expandViewHeight`.
                v.visibility = View.GONE
                v.alpha = 1f
                listener.onExpandClicked(position)
            }

            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationStart(animation: Animator) = Unit
        })
        collapseAnimator.duration =
            v.context?.resources?.getInteger(R.integer.animation_timing_medium)?.toLong() ?: 0L
        collapseAnimator.start()
        return collapseAnimator
    }
}
