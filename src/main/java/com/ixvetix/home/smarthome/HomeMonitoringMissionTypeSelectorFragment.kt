/*
 * Shows a half-screen dialog that lists the mission types for one asset and reports the user's
 * choice to a view model. The fragment creates the view model in onActivityCreated and destroys it
 * in onDestroyView, using the same type name and scope both times. In onStart it registers a
 * callback, then calls load. The view model pushes state back through that callback, which either
 * rebuilds the list of tappable rows or shows an alert. Taps on a row, the close button and the
 * alert's positive button are all forwarded to the view model by index or by event.
 */
package com.ixvetix.home.smarthome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.HomeMonitoringMissionTypeSelectorViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.BaseUIComponentDialogFragment
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.R

class HomeMonitoringMissionTypeSelectorFragment : BaseUIComponentDialogFragment() {
    /**
     * A single callback instance is kept so that the object unregistered in onStop is the same one
     * registered in onStart.
     */
    private val viewModelCallback = HomeMonitoringMissionTypeSelectorViewModelCallback()

    var homeMonitoringMissionTypeSelectorViewModel: HomeMonitoringMissionTypeSelectorViewModel? = null

    /**
     * Set only through newInstance and passed as the sole creation argument to the view model.
     */
    private var assetId: String by FragmentArgumentDelegate()

    private lateinit var headerView: CustomTextView
    private lateinit var closeButton: ImageView
    private lateinit var contentBlockContainer: FrameLayout

    companion object {
        /**
         * The same scope key is used to create and to destroy the view model, so both calls must
         * use this value.
         */
        const val VIEW_MODEL_SCOPE = "MissionTypeSelector"

        /**
         * Create new instance of HomeMonitoringMissionTypeSelectorFragment.
         */
        fun newInstance(assetId: String) : HomeMonitoringMissionTypeSelectorFragment {
            return HomeMonitoringMissionTypeSelectorFragment().apply {
                this.assetId = assetId
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Clears any view model left in this scope before creating a new one, so a recreated
        // fragment never reuses an old instance.
        destroyViewModel()

        // A null result from the factory throws rather than leaving the fragment without a view
        // model.
        homeMonitoringMissionTypeSelectorViewModel = (RegistryService.getInstance().viewModelFactory.createViewModel(
                HomeMonitoringMissionTypeSelectorViewModel.getTypeName(), VIEW_MODEL_SCOPE, arrayListOf(assetId), "DEFAULT_VIEW_STATE", null)
                ?: throw IllegalArgumentException("Cannot create edit automation connection view model.")) as HomeMonitoringMissionTypeSelectorViewModel

        (homeMonitoringMissionTypeSelectorViewModel)?.setComponentEventDelegate(mComponent, mComponentEventDelegate)
    }

    /**
     * Re-applies the delegate whenever the component changes; before the view model exists, the
     * null-safe call does nothing.
     */
    override fun setComponent(uiComponent: BaseUIComponent, delegate: UIComponentEventDelegate?) {
        super.setComponent(uiComponent, delegate)
        (homeMonitoringMissionTypeSelectorViewModel)?.setComponentEventDelegate(mComponent, mComponentEventDelegate)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_half_screen_mission_type_selector, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerView = view.findViewById(R.id.headerText)
        closeButton = view.findViewById(R.id.closeButton)
        closeButton.setOnClickListener {
            homeMonitoringMissionTypeSelectorViewModel?.dismissPressed()
        }
        contentBlockContainer = view.findViewById(R.id.contentBlockContainerView)
    }

    override fun onStart() {
        super.onStart()

        // The observer is registered before load so that state changes caused by load reach the
        // callback.
        homeMonitoringMissionTypeSelectorViewModel?.registerObserver(viewModelCallback)
        homeMonitoringMissionTypeSelectorViewModel?.setComponentEventDelegate(mComponent, mComponentEventDelegate)
        homeMonitoringMissionTypeSelectorViewModel?.load()

    }

    override fun onStop() {
        super.onStop()
        // While stopped, no state updates arrive; onStart registers again and reloads.
        homeMonitoringMissionTypeSelectorViewModel?.unregisterObserver(viewModelCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the creation in onActivityCreated, so each view lifetime gets its own view
        // model.
        destroyViewModel()
    }

    private fun destroyViewModel() {
        RegistryService.getInstance().viewModelFactory.destroyViewModel(HomeMonitoringMissionTypeSelectorViewModel.getTypeName(), VIEW_MODEL_SCOPE)
    }

    override fun onBackPressed(): Boolean {
        // Back ends the whole flow instead of only dismissing this dialog, and returning true
        // consumes the event.
        getNavigator(requireActivity())?.finishCurrentFlow()
        return true
    }

    private fun addContentBlockView(contentBlocks: List<String>) {
        // Each row keeps its list position; for example, the third string becomes row index 2.
        val contentBlockDataArray = contentBlocks.mapIndexed { index, missionTypeString -> createContentBlockData(index, missionTypeString) }
        val contentBlockListData = ContentBlockListData(contentBlockDataArray.toTypedArray()).apply { showTopDivider = true }

        // Old rows are removed first, so repeated "Ready" states replace the list instead of
        // stacking copies.
        contentBlockContainer.removeAllViews()
        contentBlockContainer.addView(ContentBlockListView.from(requireContext(), contentBlockListData))
    }

    private fun createContentBlockData(index: Int, missionTypeString: String): ContentBlockData {
        // Each row's title is resolved through getString from the view model's string, and each
        // row shows a disclosure indicator.
        return ContentBlockData(
                title = getString(missionTypeString),
                accessories = arrayListOf(ContentBlockAccessory(ContentBlockAccessoryType.DISCLOSURE_INDICATOR)),
                actionHandler = object: ContentBlockActionHandler {
                    override fun onBlockClickAction() {
                        // Only the row position is reported; the view model maps it back to a
                        // mission type.
                        homeMonitoringMissionTypeSelectorViewModel?.missionTypeSelectorPressed(index)
                    }
                }
        )
    }

    inner class HomeMonitoringMissionTypeSelectorViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Each change re-reads the full current state, and configurations other than "Ready"
            // and "AlertDialog" are ignored.
            homeMonitoringMissionTypeSelectorViewModel?.currentState()?.let {
                when (it.configuration) {
                    "Ready" -> {
                        headerView.text = it.title
                        addContentBlockView(it.typeSelectorStrings)
                    }
                    "AlertDialog" -> {
                        // Only the positive button is forwarded to the view model.
                        showAlertDialog(it.alertDialog) {
                            homeMonitoringMissionTypeSelectorViewModel?.alertDialogPositiveButtonPressed()
                        }
                    }
                }
            }
        }
    }
}
