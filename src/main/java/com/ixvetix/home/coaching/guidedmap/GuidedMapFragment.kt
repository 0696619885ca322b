/*
 * Shows a Compose checklist screen that leads the user into a mapping run for one asset, driven by
 * a GuidedMapViewModel taken from the registry's view-model factory. onCreateView creates the view
 * model under a fixed scope id, reads an optional map id from the JSON payload, and returns a
 * ComposeView that renders from a mutable state holder. Between onStart and onStop, an observer
 * copies the view model's current state into that holder whenever a change for the matching scope
 * arrives, and each copy recomposes the screen. The view model reports outcomes through a
 * completion callback that either ends the current flow or leaves the forced mapping run. The
 * factory is asked to destroy the view model in onDestroyView.
 */
package com.ixvetix.home.coaching.guidedmap

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.utils.SingleClickHelper
import com.ixvetix.common.ui.v2.components.button.ButtonData
import com.ixvetix.common.ui.v2.components.header.HeaderData
import com.ixvetix.common.ui.v2.components.listItem.ListItemData
import com.ixvetix.common.ui.v2.components.media.ImageData
import com.ixvetix.common.ui.v2.components.text.TextBlockData
import com.ixvetix.common.ui.v2.templates.ChecklistTemplate
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.GuidedMapViewModel
import com.ixvetix.core.GuidedMapViewState
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.AppNavigationActivity
import com.ixvetix.home.FloorPlanActivity
import com.ixvetix.home.R
import com.ixvetix.home.util.IRUtils
import org.json.JSONObject

class GuidedMapFragment : IRobotBaseFragment() {

    companion object {

        private const val GUIDED_MAP_VIEW_MODEL_SCOPE = "GuidedMapViewModelScope"

        /**
         * The payload defaults to an empty string, which makes init skip JSON parsing and leaves
         * mapId empty.
         */
        fun newInstance(assetId: String, payload: String = ""): GuidedMapFragment {
            val fragment = GuidedMapFragment()
            fragment.assetId = assetId
            fragment.payload = payload
            return fragment
        }
    }

    private var assetId by FragmentArgumentDelegate<String>()

    private var payload by FragmentArgumentDelegate<String>()

    /**
     * An empty value means no map id was passed. A non-empty value makes the main button delete
     * that map before mapping starts.
     */
    var mapId = ""

    /**
     * This is assigned in onCreateView, so onStart, onStop and both callbacks must run only after
     * that has happened.
     */
    lateinit var viewModel: GuidedMapViewModel

    private val viewModelCompletionCallback = ViewModelCompletionCallback()

    private val guidedMapViewStateObserver = GuidedMapViewStateObserver()

    /**
     * This is null until the first matching change arrives, and while it is null the checklist
     * composable emits nothing. Writing to its value triggers recomposition.
     */
    private val guidedMapViewState = mutableStateOf<GuidedMapViewState?>(null)

    private inner class GuidedMapViewStateObserver : CoreViewModelCallback() {

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            changeId?.let {
                // Changes from other scopes are ignored. State is copied only while
                // isFullyAddedToActivity holds.
                if (GUIDED_MAP_VIEW_MODEL_SCOPE == it.scopeId && isFullyAddedToActivity()) {
                    guidedMapViewState.value = viewModel.currentState()
                }
            }
        }
    }

    private inner class ViewModelCompletionCallback : CoreViewModelCompletionCallback() {

        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            // If completionResult is null, resultCode is null and no branch matches. Codes other
            // than 1 and 2 are ignored in the same way.
            val resultCode = completionResult?.resultCode()
            // 1 finishes the current flow, 2 leaves the forced mapping run
            when (resultCode) {
                1 -> {
                    val navigator = requireActivity().getNavigator()
                    navigator?.finishCurrentFlow()
                }
                2 -> {
                    // Inside AppNavigationActivity, the navigator ends the flow named
                    // "ForcedMappingRun". Anywhere else, the home screen for the current asset is
                    // shown instead. If getNavigator returns null, nothing happens.
                    if (activity is AppNavigationActivity) {
                        requireActivity().getNavigator()
                            ?.finishFlow("ForcedMappingRun")
                    } else {
                        IRUtils.showHomeScreenForCurrentAsset(requireActivity())
                    }
                }
            }
        }
    }

    @Composable
    private fun CreateCheckListUI() {
        // The screen stays blank while the state or its checklist is null or empty.
        guidedMapViewState.value?.let {
            if (it.checkList.isNullOrEmpty())
                return

            // Each checklist entry becomes a pair of a list row whose click does nothing and an
            // image whose resource id is looked up from item.image on every composition.
            val checklistItem = mutableListOf<Pair<ListItemData, ImageData?>>()
            guidedMapViewState.value?.checkList?.forEach { item ->
                checklistItem.add(
                    Pair(
                        ListItemData(
                            title = item.titleText,
                            onClick = {},
                        ),
                        ImageData(
                            resId = DynamicResourcesUtils.getImageResource(requireContext(), item.image),
                            contentDescription = ""
                        )
                    )
                )
            }
            // The back arrow calls onBackPressed. The close icon appears only when
            // closeButtonVisibility is exactly true, since null and false both hide it. Tapping it
            // starts FloorPlanActivity for the asset with CLEAR_TOP, which clears any activities
            // above an existing instance of it in the task.
            ChecklistTemplate(
                headerData = HeaderData(
                    startImageData = ImageData(
                        resId = R.drawable.ic_arrow_back,
                        contentDescription = "",
                        onClick = { requireActivity().onBackPressed() }
                    ),
                    endImageData = if (guidedMapViewState.value?.closeButtonVisibility== true) ImageData(
                        resId = R.drawable.ic_ui_close,
                        contentDescription = "",
                        onClick = {
                            val intent = FloorPlanActivity.createIntent(requireActivity(), assetId)
                            intent.addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                        Intent.FLAG_ACTIVITY_NO_ANIMATION
                            )
                            startActivity(intent)
                        }
                    ) else null),
                textBlockData = TextBlockData(
                    title = guidedMapViewState.value?.titleText,
                    body = guidedMapViewState.value?.descriptionText,
                ),
                checklistData = checklistItem,
                buttonData = ButtonData(
                    onClick = {
                        SingleClickHelper.onClick {
                            // Taps are routed through SingleClickHelper. For example, with a
                            // payload carrying PMAP_ID "m1", the tap calls
                            // deleteAndStartMapping("m1"); with no payload, it calls
                            // startMappingPressed.
                            if (mapId.isEmpty()) {
                                viewModel.startMappingPressed()
                            } else {
                                viewModel.deleteAndStartMapping(mapId)
                            }
                        }
                    },
                    title = guidedMapViewState.value?.buttonText
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model receives assetId as its only argument, along with the scope constant and
        // the completion callback. The same type name and scope are used again in onDestroyView.
        viewModel =
            RegistryService.getInstance().getViewModelFactory().createViewModel(
                GuidedMapViewModel.getTypeName(),
                GUIDED_MAP_VIEW_MODEL_SCOPE,
                arrayListOf(assetId),
                "DEFAULT_VIEW_STATE",
                viewModelCompletionCallback
            ) as GuidedMapViewModel

        init()
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view's lifecycle is destroyed rather than when
            // the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CreateCheckListUI()
            }
        }
    }

    private fun init() {
        payload.let {
            if (it.isNotEmpty()) {
                // A non-empty payload must be valid JSON, because the JSONObject constructor
                // throws otherwise. optString returns an empty string when "PMAP_ID" is missing,
                // so mapId then stays empty.
                val json = JSONObject(it)
                mapId = json.optString("PMAP_ID")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Once this runs, the next onCreateView call creates a fresh view model under the same
        // scope.
        viewModelFactory.destroyViewModel(
            GuidedMapViewModel.getTypeName(),
            GUIDED_MAP_VIEW_MODEL_SCOPE
        )
    }

    override fun onStart() {
        super.onStart()

        // The observer is registered before initialize, so any state change reported during
        // initialization reaches the screen.
        viewModel.registerObserver(guidedMapViewStateObserver)
        viewModel.initialize()
    }

    override fun onStop() {
        // No state updates arrive while the fragment is stopped. onStart registers the observer
        // again and calls initialize again.
        viewModel.unregisterObserver(guidedMapViewStateObserver)
        super.onStop()
    }
}
