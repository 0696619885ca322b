/*
 * Fragment that shows the Wi-Fi details form as a list of content blocks without click handlers.
 * newInstance sets the scope, use case, single asset id and title that the GenericFormFragment
 * base works with. renderForm turns each row of the first section into a content block and builds
 * the list. The list view is created lazily and added once to contentContainer, by whichever of
 * onViewCreated or renderForm runs first.
 */
package com.ixvetix.home.settings.wifi

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListView
import com.ixvetix.core.GenericForm
import com.ixvetix.home.R
import com.ixvetix.home.extensions.toContentBlockData
import com.ixvetix.home.generics.genericForm.GenericFormFragment

class AssetWiFiDetailsFragment: GenericFormFragment() {

    companion object {
        @JvmStatic
        fun newInstance(assetId: String): AssetWiFiDetailsFragment {
            return AssetWiFiDetailsFragment().apply {
                scopeId = "WiFiDetails"
                useCaseType = "WiFiDetails"
                assetIds = arrayListOf(assetId)
                pageTitle = R.string.title_activity_intro_setup_extended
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
        // Only the first section is shown; first() throws NoSuchElementException if the form has
        // no sections.
        val contentBlocks = data.sections.first().rows.mapIndexed { index, formRow ->
            formRow.toContentBlockData(requireContext(), container)
        }

        val contentBlocksData = ContentBlockListData(contentBlocks.toTypedArray())
        // Repeated here in case the form arrives before onViewCreated has created the list view.
        initViewIfNecessary()
        contentBlockListView?.build(contentBlocksData)
    }
}
