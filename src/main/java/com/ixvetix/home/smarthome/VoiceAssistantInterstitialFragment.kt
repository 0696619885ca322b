/*
 * Shows an interstitial screen that lists voice assistant items for one asset and lets the user
 * connect one or opt out of seeing the screen again. The work is done by a view model from the
 * registry's factory. The fragment binds its views in onViewCreated and creates the model in
 * onActivityCreated. It registers for updates and loads in onStart, stops listening in onStop, and
 * destroys the model in onDestroyView. Each view state change is read back from the model and
 * redrawn. The completion callback moves on to the partner screen or closes the flow.
 */
package com.ixvetix.home.smarthome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListView
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.VoiceAssistantInterstitialItem
import com.ixvetix.core.VoiceAssistantInterstitialViewModel
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

class VoiceAssistantInterstitialFragment : IRobotBaseFragment() {

    companion object {
        private const val VIEW_MODEL_SCOPE = "VoiceAssistantInterstitial"

        /**
         * Both values are set here, before the fragment is attached: assetId is read when the view
         * model is created, and payload is passed to load on every start.
         */
        fun newInstance(assetId: String, payload: String): VoiceAssistantInterstitialFragment {
            val fragment = VoiceAssistantInterstitialFragment()
            fragment.assetId = assetId
            fragment.payload = payload
            return fragment
        }
    }

    /**
     * Stored through FragmentArgumentDelegate; onActivityCreated and onStart read these, so any
     * other way of building the fragment must set both.
     */
    private var assetId: String by FragmentArgumentDelegate()
    private var payload: String by FragmentArgumentDelegate()

    private lateinit var contentBlocksContainer: LinearLayout
    private lateinit var loadingProgressBar: ProgressBar
    private lateinit var doNotShowAgainButton: ButtonComponent

    private lateinit var voiceAssistantInterstitialViewModel: VoiceAssistantInterstitialViewModel
    /**
     * Each callback is created once per fragment so the same instance can be registered in onStart
     * and unregistered in onStop.
     */
    private val viewModelCallback = VoiceAssistantInterstitialViewModelCallback()
    private val viewModelCompletionCallback = VoiceAssistantInterstitialViewModelCompletionCallback()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_voice_assistant_interstitial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentBlocksContainer = view.findViewById(R.id.contentBlocksContainer)
        loadingProgressBar = view.findViewById(R.id.loadingProgressBar)
        doNotShowAgainButton = view.findViewById(R.id.doNotShowAgainButton)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The factory is keyed by type name and scope, with the asset id as its argument. A null
        // result makes requireNotNull throw IllegalArgumentException, and a model of another type
        // fails the cast below.
        val model = requireNotNull(
            RegistryService.getInstance().viewModelFactory.createViewModel(
                VoiceAssistantInterstitialViewModel.getTypeName(),
                VIEW_MODEL_SCOPE,
                arrayListOf(assetId),
                "DEFAULT_VIEW_STATE",
                viewModelCompletionCallback
            )
        ) { "Cannot create edit automation connection view model." }
        voiceAssistantInterstitialViewModel = model as VoiceAssistantInterstitialViewModel
    }

    override fun onStart() {
        super.onStart()

        // The observer is registered before load, so any state change raised while loading reaches
        // the callback. Because this runs on every start, returning to the screen loads again.
        voiceAssistantInterstitialViewModel.registerObserver(viewModelCallback)
        voiceAssistantInterstitialViewModel.load(payload)
    }

    override fun onStop() {
        super.onStop()

        // After this no view state changes are handled, but the completion callback passed at
        // creation is not removed here.
        voiceAssistantInterstitialViewModel.unregisterObserver(viewModelCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Uses the same type name and scope pair as creation, so the model is released together
        // with the view.
        RegistryService.getInstance().viewModelFactory.destroyViewModel(VoiceAssistantInterstitialViewModel.getTypeName(), VIEW_MODEL_SCOPE)
    }

    /**
     * Always reports the back press as handled, even when the activity has no navigator and
     * nothing is finished.
     */
    override fun onBackPressed(): Boolean {
        val navigator = requireActivity().getNavigator()
        navigator?.finishCurrentFlow()
        return true
    }

    /**
     * Adds a heading with the xnormal margin on all four sides at the end of the container.
     * Because the Ready state clears the container first, the heading sits above the list.
     */
    private fun updateInformationText(textId: String) {
        val margin = resources.getDimensionPixelSize(R.dimen.xnormal_margin)
        val customTextView = CustomTextView(requireContext()).apply {
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(margin, margin, margin, margin)
            }
            this.layoutParams = layoutParams
            setTextAppearance(R.style.TextStyle_Compact_Heavy)
            text = getString(textId)
        }
        contentBlocksContainer.addView(customTextView)
    }

    private fun initContentBlockList(voiceAssistantItems: List<VoiceAssistantInterstitialItem>) {
        // The list position is captured in each block's handler. For example, pressing the third
        // item calls voiceAssistantConnectButtonPressed(2), so items must stay in the model's
        // order.
        val contentBlocks = voiceAssistantItems.mapIndexed { index, voiceAssistant ->
            createContentBlock(index, voiceAssistant)
        }.toTypedArray()

        contentBlocksContainer.addView(
            ContentBlockListView.from(requireContext(), ContentBlockListData(contentBlocks)).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        )
    }

    private fun createContentBlock(
        index: Int,
        voiceAssistant: VoiceAssistantInterstitialItem
    ): ContentBlockData {
        // The title comes from the command text and the description from the connect button text
        // id, and each is resolved through getFormattedString.
        val title = getFormattedString(voiceAssistant.commandText)
        val description = getFormattedString(voiceAssistant.connectButtonTextId)
        val icon = updateLeadingView(voiceAssistant.iconId)
        // The block's more action is what starts a connection for this item.
        val moreActionHandler = object : ContentBlockActionHandler {
            override fun onMoreClickAction() {
                voiceAssistantInterstitialViewModel.voiceAssistantConnectButtonPressed(index)
            }
        }

        return ContentBlockData(
            title = title,
            description = description,
            leadingView = icon,
            actionHandler = moreActionHandler
        )
    }

    private fun updateLeadingView(iconId: String): ImageView {
        return ImageView(requireContext()).apply {
            // Each block gets its own new ImageView, with the bitmap looked up by icon id at build
            // time.
            setImageBitmap(DynamicResourcesUtils.getImage(requireContext(), iconId))
        }
    }

    private fun showDialog(alertDialogViewState: AlertDialogViewState?) {
        // A null dialog state shows nothing. The positive button and a cancel are both passed back
        // to the view model.
        alertDialogViewState?.let {
            showAlertDialog(
                viewState = it,
                positiveButtonPressed = { voiceAssistantInterstitialViewModel.alertDialogPositiveButtonPressed() },
                cancelAction = { voiceAssistantInterstitialViewModel.alertDialogCancelled() })
        }
    }

    private inner class VoiceAssistantInterstitialViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            // The changeId is ignored, and the full current state is read and redrawn on every
            // notification.
            val viewState = voiceAssistantInterstitialViewModel.currentState()
            // Any configuration other than these three strings leaves the screen unchanged.
            when (viewState.configuration) {
                "Loading" -> {
                    // Loading only shows the spinner and keeps any content drawn earlier.
                    loadingProgressBar.visibility = View.VISIBLE
                }
                "Ready" -> {
                    loadingProgressBar.visibility = View.GONE
                    // Clearing first keeps a repeated Ready state from stacking a second heading
                    // and list.
                    contentBlocksContainer.removeAllViews()
                    updateInformationText(viewState.informationTextId)
                    initContentBlockList(viewState.voiceAssistantItemsList)
                    doNotShowAgainButton.visibility = View.VISIBLE
                    doNotShowAgainButton.text = getString(viewState.doNotShowAgainButtonTitleTextId)
                    // Setting the listener replaces the previous one, so repeated Ready states
                    // still send one press per click.
                    doNotShowAgainButton.setOnClickListener {
                        voiceAssistantInterstitialViewModel.doNotShowAgainButtonPressed()
                    }

                }
                "AlertDialog" -> {
                    // The existing content and button stay in place behind the dialog.
                    loadingProgressBar.visibility = View.GONE
                    showDialog(viewState.alertDialog)
                }
            }
        }
    }

    private inner class VoiceAssistantInterstitialViewModelCompletionCallback : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult) {
            // 1 opens the partner screen with the result payload, 3 leaves the flow
            when (completionResult.resultCode()) {
                1 -> {
                    // The raw payload from the result is handed on unchanged to the partner
                    // screen.
                    val payload = completionResult.payload().rawData()
                    val fragment = SmartHomePartnerFragment.newInstance(payload)
                    // If the activity provides no navigator, nothing is pushed and this screen
                    // stays. Result codes other than 1 and 3 are ignored.
                    requireActivity().getNavigator()
                        ?.pushScreen(fragment)
                }
                3 -> {
                    requireActivity().getNavigator()
                        ?.finishCurrentFlow()
                }
            }
        }
    }
}
