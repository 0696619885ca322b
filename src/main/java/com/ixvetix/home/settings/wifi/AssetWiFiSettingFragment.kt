/*
 * Fragment for the Wi-Fi settings form, which shows its rows as clickable content blocks and adds
 * an optional footer of buttons. newInstance sets scope, use case, asset and title for the
 * GenericFormFragment base. renderForm maps each row of the first section to a block whose click
 * reports the row's position to the view model. It then builds the lazily created list view and,
 * when the footer has buttons, turns each button into a styled descriptor whose click sends the
 * button's uuid back.
 */
package com.ixvetix.home.settings.wifi

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.ixvetix.common.ui.descriptors.ButtonComponentDescriptor
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListView
import com.ixvetix.core.ButtonType
import com.ixvetix.core.GenericForm
import com.ixvetix.home.R
import com.ixvetix.home.extensions.toContentBlockData
import com.ixvetix.home.generics.genericForm.GenericFormFragment

class AssetWiFiSettingFragment: GenericFormFragment() {

    companion object {
        @JvmStatic
        fun newInstance(assetId: String): AssetWiFiSettingFragment {
            return AssetWiFiSettingFragment().apply {
                scopeId = "WiFiSetting"
                useCaseType = "WiFiSetting"
                assetIds = arrayListOf(assetId)
                pageTitle = R.string.wifi_settings
            }
        }
    }

    private var contentBlockListView: ContentBlockListView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewIfNecessary()
    }

    private fun initViewIfNecessary() {
        if (contentBlockListView == null) {
            contentBlockListView = ContentBlockListView(requireContext()).also(contentContainer::addView)
        }
    }

    override fun renderForm(container: ViewGroup, data: GenericForm) {
        val contentBlocks = data.sections.first().rows.mapIndexed { index, formRow ->
            formRow.toContentBlockData(requireContext(), container, object: ContentBlockActionHandler {
                override fun onBlockClickAction() {
                    // The section is fixed at 0 because only the first section is rendered; index
                    // is the row's position, so tapping the third row calls rowSelected(0, 2).
                    genericFormViewModel?.rowSelected(0, index)
                }
            })
        }

        val contentBlocksData = ContentBlockListData(contentBlocks.toTypedArray())
        // Repeated here in case the form arrives before onViewCreated has created the list view.
        initViewIfNecessary()
        contentBlockListView?.build(contentBlocksData)

        // With no footer buttons, showFooter is never called.
        if (data.footer.buttons.isNotEmpty()) {
            val buttonDescriptors = data.footer.buttons.map {
                val title = it.title
                // Primary and Secondary get their own styles; any other button type falls back to
                // the tertiary style.
                val buttonStyle = when (it.type) {
                    ButtonType.Primary -> R.style.ButtonComponentStyle_Primary
                    ButtonType.Secondary -> R.style.ButtonComponentStyle_Secondary
                    else -> R.style.ButtonComponentStyle_Tertiary
                }

                // The click passes the button's uuid with a null second argument; it does nothing
                // if genericFormViewModel is null.
                ButtonComponentDescriptor(title, buttonStyle, onClickAction = {
                    genericFormViewModel?.footerButtonPressed(it.uuid, null)
                })
            }
            showFooter(buttonDescriptors as ArrayList<ButtonComponentDescriptor>)
        }
    }
}
