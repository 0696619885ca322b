/*
 * Shows a notice that cleaning is paused. It appears either in a half-screen modal or as a
 * full-screen dialog, and a view model from the registry's factory drives it. onActivityCreated
 * creates the view model under a scope tag, using the arguments set by newInstance, and onStart
 * loads it, so that creation must come first. The modal component is looked up in onViewCreated,
 * before any state callback touches it. ViewModelActionHandler redraws while it is registered,
 * from onStart to onStop. ViewModelCompletionHandler either ends the flow or pushes a new instance
 * with skipToJobEnded set, and onDestroyView releases the view model by the same scope tag.
 */
package com.ixvetix.home.smarthome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.view.HalfScreenModalComponent
import com.ixvetix.common.ui.view.template.InfoViewContent
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.ReturnHomeCleaningPausedViewModel
import com.ixvetix.core.ReturnHomeCleaningPausedViewState
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.dialogs.FullScreenInfoDialog

class ReturnHomeCleaningPausedFragment : IRobotBaseFragment() {
    private lateinit var cleaningPausedViewModel: ReturnHomeCleaningPausedViewModel
    /**
     * Kept so that onDestroyView destroys the same scoped view model that onActivityCreated
     * created.
     */
    private lateinit var scopeId: String
    private lateinit var halfModalComponent: HalfScreenModalComponent

    private val completionHandler = ViewModelCompletionHandler()
    private val actionHandler = ViewModelActionHandler()

    /**
     * These values are assigned only through newInstance, then read when the view model is created
     * and loaded.
     */
    private var pausedAssetIds by FragmentArgumentDelegate<ArrayList<String>>()
    private var pausedTimestamp by FragmentArgumentDelegate<Int>()
    private var timeElapsed by FragmentArgumentDelegate<Int>()
    private var timeRemaining by FragmentArgumentDelegate<Int>()
    private var regionsLeft by FragmentArgumentDelegate<ArrayList<String>>()
    private var skipToJobEnded by FragmentArgumentDelegate<Boolean>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(R.layout.fragment_half_screen_message, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val registryService = RegistryService.getInstance()
        // skipToJobEnded true gives "ReturnHomeCleaningPaused_1" and false gives
        // "ReturnHomeCleaningPaused_2". A screen pushed with skipToJobEnded true therefore gets a
        // view model separate from the screen that pushed it.
        val scopeTag = "${VIEW_MODEL_SCOPE}_${if (skipToJobEnded) "1" else "2"}"
        scopeId = scopeTag
        // The factory result is nullable. Null becomes an IllegalArgumentException, and otherwise
        // the result is cast to the concrete view model type.
        cleaningPausedViewModel = (registryService.viewModelFactory.createViewModel(
            ReturnHomeCleaningPausedViewModel.getTypeName(),
            scopeTag,
            pausedAssetIds,
            "DEFAULT_VIEW_STATE",
            completionHandler)
            ?: throw IllegalArgumentException("Cannot create ReturnHomeCleaningPausedViewModel.")) as ReturnHomeCleaningPausedViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        halfModalComponent = view.findViewById(R.id.halfScreenModalComponent)
    }

    override fun onStart() {
        super.onStart()
        cleaningPausedViewModel.registerObserver(actionHandler)
        // Runs on every onStart, so the view model is loaded again each time the fragment becomes
        // visible.
        cleaningPausedViewModel.load(
            pausedTimestamp,
            skipToJobEnded,
            timeElapsed,
            // -1 is passed on as "no time remaining given"
            timeRemaining.takeIf { it != -1 },
            regionsLeft)
    }

    override fun onStop() {
        super.onStop()
        // While the fragment is stopped, no handler is registered, so state changes in that time
        // are not drawn.
        cleaningPausedViewModel.unregisterObserver(actionHandler)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RegistryService.getInstance().viewModelFactory.destroyViewModel(
            ReturnHomeCleaningPausedViewModel.getTypeName(),
            scopeId)
    }

    inner class ViewModelActionHandler : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            val viewState = cleaningPausedViewModel.currentState()

            // The progress bar follows isUpdateInProgress for every configuration, including ones
            // that are not matched below.
            halfModalComponent.setProgressBarVisibility(viewState.isUpdateInProgress)

            // Any configuration other than these two leaves the screen unchanged apart from the
            // progress bar.
            when (viewState.configuration) {
                "Ready" -> processReadyConfig(viewState)
                "AlertDialog" -> processAlertDialogConfig(viewState)
            }
        }

        private fun processReadyConfig(viewState: ReturnHomeCleaningPausedViewState) {
            val description = getString(viewState.headerText)
            val subtitle = getFormattedString(viewState.bodyText)

            // In the full-screen branch, nothing is drawn while an update is in progress; the
            // dialog is built only once that flag is false.
            if (viewState.shouldShowViewInHalfModal) {
                description?.let { halfModalComponent.setDescription(it) }
                subtitle?.let { halfModalComponent.setSubContentText(it) }
                DynamicResourcesUtils.getImage(requireContext(), viewState.imageId)?.let {
                    halfModalComponent.setImage(it)
                }
                halfModalComponent.updatePrimaryActionButton(getString(viewState.primaryButtonTextId).orEmpty()) {
                    cleaningPausedViewModel.primaryButtonPressed()
                }
                halfModalComponent.setPrimaryActionButtonVisibility(true)

                // When no secondary text id is given, the secondary button's visibility is not
                // touched here.
                viewState.secondaryButtonTextId?.let {
                    halfModalComponent.updateSecondaryActionButton(getString(it).orEmpty()) {
                        cleaningPausedViewModel.secondaryButtonPressed()
                    }
                    halfModalComponent.setSecondaryActionButtonVisibility(true)
                }

                halfModalComponent.setCloseButtonClickListener {
                    cleaningPausedViewModel.dismissPressed()
                }

                // While an update runs, both buttons stay on screen but cannot be pressed.
                halfModalComponent.setPrimaryActionButtonEnabled(!viewState.isUpdateInProgress)
                halfModalComponent.setSecondaryActionButtonEnabled(!viewState.isUpdateInProgress)
            } else if (!viewState.isUpdateInProgress) {
                // The modal is hidden because the content moves into the dialog below.
                halfModalComponent.visibility = View.GONE

                val stringBuilder = StringBuilder().append(subtitle)
                viewState.regionsLeftToBeCleaned?.let {
                    if (it.size > 0) {
                        // For regions ["Kitchen", "Hall"] this gives "• Kitchen\n\n• Hall", which
                        // is appended after one newline.
                        val regionsString = it.map { room -> "\u2022 $room" }.joinToString("\n\n")
                        stringBuilder.append("\n").append(regionsString)
                    }
                }

                val primaryButtonText = getString(viewState.primaryButtonTextId)
                val secondaryButtonText = getString(viewState.secondaryButtonTextId)
                val dialog = FullScreenInfoDialog.newInstance(
                    arrayListOf(
                        InfoViewContent(
                            viewState.imageId,
                            description,
                            stringBuilder.toString())),
                    arrayListOf(primaryButtonText),
                    arrayListOf(secondaryButtonText),
                    true
                ).apply {
                    // The dialog's bottom button maps to the primary action, its hyperlink to the
                    // secondary action, and dismissal to dismissPressed.
                    setBottomButtonClickListener {
                        cleaningPausedViewModel.primaryButtonPressed()
                    }
                    setHyperlinkClickListener {
                        cleaningPausedViewModel.secondaryButtonPressed()
                    }
                    setOnDismissListener {
                        cleaningPausedViewModel.dismissPressed()
                    }
                }
                // If no navigator is found, the dialog is never shown.
                getNavigator(requireActivity())?.showDialog(dialog)
            }
        }

        /**
         * The positive button goes to alertDialogPositiveButtonPressed, and dismissing the alert
         * goes to alertDialogCancelled.
         */
        private fun processAlertDialogConfig(viewState: ReturnHomeCleaningPausedViewState) {
            val alertDialog = viewState.alertDialog
            showAlertDialog(
                alertDialog,
                {
                    cleaningPausedViewModel.alertDialogPositiveButtonPressed()
                },
                dismissAction = { cleaningPausedViewModel.alertDialogCancelled() }
            )
        }
    }

    private inner class ViewModelCompletionHandler
        : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult) {
            // Code 1 ends the current flow, code 2 pushes a job-ended screen, and any other code
            // is ignored.
            when (completionResult.resultCode()) {
                1 -> {
                    getNavigator(requireActivity())?.finishCurrentFlow()
                }
                2 -> {
                    // timeElapsed, timeRemaining and regionsLeft fall back to 0, 0 and an empty
                    // list. Because timeRemaining is 0 rather than -1, onStart passes 0 to load
                    // and not null.
                    val screen = newInstance(
                        pausedAssetIds,
                        pausedTimestamp,
                        skipToJobEnded = true
                    )

                    getNavigator(requireActivity())?.pushScreen(screen)
                }
            }
        }

    }

    companion object {
        const val VIEW_MODEL_SCOPE = "ReturnHomeCleaningPaused"
        /**
         * The default timeRemaining of 0 counts as a real value; a caller must pass -1 to mean
         * that no remaining time is given.
         */
        fun newInstance(
            pausedAssetIds: ArrayList<String>,
            pausedTimestamp: Int,
            timeElapsed: Int = 0,
            timeRemaining: Int = 0,
            regionsLeft: ArrayList<String> = arrayListOf(),
            skipToJobEnded: Boolean
        ) =
            ReturnHomeCleaningPausedFragment().apply {
                this.pausedAssetIds = pausedAssetIds
                this.pausedTimestamp = pausedTimestamp
                this.timeElapsed = timeElapsed
                this.timeRemaining = timeRemaining
                this.regionsLeft = regionsLeft
                this.skipToJobEnded = skipToJobEnded
            }
    }
}
