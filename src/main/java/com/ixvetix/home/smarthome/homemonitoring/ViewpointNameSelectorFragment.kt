/*
 * Shows a screen for choosing a name for a viewpoint (waypoint) and forwards every user choice to
 * a WaypointEditViewModel obtained from the registry's view model factory under the fixed
 * VIEW_MODEL_SCOPE. The view model is created in onActivityCreated, loaded with the payload
 * argument in onStart, and destroyed by type name and scope in onDestroy. Its observer is
 * registered in onStart and removed in onStop, so view updates arrive only while the fragment is
 * started. Each view state change rebuilds the list of name blocks, the progress bar, the save
 * button and any alert dialog from the view model's current state.
 */
package com.ixvetix.home.smarthome.homemonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.resizeViewBelowStatusBar
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListView
import com.ixvetix.common.ui.view.contentblocks.ContentBlockMode
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.LabelingListItem
import com.ixvetix.core.RegistryService
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.WaypointEditViewModel
import com.ixvetix.core.WaypointEditViewState
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

/**
 * Arguments must be supplied through newInstance so the argument delegates can read them back when
 * the fragment is recreated.
 */
class ViewpointNameSelectorFragment : BaseUIComponentFragment() {

    /**
     * Stays null until onActivityCreated; every use goes through a safe call, so events that
     * arrive earlier do nothing.
     */
    private var waypointNameEditorViewModel: WaypointEditViewModel? = null

    private var assetId by FragmentArgumentDelegate<String>()
    private var payload by FragmentArgumentDelegate<String>()
    private var isFromMission by FragmentArgumentDelegate<Boolean>()
    /**
     * One callback instance is created for the fragment's lifetime, so onStop can unregister the
     * same object that onStart registered.
     */
    private val viewModelCallback = WaypointEditViewModelCallback()

    private lateinit var container: LinearLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var saveButton: ButtonComponent
    private lateinit var headerTextView: CustomTextView
    private lateinit var closeButton: ImageView

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // If the factory returns null, creation fails at once with IllegalArgumentException
        // instead of leaving the fragment without a view model; otherwise the result is cast to
        // WaypointEditViewModel, and the asset id is passed as the only creation argument.
        waypointNameEditorViewModel =
            (RegistryService.getInstance().viewModelFactory.createViewModel(
                WaypointEditViewModel.getTypeName(), VIEW_MODEL_SCOPE,
                arrayListOf(assetId), "DEFAULT_VIEW_STATE", null)
                    ?: throw IllegalArgumentException(
                        "Cannot create edit automation connection view model."
                    )) as WaypointEditViewModel
        // The delegate is handed over here, again in setComponent and again in onStart, so the
        // view model gets whichever component and delegate are current at each of these points.
        waypointNameEditorViewModel?.setComponentEventDelegate(mComponent, mComponentEventDelegate)

        // The mission setup call is made once, after creation, and before the first load in
        // onStart.
        if (isFromMission) {
            waypointNameEditorViewModel?.setupForMissionFlow()
        }
    }

    override fun setComponent(uiComponent: BaseUIComponent, delegate: UIComponentEventDelegate?) {
        super.setComponent(uiComponent, delegate)

        // When setComponent runs before onActivityCreated the view model is still null and this
        // call is skipped; onActivityCreated then passes the same component along.
        waypointNameEditorViewModel?.setComponentEventDelegate(
            uiComponent,
            delegate
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_home_monitoring_waypoint_selection,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are looked up after resizing below the status bar; no listener depends on the
        // resize.
        resizeViewBelowStatusBar()

        container = view.findViewById(R.id.contentBlockContainer)
        progressBar = view.findViewById(R.id.progressBar)
        saveButton = view.findViewById(R.id.actionButton)
        headerTextView = view.findViewById(R.id.headerText)
        closeButton = view.findViewById(R.id.closeButton)
        // set listeners
        saveButton.setOnClickListener {
            // Saving is left entirely to the view model; the button's enabled state comes from
            // viewState.canSave in the callback.
            waypointNameEditorViewModel?.saveSelectedNameButtonPressed()
        }
        headerTextView.text = requireContext().getString(R.string.name_viewpoint_title)
        closeButton.setOnClickListener {
            // The close button and the system back action share one path, so both end up as the
            // view model's cancel.
            handleBackNavigation()
        }
    }

    override fun onStart() {
        super.onStart()

        waypointNameEditorViewModel?.apply {
            registerObserver(viewModelCallback)
            setComponentEventDelegate(
                mComponent, mComponentEventDelegate
            )
            // load runs on every start, so returning from the background reloads the state from
            // the same payload argument.
            load(payload)
        }
    }



    /* ----- BaseFragment ----- */

    override fun onBackPressed(): Boolean {
        handleBackNavigation()

        // Returning true marks the back press as handled, so the view model's cancel decides what
        // happens next.
        return true
    }

    private fun handleBackNavigation() {
        waypointNameEditorViewModel?.cancelButtonPressed()
    }

    override fun onStop() {
        super.onStop()

        // After this, view state changes no longer reach the views until the next onStart.
        waypointNameEditorViewModel?.unregisterObserver(viewModelCallback)
    }

    override fun onDestroy() {
        super.onDestroy()

        (RegistryService.getInstance().viewModelFactory).destroyViewModel(
            WaypointEditViewModel.getTypeName(),
            VIEW_MODEL_SCOPE
        )
    }



    /* ----- Content ----- */

    private fun updateContentBlockView(viewState: WaypointEditViewState) {
        // A null formatted subtitle becomes an empty section header rather than failing.
        val selectionSubtitle = DynamicResourcesUtils.getFormattedString(
            requireContext(),
            viewState.subtitle.id
        ) ?: ""

        val availableWaypointNames = viewState.availableWaypointNames
        val contentBlockDataList = mutableListOf<ContentBlockData>()
        // The first entry opens a custom name; the rest are selectable names
        contentBlockDataList.addAll(availableWaypointNames.mapIndexed { index, labelingListItem ->
            if (index > 0) {
                createWaypointNameSelectionContentBlock(index, labelingListItem)
            } else {
                createCustomContentBlock(index, labelingListItem)
            }
        })


        val contentBlockListData =
            ContentBlockListData(
                contentBlocks = contentBlockDataList.toTypedArray(),
                section = Pair(0, selectionSubtitle)
            )
        contentBlockListData.showTopDivider = true
        val blockListView =
            ContentBlockListView.from(
                context = requireContext(),
                data = contentBlockListData
            )
        // Old views are cleared first so that repeated state changes replace the list instead of
        // stacking copies of it.
        container.removeAllViews()
        container.addView(blockListView)
    }

    private fun createCustomContentBlock(index: Int, labelingListItem: LabelingListItem): ContentBlockData {
        val title = getString(labelingListItem.title)
        val subtitle = getSubtitle(labelingListItem.subTitle)
        val accessories = arrayListOf(
            ContentBlockAccessory(type = ContentBlockAccessoryType.DISCLOSURE_INDICATOR)
        )
        val actionHandler = object : ContentBlockActionHandler {
            override fun onBlockClickAction() {
                // The custom entry reports a plain tap as a selection of its index, which is
                // always 0 here.
                waypointNameEditorViewModel?.availableWaypointNameSelected(index)
            }
        }
        return ContentBlockData(
            title = title,
            description = subtitle,
            accessories = accessories,
            actionHandler = actionHandler
        )
    }

    private fun createWaypointNameSelectionContentBlock(
        index: Int,
        labelingListItem: LabelingListItem
    ): ContentBlockData {
        // Unlike the custom block, the title is used as given and is not passed through getString.
        val title = labelingListItem.title
        val subtitle = getSubtitle(labelingListItem.subTitle)
        val checked = labelingListItem.isSelected

        // Disabled items stay visible but use the DISABLED mode.
        val mode = if (labelingListItem.isEnabled) {
            ContentBlockMode.NORMAL
        } else {
            ContentBlockMode.DISABLED
        }

        val accessories = arrayListOf(
            ContentBlockAccessory(type = ContentBlockAccessoryType.RADIO)
        )

        val actionHandler = object : ContentBlockActionHandler {
            override fun onSelectionValueChanged(newValue: Boolean) {
                // Only a change to selected is forwarded; a change to unselected is ignored, so
                // the view model alone decides which item ends up checked.
                if (newValue) {
                    waypointNameEditorViewModel?.availableWaypointNameSelected(index)
                }
            }
        }
        return ContentBlockData(
            title = title,
            description = subtitle,
            accessories = accessories,
            isSelected = checked,
            actionHandler = actionHandler,
            contentBlockMode = mode
        )
    }


    private fun getSubtitle(subtitle: String): String? {
        // An empty subtitle gives null, so the block has no description; any other value is
        // resolved through getString.
        return if (subtitle == "") {
            null
        } else {
            getString(subtitle)
        }
    }

    /* ----- Callbacks ----- */

    companion object {
        const val VIEW_MODEL_SCOPE: String = "WaypointNameEditor"
        fun newInstance(
            assetId: String,
            payload: String,
            isFromMission: Boolean = false
        ): ViewpointNameSelectorFragment {
            // The arguments are set on the new instance before it is returned, so they are in
            // place by the time onActivityCreated creates the view model from assetId.
            return ViewpointNameSelectorFragment().also {
                it.assetId = assetId
                it.payload = payload
                it.isFromMission = isFromMission
            }
        }
    }

    inner class WaypointEditViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(
            changeId: CoreViewModelIdentifier
        ) {

            // Guard
            if (!this@ViewpointNameSelectorFragment.isFullyAddedToActivity) {
                return
            }

            // Data
            val viewModel = waypointNameEditorViewModel ?: return
            // Without a current state nothing is redrawn, and the views keep their previous
            // content.
            val viewState = viewModel.currentState() ?: return

            // View
            with(this@ViewpointNameSelectorFragment) {
                // Progress Bar
                progressBar.visibility = if (viewState.loading) View.VISIBLE else View.GONE

                // Content
                updateContentBlockView(viewState)

                // Update Save Button
                saveButton.text = DynamicResourcesUtils.getFormattedString(
                    requireContext(),
                    viewState.saveButtonTitle.id
                )
                // The text and the enabled flag are both taken from the same state, so they always
                // match the current selection.
                saveButton.isEnabled = viewState.canSave

                // Update the dialog
                viewState.alertDialog?.let {
                    // Each dialog button maps to the matching view model method, which then
                    // produces the next state.
                    showAlertDialog(it, {
                        waypointNameEditorViewModel?.alertDialogPositiveButtonPressed()
                    }, {
                        waypointNameEditorViewModel?.alertDialogNegativeButtonPressed()
                    })
                }

            }
        }
    }

}
