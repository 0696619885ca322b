/*
 * Hosts a scripted troubleshooting flow in a bare full-size FrameLayout and ties it to a
 * TroubleshootingViewModel. With the default scope the fragment creates the view model itself and
 * destroys it with the view. Any other scope reuses a view model already registered under that
 * scope id. Once the view model reports a "ready" configuration, a ScriptedFragment is added as a
 * child, and its navigation events are forwarded to the view model. View-state changes then enable
 * the current screen's next action and raise alerts, but only between onStart and onStop, while
 * the observer is registered.
 */
package com.ixvetix.home.coaching.scriptednavigation.troubleshooting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.crossFade
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.TroubleshootingViewModel
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.home.R
import com.ixvetix.scriptednavigation.CheckboxInfoScreen
import com.ixvetix.scriptednavigation.ScriptedFragment
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen

class TroubleshootingFragment : BaseUIComponentFragment() {
    private var assetId: String by FragmentArgumentDelegate()
    private var flowId: String by FragmentArgumentDelegate()
    private var scopeId: String by FragmentArgumentDelegate()
    private var scriptedFragment: ScriptedFragment? = null
    private var currentScreen: ScriptedScreen? = null
    private lateinit var viewModel: TroubleshootingViewModel

    private val actionHandler = ViewModelActionHandler()
    private val completionCallback = ViewModelCompletionCallback()
    private val isDefaultScopeId: Boolean
        get() = scopeId == DEFAULT_SCOPE_ID

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentContainer = FrameLayout(requireContext())
        // The id is required because the child ScriptedFragment is placed with
        // replace(R.id.container, ...).
        fragmentContainer.id = R.id.container
        fragmentContainer.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        return fragmentContainer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the default scope creates a view model, passing the asset id and the completion
        // callback. Other scopes look up an existing one, and a missing or wrongly typed result
        // throws.
        viewModel = (if (isDefaultScopeId) {
            viewModelFactory.createViewModel(
                TroubleshootingViewModel.getTypeName(),
                scopeId,
                arrayListOf(assetId), "DEFAULT_VIEW_STATE", completionCallback
            )
        } else {
            viewModelFactory.getViewModel(TroubleshootingViewModel.getTypeName(), scopeId)
        }) as? TroubleshootingViewModel ?: throw IllegalArgumentException("Cannot get TroubleshootingViewModel")
    }

    override fun onStart() {
        super.onStart()
        viewModel.registerObserver(actionHandler)
        // The observer is registered first, so state changes that follow from initialization reach
        // actionHandler. This runs on every start.
        viewModel.initialize(flowId)
    }

    override fun onStop() {
        viewModel.unregisterObserver(actionHandler)
        super.onStop()
    }

    override fun onDestroyView() {
        // Mirrors onViewCreated: only a view model this fragment created is destroyed here.
        if (isDefaultScopeId) {
            viewModelFactory.destroyViewModel(TroubleshootingViewModel.getTypeName(), scopeId)
        }
        super.onDestroyView()
    }

    /**
     * Back presses go to the scripted flow. Before that flow is set up, this returns false.
     */
    override fun onBackPressed(): Boolean = scriptedFragment?.onBackPressed() ?: false

    private fun setupScriptedNavigation() {
        // Every "ready" state change calls this method, so the guard keeps the child fragment from
        // being added more than once.
        if (scriptedFragment != null) return
        val scriptedFrag = ScriptedFragment.newInstance(flowId, assetId, scopeId)
        scriptedFrag.navigationStateChangeListener = ScriptedNavStateChangeListener()
        childFragmentManager.beginTransaction()
            .crossFade()
            .replace(R.id.container, scriptedFrag)
            .commit()
        scriptedFragment = scriptedFrag
    }

    fun handleCheckboxUpdated() {
        // Takes the first CheckboxInfoScreen among the direct children of the current screen's
        // frame. Nothing is reported when there is no screen, no such child, or no content block
        // data.
        val checkboxScreen = (currentScreen?.screenFrame?.children?.firstOrNull { it is CheckboxInfoScreen }) as? CheckboxInfoScreen
        checkboxScreen?.let {
            val contentBlocks = it.contentBlockListData ?: return@let
            // Reports the total block count and how many selected flags are true. For example,
            // flags [true, false, true] give 3 and 2.
            viewModel.checkboxUpdated(contentBlocks.contentBlocks.size, contentBlocks.selectedValues.filter { element -> element }.size)
        }
    }

    fun callCustomerCare() {
        // Without a number, this returns before either notifying the view model or opening the
        // dialer.
        val customerCarePhoneNumber = viewModel.currentState().customerCarePhone ?: return
        viewModel.callCustomerCarePressed()
        // Open the dialer with the customer care number
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:${customerCarePhoneNumber}")
        }
        startActivity(intent)
    }

    private inner class ScriptedNavStateChangeListener : ScriptedFragment.NavigationStateChangeListener {
        override fun onFinish() {
            viewModel.navigationFinished()
        }

        override fun onCancel() {
            // An empty id is sent when no screen has been shown yet.
            viewModel.navigationCancelled(currentScreen?.screenData?.screenId ?: "")
        }

        override fun onScreenChanged(screen: ScriptedScreen) {
            currentScreen = screen
            screen.screenData?.let { screenData ->
                viewModel.screenChanged(screenData.screenId, screenData.classKey)
            }
            // Runs after currentScreen is updated, so the counts come from the new screen's
            // checkboxes.
            handleCheckboxUpdated()
        }
    }

    inner class ViewModelActionHandler : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            val viewState = viewModel.currentState()
            // Other configurations are ignored. Setup, the next-action flag and the alert are
            // applied only in the ready state.
            if (viewState.configuration == "ready") {
                setupScriptedNavigation()
                currentScreen?.enableNextAction(viewState.nextActionEnabled)
                viewState.turnBluetoothAlert?.let {
                    // Nothing to do when the alert is acknowledged
                    showAlertDialog(it, positiveButtonPressed = {})
                }

            }
        }
    }

    private inner class ViewModelCompletionCallback : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            val resultCode = completionResult?.resultCode()
            // Result codes 0 and -2 close the current flow. A null result or any other code leaves
            // it open.
            if (resultCode == 0 || resultCode == -2) {
                requireActivity().getNavigator()?.finishCurrentFlow()
            }
        }
    }

    companion object {
        private const val DEFAULT_SCOPE_ID = "Troubleshooting"

        @JvmStatic
        fun newInstance(assetId: String, flowId: String, scopeId: String = DEFAULT_SCOPE_ID): TroubleshootingFragment = TroubleshootingFragment().apply {
            this.assetId = assetId
            this.flowId = flowId
            this.scopeId = scopeId
        }
    }
}
