/*
 * Shows a screen for restarting the app for one asset, driven by a RebootRobotViewModel.
 * newInstance stores the asset id, onViewCreated binds the views, sets up the header back button
 * and creates the view model from that id, and onStart registers the observer and loads. Each
 * state change is routed by its configuration: "Ready" fills in the texts and button, and
 * "AlertDialog" shows a dialog whose positive button relaunches the app task and ends the process.
 * onStop unregisters the observer and onDestroy destroys the scoped view model.
 */
package com.ixvetix.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.extensions.getViewOrError
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RebootRobotViewModel
import com.ixvetix.core.RebootRobotViewState
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.lifecycle.destroyCoreViewModel
import com.ixvetix.home.fragments.BaseToolbarFragment

class RebootRobotFragment : BaseToolbarFragment() {
    private var mAssetId: String? = null
    private var rebootRobotViewModel: RebootRobotViewModel? = null
    private var completionHandler = ViewModelCompletionHandler()
    private var actionHandler = ViewModelActionHandler()

    private lateinit var rebootButton: Button
    private lateinit var descText: CustomTextView

    companion object {
        private const val VIEW_MODEL_SCOPE = "RebootRobot"

        @JvmStatic
        fun newInstance(assetId: String): RebootRobotFragment {
            val fragment = RebootRobotFragment()
            fragment.mAssetId = assetId

            return fragment
        }
    }

    override fun generateMainView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_reboot_table_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rebootButton = requireView().getViewOrError(R.id.resetButton)
        descText = requireView().getViewOrError(R.id.descText)

        initHeader()

        // With a null id no view model is created, and every later rebootRobotViewModel?. call
        // does nothing.
        mAssetId?.let {
            // The type name and VIEW_MODEL_SCOPE pair used here is the same one onDestroy passes
            // to destroyCoreViewModel.
            rebootRobotViewModel =
                RegistryService.getInstance().viewModelFactory.createViewModel(
                    RebootRobotViewModel.getTypeName(),
                    VIEW_MODEL_SCOPE,
                    arrayListOf(it),
                    "DEFAULT_VIEW_STATE",
                    completionHandler
                ) as RebootRobotViewModel
        }
    }

    private fun initHeader() {

        val backBtn = generateHeaderActionButton(R.drawable.ic_arrow_back)

        backBtn.setOnClickListener {
            // Back ends the whole current flow rather than popping this fragment, and does nothing
            // if no navigator is returned.
            requireActivity().getNavigator()?.finishCurrentFlow()
        }

        setController(
            backBtn,
            HeaderNavigationController.Position.PINNED_START
        )

    }

    private fun generateHeaderActionButton(iconRes: Int): ImageButton {
        val button = ImageButton(requireContext())
        button.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Clearing the background leaves only the icon drawn.
        button.background = null
        button.setImageResource(iconRes)

        return button
    }

    fun rebootApp() {
        // If the package has no launch intent, nothing happens.
        requireActivity().packageManager.getLaunchIntentForPackage(requireActivity().packageName)
            ?.also {
                // The restart intent clears the task and starts the launch activity as its new
                // root.
                val mainIntent = Intent.makeRestartActivityTask(it.component)
                startActivity(mainIntent)
                // Kill the current process so the restarted task starts fresh
                Runtime.getRuntime().exit(0)
            }
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before load, so state changes that load triggers can reach
        // the handler; onStop removes it, so no view updates arrive while stopped.
        rebootRobotViewModel?.registerObserver(actionHandler)
        rebootRobotViewModel?.load()
    }

    override fun onStop() {
        super.onStop()
        rebootRobotViewModel?.unregisterObserver(actionHandler)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is destroyed by type name and scope, not through the held reference.
        destroyCoreViewModel(RebootRobotViewModel.getTypeName(), VIEW_MODEL_SCOPE)
    }

    inner class ViewModelActionHandler : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            val mediumConfig = "Ready"
            // A null change id is ignored, as is any configuration other than "Ready" or
            // "AlertDialog".
            changeId?.let {
                val currentState = rebootRobotViewModel?.currentState()
                currentState?.let { state ->
                    when (state.configuration) {
                        mediumConfig -> updateView(state)
                        "AlertDialog" -> {
                            // rebootApp runs only from this dialog's positive button, never
                            // directly from the reboot button.
                            val positiveButtonPressed = { rebootApp() }
                            showAlertDialog(state.alertDialog, positiveButtonPressed)
                        }
                    }
                }
            }
        }
    }


    private inner class ViewModelCompletionHandler : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            //do nothing for not needed
        }
    }

    private fun updateView(state: RebootRobotViewState) {
        setTitle(state.titleText)
        descText.text = state.descriptionText
        // The button label reuses the title text.
        rebootButton.text = state.titleText
        // The listener is replaced on each "Ready" update, and a press only notifies the view
        // model.
        rebootButton.setOnClickListener {
            rebootRobotViewModel?.rebootButtonPressed()
        }
    }

}
