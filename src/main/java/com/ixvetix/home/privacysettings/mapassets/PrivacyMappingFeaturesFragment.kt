/*
 * Shows the first section of a generic form as a list of content blocks and forwards row taps and
 * more-button presses to the form view model. The newInstance factory sets the single asset id,
 * scope id, use case type and page title on a new instance.
 */
package com.ixvetix.home.privacysettings.mapassets

import android.view.ViewGroup
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.core.GenericForm
import com.ixvetix.home.R
import com.ixvetix.home.extensions.toContentBlockData
import com.ixvetix.home.generics.genericForm.GenericFormFragment

class PrivacyMappingFeaturesFragment : GenericFormFragment() {

    override fun renderForm(container: ViewGroup, data: GenericForm) {
        showContentBlocks(
            ContentBlockListData(
                contentBlocks = Array(data.sections.first().rows.size) {
                    data.sections.first().rows[it].toContentBlockData(
                        requireContext(),
                        container,
                        blockAction = {
                            genericFormViewModel?.rowSelected(0, it)
                        },
                        moreButtonAction = {
                            genericFormViewModel?.moreButtonPressed(0, it)
                        }
                    )
                }
            )
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(assetId: String, scopeId: String) =
            PrivacyMappingFeaturesFragment().apply {
                // The one asset id is wrapped in a one-element list because assetIds holds a list.
                this.assetIds = arrayListOf(assetId)
                this.scopeId = scopeId
                useCaseType = "PrivacyMapping"
                pageTitle = R.string.map_privacy
            }
    }
}
