/*
 * Builds a scripted-navigation screen with an info template on top and, below it, an optional list
 * of checkbox cards, one card for each checkbox in the screen data. populateView puts everything
 * into a fresh vertical container. Ticking or unticking a card passes that checkbox's target to
 * the caller's callback, and the built list data stays readable through contentBlockListData.
 */
package com.ixvetix.scriptednavigation

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListView
import com.ixvetix.common.ui.view.contentblocks.ContentBlockPresentationMode
import com.ixvetix.common.ui.view.template.InfoViewTemplate
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.scriptednavigation.data.StandardScreenData

class CheckboxInfoScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set by populateView. It is null when the screen data or its checkboxes are null; otherwise
     * it holds the list behind the checkbox cards.
     */
    var contentBlockListData: ContentBlockListData? = null

    /**
     * Each call adds another container to this layout without removing earlier ones, and it
     * replaces contentBlockListData.
     */
    fun populateView(screenData: StandardScreenData?, assetId: String?, callback: (String) -> Unit) {
        val container = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            orientation = LinearLayout.VERTICAL
            val infoViewTemplate = InfoViewTemplate(context)
            addView(infoViewTemplate)
            // With null screen data the template is still added, populated with null.
            infoViewTemplate.populateView(screenData?.let(StandardScreenData::toInfoViewTemplateData), assetId)
            val checkboxes = screenData?.checkboxes
            // An empty checkbox list still produces list data and a list view, just with no
            // blocks.
            contentBlockListData = if (screenData != null && checkboxes != null) {
                ContentBlockListData(
                    checkboxes.map { checkbox ->
                        ContentBlockData(
                            accessories = arrayListOf(ContentBlockAccessory(ContentBlockAccessoryType.CHECKBOX)),
                            title = DynamicResourcesUtils.getString(context, checkbox.title, assetId),
                            actionHandler = object : ContentBlockActionHandler {
                                // This fires on both selection and deselection because isSelected
                                // is never checked, and a checkbox without a target calls nothing.
                                override fun onSelectionValueChanged(isSelected: Boolean) {
                                    super.onSelectionValueChanged(isSelected)
                                    checkbox.target?.let(callback)
                                }
                            },
                            presentationMode = ContentBlockPresentationMode.CARD
                        )
                    }.toTypedArray()
                ).apply {
                    showTopDivider = true
                }
            } else {
                null
            }

            // The list view is added only when list data exists, and it always sits below the
            // template.
            contentBlockListData?.let {
                addView(
                    ContentBlockListView(context).apply {
                        build(it)
                    }
                )
            }
        }
        addView(container)
    }
}
