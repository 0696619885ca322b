/*
 * Shows a screen driven by an ImageRemovalRequestViewModel: the fragment creates the model in
 * onViewCreated under a fixed scope, then registers an observer and calls load in onStart. It
 * redraws the title, info text and buttons whenever the model reports a state change for that
 * scope. Back, primary, secondary and alert-dialog actions are forwarded to the model and are not
 * handled here. The model reports finished flows through the completion handler, whose result code
 * either restarts the app's navigation activity with a cleared stack or pops this screen.
 */
package com.ixvetix.home.privacysettings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.builders.ButtonViewBuilder
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.template.InfoViewContent
import com.ixvetix.common.ui.view.template.InfoViewTemplate
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.ImageRemovalRequestViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.home.AppNavigationActivity
import com.ixvetix.home.R
import com.ixvetix.home.util.IRUtils

class ImageRemovalRequestFragment : IRobotBaseFragment() {

    private lateinit var contentContainer: ViewGroup
    private lateinit var backButton: ImageView
    private lateinit var buttonsLayout: LinearLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var title: CustomTextView

    lateinit var imageRemovalRequestViewModel: ImageRemovalRequestViewModel

    /**
     * Handed to the view model at creation; its callback calls requireActivity, so it relies on
     * the fragment still being attached when the model completes.
     */
    private var completionHandler = ViewModelCompletionHandler()

    /**
     * Reads the current state on every notification, then ignores null change IDs and IDs whose
     * scope differs from this screen's scope; configurations not listed in the when are left
     * without any view change.
     */
    private val imageRemovalRequestViewStateObserver = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            val viewModelState = imageRemovalRequestViewModel.currentState()
            if (changeId == null) return
            mLog.d(TAG, "Received view state for ${viewModelState.configuration} configuration")
            if (changeId.scopeId != VIEW_MODEL_SCOPE) return
            // Both "ready" and "removalRequestReceived" rebuild the whole view, while "loading"
            // only shows the progress bar, which stays visible until the next updateView hides it.
            when (viewModelState.configuration) {
                "ready", "removalRequestReceived" -> updateView()
                "loading" -> progressBar.visibleOrGone(true)
                "alertDialog" -> {
                    // the dismiss action also serves as the cancel action
                    val dismissAction = { imageRemovalRequestViewModel.alertDialogCancelled() }
                    showAlertDialog(
                        viewModelState.alertDialog,
                        { imageRemovalRequestViewModel.alertDialogPositiveButtonPressed() },
                        { imageRemovalRequestViewModel.alertDialogNegativeButtonPressed() },
                        dismissAction,
                        dismissAction
                    )
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setLogger(Log.getAssetLogger(null))
        return inflater.inflate(R.layout.fragment_image_removal_request, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created under VIEW_MODEL_SCOPE so that the observer's scope filter and destroyViewModel
        // in onDestroyView refer to this same instance; the cast assumes the factory returns this
        // type for this type name.
        imageRemovalRequestViewModel = RegistryService.getInstance().getViewModelFactory()
            .createViewModel(
                ImageRemovalRequestViewModel.getTypeName(),
                VIEW_MODEL_SCOPE,
                arrayListOf(""),
                "DEFAULT_VIEW_STATE",
                completionHandler
            ) as ImageRemovalRequestViewModel

        backButton = view.findViewById(R.id.backArrow)
        // The back arrow only notifies the model; whether it is shown is decided later by
        // isBackButtonVisible in updateView.
        backButton.setOnClickListener { imageRemovalRequestViewModel.backPressed() }
        title = view.findViewById(R.id.title)
        contentContainer = view.findViewById(R.id.contentView)
        buttonsLayout = view.findViewById(R.id.buttonLayout)
        progressBar = view.findViewById(R.id.progressBar)
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before load, so state changes caused by loading reach the
        // observer.
        imageRemovalRequestViewModel.registerObserver(imageRemovalRequestViewStateObserver)
        imageRemovalRequestViewModel.load()
    }

    override fun onStop() {
        // Unregistering before super.onStop stops further callbacks from touching views once the
        // screen is no longer started.
        imageRemovalRequestViewModel.unregisterObserver(imageRemovalRequestViewStateObserver)
        super.onStop()
    }

    override fun onDestroyView() {
        // Destroyed with the same type name and scope used at creation, so the next onViewCreated
        // builds a fresh model.
        getViewModelFactory().destroyViewModel(ImageRemovalRequestViewModel.getTypeName(), VIEW_MODEL_SCOPE)
        super.onDestroyView()
    }

    private fun updateView() {
        // Hides the loading indicator first, since any state that reaches here is a finished one.
        progressBar.visibleOrGone(false)
        val imageRemovalRequestViewState = imageRemovalRequestViewModel.currentState()
        backButton.visibleOrGone(imageRemovalRequestViewState.isBackButtonVisible)
        title.text = imageRemovalRequestViewState.header.formatString(requireContext())
        // With isButtonDescriptionVisible true, the text becomes the info description, a blank
        // line, then the button description; otherwise it is the info description alone.
        var infoDescription = imageRemovalRequestViewState.infoDescription.formatString(requireContext())
        if (imageRemovalRequestViewState.isButtonDescriptionVisible) {
            infoDescription += "\n\n${imageRemovalRequestViewState.buttonDescription.formatString(requireContext())}"
        }
        // The info view gets an empty title because the header is already shown in the screen's
        // own title view.
        val infoContent = InfoViewContent("", infoDescription)
        val infoView = InfoViewTemplate.create(requireContext(), infoContent)
        // Clearing first keeps repeated state updates from stacking several info views in the
        // container.
        contentContainer.removeAllViews()
        contentContainer.addView(infoView)
        updateNavigationButtons()
    }

    private fun updateNavigationButtons() {
        // Buttons are rebuilt from scratch on each update: zero, one or two are added, with the
        // primary button always placed before the secondary one.
        buttonsLayout.removeAllViews()
        val viewState = imageRemovalRequestViewModel.currentState()
        val inflater = LayoutInflater.from(requireContext())
        if (viewState.isPrimaryButtonVisible) {
            val button = ButtonViewBuilder.createButtonForStyle(
                inflater,
                ButtonViewBuilder.Type.PRIMARY,
                requireContext(),
                viewState.primaryButtonText.formatString(requireContext())
            )
            button.setOnClickListener { imageRemovalRequestViewModel.primaryButtonPressed() }
            buttonsLayout.addView(button)
        }
        if (viewState.isSecondaryButtonVisible) {
            val button = ButtonViewBuilder.createButtonForStyle(
                inflater,
                ButtonViewBuilder.Type.SECONDARY,
                requireContext(),
                viewState.secondaryButtonText.formatString(requireContext())
            )
            button.setOnClickListener { imageRemovalRequestViewModel.secondaryButtonPressed() }
            buttonsLayout.addView(button)
        }
    }


    companion object {
        /**
         * Shared by model creation, the observer's scope check and model destruction, so all three
         * must keep using this one value.
         */
        private const val VIEW_MODEL_SCOPE = "ImageRemovalRequest"
        private const val TAG = "ImageRemovalRequestFragment"

        @JvmStatic
        fun newInstance() =
            ImageRemovalRequestFragment()
    }

    /**
     * Declared inner to reach requireActivity. Result code 1 starts AppNavigationActivity and
     * clears the back stack, and 2 pops this screen if the activity has a navigator. A null result
     * or any other code does nothing.
     */
    private inner class ViewModelCompletionHandler : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            when (completionResult?.resultCode()) {
                1 -> {
                    val intent = Intent(requireActivity(), AppNavigationActivity::class.java)
                    IRUtils.startActivityAndClearStack(requireActivity(), intent)
                }
                2 -> {
                    requireActivity().getNavigator()?.popScreen()
                }
            }
        }
    }
}
