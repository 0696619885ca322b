/*
 * Shows a screen that lists voice assistant services in sections and hands user choices to a view
 * model obtained from the registry. onActivityCreated creates the view model with a completion
 * callback, onViewCreated binds the container and progress bar and installs a back button, and
 * onStart registers the state observer before calling load. Each "Ready" state rebuilds the
 * container from scratch, and item taps send their section and item indices back to the view
 * model. The view model answers through the completion callback, which pushes or pops screens.
 * onDestroyView destroys the view model under the same type name and scope used to create it.
 */
package com.ixvetix.home.smarthome

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListView
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.ConnectedServiceListItem
import com.ixvetix.core.ConnectedServiceSection
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.VoiceAssistantServicesViewModel
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.fragments.BaseToolbarFragment

class VoiceAssistantServicesFragment : BaseToolbarFragment() {
    private lateinit var loadingProgressBar: ProgressBar
    private lateinit var contentBlocksContainer: LinearLayout

    private lateinit var voiceAssistantServicesViewModel: VoiceAssistantServicesViewModel

    companion object {
        /**
         * The same scope string is used for creation and for destruction, so both calls address
         * one view model instance.
         */
        private const val VIEW_MODEL_SCOPE = "VoiceAssistantServices"

        fun newInstance() = VoiceAssistantServicesFragment()
    }

    override fun generateMainView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_voice_assistants, parent, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A null result from the factory throws here, so the lateinit view model field is set
        // before onStart reads it.
        val viewModel = RegistryService.getInstance().viewModelFactory.createViewModel(
            VoiceAssistantServicesViewModel.getTypeName(), VIEW_MODEL_SCOPE,
            RegistryService.getInstance().applicationUIService.serviceData.activeAssets,
            "DEFAULT_VIEW_STATE",
            voiceAssistanceViewModelCompletionCallback) ?:
        throw IllegalArgumentException("Cannot create edit automation connection view model.")

        // The factory is asked for this type name, and the cast relies on it returning that type;
        // any other type throws ClassCastException.
        voiceAssistantServicesViewModel = viewModel as VoiceAssistantServicesViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer writes to these views, so they must be bound first; onStart, where the
        // observer is registered, runs after onViewCreated.
        contentBlocksContainer = view.findViewById(R.id.contentBlocksContainer)
        loadingProgressBar = view.findViewById(R.id.loadingProgressBar)
        updateHeaderTitle()
    }

    private fun updateHeaderTitle() {
        updateHeaderStartController()
        setCollapsedTitleGravity(Gravity.CENTER)
        allowScrollingTransition(false)
    }

    private fun updateHeaderStartController() {
        val button = ImageButton(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            background = null
            setImageResource(R.drawable.ic_arrow_back)
            // If no navigator is found for the activity, the tap does nothing.
            setOnClickListener { getNavigator(requireActivity())?.popScreen() }
        }
        setController(button, HeaderNavigationController.Position.PINNED_START)
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before load, so the state changes that load starts reach this
        // screen.
        voiceAssistantServicesViewModel.registerObserver(voiceAssistanceViewStateObserver)
        voiceAssistantServicesViewModel.load()
    }

    override fun onStop() {
        super.onStop()
        // Unregistering in onStop pairs with the registration in onStart, so a restart adds the
        // observer once and runs load again.
        voiceAssistantServicesViewModel.unregisterObserver(voiceAssistanceViewStateObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RegistryService.getInstance().viewModelFactory.destroyViewModel(
            VoiceAssistantServicesViewModel.getTypeName(), VIEW_MODEL_SCOPE
        )
    }

    private val voiceAssistanceViewStateObserver = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            val currentViewState = voiceAssistantServicesViewModel.currentState()
            // The configuration string selects the branch, and any value other than these three
            // leaves the screen unchanged.
            when (currentViewState.configuration) {
                "Loading" -> {
                    loadingProgressBar.visibility = View.VISIBLE
                }
                "Ready" -> {
                    loadingProgressBar.visibility = View.GONE
                    setTitle(getString(currentViewState.headerTitleId))
                    // Clearing first keeps repeated "Ready" states from stacking copies; the info
                    // text is then added above the sections, which follow in list order.
                    contentBlocksContainer.removeAllViews()
                    updateInformationText(currentViewState.infoTextId)
                    currentViewState.voiceAssistantSectionList.forEachIndexed { sectionIndex, section ->
                        updateSectionContentBlock(sectionIndex, section)
                    }
                }
                "AlertDialog" -> {
                    loadingProgressBar.visibility = View.GONE
                    showDialog(currentViewState.alertDialog)
                }
                else -> {}
            }
        }
    }

    private fun updateInformationText(textId: String) {
        // One dimension is used for all four margins of the heading.
        val padding = resources.getDimensionPixelSize(R.dimen.xnormal_margin)
        val textView = CustomTextView(requireContext())
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(padding, padding, padding, padding)
        textView.layoutParams = layoutParams
        textView.setTextAppearance(R.style.TextStyle_Heading2)
        textView.text = getString(textId)
        contentBlocksContainer.addView(textView)
    }

    private fun updateSectionContentBlock(sectionIndex: Int, section: ConnectedServiceSection) {
        // Each item becomes one block that keeps its own indices, so the second item of the first
        // section reports (0, 1) when tapped.
        val contentBlockList = section.connectedServiceList.mapIndexed { index, item ->
            createContentBlock(sectionIndex, index, item)
        }.toTypedArray()
        // A section with no title id gets a null section header.
        val data = ContentBlockListData(
            contentBlockList,
            section = updateSectionName(section.titleId)
        ).apply {
            showTopDivider = true
        }
        // Each section becomes its own list view, added below the earlier ones at full width.
        ContentBlockListView.from(requireContext(), data).also {
            it.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            contentBlocksContainer.addView(it)
        }
    }

    private fun createContentBlock(
        sectionIndex: Int,
        listIndex: Int,
        service: ConnectedServiceListItem
    ): ContentBlockData {
        val title = getString(service.title)
        val leadingView = updateLeadingView(service.iconId)
        val contentBlockAccessoryOptions = arrayOf(
            ContentBlockAccessory(ContentBlockAccessoryType.DISCLOSURE_INDICATOR)
        )

        // Copy the options into a mutable list, because ContentBlockData takes an ArrayList.
        val accessoriesList: ArrayList<ContentBlockAccessory> = arrayListOf(*contentBlockAccessoryOptions)
        // The description puts the resolved service title into the accessibility button string.
        val contentBlockAccessibility = AccessibilityDescriptor(
            description = getString(
                R.string.accessibility_title_button,
                getString(service.title)
            )
        )
        return ContentBlockData(
            title,
            leadingView = leadingView,
            accessories = accessoriesList,
            accessibilityDescriptor = contentBlockAccessibility,
            actionHandler = object : ContentBlockActionHandler {
                override fun onBlockClickAction() {
                    // Only the indices are sent; the view model decides the outcome, which may
                    // come back as a completion result.
                    voiceAssistantServicesViewModel.voiceAssistantItemPressed(sectionIndex, listIndex)
                }
            }
        )
    }

    /**
     * The icon is loaded as a bitmap by its id through DynamicResourcesUtils.
     */
    private fun updateLeadingView(iconId: String) = ImageView(requireContext()).apply {
        setImageBitmap(DynamicResourcesUtils.getImage(requireContext(), iconId))
    }

    /**
     * Returns null when there is no title id; otherwise it returns 0 paired with the resolved
     * string, with orEmpty turning a null result into an empty string.
     */
    private fun updateSectionName(titleId: String?): Pair<Int, String>? {
        titleId?.let {
            return Pair(0, getString(it).orEmpty())
        }
        return null
    }

    private val voiceAssistanceViewModelCompletionCallback = object : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult) {
            // 1 opens the partner screen with the payload, 3 closes this screen
            when (completionResult.resultCode()) {
                1 -> {
                    // The raw payload data is passed unchanged to the partner screen.
                    val fragment = SmartHomePartnerFragment.newInstance(completionResult.payload().rawData())
                    getNavigator(requireActivity())?.pushScreen(fragment)
                }
                3 -> getNavigator(requireActivity())?.popScreen()
            }
        }
    }

    private fun showDialog(alertDialogViewState: AlertDialogViewState?) {
        // A "Alert Dialog" state without dialog data shows nothing; otherwise the positive button
        // and cancel actions are forwarded to the view model.
        if (alertDialogViewState != null) {
            showAlertDialog(
                alertDialogViewState,
                positiveButtonPressed = {
                    voiceAssistantServicesViewModel.alertDialogPositiveButtonPressed()
                }, cancelAction = {
                    voiceAssistantServicesViewModel.alertDialogCancelled()
                }
            )
        }
    }
}
