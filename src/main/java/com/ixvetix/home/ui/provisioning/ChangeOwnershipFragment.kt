/*
 * Hosts a scripted navigation flow in a child ScriptedFragment and relays events between it and a
 * ChangeAssetOwnershipViewModel looked up by scopeId. The view model's flowId creates the child
 * once, and its view states set a heading and ask the current screen to navigate to a target. The
 * child reports screen changes back through screenOpened, and cancel, back or finish through
 * navigationCanceled. The observer is registered in onViewCreated and again in onStart, and
 * removed in onStop.
 */
package com.ixvetix.home.ui.provisioning

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.ixvetix.core.ChangeAssetOwnershipViewModel
import com.ixvetix.core.ChangeAssetOwnershipViewState
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.home.R
import com.ixvetix.scriptednavigation.ScriptedFragment
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen

class ChangeOwnershipFragment : IRobotBaseFragment() {

    companion object {

        private const val SCOPE = "scope_id"

        /**
         * Sets the field directly rather than fragment arguments, so the value survives recreation
         * only through onSaveInstanceState.
         */
        @JvmStatic
        fun newInstance(scopeId: String) =
            ChangeOwnershipFragment().apply { this.scopeId = scopeId }
    }

    private var scopeId: String? = null

    /**
     * The screen most recently reported by the child; it is the target of navigateWithIdentifier.
     */
    private var currentScreen: ScriptedScreen? = null

    private var scriptedFragment: ScriptedFragment? = null

    private lateinit var viewModel: ChangeAssetOwnershipViewModel

    private val actionHandler = ViewModelActionHandler()

    /**
     * A full-size FrameLayout with id container, so the child fragment can be placed in it and
     * found again by that id.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FrameLayout(requireContext()).apply {
        id = R.id.container
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the value saved in onSaveInstanceState before it is used for the view model
        // lookup.
        savedInstanceState?.getString(SCOPE)?.let {
            scopeId = it
        }

        val factory = RegistryService.getInstance().viewModelFactory
        viewModel =
            factory.getViewModel(ChangeAssetOwnershipViewModel.getTypeName(), scopeId) as
                    ChangeAssetOwnershipViewModel

        viewModel.registerObserver(actionHandler)

        // Without a flowId yet, the observer sets up the child once one appears.
        viewModel.flowId?.let { setupScriptedContainer(it) }
    }

    override fun onStart() {
        super.onStart()
        viewModel.registerObserver(actionHandler)

        Handler().post {
            handleCurrentState(viewModel.currentState())
        }
    }

    override fun onStop() {
        viewModel.unregisterObserver(actionHandler)
        super.onStop()
    }

    override fun onBackPressed(): Boolean {
        // Back is handled by the child; returns false while no child exists.
        return scriptedFragment?.onBackPressed() ?: false
    }

    /**
     * Runs once per instance. It reuses a ScriptedFragment already in the container, as after
     * recreation, instead of adding a second one. Either way it attaches a fresh listener bound to
     * this fragment.
     */
    private fun setupScriptedContainer(flowId: String) {
        if (scriptedFragment == null) {
            val fragment = childFragmentManager.findFragmentById(R.id.container) as? ScriptedFragment
                ?: ScriptedFragment.newInstance(flowId, null, scopeId).also {
                    childFragmentManager.beginTransaction().replace(R.id.container, it).commit()
                }
            fragment.navigationStateChangeListener = ScriptedNavStateChangeListener()
            scriptedFragment = fragment
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(SCOPE, scopeId)
    }

    /**
     * A navigation target is dropped if no screen has been reported yet. A missing heading view is
     * ignored.
     */
    private fun handleCurrentState(currentState: ChangeAssetOwnershipViewState) {
        currentState.customTitleId?.let {
            view?.findViewById<TextView>(R.id.headingText)?.text = it.formatString(requireContext())
        }

        currentState.navigationTargetId?.let {
            currentScreen?.navigateWithIdentifier(it)
        }
    }

    /**
     * Cancel, back and finish all map to the same navigationCanceled call.
     */
    private inner class ScriptedNavStateChangeListener :
        ScriptedFragment.NavigationStateChangeListener {
        override fun onCancel() {
            viewModel.navigationCanceled()
        }

        override fun onBack() {
            viewModel.navigationCanceled()
        }

        override fun onFinish() {
            viewModel.navigationCanceled()
        }

        override fun onScreenChanged(screen: ScriptedScreen) {
            currentScreen = screen
            // Screens without screenData still become currentScreen but are not reported.
            screen.screenData?.let { viewModel.screenOpened(it.screenId) }
        }
    }

    private inner class ViewModelActionHandler : CoreViewModelCallback() {
        /**
         * Each change re-applies the state and retries child setup, which does nothing once
         * scriptedFragment is set.
         */
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            val currentState = viewModel.currentState()
            currentState?.let {
                handleCurrentState(it)
            }
            viewModel.flowId?.let { setupScriptedContainer(it) }
        }
    }
}
