/*
 * Shows a vertical list of buttons for one asset, driven by a SmartCleanActionsViewModel from the
 * shared view model factory. The view model is created in onViewCreated, observed and loaded in
 * onStart, unobserved in onStop and destroyed in onDestroyView. State changes arrive through a
 * callback that reads the current state, shows any alert dialog and rebuilds the buttons, whose
 * presses go back to the view model.
 */
package com.ixvetix.home.solutionCenter.components.smartCleanActions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.utils.getNormalMargin
import com.ixvetix.core.ButtonDescriptor
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.SmartCleanActionsViewModel
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.home.sojourn.generateButtonComponentDescriptor

class SmartCleanActionsFragment : BaseUIComponentFragment() {

    companion object {
        /**
         * Scope key used to create and destroy the view model and to filter callback
         * notifications, so all three uses must share this value.
         */
        const val VIEW_MODEL_SCOPE_ID = "smartCleanActionsScopeId"

        fun newInstance(assetId: String): SmartCleanActionsFragment {
            return SmartCleanActionsFragment().apply { this.assetId = assetId }
        }
    }

    lateinit var viewModel: SmartCleanActionsViewModel

    private var assetId: String by FragmentArgumentDelegate()

    private val viewModelStateCallback: CoreViewModelCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            requireNotNull(changeId) { "SmartCleanActionsVM Callback -- changeId should not be null!" }
            requireNotNull(changeId.scopeId) { "SmartCleanActionsVM Callback -- scopeId should not be null!" }
            requireNotNull(changeId.typeId) { "SmartCleanActionsVM Callback -- typeId should not be null!" }

            // Notifications that arrive while the fragment is not fully added are dropped, because
            // onActionsConfiguration casts view and calls requireContext, and both need an
            // attached fragment with a view.
            if (!isFullyAddedToActivity()) {
                mLog.d("", "Fragment is not ready for view config, ignoring!")
                return
            }

            when (changeId.scopeId) {
                SmartCleanActionsFragment.VIEW_MODEL_SCOPE_ID -> {
                    val viewState = viewModel.currentState()
                    viewState.alertDialog?.let {
                        showAlertDialog(it) { viewModel.dismissAlertDialog() }
                    }
                    // Loading and Ready both rebuild the button list, so buttons appear even while
                    // loading; Error leaves the current buttons in place.
                    when (viewState.configuration) {
                        "Error" -> Unit
                        "Loading",
                        "Ready" ->
                            onActionsConfiguration(viewState.buttons)
                        else -> mLog.d("SmartCleanActionsViewSt", "[onViewStateChanged] Invalid Configuration ${viewState.configuration}")
                    }
                }
                else -> mLog.d("", "[onViewStateChanged] Invalid scope: ${changeId.scopeId}")
            }
        }
    }

    /**
     * The root is an empty vertical LinearLayout with a generated ID. onActionsConfiguration fills
     * it and casts view back to LinearLayout, so the root type must not change.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = LinearLayout(requireContext()).apply {
        id = View.generateViewId()
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        orientation = LinearLayout.VERTICAL
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
    }

    private fun initViewModel() {
        // Creates the view model under this fragment's scope ID for the single asset ID, then
        // wires it to the component and its event delegate before storing it.
        val createdViewModel = requireNotNull(
            viewModelFactory.createViewModel(
                SmartCleanActionsViewModel.getTypeName(),
                SmartCleanActionsFragment.VIEW_MODEL_SCOPE_ID,
                arrayListOf(assetId),
                "DEFAULT_VIEW_STATE",
                null
            ) as SmartCleanActionsViewModel
        ) { "Cannot create Smart Clean Actions ViewModel" }
        createdViewModel.setComponentEventDelegate(mComponent, mComponentEventDelegate)
        viewModel = createdViewModel
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before load so that state changes triggered by loading reach
        // the callback.
        viewModel.registerObserver(viewModelStateCallback)
        viewModel.load()
    }

    override fun onStop() {
        viewModel.unregisterObserver(viewModelStateCallback)
        super.onStop()
    }

    override fun onDestroyView() {
        // Destroys the view model by the same type and scope used in initViewModel; the next
        // onViewCreated creates it again.
        viewModelFactory.destroyViewModel(SmartCleanActionsViewModel.getTypeName(), SmartCleanActionsFragment.VIEW_MODEL_SCOPE_ID)
        super.onDestroyView()
    }

    private fun onActionsConfiguration(buttons: ArrayList<ButtonDescriptor>) {
        (view as LinearLayout).apply {
            // Old buttons are cleared first so each state update replaces the list instead of
            // appending to it.
            removeAllViews()
            buttons.forEach { button ->
                (button.generateButtonComponentDescriptor(requireContext()) {
                    viewModel.buttonPressed(it)
                }.apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Each button gets side and bottom margins but no top margin, so
                        // consecutive buttons are spaced by one bottom margin.
                        setMargins(getNormalMargin(), 0, getNormalMargin(), getNormalMargin())
                    }
                }).also { addView(it) }
            }
        }

    }
}
