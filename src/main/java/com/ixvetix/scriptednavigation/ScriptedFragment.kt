/*
 * Hosts a script-driven flow of screens. A ScriptedNavigationController, either injected or built
 * from the configured factory, drives navigation by calling the inner ScriptClient, which swaps
 * screen fragments into the scripted navigation frame and shows dialogs. A stack of screen ids,
 * with the shown screen on top, drives back presses and is saved along with the flow, asset and
 * scope ids. onActivityCreated restores that state, creates a controller if none was set, then
 * starts or resumes the flow.
 */
package com.ixvetix.scriptednavigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.navigation.stack.OnBackPressed
import com.ixvetix.scriptednavigation.data.CurrentScreenNavigationData
import com.ixvetix.scriptednavigation.data.NavigationTarget
import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationController
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen
import java.util.Stack

class ScriptedFragment : Fragment(), OnBackPressed {

    private lateinit var flowId: String
    private var assetId: String? = null
    private var scopeId: String? = null
    /**
     * Holds screen ids in the order they were shown, with the current screen on top.
     * addToBackStack keeps each id in it at most once.
     */
    private val backStack = Stack<String>()
    private var currentScreen: ScriptedScreen? = null
    private val scriptClient = ScriptClient()

    var navigationController: ScriptedNavigationController? = null
    var navigationStateChangeListener: NavigationStateChangeListener? = null
    var currentScreenNavigationHandler: CurrentScreenNavigationHandler? = null

    /**
     * Renamed for the JVM because the property's generated setter has the same name and signature.
     */
    @JvmName("assignCurrentScreenNavigationHandler")
    fun setCurrentScreenNavigationHandler(handler: CurrentScreenNavigationHandler?) {
        currentScreenNavigationHandler = handler
    }

    companion object {
        private const val FLOW_ID = "flow_id"
        private const val SCOPE_ID = "scope_id"
        private const val ASSET_ID = "asset_id"
        private const val BACK_STACK = "back_stack"

        @JvmStatic
        fun newInstance(
            flowId: String,
            assetId: String?,
            scopeId: String? = null
        ): ScriptedFragment = ScriptedFragment().apply {
            arguments = Bundle().apply {
                putString(FLOW_ID, flowId)
                putString(ASSET_ID, assetId)
                putString(SCOPE_ID, scopeId)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.layout_scripted_navigation, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        readFlowState(savedInstanceState)
        // requireNotNull throws if no controller was assigned beforehand and no factory is
        // configured.
        if (navigationController == null) {
            navigationController = requireNotNull(ScriptedNavigationConfiguration.scriptedNavigationControllerFactory)
                .getScriptedController(requireContext(), flowId, scriptClient, assetId, scopeId)
        }
        startScriptedFlow()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(FLOW_ID, flowId)
        outState.putString(ASSET_ID, assetId)
        outState.putString(SCOPE_ID, scopeId)
        // Saving the stack lets startScriptedFlow resume at the same screen after recreation, and
        // any shown dialog is removed rather than restored.
        outState.putStringArray(BACK_STACK, backStack.toTypedArray())
        scriptClient.clearDialogs()
    }

    // A screen with a hidden back button consumes the back press without navigating
    override fun onBackPressed(): Boolean =
        currentScreen?.isBackHidden() == true || (backStack.size > 1).also {
            // The result is true after stepping back when more than one screen is stacked. With
            // exactly one screen, the listener's onBack runs and the result is false. With an
            // empty stack nothing runs and the result is false.
            if (it) {
                requestPreviousScreen()
            } else if (backStack.size == 1) {
                navigationStateChangeListener?.onBack()
            }
        }


    /**
     * Pops both the current id and the previous one, so [A, B, C] becomes [A] and B is requested.
     * If the controller then shows B through the client, updateCurrentScreen pushes B again.
     */
    private fun requestPreviousScreen() {
        backStack.pop() // pop current screen identifier
        navigationController?.requestScreen(backStack.pop())
    }

    private fun readFlowState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            // orEmpty keeps the lateinit flowId initialized when the argument is missing. The
            // stack itself is restored only from saved state.
            flowId = arguments?.getString(FLOW_ID).orEmpty()
            assetId = arguments?.getString(ASSET_ID)
            scopeId = arguments?.getString(SCOPE_ID)
        } else {
            flowId = savedInstanceState.getString(FLOW_ID).orEmpty()
            assetId = savedInstanceState.getString(ASSET_ID)
            scopeId = savedInstanceState.getString(SCOPE_ID)
            backStack.addAll(savedInstanceState.getStringArray(BACK_STACK)?.toList().orEmpty())
        }
    }

    private fun startScriptedFlow() {
        if (backStack.empty()) {
            navigationController?.startScriptFlow()
        } else {
            // The top id is popped because showing it again through the client pushes it back.
            navigationController?.requestScreen(backStack.pop())
        }
    }

    private fun addToBackStack(screenId: String) {
        // An id already in the stack is moved to the top.
        backStack.remove(screenId)
        // For example, pushing B onto [A, B, C] gives [A, C, B].
        backStack.push(screenId)
    }

    interface NavigationStateChangeListener {
        fun onScreenChanged(screen: ScriptedScreen) {}

        fun onBack() {}

        fun onCancel() {}

        fun onFinish()
    }

    interface CurrentScreenNavigationHandler {

        /**
         * Returning true consumes the current-screen data. Returning false, or having no handler
         * at all, passes the whole target to the current screen.
         */
        fun handle(data: CurrentScreenNavigationData?): Boolean
    }

    private inner class ScriptClient : ScriptedNavigationController.ScriptedNavigationClient {

        private var visibleDialogId: String? = null

        /**
         * An id that is not in the stack leads to a single step back, or to nothing when one
         * screen or fewer is stacked, and screenToShow is ignored in that case.
         */
        override fun popToScreen(screenId: String, screenToShow: ScriptedScreen) {
            if (!backStack.contains(screenId)) {
                if (backStack.size > 1) {
                    requestPreviousScreen()
                }
                return
            }

            // pop off screens up to and including the one we're looking for
            while (backStack.contains(screenId)) {
                backStack.pop()
            }

            // For example, popping [A, B, C, D] to B leaves [A], and B is then pushed on top to
            // give [A, B].
            updateCurrentScreen(screenId, screenToShow)
        }

        override fun pushScreen(screenId: String, screenToShow: ScriptedScreen) {
            updateCurrentScreen(screenId, screenToShow)
        }

        override fun showModalDialog(dialogId: String, dialog: DialogFragment) {
            // Only one dialog is tracked, so any earlier one is removed first. The id also serves
            // as the tag that clearDialogs looks up.
            clearDialogs()
            visibleDialogId = dialogId
            dialog.show(childFragmentManager, dialogId)
        }

        override fun processCurrentScreenNavigation(navigationData: NavigationTarget) {
            if (currentScreenNavigationHandler?.handle(navigationData.current) != true) {
                currentScreen?.processCurrentScreenNavigation(navigationData)
            }
        }

        override fun finish(cancel: Boolean) {
            if (cancel) {
                navigationStateChangeListener?.onCancel()
            } else {
                navigationStateChangeListener?.onFinish()
            }
        }

        private fun updateCurrentScreen(screenId: String, screenToShow: ScriptedScreen) {
            clearDialogs()
            addToBackStack(screenId)
            currentScreen = screenToShow
            childFragmentManager.beginTransaction().replace(R.id.scriptedNavigationFrame, screenToShow as Fragment)
                .runOnCommit {
                    navigationStateChangeListener?.onScreenChanged(screenToShow)
                }
                .commit()
            // hasPreviousScreen counts the id just pushed, so adding B to [A] gives size 2 and
            // true.
            currentScreen?.attachNavigationDelegate(
                screenNavigationDelegate,
                hasPreviousScreen = backStack.size > 1
            )
        }

        fun clearDialogs() {
            childFragmentManager.findFragmentByTag(visibleDialogId)?.let { fragment ->
                childFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss()
                visibleDialogId = null
            }
        }
    }

    /**
     * A single delegate is shared by every screen. navigateBack goes through onBackPressed so the
     * hidden-back and stack rules apply, and its result is discarded.
     */
    private val screenNavigationDelegate by lazy {
        object : ScriptedScreen.NavigationDelegate {
            override fun navigateBack() {
                onBackPressed()
            }

            override fun navigate(navigationObjectAsString: String) {
                navigationController?.navigateWith(navigationObjectAsString)
            }
        }
    }
}
