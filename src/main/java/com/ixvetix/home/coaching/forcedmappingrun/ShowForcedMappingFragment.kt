/*
 * Shows an intro screen before a mapping run and, on Next, notifies a shared
 * GlobalMessageViewModel through one of two callbacks, chosen by whether the guided-map flow is
 * active. newInstance stores the asset id, view-model scope id and flow flag through
 * FragmentArgumentDelegate. onCreateView hosts the Compose content, and onViewCreated then looks
 * up the view model under the scope id. The composable reads that view model only inside the click
 * handler, so the lookup has already run by the time the button can be tapped.
 */
package com.ixvetix.home.coaching.forcedmappingrun

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.v2.components.button.ButtonData
import com.ixvetix.common.ui.v2.components.header.HeaderData
import com.ixvetix.common.ui.v2.components.media.ImageData
import com.ixvetix.common.ui.v2.components.text.TextBlockData
import com.ixvetix.common.ui.v2.templates.SetupIntroTemplate
import com.ixvetix.core.GlobalMessageViewModel
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

class ShowForcedMappingFragment : IRobotBaseFragment() {

    companion object {
        fun newInstance(
            assetId: String,
            viewModelScopeId: String,
            isGuidedMapFlow: Boolean
        ): ShowForcedMappingFragment {
            // The values are assigned after construction, and the delegated properties below keep
            // them on the fragment instance.
            return ShowForcedMappingFragment().apply {
                this.assetId = assetId
                this.viewModelScopeId = viewModelScopeId
                this.isGuidedMapFlow = isGuidedMapFlow
            }
        }
    }

    private var viewModelScopeId: String by FragmentArgumentDelegate()
    private var assetId: String by FragmentArgumentDelegate()
    private var isGuidedMapFlow: Boolean by FragmentArgumentDelegate()

    /**
     * Stays null if the factory returns something other than a GlobalMessageViewModel; Next taps
     * then do nothing.
     */
    private var globalMessageViewModel: GlobalMessageViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ForcedMappingRunView()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The type name and the scope id from newInstance select which registered instance this
        // screen talks to.
        globalMessageViewModel = viewModelFactory.getViewModel(
            GlobalMessageViewModel.getTypeName(),
            viewModelScopeId
        ) as? GlobalMessageViewModel
    }

    @Composable
    private fun ForcedMappingRunView() {

        // Both strings are resolved from these keys plus assetId on each composition. The title
        // may be null, which is why the image description falls back to an empty string.
        val title = DynamicResourcesUtils.getString(requireContext(), "mapping_run_intro_title", assetId)
        val body = DynamicResourcesUtils.getString(requireContext(), "mapping_run_intro_body", assetId)

        val headerData = HeaderData()
        val textBlockData = TextBlockData(
            title = title,
            body = body
        )
        val imageData = ImageData(
            resId = R.drawable.mapping_run_intro,
            contentDescription = title ?: "",
        )
        // The guided-map flag picks which flow is told that the intro was finished; no other
        // action is taken here.
        val buttonData = ButtonData(
            onClick = {
                if (isGuidedMapFlow) {
                    globalMessageViewModel?.guidedMapFlowIntroNextPressed()
                } else {
                    globalMessageViewModel?.mapCopyIntroNextPressed()
                }
            },
            title = getString(R.string.next_button_label)
        )

        SetupIntroTemplate(
            headerData = headerData,
            textBlockData = textBlockData,
            imageData = imageData,
            buttonData = buttonData
        )
    }

    /**
     * Returns true for every back press and performs no navigation of its own.
     */
    override fun onBackPressed(): Boolean {
        return true
    }
}
