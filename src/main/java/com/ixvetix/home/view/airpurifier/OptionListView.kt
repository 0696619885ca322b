/*
 * Lays out a row of option cells, each a text or image view sized to an equal share of the current
 * width, with an optional title stacked beneath each cell and an optional down arrow above each
 * selected cell. `update` is the only entry point: it clears the previous children, then for each
 * item `layoutItem` builds the cell through `createOption` and applies its vertical constraints.
 * Finally `update` chains all cells horizontally. Each cell's colour, text or image, and alpha
 * come from its index in `listInfo`: selected, disabled and processing indices each change how
 * that cell is drawn. The shared `constraintSet` is re-cloned before every use, so it always
 * reflects the children present at that moment.
 */
package com.ixvetix.home.view.airpurifier

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.ixvetix.core.OptionListDescriptorType
import com.ixvetix.core.OptionListInfo
import com.ixvetix.core.OptionListItem
import com.ixvetix.core.OptionListItemState
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.util.ColorUtils

class OptionListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
): ConstraintLayout(context, attrs, defStyle) {

    /**
     * Set in `update` to the width divided by the option count, for example 900 px and 3 options
     * give 300 px per cell; a title is twice this wide and an arrow half.
     */
    private var optionWidth = 0
    /**
     * Cell height; titles and arrows are half of this, and the arrow guideline sits at half of
     * this.
     */
    private var optionHeight = 0
    private lateinit var listInfo: OptionListInfo
    var onOptionClickAction: ((Int) -> Unit)? = null

    private var arrowGuideline: Guideline? = null
    private val constraintSet = ConstraintSet()
    /**
     * Views running the processing blink, kept so `reset` can stop them before they are removed.
     */
    private val animatedViews = mutableListOf<View>()

    init {
        val styledAttributes = if (attrs != null) {
            context.obtainStyledAttributes(
                    attrs,
                    R.styleable.OptionListView,
                    0, 0)
        } else {
            null
        }

        val defaultHeight = resources.getDimensionPixelSize(R.dimen.option_view_default_height)
        // Index 0 is the first attribute of the OptionListView styleable; without XML attributes
        // the default dimension is used.
        optionHeight = styledAttributes?.getDimensionPixelSize(0, defaultHeight) ?: defaultHeight
        styledAttributes?.recycle()
    }
    fun update(component: OptionListInfo) {
        // Stops animations and removes every child from the last call, so repeated updates never
        // stack views or reuse stale ids.
        reset()

        listInfo = component
        val ids = mutableListOf<Int>()

        if (listInfo.showsSelectorArrow) {
            addArrowViewGuideline()
        }

        // Uses the width at call time, so it depends on the view already having been measured.
        optionWidth = width / component.options.size

        component.options.forEachIndexed { index: Int, item: OptionListItem ->
            val option = layoutItem(index, item)

            option?.let {
                ids.add(option.id)
                // Only indices outside `disabledIndicies` get a click listener, and it reports the
                // index, not the view id.
                isEnabled = !listInfo.disabledIndicies.contains(index)

                if (isEnabled) {
                    option.setOnClickListener {
                        onOptionClickAction?.invoke(index)
                    }
                }
            }
        }

        if (ids.isNotEmpty()) {
            // Cloned after all cells exist so the set holds every child; applying a stale set
            // would drop constraints added in `layoutItem`.
            constraintSet.clone(this)

            // A lone cell is centred by pinning both sides to the parent, because a chain needs at
            // least two views.
            if (ids.size == 1) {
                constraintSet.connect(ids[0], ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.connect(ids[0], ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            } else {
                // SPREAD_INSIDE puts the first and last cells against this view's left and right
                // edges and spaces the rest evenly between them.
                constraintSet.createHorizontalChain(
                        id,
                        ConstraintSet.LEFT,
                        id,
                        ConstraintSet.RIGHT,
                        ids.toIntArray(),
                        null,
                        ConstraintSet.CHAIN_SPREAD_INSIDE
                )
            }

            constraintSet.applyTo(this)
        }
    }

    private fun reset() {
        animatedViews.forEach { it.clearAnimation() }
        animatedViews.clear()
        removeAllViews()
        arrowGuideline = null
    }

    /**
     * Adds a horizontal guideline at half the cell height from the top; arrows are placed above
     * it, and cells and titles are chained below it.
     */
    private fun addArrowViewGuideline() {
        arrowGuideline = Guideline(context)

        val layoutParams = ConstraintLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_CONSTRAINT)

        with(layoutParams) {
            orientation = ConstraintLayout.LayoutParams.HORIZONTAL
        }

        arrowGuideline?.layoutParams = layoutParams

        with(arrowGuideline) {
            this?.id = View.generateViewId()
        }

        addView(arrowGuideline)

        arrowGuideline?.setGuidelineBegin( optionHeight / 2 )
    }

    /**
     * Builds one cell plus its optional title and arrow, then fixes their vertical position;
     * returns null, adding nothing, when the descriptor type has no view.
     */
    private fun layoutItem(index: Int, item: OptionListItem): View? {
        val option = createOption(index, item)

        option?.let {
            val optionId = option.id
            var arrowId : Int? = null
            // The title is as wide as two cells but is centred on its own cell by the start and
            // end constraints below, so it can overflow into its neighbours.
            val titleId = item.title?.let { title ->
                val titleView = TextView(context).apply {
                    gravity = Gravity.CENTER
                    layoutParams = LayoutParams(
                            optionWidth * 2,
                            optionHeight / 2
                    )
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                    text = title
                    isAllCaps = true
                    id = View.generateViewId()
                    ColorUtils.setColor(context, getOptionColor(index)) { color -> setTextColor(color) }
                    alpha = getTitleAlpha(index)
                    isClickable = true
                }

                addView(titleView)
                // The title blinks along with its cell when the index is processing.
                setProcessingAnimation(index, titleView)

                return@let titleView.id
            }

            if (listInfo.showsSelectorArrow)
            {
                // An arrow is drawn only for selected indices and takes the cell's colour.
                arrowId = if (listInfo.selectedIndicies.contains(index)) {
                    val arrow = ImageView(context)
                    arrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_down))

                    arrow.id = View.generateViewId()
                    ColorUtils.setColor(context, getOptionColor(index)) { color -> arrow.setColorFilter(color) }

                    arrow.layoutParams = LayoutParams(
                            optionWidth / 2,
                            optionHeight / 2
                    )
                    addView(arrow)

                    arrow.id
                } else {
                    null
                }
            }

            // Re-cloned here because earlier items and the new views changed the children since
            // the last clone.
            with(constraintSet) {
                clone(this@OptionListView)

                val viewIds = mutableListOf(optionId)
                titleId?.let {
                    connect(titleId, ConstraintSet.START, optionId, ConstraintSet.START)
                    connect(titleId, ConstraintSet.END, optionId, ConstraintSet.END)

                    viewIds.add(titleId)
                }

                arrowId?.let {
                    connect(arrowId, ConstraintSet.START, optionId, ConstraintSet.START)
                    connect(arrowId, ConstraintSet.END, optionId, ConstraintSet.END)

                    connect(arrowId, ConstraintSet.TOP,
                            ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    // The arrow fills the band between the parent top and the guideline.
                    connect(arrowId, ConstraintSet.BOTTOM,
                            arrowGuideline?.id ?: optionId, ConstraintSet.TOP)
                }

                // With a title, the cell and title form a packed vertical chain whose top is the
                // guideline, or 0 (the parent) when there is none, and whose bottom is the parent.
                if (viewIds.size > 1) {
                    createVerticalChain(
                            arrowGuideline?.id ?: 0,
                            ConstraintSet.TOP,
                            0,
                            ConstraintSet.BOTTOM,
                            viewIds.toIntArray(),
                            null,
                            ConstraintSet.CHAIN_PACKED)
                } else {
                    // A lone cell starts just under the guideline when there is one, otherwise at
                    // the parent top.
                    arrowGuideline?.let { guideline ->
                        connect(optionId, ConstraintSet.TOP,
                                guideline.id, ConstraintSet.BOTTOM)
                    } ?: connect(optionId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                }

                applyTo(this@OptionListView)
            }
        }
        return option
    }

    private fun createOption(index: Int, item: OptionListItem): View? {
        // Descriptor types other than String and ImageId produce no view.
        val option = when (item.descriptorType) {
            OptionListDescriptorType.String -> createStringOption(index)
            OptionListDescriptorType.ImageId -> createImageOption(index)
            else -> null
        }

        // The tag is looked up as an `id` resource name; a result of 0 means no such id, so the
        // generated id is kept.
        item.viewIdTag?.let {
            val resource = context.resources.getIdentifier(it, "id", context.packageName)

            if (resource != 0) {
                option?.id = resource
            }
        }

        option?.let {
            setProcessingAnimation(index, option)
        }

        return option
    }

    private fun setProcessingAnimation(index: Int, dataView: View) {
        if (listInfo.processingIndicies.contains(index)) {
            // Fades from invisible to opaque over 500 ms, then reverses; 20 repeats give 21
            // passes, about 10.5 s.
            val animation = AlphaAnimation(0.0f, 1.0f)

            with(animation) {
                duration = 500
                repeatMode = AlphaAnimation.REVERSE
                repeatCount = 20
            }

            dataView.startAnimation(animation)
            animatedViews.add(dataView)
        }
    }

    private fun createStringOption(index: Int): TextView {
        val textView = TextView(context).apply {
            gravity = Gravity.CENTER
            text = getOptionDescription(index)
            contentDescription = text.toString()

            id = View.generateViewId()

            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)

            layoutParams = LayoutParams(
                    optionWidth,
                    optionHeight
            )

            ColorUtils.setColor(context, getOptionColor(index)) {
                color -> setTextColor(color)
            }

            alpha = getOptionAlpha(index)
        }

        addView(textView)

        return textView
    }

    private fun createImageOption(index: Int): ImageView {
        val image = ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(
                    optionWidth,
                    optionHeight
            )

            // Here the description string names an image resource, not display text.
            val resourceId = getOptionDescription(index)

            setImageResource(DynamicResourcesUtils.getImageResource(context, resourceId))
            ColorUtils.setColor(context, getOptionColor(index)) {
                color -> setColorFilter(color)
            }

            alpha = getOptionAlpha(index)
        }

        addView(image)

        return image
    }

    private fun getOptionDescription(index: Int): String? {
        return getValueFromState(index, listInfo.options[index].stateToDescriptorMap)
    }

    private fun getOptionColor(index: Int): String? {
        return getValueFromState(index, listInfo.options[index].stateToColorIdMap)
    }

    /**
     * A selected index takes its Selected entry, falling back to Normal when there is none; any
     * other index takes only Normal, and a missing entry gives null.
     */
    private fun getValueFromState(index: Int, propertyTable: HashMap<OptionListItemState, String>): String? {
        return if (listInfo.selectedIndicies.contains(index)) {
            propertyTable[OptionListItemState.Selected] ?: propertyTable[OptionListItemState.Normal]
        } else {
            propertyTable[OptionListItemState.Normal]
        }
    }

    private fun getOptionAlpha(index: Int): Float {
        // Disabled cells are dimmed to 0.15 unless they are also selected, which keeps them at the
        // normal 0.75.
        if (listInfo.disabledIndicies.contains(index)) {

            // The selected option is still shown
            if (!listInfo.selectedIndicies.contains(index)) {
                return OPTION_DISABLED_ALPHA
            }
        }

        return OPTION_NORMAL_ALPHA
    }

    private fun getTitleAlpha(index: Int): Float {

        // Same rule as `getOptionAlpha`, with 0.3 for disabled titles and 1.0 otherwise.
        if (listInfo.disabledIndicies.contains(index)) {

            // The selected option is still shown
            if (!listInfo.selectedIndicies.contains(index)) {
                return TITLE_DISABLED_ALPHA
            }
        }

        return TITLE_NORMAL_ALPHA
    }

    companion object {
        private const val OPTION_NORMAL_ALPHA = 0.75f
        private const val OPTION_DISABLED_ALPHA = 0.15f

        private const val TITLE_NORMAL_ALPHA = 1.0f
        private const val TITLE_DISABLED_ALPHA = 0.3f
    }
}
