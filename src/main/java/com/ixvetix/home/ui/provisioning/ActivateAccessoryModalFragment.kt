/*
 * Fills the bottom modal flow opened by ActivateAccessoryFragment, using a
 * ProvisioningInfoViewTemplate built in code instead of an inflated layout. onViewCreated keeps
 * that view as infoView and routes its hyperlink to viewModel.onLinkPressed(). Each onResume
 * renders viewModel.currentState() again. While the configuration stays "modal" the template is
 * filled; any other configuration finishes the current flow.
 */
package com.ixvetix.home.ui.provisioning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.ixvetix.core.ActivateAccessoryViewState
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.home.R
import com.ixvetix.home.component.ProvisioningInfoViewTemplate

class ActivateAccessoryModalFragment : BaseAccessoryFragment() {

    companion object {
        private const val TAG = "ActivateAccModalFragment"

        @JvmStatic
        fun newInstance(scopeId: String): ActivateAccessoryModalFragment {
            return ActivateAccessoryModalFragment().apply { this.scopeId = scopeId }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ProvisioningInfoViewTemplate(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds only because onCreateView returns a ProvisioningInfoViewTemplate;
        // returning another view type makes this throw ClassCastException.
        infoView = view as ProvisioningInfoViewTemplate
        infoView.setBackgroundColor(ContextCompat.getColor(infoView.context, R.color.background_primary))
        infoView.setHyperlinkAction { viewModel.onLinkPressed() }
    }

    override fun onResume() {
        super.onResume()
        val viewState = viewModel.currentState()
        render(viewState)
    }

    override fun render(viewState: ActivateAccessoryViewState) {
        super.render(viewState)
        mLog.d(TAG, "render viewstate for ${viewState.getConfiguration()} configuration")
        when (viewState.getConfiguration()) {
            "modal" -> renderInfoTemplate(viewState)
            else -> requireActivity().run { getNavigator()?.finishCurrentFlow() }
        }
    }
}
