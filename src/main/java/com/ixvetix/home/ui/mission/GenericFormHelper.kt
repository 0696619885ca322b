/*
 * Turns a GenericFormSection into a vertical LinearLayout of ContentBlockViews.
 * generateModalFromGenericForm first maps each enabled row to ContentBlockData: SingleSelection
 * rows become a segmented control, Toggle rows a switch and Checkbox rows a checkbox, each with a
 * localized title and accessibility text. A second pass builds a ContentBlockView from each entry
 * and adds it under a thin divider. User changes flow back through the action handlers to
 * toggleClickListener or tabClickListener, tagged with the row's index in the section.
 */
package com.ixvetix.home.ui.mission

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor
import com.ixvetix.common.ui.descriptors.SegmentControlDescriptor
import com.ixvetix.common.ui.utils.getXNormalMargin
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockView
import com.ixvetix.core.GenericFormSection
import com.ixvetix.core.RowWidgetType
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

object GenericFormHelper {

    /**
     * From the given GenericForm builds and returns a LinearLayout.
     * @param context, Context to build the layout.
     * @param genericFormSection, GenericFormSection to parse values from to build information in the layout.
     * @param toggleClickListener, ToggleClickListener delegate to be notified when toggles / checkboxes are clicked.
     * @param tabClickListener, TabClickListener delegate to be notified when a segment is selected.
     */
    fun generateModalFromGenericForm(
        context: Context,
        genericFormSection: GenericFormSection,
        toggleClickListener: ToggleClickListener,
        tabClickListener: TabClickListener
    ): LinearLayout {
        // Rows are first mapped to ContentBlockData here, and views are built from this list only
        // after every row has been read.
        val contentBlockDataList: MutableList<ContentBlockData> = mutableListOf()
        // The divider thickness is resolved once and reused for every divider.
        val straightLineHeight = context.resources.getDimension(R.dimen.straight_line_height).toInt()

        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.VERTICAL
        // The container fills its parent in both directions and keeps a bottom margin of
        // robot_margin.
        linearLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ).apply { bottomMargin = linearLayout.resources.getDimension(R.dimen.robot_margin).toInt() }

        // index is the row's position in the full rows list, counting disabled and unsupported
        // rows, and it is what both listeners receive; with rows [disabled Toggle, Checkbox], the
        // checkbox reports index 1 although it is the first block shown.
        genericFormSection.rows.forEachIndexed { index, row ->
            if (row.isEnabled) {
                val contentBlockData = when (row.widgetType) {
                    RowWidgetType.SingleSelection -> {
                        val segmentDataList = arrayListOf<SegmentControlDescriptor>()
                        // Each selection value becomes one segment. Its icon is looked up by the
                        // value's uid through DynamicResourcesUtils, and its title is formatted
                        // and capitalized, falling back to an empty string.
                        row.selectionNavigationRowValues.forEachIndexed { subIndex, value ->
                            val index = subIndex + 1
                            // The spoken label starts with the string resource named by row.uid,
                            // followed by the option text, its position and the count of values.
                            segmentDataList.add(
                                SegmentControlDescriptor(
                                    title = value.title.formatString(context)?.capitalize() ?: "",
                                    icon = ContextCompat.getDrawable(context, DynamicResourcesUtils.getImageResource(context, value.uid)),
                                    detailText = value.body?.formatString(context) ?: "",
                                    description = null,
                                    isSelected = value.isSelected,
                                    accessibilityText = "${context.getString(context.resources.getIdentifier(row.uid, "string", context.packageName))}, ${
                                        context.getString(
                                            R.string.accessibility_toggle_button_option,
                                            value.title.formatString(context)?.capitalize() ?: "",
                                            index,
                                            row.selectionNavigationRowValues.size
                                        )
                                    }"

                                )
                            )
                        }
                        // The segmented control sits at the bottom of the block and receives
                        // localized selected and unselected words for its announced state.
                        ContentBlockData(
                            title = row.title.formatString(context) ?: "",
                            accessories = arrayListOf(ContentBlockAccessory(
                                type = ContentBlockAccessoryType.SEGMENTED_CONTROL,
                                gravity = Gravity.BOTTOM,
                                segmentDescriptors = segmentDataList,
                                selectionStatePairLocalize = Pair(
                                    context.getString(R.string.accessibility_common_selected),
                                    context.getString(R.string.accessibility_common_unselected)
                                )

                            )),
                            actionHandler = object : ContentBlockActionHandler {
                                override fun onSelectionIndexChanged(selectedIndex: Int) {
                                    super.onSelectionIndexChanged(selectedIndex)
                                    // Sends the row index from the outer loop, not the one-based
                                    // segment position, together with the index the control
                                    // reports.
                                    tabClickListener.onTabClicked(index, selectedIndex)
                                }
                            },
                            accessibilityDescriptor = AccessibilityDescriptor(
                                description = row.title.formatString(context) ?: "",
                                accessibilityImportance = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                            )
                        )
                    }
                    RowWidgetType.Toggle -> {
                        // The switch sits in the top end corner and starts at toggleState. Its
                        // spoken description lists the title, the body, the toggle label and the
                        // current state, while the hint names the other state; an enabled row, for
                        // example, gets the hint for disabled.
                        ContentBlockData(
                            title = row.title.formatString(context) ?: "",
                            description = row.body.formatString(context) ?: "",
                            accessories = arrayListOf(ContentBlockAccessory(
                                type = ContentBlockAccessoryType.SWITCH,
                                gravity = Gravity.TOP or Gravity.END
                            )),
                            isSelected = row.toggleState,
                            accessibilityDescriptor = AccessibilityDescriptor(
                                description = "${row.title.formatString(context) ?: ""}, ${row.body.formatString(context) ?: ""}, ${ context.getString(
                                    R.string.accessibility_toggle_buttton)},${if (row.toggleState) {
                                    context.getString(R.string.enabled)
                                } else {
                                    context.getString(R.string.disabled)
                                }}",
                                accessibilityHint = if (row.toggleState) context.getString(R.string.disabled) else context.getString(
                                    R.string.enabled
                                ),
                                accessibilityImportance = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                            ),
                            actionHandler = object : ContentBlockActionHandler {
                                override fun onSelectionValueChanged(isSelected: Boolean) {
                                    super.onSelectionValueChanged(isSelected)
                                    // Reports the new switch value with the row index so the
                                    // caller can tell which row changed.
                                    toggleClickListener.onToggled(index, isSelected)
                                }
                            }
                        )
                    }
                    RowWidgetType.Checkbox -> {
                        // Built like the toggle block but with a checkbox, a state taken from
                        // selectionState and no custom accessibility descriptor. Changes go to the
                        // same toggleClickListener, so only the index tells checkboxes apart from
                        // switches.
                        ContentBlockData(
                            title = row.title.formatString(context) ?: "",
                            description = row.body.formatString(context) ?: "",
                            accessories = arrayListOf(ContentBlockAccessory(
                                type = ContentBlockAccessoryType.CHECKBOX,
                                gravity = Gravity.TOP or Gravity.END
                            )),
                            isSelected = row.selectionState,
                            actionHandler = object : ContentBlockActionHandler {
                                override fun onSelectionValueChanged(isSelected: Boolean) {
                                    super.onSelectionValueChanged(isSelected)
                                    toggleClickListener.onToggled(index, isSelected)
                                }
                            }
                        )
                    }
                    else -> null
                }

                // Rows of any other widget type produce null and are left out, though they still
                // use up an index.
                contentBlockData?.let { contentBlockDataList.add(it) }
            }
        }

        // Each block is preceded by a divider, so the first block also has a line above it and n
        // blocks add 2n children.
        contentBlockDataList.forEach { contentBlockData ->
            contentBlockData.let {
                val contentBlockView = ContentBlockView(context)
                contentBlockView.build(it)

                val straightLine = View(context)
                // The divider is straightLineHeight tall and spans the full width minus
                // getXNormalMargin on both sides.
                straightLine.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    straightLineHeight
                ).apply { setMargins(getXNormalMargin(straightLine), 0, getXNormalMargin(straightLine), 0) }
                straightLine.setBackgroundColor(ContextCompat.getColor(context, R.color.background_secondary))
                linearLayout.addView(straightLine)
                linearLayout.addView(contentBlockView)
            }
        }
        // The layout is returned unattached; placing it in a view hierarchy is left to the caller.
        return linearLayout
    }
}
