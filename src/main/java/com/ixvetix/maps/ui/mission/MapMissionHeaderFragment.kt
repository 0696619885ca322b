/*
 * Shows the header strip above a mission map: a title holding either the mission date or a
 * new-space notice, an optional instruction line, and a menu that offers the smart-map update. Two
 * activity-scoped view models feed it. headerData drives the instruction text and its visibility,
 * while viewState and showFixHeaderForNewSpace both set the header title. The flag
 * showHeaderForDetectedSpace records which of those two sources currently owns the title.
 * Observers are bound in onActivityCreated, only after the view models have been fetched.
 */
package com.ixvetix.maps.ui.mission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.modal.menu.component.ModalMenuClickListener
import com.ixvetix.common.ui.modal.menu.component.ModalMenuItem
import com.ixvetix.common.ui.modal.menu.component.showModalMenu
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.core.platform.utils.DateTimeUtils
import com.ixvetix.maps.ui.MapHeaderView
import com.ixvetix.maps.ui.R
import java.util.Date

class MapMissionHeaderFragment : IRobotBaseFragment() {

    /**
     * Looked up from the current view on each access, so it is null before onCreateView and after
     * the view is destroyed; every use goes through a safe call.
     */
    private val mapHeaderView: MapHeaderView? get() = run {
        view?.findViewById(R.id.mapHeaderView)
    }

    private val missionInstructionText: CustomTextView? get() = run {
        view?.findViewById(R.id.missionInstructionText)
    }

    private val missionIdText: CustomTextView? get() = run {
        view?.findViewById(R.id.missionIdText)
    }

    /**
     * Assigned only in onActivityCreated after the asset check passes; reading it when that check
     * returned early would throw.
     */
    private lateinit var viewModelMapImage: MissionMapImageViewModel
    internal lateinit var viewModelMissionDetails: MissionDetailsViewModel
    /**
     * Kept in the fragment arguments, so the value set by newInstance survives the fragment being
     * recreated.
     */
    private var isTransparent by FragmentArgumentDelegate<Boolean>()
    private var dateIncluded by FragmentArgumentDelegate<Boolean>()
    /**
     * True while the new-space header owns the title; it mirrors the last value received from
     * showFixHeaderForNewSpace.
     */
    private var showHeaderForDetectedSpace = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_map_mission_header, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // When asset data is missing, no view model is fetched and no observer or menu action is
        // bound, leaving the inflated layout unconfigured.
        if (isAssetDataMissing()) {
            return
        }

        // Scoped to the activity so other fragments of the same activity share these instances.
        requireActivity().let {
            viewModelMissionDetails = ViewModelProviders.of(it).get(MissionDetailsViewModel::class.java)
            viewModelMapImage = ViewModelProviders.of(it).get(MissionMapImageViewModel::class.java)
        }

        mapHeaderView?.setMenuButtonAction {
            // Does nothing if a menu with this tag is already shown, so repeated taps don't stack
            // menus.
            if (childFragmentManager.findFragmentByTag("modal_menu") == null) {
                val updateMap = DynamicResourcesUtils.getString(requireContext(), "update_smart_map").orEmpty()
                val menuOptions: ArrayList<ModalMenuItem> = arrayListOf()
                menuOptions.add(ModalMenuItem(updateMap, updateMap, false))
                val historyOptionsTitle = DynamicResourcesUtils.getString(requireContext(), "history_options").orEmpty()
                showModalMenu(
                    childFragmentManager,
                    title = historyOptionsTitle,
                    titleAccessibilityDescriptor = AccessibilityDescriptor(
                        description = historyOptionsTitle,
                        accessibilityHint = DynamicResourcesUtils.getString(
                            requireContext(),
                            "accessibility_hint_swipe_down_to_close"
                        ).orEmpty()
                    ),
                    menuItems = menuOptions,
                    clickListener = object : ModalMenuClickListener {
                        override fun onModalMenuItemSelected(position: Int) {
                            // The selected position is matched back to the item title rather than
                            // used directly. An out-of-range position gives null and is ignored,
                            // and with one item only position 0 triggers the update.
                            if (menuOptions.getOrNull(position)?.title == updateMap) {
                                viewModelMissionDetails.cleanMapToSmartMapClicked(true)
                            }
                        }
                    })
            }
        }

        mapHeaderView?.setStyle(isTransparent)

        bindToViewModel()
        configureInstructionText()
        configureDebugInfo()
    }

    private fun bindToViewModel() {

        viewModelMapImage.headerData.observe(viewLifecycleOwner, Observer {
            it?.let { header ->
                header.instructionTextKey?.let { key ->
                    missionInstructionText?.apply {
                        // Plural keys pass instructionTextPluralCount to choose the form, using 0
                        // when it is absent; in both branches the args list is spread as format
                        // arguments.
                        text = if (header.isInstructionTextPlural) {
                            DynamicResourcesUtils.getFormattedPluralString(
                                requireContext(),
                                key,
                                header.instructionTextPluralCount ?: 0,
                                *header.instructionTextArgs.toTypedArray()
                            )
                        } else {
                            DynamicResourcesUtils.getFormattedString(
                                requireContext(),
                                key,
                                *header.instructionTextArgs.toTypedArray()
                            )
                        }
                    }
                }
            }

            // Runs on every emission, including null or keyless ones, so visibility follows
            // showInstruction even when the text is left unchanged.
            configureInstructionText()
        })

        viewModelMissionDetails.viewState.observe(viewLifecycleOwner, Observer { state ->
            if (!showHeaderForDetectedSpace) {
                // Date updates are ignored while the new-space header is active; the latest state
                // is applied again when that flag turns false.
                setViewParams(state.missionStartDate, state.showMenu)
            }
        })

        viewModelMissionDetails.showFixHeaderForNewSpace.observe(viewLifecycleOwner, Observer {
            showHeaderForDetectedSpace = it

            if (showHeaderForDetectedSpace) {
                setHeaderDetailsForNewSpace()
            } else {
                // Restores the date title from the cached state; if viewState has no value yet,
                // the new-space content stays until viewState next emits.
                viewModelMissionDetails.viewState.value?.let { details ->
                    setViewParams(details.missionStartDate, details.showMenu)
                }
            }
        })
    }

    private fun setViewParams(missionStartDate: Date?, showMenu: Boolean) {

        var dateToString =
            DateTimeUtils.convertDateToDayOrDateFormat(context, missionStartDate)

        // With dateIncluded false the title is blank and the accessibility text begins with the
        // comma before the header word.
        if (!dateIncluded) {
            dateToString = ""
        }

        val header = DynamicResourcesUtils.getString(requireContext(), "header")
        mapHeaderView?.apply {
            titleText = dateToString
            setAccessibilityText("$dateToString,$header")
            // Hides the close button that setHeaderDetailsForNewSpace may have shown earlier.
            setEndCloseButtonVisible(false)
            setMenuVisible(showMenu)
        }
    }

    private fun setHeaderDetailsForNewSpace() {
        val newSpaceText =
            DynamicResourcesUtils.getString(requireContext(), "new_space_found").orEmpty()
        val header = DynamicResourcesUtils.getString(requireContext(), "header")
        mapHeaderView?.apply {
            titleText = newSpaceText
            setAccessibilityText("$newSpaceText,$header")
            setMenuVisible(false)
            setEndCloseButtonVisible(true)
            // The renderer id is read from MissionMapUmfViewModel at click time, not when the
            // header is built.
            setEndCloseButtonAction {
                requireActivity().let {
                    val umfViewModel = ViewModelProviders.of(it).get(MissionMapUmfViewModel::class.java)
                    viewModelMissionDetails.onNewSpaceCloseClicked(umfViewModel.rendererViewId)
                }
            }
        }
    }

    private fun configureInstructionText() {
        missionInstructionText?.apply {
            // Hidden until header data has arrived, and whenever showInstruction is false.
            val showInstruction = viewModelMapImage.headerData.value?.showInstruction ?: false
            visibleOrGone(showInstruction)
        }
    }

    private fun configureDebugInfo() {}

    companion object {
        @JvmStatic
        fun newInstance(
            isTransparent: Boolean = false,
            dateIncluded: Boolean = true) =
            MapMissionHeaderFragment().also {
                // Written before the fragment is attached, through the argument delegate, so both
                // flags are in place when onActivityCreated reads them.
                it.isTransparent = isTransparent
                it.dateIncluded = dateIncluded
            }
    }
}
