/*
 * Runs a copy-map process screen: a progress indicator and a child ScriptedFragment, both driven
 * by CopyMapProcessViewModel state. onResume registers a state observer and loads the JSON
 * payload. Each state change calls render, which updates the indicator and replaces or removes the
 * scripted child according to currentScriptId. Button actions from the scripted screen are parsed
 * by ActionNavigationHandler and forwarded to the view model. A completion result of 1 asks the
 * host activity to go home. View model state is saved as a string under viewModelLifecycleScope
 * and read back into vmRestoreState in onCreateView.
 */
package com.ixvetix.maps.ui.mapcopy

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.tinted
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.navigation.stack.OnBackPressed
import com.ixvetix.common.ui.utils.getLargeMargin
import com.ixvetix.common.ui.utils.getXNormalMargin
import com.ixvetix.common.ui.utils.setHeightToSystemWindowTopInsetAsync
import com.ixvetix.common.ui.view.ProgressIndicator
import com.ixvetix.core.CopyMapProcessViewModel
import com.ixvetix.core.CopyMapProcessViewState
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.util.ViewModelConsumer
import com.ixvetix.scriptednavigation.ScriptedFragment
import com.ixvetix.scriptednavigation.data.CurrentScreenNavigationData
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Instances should come from newInstance, which stores both values as fragment arguments that are
 * restored after recreation; the framework uses the public no-arg constructor on recreation.
 */
class CopyMapProcessFragment():
    IRobotBaseFragment(),
    OnBackPressed,
    ViewModelConsumer<CopyMapProcessViewModel, CopyMapProcessViewState> {

    companion object {
        /**
         * assetId is read when the view model is first created and again for every
         * ScriptedFragment built in render; the payload is passed to load on every onResume.
         */
        fun newInstance(assetId: String, copyMapJsonPayload: String): CopyMapProcessFragment {
            return CopyMapProcessFragment().apply {

                this.assetId = assetId
                this.copyMapJsonPayload = copyMapJsonPayload
            }
        }

        /**
         * Opacity applied to the indicator once it is created in onViewCreated.
         */
        private const val ALPHA_PROGRESS_INDICATOR = 0.64f
        /**
         * Lets render find the current scripted child, so it can clear that child's navigation
         * handler before replacing or removing it.
         */
        private const val SCRIPTED_FRAGMENT_TAG = "ScriptedFragmentTag"
    }

    /**
     * The host activity must implement this, or onAttach throws; its single method is called only
     * for completion result code 1.
     */
    interface CopyMapProcessActionHandler {
        fun toHomeFromCopyMapProcess()
    }

    /**
     * Set in onAttach and cleared in onDetach; while it is null, a completion result cannot reach
     * the activity.
     */
    private var navigator: WeakReference<CopyMapProcessActionHandler>? = null

    /**
     * Read by the lazy view model and by each ScriptedFragment that render creates.
     */
    @Suppress("unused")
    private var assetId: String by FragmentArgumentDelegate()
    @Suppress("unused")
    private var copyMapJsonPayload: String by FragmentArgumentDelegate()

    /**
     * These views are null until onViewCreated sets them, so render reaches them only through safe
     * calls.
     */
    private var containerMain: FrameLayout? = null
    private var progressIndicator: ProgressIndicator? = null
    private var statusBarScrim: View? = null
    // View management
    private var displayingScriptId: String? = null
    // View Model setup and management.
    override var vmRestoreState = "DEFAULT_VIEW_STATE"
    /**
     * Created on first access, normally in onResume, which runs after onCreateView has set
     * vmRestoreState.
     */
    override val viewModel: CopyMapProcessViewModel by lazy {
        createViewModel(assetId = assetId, completionCallback = viewModelCompletionCallback)
    }
    override val viewState: CopyMapProcessViewState get() = viewModel.currentState()
    override val viewModelType: String get() = CopyMapProcessViewModel.getTypeName()

    /**
     * Registered only between onResume and onPause, so render runs only while the fragment is
     * resumed; a null state is skipped.
     */
    private val viewModelCallback: CoreViewModelCallback = object: CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            val viewState = viewModel.currentState() ?: return
            render(viewState)
        }
    }
    /**
     * A null completion result is ignored; otherwise only its result code is used.
     */
    private val viewModelCompletionCallback: CoreViewModelCompletionCallback =
        object: CoreViewModelCompletionCallback() {
            override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
                completionResult?.let {
                    handleCompletionResult(completionResult.resultCode())
                }
            }
        }

    /**
     * The safe cast gives null for an activity without the contract, which leads to the exception
     * below.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement the navigator contract.
        val activity: CopyMapProcessActionHandler? = requireActivity() as? CopyMapProcessActionHandler
        if (activity != null) {
            navigator = WeakReference(activity)
        } else {
            throw RuntimeException("Activity must implement CopyMapProcessActionHandler")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Falls back to the default when there is no saved bundle or the key is absent.
        this.vmRestoreState = savedInstanceState?.getString(viewModelLifecycleScope) ?: "DEFAULT_VIEW_STATE"

        return inflater.inflate(R.layout.fragment_copy_map_process, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.containerMain = view.findViewById(R.id.container_copy_map_process)
        this.statusBarScrim = view.findViewById(R.id.status_bar_scrim)
        // Sizes the scrim to the system window's top inset.
        this.statusBarScrim?.apply { setHeightToSystemWindowTopInsetAsync() }

        // The indicator is built in code and added at full width, with margins on the left, top
        // and right and none at the bottom; it is stored even if containerMain is null and the
        // view was never added.
        val progressIndicator = ProgressIndicator(requireContext()).also { progressIndicator ->
            val progressIndicatorParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(
                    getXNormalMargin(progressIndicator),
                    getLargeMargin(progressIndicator),
                    getXNormalMargin(progressIndicator),
                    0
                )
            }
            progressIndicator.alpha = ALPHA_PROGRESS_INDICATOR
            containerMain?.addView(progressIndicator, progressIndicatorParams)
        }
        this.progressIndicator = progressIndicator
    }

    override fun onResume() {
        super.onResume()

        viewModel.registerObserver(viewModelCallback)
        // load is called on every resume, not only the first one.
        viewModel.load(copyMapJsonPayload)
    }

    override fun onPause() {
        super.onPause()
        // Stops state callbacks, so no render happens while paused.
        viewModel.unregisterObserver(viewModelCallback)
    }

    override fun onDestroy() {
        // The view model is torn down before the superclass's onDestroy.
        destroyViewModel()

        super.onDestroy()
    }

    override fun onDetach() {
        // Clearing up navigation reference here since it will be rebuilt by onAttach.
        navigator = null
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key that onCreateView reads on recreation.
        outState.putString(viewModelLifecycleScope, viewModel.saveState())
    }


    // MARK: State / presentation
    override fun render(state: CopyMapProcessViewState) {

        // Formats the descriptor's id with its args; gives an empty string when the descriptor is
        // null or formatting returns null.
        val message = state.progressTextDescriptor?.let {
            DynamicResourcesUtils.getFormattedString(requireContext(), it.id, *it.args.toTypedArray()) ?: ""
        } ?: ""
        // The indicator is hidden when configuration equals "Loading" and shown for every other
        // value.
        this.progressIndicator?.visibleOrGone(state.configuration != "Loading")
        this.progressIndicator?.setTitle(message)
        this.progressIndicator?.setProgress(state.progressValue)
        // The tinted error icon is used only for "Error"; any other configuration passes null,
        // which clears the icon.
        val progressIcon = if (state.configuration == "Error") {
            ContextCompat.getDrawable(requireContext(), R.drawable.error)?.apply { tinted(requireContext(), R.color.semiotic_error) }
        } else {
            null
        }
        this.progressIndicator?.setIcon(progressIcon)
        val accessibilityText = state.progressTextAccessibilityDescriptor?.let {
            DynamicResourcesUtils.getFormattedString(requireContext(), it.id, *it.args.toTypedArray()) ?: ""
        } ?: ""
        this.progressIndicator?.setAccessibilityText(accessibilityText)

        // If the script id differs from the displayed one, replace the scripted fragment entirely.
        val newScriptId =  state.currentScriptId
        // With "a" displayed, a state id of "b" replaces the child, a repeat "b" changes nothing,
        // and a null or blank id goes to the removal branch.
        if (!newScriptId.isNullOrBlank() && displayingScriptId != state.currentScriptId) {

            // Detach the navigation handler from the old fragment.
            val oldFragment = this.childFragmentManager.findFragmentByTag(SCRIPTED_FRAGMENT_TAG) as? ScriptedFragment?
            oldFragment?.currentScreenNavigationHandler = null

            // The new child gets the script id, assetId and this fragment's scope, plus a handler
            // bound to the current view model; commit schedules the transaction rather than
            // running it immediately.
            this.childFragmentManager.beginTransaction().also {
                val newFragment = ScriptedFragment.newInstance(
                        flowId = state.currentScriptId,
                        assetId = this.assetId,
                        scopeId = viewModelLifecycleScope,
                )
                newFragment.currentScreenNavigationHandler =
                        ActionNavigationHandler(
                            viewModel = viewModel
                        )
                it.replace(
                        R.id.container_copy_map_process_scripted_navigation,
                        newFragment,
                        SCRIPTED_FRAGMENT_TAG
                )
            }.commit()
            // Recording the id stops repeated renders with the same script from recreating the
            // child.
            this.displayingScriptId = state.currentScriptId
        } else if (newScriptId.isNullOrBlank()) {
            // If new script id is null/blank, we will have to essentially remove the fragment since we don't have a script to show
            val oldFragment = this.childFragmentManager.findFragmentByTag(SCRIPTED_FRAGMENT_TAG) as? ScriptedFragment?

            oldFragment?.let { fragment ->
                fragment.currentScreenNavigationHandler = null
                // Removal happens only if a tagged child exists, but displayingScriptId is reset
                // either way, so the next non-blank id always builds a new child.
                this.childFragmentManager.beginTransaction().also {
                    it.remove(fragment)
                }.commit()
            }
            this.displayingScriptId = null

        }
    }


    // Navigation to other experiences is handled by parent.
    private fun handleCompletionResult(resultCode: Int) {
        // Ignore results once the fragment is no longer fully added.
        if (!this.isFullyAddedToActivity()) {
            // Results that arrive while the fragment is not fully added are ignored.
            return
        }

        // Only code 1 is acted on; every other code is ignored.
        when (resultCode) {
            // Exit to home.
            1 -> {
                // Does nothing if the fragment is detached or the activity has been collected.
                this.navigator?.get()?.toHomeFromCopyMapProcess()
            }
        }
    }

    /**
     * Because viewModel is nullable, a null view model turns both button actions into no-ops that
     * still report success.
     */
    private class ActionNavigationHandler(private val viewModel: CopyMapProcessViewModel?): ScriptedFragment.CurrentScreenNavigationHandler {

        override fun handle(data: CurrentScreenNavigationData?): Boolean {
            // Null data becomes an empty string, which JSONObject rejects with a JSONException, so
            // the result is false.
            return handleLinkNavigation(data?.rawJson ?: "")
        }

        // Dispatches the "handler_key" action of the navigation data to the view model.
        private fun handleLinkNavigation(rawJson: String): Boolean {
            // Stays false unless a known handler_key value is matched.
            var success = false
            try {
                val json = JSONObject(rawJson)
                // A missing "handler_key" also throws JSONException and ends up in the catch
                // below.
                val value = json.get("handler_key")

                // The primary action maps to primaryButtonPressed; the secondary action maps to
                // skipButtonPressed.
                if (value == "action_button_pressed") {
                    viewModel?.primaryButtonPressed()
                    success = true
                } else if (value == "secondary_button_pressed") {
                    viewModel?.skipButtonPressed()
                    success = true
                }

            } catch (e: JSONException) {
                // eat failure here.
                Log.e(ActionNavigationHandler::class.java.simpleName.take(23), "Can't parse current screen navigation data rawJson")
            }

            // False for unknown keys, a missing key or unparseable JSON.
            return success
        }
    }

    // Disallow back.
    override fun onBackPressed(): Boolean {
        // Returns true every time, whatever the current state.
        return true
    }
}
