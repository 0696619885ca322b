/*
 * Hosts the map-editing toolbar and its two bottom sheets, and redraws them from a view model
 * shared across the activity. The host activity must implement MapCustomizationNavigator, or
 * attaching fails. onCreateView inflates the layout and looks up the sheets and the legend button.
 * onActivityCreated then builds the view model, passes it the navigator, wires the fixed click
 * handlers and starts observing. Handlers and observers call viewModel, so it must exist before
 * initViews and bindToViewModel run. Each ViewState goes to render, which rebinds click actions
 * and resolves text keys through DynamicResourcesUtils. It also shows only the toolbar children
 * listed in toolbarItems, adds or removes the region-name child fragment, and anchors the legend
 * button and scale view.
 */
package com.ixvetix.maps.ui.customization

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.setLayoutAnchor
import com.ixvetix.common.ui.extensions.setTextOrGone
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.extensions.visibleOrInvisible
import com.ixvetix.common.ui.view.BottomSheetLayout
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.locale.LocaleConstants
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.ui.BaseViewModelFactory
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.ui.customization.regionnaming.RegionNameListFragment
import com.ixvetix.maps.ui.databinding.FragmentMapEditToolbarBinding

/**
 * Fragment displaying different operation modes toolbars.
 */
class MapEditToolbarFragment : IRobotBaseFragment() {

    /**
     * Both are lateinit. viewModel stays unset when onActivityCreated returns early, which is why
     * onDetach checks isInitialized before using it.
     */
    private lateinit var binding: FragmentMapEditToolbarBinding
    private lateinit var viewModel: MapEditToolbarViewModel

    /**
     * Region-name sheet, info-sheet delegate and legend button are looked up in onCreateView and
     * may be null if the layout lacks them, so every use goes through a safe call.
     */
    private var bottomSheetRegionNames: BottomSheetLayout? = null
    private var mapInfoDelegate: BottomSheetMapInfoDelegate? = null
    private var mapLegendButton: FloatingActionButton? = null

    /**
     * Set by newInstance before the fragment is attached. Read in onCreateView and
     * onActivityCreated to build the info-sheet delegate and the view model.
     */
    private var assetId: String by FragmentArgumentDelegate()
    private var mapId:String by FragmentArgumentDelegate()
    private var mapVersion:String by FragmentArgumentDelegate()

    /**
     * Held from onAttach to onDetach and handed to the view model, which is cleared of it again on
     * detach.
     */
    private var navigator: MapCustomizationNavigator? = null

    /**
     * Called from render with the region-name sheet's expanded height while that sheet is shown,
     * and with 0 when it is hidden. This lets the parent adjust for space the sheet covers.
     */
    var didChangeAdditionalInsets: ((amount:Int) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMapEditToolbarBinding.inflate(inflater, container, false)

        // The info sheet sits behind a ViewStub that the delegate receives here. Its inflation is
        // left to the delegate's init, which render calls on first demand.
        bottomSheetRegionNames = binding.root.findViewById(R.id.roomLabelBottomSheet)
        val stubInfoBottomSheet = binding.root.findViewById<ViewStub>(R.id.stubInfoBottomSheet)
        mapInfoDelegate = BottomSheetMapInfoDelegate(
            assetId, binding.root.context, lifecycle, viewModelFactory, savedStateRegistry, stubInfoBottomSheet
        )
        mapLegendButton = binding.root.findViewById(R.id.layersMapButton)

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The navigator is taken from the attach context, so a host that does not implement the
        // interface fails immediately with a RuntimeException.
        if (context is MapCustomizationNavigator) {
            navigator = context
        } else {
            throw RuntimeException("$context must implement MapCustomizationNavigator")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clears sheet listeners so their closures, which use childFragmentManager and
        // requireContext, do not fire after the fragment leaves its host.
        bottomSheetRegionNames?.setOnStateChangeListener(null)
        mapInfoDelegate?.setOnStateChangeListener(null)
        navigator = null
        if (this::viewModel.isInitialized) {
            viewModel.setNavigator(null)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // When isAssetDataMissing reports true, nothing below runs: no view model, no click
        // handlers and no observers.
        if (isAssetDataMissing()) {
            return
        }
        val ownerActivity = requireActivity()
        // Both view models are scoped to the activity. The factory lambda runs only when the
        // activity holds no MapEditToolbarViewModel yet; otherwise the existing instance and its
        // original ids are reused.
        val edtiViewModel = ViewModelProviders.of(ownerActivity).get(MapCustomizationViewModel::class.java)
        viewModel = ViewModelProviders.of(
            ownerActivity,
            BaseViewModelFactory {
                MapEditToolbarViewModel(
                    assetId, mapId, mapVersion, edtiViewModel
                )
            }
        ).get(MapEditToolbarViewModel::class.java)
        viewModel.setNavigator(navigator)

        initViews()
        bindToViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mapInfoDelegate = null
    }

    private fun initViews() {
        // Labels come from runtime string keys, not Android resources. The keep-out zones label is
        // not set here because render sets it from kozTextKey.
        binding.roomDividersButtonText.text = DynamicResourcesUtils.getString(requireContext(), "pmap_room_dividers_title")
        binding.roomDividersButton.setOnClickListener {
            viewModel.startDoorEdit()
        }

        binding.roomLabelsButtonText.text = DynamicResourcesUtils.getString(requireContext(), "pmap_room_labels_title")
        binding.roomLabelsButton.setOnClickListener {
            viewModel.startRegionEdit()
        }

        binding.mapThresholdsButtonText.text = DynamicResourcesUtils.getString(requireContext(), "pmap_thresholds_title")
        binding.mapThresholdsButton.setOnClickListener {
            viewModel.startThresholdEdit()
        }

        binding.waypointButtonText.text = DynamicResourcesUtils.getString(requireContext(), "pmap_viewpoints_title")
        binding.waypointButton.setOnClickListener {
            viewModel.startWaypointEdit()
        }

        binding.keepOutZonesButton.setOnClickListener {
            viewModel.startAllZoneEdit()
        }

        binding.cancelPlacement.text = DynamicResourcesUtils.getString(requireContext(), "cancel")
        binding.cancelPlacement.setOnClickListener {
            viewModel.cancelEdit()
        }

        binding.placeKeepoutZoneText.text =
            DynamicResourcesUtils.getString(requireContext(), "pmap_keep_out_zone")

        binding.placeCleanZoneText.text =
            DynamicResourcesUtils.getString(requireContext(), "pmap_clean_zone")

        binding.placeNoMopZoneText.text =
            DynamicResourcesUtils.getString(requireContext(), "pmap_no_mop_zone")


        binding.rotateButton.setOnClickListener {
            viewModel.rotateDoor()
        }

        binding.renameButton.text = DynamicResourcesUtils.getString(requireContext(), "rename")

        // The scale bar's unit system is fixed once from the locale constant; later updates only
        // change meters per point.
        binding.gridScaleView.setMetric(LocaleConstants.USING_METRIC_UNITS)

        mapLegendButton?.setOnClickListener {
            viewModel.onClickedLayersButton()
        }
        mapLegendButton?.contentDescription =
            DynamicResourcesUtils.getString(requireContext(), "accessibility_button_map_legend")


        // Other fragments report whether the legend button may show under this key. The listener
        // is tied to viewLifecycleOwner, so it stops with the view. A bundle without the boolean
        // counts as false, meaning hidden.
        parentFragmentManager.setFragmentResultListener(
            "FragmentResultIsVisibleMapLegendButton", viewLifecycleOwner
        ) { key: String, bundle: Bundle ->
            if (key == "FragmentResultIsVisibleMapLegendButton") {
                val isVisible =
                    bundle.getBoolean("KeyIsVisibleMapLegendButton", false)
                viewModel.onReceivedLayersButtonVisibility(isVisible)
            }
        }
    }

    private fun bindToViewModel() {
        viewModel.isLayersButtonVisible.observe(viewLifecycleOwner) {
            it?.let {
                // visibleOrInvisible is used so that when the button is hidden it still keeps its
                // layout space.
                mapLegendButton?.visibleOrInvisible(it)
            }
        }

        viewModel.scaleFactor.observe(viewLifecycleOwner) {
            it?.let {
                binding.gridScaleView.setMetersPerPoint(it.toFloat())
            }
        }

        viewModel.mapFocusedEvent.observe(viewLifecycleOwner) {
            // Any map-focus event collapses the info sheet whatever the event carries.
            mapInfoDelegate?.collapse()
        }
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            viewState?.let { render(it) }
        }
    }

    private fun render(viewState: MapEditToolbarViewModel.ViewState) {
        // Missing keys become an empty string, so the length checks below never see null.
        val placeButtonText = DynamicResourcesUtils.getString(requireContext(), viewState.placeButtonTextKey) ?: ""

        // && binds tighter than ||. Shrink when the place button is enabled with text over 6
        // characters, or the rename text is over 6 and its container is shown. For example, an
        // enabled 7-character place label gives true, so the delete button's weight becomes 0.4.
        val shouldShrinkLeftButton = viewState.placeButtonEnabled && placeButtonText.length > ROTATE_BUTTON_CHARACTERS_BORDER_TO_RESIZE ||
            binding.renameButton.text.length > ROTATE_BUTTON_CHARACTERS_BORDER_TO_RESIZE && viewState.toolbarItems.contains(R.id.renameButtonContainer)

        // Listeners are replaced on every render so each click runs the action of the newest
        // ViewState rather than one captured earlier.
        binding.deleteButton.setOnClickListener {
            viewState.toolbarDeleteButtonAction?.invoke()
        }
        binding.placeButton.setOnClickListener {
            viewState.toolbarPlaceButtonAction?.invoke()
        }
        binding.placeButton.isEnabled = viewState.placeButtonEnabled
        binding.placeButton.text = placeButtonText
        binding.renameButton.setOnClickListener {
            viewState.renameButtonAction?.invoke()
        }

        mapInfoDelegate?.apply {
            // The delegate is initialised only once, the first time a state asks for the info
            // sheet. Later renders just update it.
            if (!isInitialized && viewState.infoBottomSheetVisible) {
                init()
                setAccessibilityChevronButton(
                    DynamicResourcesUtils.getString(
                        requireContext(), "accessibility_button_collapse_information_panel"
                    )
                )
            }

            // load is repeated on every render whose state sets infoBottomSheetLoad, not only the
            // first.
            if (viewState.infoBottomSheetLoad) {
                load()
            }

            setVisibility(viewState.infoBottomSheetVisible)

            viewState.infoBottomSheetBodyTextKey?.let {
                setTextBody(
                    DynamicResourcesUtils.getString(
                        requireContext(), it, assetId
                    )
                )
            }

            // Unlike the other texts, the more-button text is cleared explicitly when its key is
            // null, so an old label does not remain.
            if (viewState.infoBottomSheetMoreButtonTextKey != null) {
                setTextMoreButton(
                    DynamicResourcesUtils.getString(
                        requireContext(), viewState.infoBottomSheetMoreButtonTextKey, assetId
                    )
                )
            } else setTextMoreButton(null)

            viewState.infoBottomSheetHeaderTextKey?.let {
                setTextHeader(
                    DynamicResourcesUtils.getString(
                        requireContext(), it, assetId
                    )
                )
            }

            viewState.infoBottomSheetPrimaryButtonTextKey?.let {
                setTextPrimaryButton(
                    DynamicResourcesUtils.getString(
                        requireContext(), it, assetId
                    )
                )
            }
            setPrimaryButtonClickListener(View.OnClickListener {
                viewState.infoBottomSheetPrimaryButtonAction?.invoke()
            })

            setTextMoreButtonClickListener(View.OnClickListener {
                viewState.infoBottomSheetMoreButtonAction?.invoke()
            })

            viewState.infoBottomSheetSecondaryButtonTextKey?.let {
                setTextSecondaryButton(
                    DynamicResourcesUtils.getString(
                        requireContext(), it, assetId
                    )
                )
            }
            setSecondaryButtonClickListener(View.OnClickListener {
                viewState.infoBottomSheetSecondaryButtonAction?.invoke()
            })

            setVisibleSecondaryButton(viewState.infoBottomSheetSecondaryButtonVisibility)
        }

        // Without an image for zonesIconKey the whole keep-out button is hidden, not just its
        // icon.
        val keepOutButtonImage = DynamicResourcesUtils.getImage(requireContext(), viewState.zonesIconKey)
        if (keepOutButtonImage != null) {
            binding.keepOutZonesButtonImage.setImageBitmap(keepOutButtonImage)
            binding.keepOutZonesButton.isVisible = true
        }
        else {
            binding.keepOutZonesButton.isVisible = false
        }
        binding.keepOutZonesButtonText.text = DynamicResourcesUtils.getString(requireContext(), viewState.kozTextKey)

        val thresholdButtonImage = DynamicResourcesUtils.getImage(requireContext(), viewState.thresholdsIconKey)
        // A null bitmap is passed through as is; the icon view is then collapsed by the next line.
        binding.mapThresholdsButtonImage.setImageBitmap(thresholdButtonImage)
        binding.mapThresholdsButtonImage.visibleOrGone(thresholdButtonImage != null)

        val waypointButtonImage = DynamicResourcesUtils.getImage(requireContext(), viewState.waypointsIconKey)
        binding.waypointButtonImage.setImageBitmap(waypointButtonImage)
        binding.waypointButtonImage.visibleOrGone(waypointButtonImage != null)

        binding.placeKeepoutZoneButton.setOnClickListener {
            viewState.toolbarPlaceKeepOutZoneButtonAction?.invoke()
        }
        binding.placeCleanZoneButton.setOnClickListener {
            viewState.toolbarPlaceCleanZoneButtonAction?.invoke()
        }
        binding.placeNoMopZoneButton?.setOnClickListener {
            viewState.toolbarPlaceNoMopZoneButtonAction?.invoke()
        }
        binding.addButton.setOnClickListener {
            viewState.addButtonAction?.invoke()
        }

        // Each toolbar child is shown and enabled only if its id is in toolbarItems. Disabling
        // hidden children keeps them from taking clicks. A null child maps to id 0.
        for (i in 0 until binding.mapEditToolBar.childCount) {
            val view = binding.mapEditToolBar.getChildAt(i)
            val viewVisible = viewState.toolbarItems.contains(view?.id ?: 0)

            view?.visibleOrGone(viewVisible)
            view?.isEnabled = viewVisible
        }

        // Weight 0.4 against 1 narrows the delete button so a long place or rename label has room.
        if (viewState.toolbarItems.contains(R.id.deleteButton)) {
            (binding.deleteButton.layoutParams as? LinearLayout.LayoutParams)?.let {
                // We have to change layout weights when either the place or rename button text is too big
                it.weight = if (shouldShrinkLeftButton) 0.4f else 1f
            }
        }

        if(viewState.roomLabelBottomSheetVisible){
            val rendererViewId = (viewState.rendererViewId)
            // The list fragment needs a renderer view id. Without one the sheet still expands, but
            // no list fragment is added.
            if (rendererViewId?.isNotEmpty() == true){
                var regionNamingFragment = childFragmentManager.findFragmentByTag("RegionNameListFragment")
                // Looking up the tag first stops repeated renders from stacking duplicate list
                // fragments in the container.
                if (regionNamingFragment !is RegionNameListFragment) {
                   regionNamingFragment = RegionNameListFragment.newInstance(assetId, rendererViewId)

                    childFragmentManager.beginTransaction()
                        .replace(
                            R.id.regionNameListContainer,
                            regionNamingFragment,
                            "RegionNameListFragment"
                        ).commit()

                }
                else {
                    Log.w("MapEditToolbarFragment", "RegionNameList fragment already added")
                }

            }

            // The inset is reported before expanding, using the sheet's expanded height, or 0 if
            // the sheet view is absent.
            didChangeAdditionalInsets?.invoke(bottomSheetRegionNames?.expandedHeight ?: 0)
            bottomSheetRegionNames?.showExpanded()
        }
        else {
            didChangeAdditionalInsets?.invoke(0)

            // The listener is re-installed on each render where the sheet is hidden. It removes
            // itself once STATE_HIDDEN arrives, so it runs at most once per hide.
            bottomSheetRegionNames?.setOnStateChangeListener( object : BottomSheetLayout.OnStateChangeListener {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        (bottomSheet as? BottomSheetLayout)?.setOnStateChangeListener(null)
                        // Remove the fragment only once the bottom sheet is hidden
                        var regionNamingFragment = childFragmentManager.findFragmentByTag("RegionNameListFragment")
                        if (regionNamingFragment is RegionNameListFragment) {
                            childFragmentManager.beginTransaction()
                                .remove(regionNamingFragment).commit()
                        }
                    }
                }
            } )

            bottomSheetRegionNames?.hide()
        }

        // Anchoring has three cases. The info sheet anchors the legend button through the delegate
        // and hides the scale. The region-name sheet anchors both views to that sheet. Otherwise
        // both anchor to the toolbar group.
        if (viewState.infoBottomSheetVisible) {
            mapLegendButton?.let { mapInfoDelegate?.anchorView(it) }
            binding.gridScaleView.isVisible = false

            // The analytics call depends on the exact header key and only happens when the parent
            // fragment is a MapEditFragment.
            if (viewState.infoBottomSheetHeaderTextKey == "map_review_title") {
                (parentFragment as? MapEditFragment)?.sendAutoNameAnalytics()
            }
            // The chevron's accessibility text follows the sheet state: expanded offers collapse,
            // collapsed offers expand, and any other state clears it.
            val listener = object : BottomSheetLayout.OnStateChangeListener {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            mapInfoDelegate?.setAccessibilityChevronButton(
                                DynamicResourcesUtils.getString(
                                    requireContext(),
                                    "accessibility_button_collapse_information_panel"
                                )
                            )
                        }
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            mapInfoDelegate?.setAccessibilityChevronButton(
                                DynamicResourcesUtils.getString(
                                    requireContext(),
                                    "accessibility_button_expand_information_panel"
                                )
                            )
                        }
                        else -> mapInfoDelegate?.setAccessibilityChevronButton("")
                    }
                }
            }
            mapInfoDelegate?.setOnStateChangeListener(listener)
            // Focus moves to the header on every render while the info sheet is visible.
            mapInfoDelegate?.requestAccessibilityFocusOnHeader()
        }
        else if (viewState.roomLabelBottomSheetVisible) {
            // A missing region-name sheet falls back to View.NO_ID. requestLayout makes the new
            // anchor take effect.
            mapLegendButton?.setLayoutAnchor(bottomSheetRegionNames?.id ?: View.NO_ID)
            binding.gridScaleView.setLayoutAnchor(bottomSheetRegionNames?.id ?: View.NO_ID)
            binding.gridScaleView.isVisible = true
            mapLegendButton?.requestLayout()
        }
        else {
            mapLegendButton?.setLayoutAnchor(binding.toolbarGroup.id)
            binding.gridScaleView.setLayoutAnchor(binding.toolbarGroup.id)
            binding.gridScaleView.isVisible = true
            mapLegendButton?.requestLayout()
        }

        // The text is filled from the key and its arguments only when a key exists. With no key
        // the old text stays, but the next line hides it.
        viewState.instructionTextKey?.let { binding.instructionText.text = DynamicResourcesUtils.getFormattedString(requireContext(), it, *viewState.instructionTextArgs.toTypedArray()) }

        binding.instructionText.visibleOrGone(viewState.instructionTextKey != null)
        binding.mapCustomizationToolBar.visibleOrGone(viewState.toolbarVisible)
        // The edit toolbar collapses entirely when the state lists no items for it.
        binding.mapEditToolBar.visibleOrGone( viewState.toolbarItems.isNotEmpty())

        val addButtonText = DynamicResourcesUtils.getString(requireContext(), viewState.addButtonTextKey)
        binding.addButton.setTextOrGone(addButtonText)

        // These two buttons are hidden by their own flags as well as the toolbar-level visibility
        // above.
        binding.mapThresholdsButton.visibleOrGone(viewState.thresholdsVisible)
        binding.waypointButton.visibleOrGone(viewState.waypointsVisible)
    }

    companion object {
        /**
         * This is the way to create the fragment: all three arguments are set before it is
         * attached, and onCreateView and onActivityCreated read them.
         */
        fun newInstance(assetId: String, mapId: String, mapVersion: String): MapEditToolbarFragment {
            val fragment = MapEditToolbarFragment()
            fragment.assetId = assetId
            fragment.mapId = mapId
            fragment.mapVersion = mapVersion
            return fragment
        }

        /**
         * Character count above which a place or rename label triggers the narrower delete button
         * in render; 6 characters still counts as short.
         */
        private const val ROTATE_BUTTON_CHARACTERS_BORDER_TO_RESIZE = 6
    }
}
