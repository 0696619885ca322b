/*
 * Shows a mission map with a full-width button for converting the clean map to a smart map, plus a
 * banner alert, both driven by the view model's new-space state. newInstance stores the map and
 * mission arguments, and setupMap later turns them into a MissionWithMapInfo mode on the view
 * model. onViewCreated builds the button hidden and attaches it to the toolbar container.
 * bindToViewModel observes newSpaceContent: a state with a description adds a tagged banner and
 * sets the button's visibility, while an empty state removes the alerts when that banner is
 * present and hides the button.
 */
package com.ixvetix.maps.ui.mission

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.BannerView
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.core.MapType
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.ui.MapFragment
import com.ixvetix.maps.ui.MapViewMode
import com.ixvetix.maps.ui.R

class MissionMapUmfFragment : MapFragment<MissionMapUmfViewModel>() {

    /**
     * Nullable because it exists only once onViewCreated has run; showNewSpaceAlert toggles its
     * visibility through the safe call.
     */
    private var cleanMapToSmartMapButton: ButtonComponent? = null

    /**
     * Kept in the fragment arguments by the delegate, set in newInstance and read back in
     * setupMap.
     */
    private var missionId: Int by FragmentArgumentDelegate()
    private var mapType: MapType by FragmentArgumentDelegate()

    companion object {

        // Set on the banner so the empty-state branch of showNewSpaceAlert can find it again with
        // findAlert.
        private const val TAG_NEW_SPACE_ALERT = "tagNewSpaceAlert"

        fun newInstance(
            assetId: String,
            mapId: String,
            mapVersion: String,
            missionId: Int,
            mapType: MapType,
        ): MissionMapUmfFragment {
            val fragment = MissionMapUmfFragment()
            // Sets assetId, mapId and mapVersion, which setupMap later copies into the view model
            // mode.
            fragment.applyArguments(assetId, mapId, mapVersion)
            fragment.missionId = missionId
            fragment.mapType = mapType
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // The primary style comes from the wrapped context's theme, with no attribute set and a
        // zero default style attribute.
        cleanMapToSmartMapButton = ButtonComponent(
            ContextThemeWrapper(
                context,
                R.style.ButtonComponentStyle_Primary
            ),
            null,
            0
        ).apply {
            // The label is looked up by key at runtime through DynamicResourcesUtils rather than
            // through a generated string resource.
            text = DynamicResourcesUtils.getString(context, "update_smart_map")
            setOnClickListener {
                // Uses the default checkSchedule, so the view model may first emit a schedule
                // warning command instead of converting.
                mapViewModel.cleanMapToSmartMap()
            }
            // Pins the button to the bottom of the FrameLayout with equal side margins and a
            // larger bottom margin.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            ).apply {
                val horizontalMargin =
                    context.resources.getDimensionPixelSize(R.dimen.xnormal_margin)
                val bottomMargin =
                    context.resources.getDimensionPixelSize(R.dimen.xxlarge_margin)
                setMargins(horizontalMargin, 0, horizontalMargin, bottomMargin)
            }
            // Starts hidden; only a new-space state whose flag is true makes it visible.
            visibleOrGone(false)
        }
        // The parent must be a FrameLayout, since the button carries FrameLayout layout params
        // with bottom gravity.
        cleanMapToSmartMapButton?.let { view.findViewById<FrameLayout>(R.id.toolbarContainer).addView(it) }

        // replace swaps out any header fragment already in headerContainer instead of stacking a
        // second one.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.headerContainer,
                MapMissionHeaderFragment.newInstance(true)
            )
            .commit()
    }

    override fun setupMap(activity: FragmentActivity, savedInstanceState: Bundle?) {
        super.setupMap(activity, savedInstanceState)
        // Read before mode is reassigned, so the device setting of the previous mode carries into
        // the new one.
        val showDevices = mapViewModel.mode.showDevices
        mapViewModel.mode = MapViewMode.MissionWithMapInfo(
            assetId = assetId,
            missionId = missionId,
            mapId = mapId,
            mapVersion = mapVersion,
            mapType = mapType,
            showUnknownLocalizedDevices = showDevices,
        )
    }

    override fun scaleChanged(scaleFactor: Float) {
        // Ignore
    }

    override fun bindToViewModel() {
        super.bindToViewModel()
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed, and each new
        // state redraws the alert.
        mapViewModel.newSpaceContent.observe(viewLifecycleOwner) { state ->
            showNewSpaceAlert(state)
        }
    }

    private fun showNewSpaceAlert(newSpaceFoundState: MissionMapUmfViewModel.NewSpaceFoundState) {
        // Returns quietly when the fragment is no longer attached.
        val ctx = context ?: return

        // For example, ("new_space_found_desc", false) adds the banner and keeps the button
        // hidden, while (null, null) takes the else branch.
        if (!newSpaceFoundState.descriptionId.isNullOrEmpty()) {
            val cleanMapView = BannerView(ctx).apply {
                body = DynamicResourcesUtils.getString(ctx, newSpaceFoundState.descriptionId)
                setBodyStyle(R.style.TextStyle_Body_Heavy_White)
                setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.accent_secondary))
                tag = TAG_NEW_SPACE_ALERT
            }
            addAlert(cleanMapView)
            // A null flag counts as false, which hides the button.
            cleanMapToSmartMapButton?.visibleOrGone(
                newSpaceFoundState.showCleanMapToSmartMap ?: false
            )
        } else {
            // Both branches hide the button; clearAlerts runs only when the tagged new-space
            // banner is found.
            val cleanMapAlert = findAlert(TAG_NEW_SPACE_ALERT)
            if (cleanMapAlert != null) {
                clearAlerts()
                cleanMapToSmartMapButton?.visibleOrGone(false)
            } else {
                cleanMapToSmartMapButton?.visibleOrGone(false)
            }
        }
    }

    override fun getViewModel(activity: FragmentActivity): MissionMapUmfViewModel {
        // Scoped to the activity, so fragments of the same activity that make this call share one
        // instance.
        return ViewModelProviders.of(activity).get(MissionMapUmfViewModel::class.java)
    }
}
