/*
 * Runs the map-editing screen: it places a header and a toolbar child fragment over the map scene
 * and reacts to events from a MapCustomizationViewModel taken from the activity. Lifecycle order
 * matters: onAttach requires the host to be a MapCustomizationNavigator, setupMap hands that
 * navigator to the map view model, createViewModel builds a toolbar view model that talks to the
 * map view model as a MapEditDelegate, and bindToViewModel subscribes to alert, dialog,
 * recommendation and legend events. Scene gestures come back here through SceneGesturesDelegate,
 * and every alert change ends by repositioning the map control buttons.
 */
package com.ixvetix.maps.ui.customization

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.view.AlertBannerView
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.ui.BaseViewModelFactory
import com.ixvetix.maps.ui.MapFragment
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.ui.SceneGesturesDelegate
import com.ixvetix.maps.ui.common.EventObserver
import com.ixvetix.maps.ui.customization.layers.MapLegendDelegate
import com.ixvetix.maps.ui.handleDialogCommand
import java.lang.ref.WeakReference

class MapEditFragment : MapFragment<MapCustomizationViewModel>(), SceneGesturesDelegate {

    companion object {

        @JvmStatic
        fun newInstance(
            assetId: String,
            assetName: String,
            mapId: String,
            mapVersion: String
        ): MapEditFragment {
            val fragment = MapEditFragment()
            fragment.applyArguments(assetId, mapId, mapVersion)
            // assetName is a delegated property, so this assignment goes through
            // FragmentArgumentDelegate rather than a plain backing field.
            fragment.assetName = assetName
            return fragment
        }

        /**
         * Lets bindToViewModel look up an existing zone recommendation fragment, so a repeated
         * event does not stack a second one.
         */
        const val ZONE_RECOMMENDATION_FRAGMENT_TAG = "zone_recommendation"
    }

    /**
     * The one banner reused for the unlabeled-region alert; it is created on first need and after
     * that only switched between VISIBLE and GONE.
     */
    private var mAlertBannerView: AlertBannerView? = null
    private var assetName by FragmentArgumentDelegate<String>()

    /**
     * Stays null until createViewModel runs, which is why scaleChanged and the focus observer use
     * safe calls.
     */
    private var toolbarViewModel: MapEditToolbarViewModel? = null
    /**
     * Built once, when flowRenderIdSet first reports true; onDetach drops it, so legend events
     * after that do nothing.
     */
    private var mapLegendDelegate: MapLegendDelegate? = null

    override fun setupMap(activity: FragmentActivity, savedInstanceState: Bundle?) {
        super.setupMap(activity, savedInstanceState)
        // navigator was set in onAttach, which runs before the map is set up.
        mapViewModel.setNavigator(navigator)
    }

    /**
     * Together with lastTouchTimestamp, this holds the triple-tap state that toggles the FPS
     * display.
     */
    private var touchesCount = 0
    private var lastTouchTimestamp = 0L

    /**
     * Counts only ACTION_DOWN events and returns false, so the touch still reaches the scene. The
     * gap uses integer seconds: a gap of 1999 ms gives 1, which is not above 1, so the count is
     * kept; a gap of 2000 ms gives 2 and resets it.
     */
    private fun onSetupMapTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // reset the counter on delay in touches
            if ((System.currentTimeMillis() - lastTouchTimestamp) / 1000 > 1) {
                touchesCount = 0
            }

            touchesCount++
            if (touchesCount >= 3) {
                mapSceneView?.toggleFpsPresence()
                touchesCount = 0
            }
            lastTouchTimestamp = System.currentTimeMillis()
        }
        return false
    }

    /**
     * Plain taps on the scene are ignored on this screen.
     */
    override fun userDidTap() {}

    override fun getViewModel(activity: FragmentActivity): MapCustomizationViewModel {
        return ViewModelProviders.of(activity).get(MapCustomizationViewModel::class.java)
    }

    private var navigator: MapCustomizationNavigator? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that is not a MapCustomizationNavigator fails at once, so later code can rely on
        // a navigator.
        navigator = if (context is MapCustomizationNavigator) context else null

        if (navigator == null) {
            throw RuntimeException("$context must implement MapCustomizationNavigator")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbarFragment = MapEditToolbarFragment.newInstance(assetId, mapId, mapVersion)

        mapSceneView?.setSceneGesturesDelegate(this)

        // The callback holds the scene view only weakly, so the lambda stored on the toolbar
        // fragment does not keep the view reachable.
        val sceneViewWeakReference = WeakReference(mapSceneView)
        toolbarFragment.didChangeAdditionalInsets = { additionalBottomInset ->
            sceneViewWeakReference.get()?.setAdditionalBottomInset(additionalBottomInset)
        }

        val headerFragment = MapEditHeaderFragment.newInstance(assetId, mapId, mapVersion)
        childFragmentManager.beginTransaction().replace(
            R.id.headerContainer, headerFragment
        ).commit()

        childFragmentManager.beginTransaction().replace(
            R.id.toolbarContainer, toolbarFragment
        ).commit()
    }

    override fun onDetach() {
        super.onDetach()
        navigator = null
        mapLegendDelegate = null

        // Guarded so that detaching before the view model exists does not touch it.
        if (isViewModelInitialized) {
            mapViewModel.setNavigator(null)
        }
    }

    override fun onBackPressed(): Boolean {
        // false is returned when there is no view model yet, so the caller handles the back press
        // itself.
        return if (isViewModelInitialized) {
            mapViewModel.onBackPressed()
        } else {
            false
        }
    }

    override fun createViewModel() {
        super.createViewModel()

        // Taken at activity scope. The factory casts the map view model to MapEditDelegate, so a
        // view model that does not implement it fails with ClassCastException when the factory
        // runs.
        toolbarViewModel = ViewModelProviders.of(
            requireActivity(),
            BaseViewModelFactory {
                MapEditToolbarViewModel(
                    assetId,
                    mapId,
                    mapVersion,
                    (mapViewModel as MapEditDelegate)
                )
            }
        ).get(MapEditToolbarViewModel::class.java)
    }

    override fun scaleChanged(scaleFactor: Float) {
        toolbarViewModel?.updateScale(scaleFactor)
    }

    override fun bindToViewModel() {
        super.bindToViewModel()

        mapViewModel.recommendationMapEvent.observe(viewLifecycleOwner) {
            // Reading contentIfNotHandled consumes the event, so if rendererViewId is empty at
            // that moment the request is dropped and not retried.
            val flowType = it.contentIfNotHandled
            val rendererViewId = mapViewModel.rendererViewId
            if (flowType != null && rendererViewId.isNotEmpty()) {
                // The parent fragment manager is used, so the recommendation container belongs to
                // the host layout, not to this fragment's children.
                val fragmentManager = requireNotNull(fragmentManager)
                if (fragmentManager.findFragmentByTag(ZONE_RECOMMENDATION_FRAGMENT_TAG) == null) {
                    val zoneFragment = ZoneRecommendationFragment.newInstance(
                        assetId, mapId, mapVersion,
                        rendererViewId,
                        flowType
                    )

                    fragmentManager.beginTransaction().replace(
                        R.id.recommendationContainer,
                        zoneFragment,
                        ZONE_RECOMMENDATION_FRAGMENT_TAG
                    ).commit()
                }
            }
        }

        mapViewModel.mapLayersEvent.observe(viewLifecycleOwner) {
            mapLegendDelegate?.showmapLegend()
        }

        mapViewModel.dialogCommand.observe(viewLifecycleOwner, EventObserver {
            handleDialogCommand(it)
        })

        mapViewModel.requestCurrentMapOrientationToSaveEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // Sends 0 rotation when the scene view or its camera is missing.
                mapViewModel.sendSaveDefaultMapOrientationCommand(
                    mapSceneView?.camera?.accumulatedRotationRadians ?: 0f
                )
            }
        )

        // The banner depends on both values, so a change in either one recomputes it.
        mapViewModel.unlabeledRegionCount.observe(viewLifecycleOwner) {
            configureUnlabeledRegionAlertVisibility()
        }
        mapViewModel.showUnlabeledRegionAlert.observe(viewLifecycleOwner) {
            configureUnlabeledRegionAlertVisibility()
        }

        mapViewModel.infoAlert.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let {
                showAlert(it, mapViewModel.alertDuration)
            }
        }

        mapViewModel.successSaveAlert.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let {
                showSuccessSaveAlert(it, mapViewModel.alertDuration)
            }
        }
        mapViewModel.clearAlerts.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { clearAlerts() }
        }

        mapViewModel.mapFocusedEvent.observe(viewLifecycleOwner) {
            toolbarViewModel?.onMapFocused()
        }

        mapViewModel.flowRenderIdSet.observe(this) { isChanged ->
            if (isChanged && this.mapLegendDelegate == null) {
                // The null check means later true values keep the existing delegate.
                mapLegendDelegate = MapLegendDelegate(
                    assetId,
                    requireContext(),
                    childFragmentManager,
                    lifecycle,
                    savedStateRegistry
                )
            }
        }
    }

    fun sendAutoNameAnalytics() {
        viewModel.sendAutoNameAnalytics("map ready screen")
    }

    /**
     * For example, with the alert flag true and a count of 3, the banner shows the plural text for
     * 3 and turns visible; with the flag false or null, or a count of 0, an existing banner is
     * hidden. Returns early when the fragment has no context.
     */
    private fun configureUnlabeledRegionAlertVisibility() {
        val context = this.context ?: return
        val unlabeledRegionCount = mapViewModel.unlabeledRegionCount.value ?: 0

        if (mapViewModel.showUnlabeledRegionAlert.value == true && unlabeledRegionCount > 0) {
            val alertBanner = mAlertBannerView ?: AlertBannerView(context).also {
                addAlert(it)
                mAlertBannerView = it
            }
            val alertText = DynamicResourcesUtils.getFormattedPluralString(
                context,
                "unnamed_rooms_desc",
                unlabeledRegionCount
            )
            val startImageDrawable = BitmapDrawable(resources, DynamicResourcesUtils.getImage(context, "ic_alert"))
            alertBanner.title = alertText
            alertBanner.setStartImageResource(startImageDrawable, null)
            if (alertBanner.visibility != View.VISIBLE) {
                alertBanner.visibility = View.VISIBLE
            }
        } else mAlertBannerView?.let {
            // Visibility is written only when the banner is not already GONE.
            mAlertBannerView?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
        }

        // Runs in both branches, because the banner's visibility changes how much room the alerts
        // take.
        updateContainerMapControlButtonsPosition()
    }

    private fun showSuccessSaveAlert(text: String, duration: Long?) {
        showAlert(
            text,
            duration,
            BitmapDrawable(resources, DynamicResourcesUtils.getImage(requireContext(), R.drawable.ic_check))
        )
    }

    /**
     * Blank text shows nothing. A null duration leaves the banner until alerts are cleared;
     * otherwise removal is posted on the alerts container after that many milliseconds.
     */
    private fun showAlert(text: String, duration: Long?, icon: BitmapDrawable? = null) {
        if (text.isBlank()) {
            return
        }
        val alertView = AlertBannerView(context).apply {
            title = text
            icon?.let {
                setStartImageResource(it, R.color.white_highlighted, null)
            }
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background_accent))
        }
        addAlert(alertView)
        updateContainerMapControlButtonsPosition()
        duration?.let {
            containerMapAlerts?.postDelayed({
                // Skips removal once the fragment is no longer fully added, so the control buttons
                // are not repositioned on a screen that has gone.
                if (isFullyAddedToActivity) {
                    containerMapAlerts?.removeView(alertView)
                    updateContainerMapControlButtonsPosition()
                }
            }, duration)
        }
    }
}
