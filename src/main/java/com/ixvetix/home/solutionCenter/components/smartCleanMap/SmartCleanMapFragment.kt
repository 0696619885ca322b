/*
 * Shows a cleaning-score map in Jetpack Compose, driven by a view model taken from the registry's
 * factory. newInstance stores the asset ids. onViewCreated builds the view model under scopeId,
 * and onStart then registers the inner callback and calls load(), so initViewModel must run first
 * for the lateinit field. The callback turns each matching state change into an immutable-looking
 * SmartCleanMapData snapshot and posts it to LiveData. The Compose content observes that LiveData
 * and draws either a no-maps animation or the map with an optional loading overlay, with the score
 * legend below it.
 */
package com.ixvetix.home.solutionCenter.components.smartCleanMap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.view.ResourceView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.ResourceDescriptor
import com.ixvetix.core.SmartCleanMapViewModel
import com.ixvetix.core.SmartCleanRegionData
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.home.sojourn.compose.LottieAnimationView
import com.ixvetix.home.sojourn.createResourceDescriptorView

class SmartCleanMapFragment : BaseUIComponentFragment() {

    /**
     * Read and written through FragmentArgumentDelegate; newInstance sets it, and it is passed
     * unchanged to createViewModel.
     */
    private var assetIds: ArrayList<String> by FragmentArgumentDelegate()
    /**
     * One fixed value for every instance; it keys creation and destruction of the view model and
     * filters which change events the callback accepts.
     */
    private var scopeId: String = "SmartCleanMapFragment"

    private lateinit var smartCleanMapViewModel: SmartCleanMapViewModel
    private var viewModelCallback = SmartCleanMapViewModelCallback()

    /**
     * Written only by the callback through postValue; the UI reads it through the read-only alias
     * below.
     */
    private var _liveSmartCleanMapData = MutableLiveData<SmartCleanMapData>()
    private var liveSmartCleanMapData: LiveData<SmartCleanMapData> = _liveSmartCleanMapData

    private var animationDescriptor: ResourceDescriptor? = null
    private var animationView: ResourceView? = null

    /**
     * Snapshot for one render; isLoading and noCompatibleMaps are vars so the callback can set
     * them after construction, before posting.
     */
    private data class SmartCleanMapData(
        val mapId: String = "",
        val mapOrientation: Double = 0.0,
        val regionData: HashMap<String, SmartCleanRegionData> = hashMapOf(),
        val borderGeometry: String = "",
        val legendColors: Array<String> = arrayOf(),
        var isLoading: Boolean = false,
        var noCompatibleMaps: Boolean = false,
        var mapAccessibilityText: String = "",
    )

    companion object {
        @JvmStatic
        fun newInstance(assetIds: ArrayList<String>) =
            SmartCleanMapFragment().apply {
                // Runs inside apply on the new fragment, so the ids go through the delegate before
                // the fragment is attached.
                this.assetIds = assetIds
            }
    }

    // ----------
    // Lifecycle
    // ----------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Registered before load() so that a state change raised by loading reaches the callback.
        smartCleanMapViewModel.registerObserver(viewModelCallback)
        smartCleanMapViewModel.load()
    }

    override fun onStop() {
        super.onStop()
        smartCleanMapViewModel.unregisterObserver(viewModelCallback)
    }

    override fun onDestroyView() {
        // Uses the same type name and scopeId as initViewModel so that the same instance is
        // released, before the base class tears down the view.
        viewModelFactory.destroyViewModel(SmartCleanMapViewModel.getTypeName(), scopeId)
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                // Until the first post, the default instance renders an empty, not-loading map
                // with no legend colors.
                val localSmartCleanMapData = liveSmartCleanMapData.observeAsState(SmartCleanMapData())
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    val modifier = Modifier
                        .fillMaxSize()
                        .let {
                            // The accessibility text goes on the hosting ComposeView rather than
                            // on a Compose node; the modifier itself only gains focusability.
                            this@apply.contentDescription = localSmartCleanMapData.value.mapAccessibilityText
                            it.focusable()
                        }

                    Box(modifier = modifier, contentAlignment = Alignment.Center) {
                        // The no-maps case replaces the map entirely; nothing is drawn there if no
                        // descriptor has arrived yet.
                        if (localSmartCleanMapData.value.noCompatibleMaps) {
                            if (animationDescriptor != null) {
                                // Builds a new view from the descriptor each time this branch
                                // composes, and also keeps it in the animationView field.
                                animationView = requireNotNull(animationDescriptor).createResourceDescriptorView(requireContext())
                                LottieAnimationView(animationView)
                            }
                        } else {
                            SmartCleanMapView(
                                mapId = localSmartCleanMapData.value.mapId,
                                mapOrientation = localSmartCleanMapData.value.mapOrientation,
                                regionData = localSmartCleanMapData.value.regionData,
                                borderGeometry = localSmartCleanMapData.value.borderGeometry,
                            )

                            // The overlay matches the outer Box, so the grey layer and spinner
                            // cover the map while configuration is "Loading".
                            if (localSmartCleanMapData.value.isLoading) {
                                Box(
                                    modifier = Modifier
                                        .matchParentSize()       // match the parent box
                                        .background(Color.Gray.copy(alpha = 0.4f)), // semi-transparent background
                                    contentAlignment = Alignment.Center // center spinner
                                ) {
                                    CircularProgressIndicator(
                                        modifier = Modifier.fillMaxSize(0.25f),
                                        color = Color.DarkGray,
                                        strokeWidth = 10.dp
                                    )
                                }
                            }
                        }
                    }
                    // Drawn below the map box in every state, including no-maps, using the colors
                    // from the latest snapshot.
                    ScoreScaleAndroidView(childFragmentManager, localSmartCleanMapData.value.legendColors)
                }
            }
        }

        return composeView
    }

    // ---------
    // Members
    // ---------

    private fun initViewModel() {
        (RegistryService.getInstance().viewModelFactory ?: throw IllegalArgumentException("View model factory doesn't exist."))
            .createViewModel(SmartCleanMapViewModel.getTypeName(), scopeId, assetIds, "DEFAULT_VIEW_STATE", null)
            .let { smartCleanMapViewModel = it as? SmartCleanMapViewModel ?: throw IllegalArgumentException("Cannot create SmartCleanMapViewModel.") }
    }

    // -------------------
    // Observer Callbacks
    // -------------------

    private inner class SmartCleanMapViewModelCallback : CoreViewModelCallback() {
        /**
         * Ignores events when changeId is null or belongs to another scope, and does nothing if
         * the view model has no current state.
         */
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Skips the update whenever isFullyAddedToActivity() returns false.
            if (!isFullyAddedToActivity()) return
            if (changeId != null && changeId.scopeId == scopeId) {
                smartCleanMapViewModel.currentState()?.let { state ->
                    val currentMapIdIfAny = state.currentMapId ?: ""
                    val mapOrientation = state.mapOrientation
                    val regionData = state.regionData
                    val mapBorderGeoJson = state.mapBorderGeoJson
                    val legendColors = state.cleanScoreColors
                    val mapAccessibilityText = state.mapAccessibilityText
                    // Positional arguments follow the data class order up to legendColors; both
                    // flags start false and are set by the when below.
                    val newData = SmartCleanMapData(
                        currentMapIdIfAny,
                        mapOrientation,
                        regionData,
                        mapBorderGeoJson,
                        legendColors,
                        mapAccessibilityText = mapAccessibilityText
                    )

                    val updatedState = state.configuration
                    // For example, "Loading" gives isLoading=true, which shows the map plus the
                    // spinner. "NoMaps" gives noCompatibleMaps=true, which shows the animation.
                    // Any other string shows the plain map.
                    when (updatedState) {
                        "Loading" -> {
                            newData.isLoading = true
                            newData.noCompatibleMaps = false
                        }
                        "NoMaps" -> {
                            newData.isLoading = false
                            newData.noCompatibleMaps = true

                            if (state.animationDescriptor != animationDescriptor) {
                                // The descriptor lives on the fragment, not in the snapshot. It is
                                // assigned before postValue, so the recomposition triggered by the
                                // new value already sees it.
                                animationDescriptor = state.animationDescriptor
                            }
                        }
                        else -> {
                            newData.isLoading = false
                            newData.noCompatibleMaps = false
                        }
                    }
                    // postValue delivers on the main thread; if several values are posted before
                    // delivery, observers receive only the last.
                    _liveSmartCleanMapData.postValue(newData)
                }
            }
        }
    }
}
