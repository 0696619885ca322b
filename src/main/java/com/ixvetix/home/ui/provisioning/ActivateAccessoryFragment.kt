/*
 * Shows the accessory activation screen and chooses its content from the configuration string in
 * the view state. "web" and "info" go to the inherited renderers, and "modal" opens a
 * bottom-anchored modal flow that hosts ActivateAccessoryModalFragment under the same scopeId.
 * When that flow's controller ends, viewModel.helpClosed() is called. Any other configuration gets
 * only the base render.
 */
package com.ixvetix.home.ui.provisioning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixvetix.common.ui.navigation.stack.ModalFlowRootFragment
import com.ixvetix.core.ActivateAccessoryViewState
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.home.R

class ActivateAccessoryFragment : BaseAccessoryFragment() {

    companion object {
        private const val TAG = "ActivateAccFragment"

        @JvmStatic
        fun newInstance(scopeId: String): ActivateAccessoryFragment {
            // scopeId is set on the instance after construction, and render later reuses it as the
            // modal flow id.
            return ActivateAccessoryFragment().apply { this.scopeId = scopeId }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_activate_accessory, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViews(view)
    }

    override fun render(viewState: ActivateAccessoryViewState) {
        super.render(viewState)
        mLog.d(TAG, "render viewstate for ${viewState.getConfiguration()} configuration")
        // The when has no else branch, so configurations not listed do nothing more.
        when (viewState.getConfiguration()) {
            "web" -> renderHelpContent(viewState)
            "info" -> renderInfoView(viewState)
            "modal" -> {
                val activityContext = requireActivity()
                // If the activity has no navigator, the modal request is dropped silently.
                activityContext.getNavigator()?.let { navigator ->
                    val fragment = ActivateAccessoryModalFragment.newInstance(scopeId)
                    // Only show the modal flow while this fragment is visible
                    if (!isHidden) {
                        // scopeId is both the modal fragment's scope and the flow id.
                        navigator.showModalFlow(
                            fragment = fragment,
                            flowId = scopeId,
                            position = ModalFlowRootFragment.Position.BOTTOM,
                            endControllerAction = { viewModel.helpClosed() }
                        )
                    }
                }
            }
        }
    }
}
