/*
 * Shows the air purifier AQI history for one asset, driven by a view model that this fragment
 * creates and destroys with its view. onCreateView binds the views. onViewCreated builds the view
 * model from the asset id and wires the day/week buttons and chart selection back into it. Between
 * onStart and onStop the state callback is registered; each change is read through currentState()
 * and mapped from its configuration string to view visibility, text, chart data or an alert
 * dialog. The back arrow and a completion result of 1 both send BACK_PRESSED to the component
 * event delegate.
 */
package com.ixvetix.home.history.airpurifier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.TabSelectorView
import com.ixvetix.core.AirPurifierAQIHistoryViewModel
import com.ixvetix.core.AirPurifierAQIHistoryViewState
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.util.formatResWithColorDescriptors
import com.ixvetix.home.util.changeVisibility

class AirPurifierHistoryDetailsFragment constructor() : BaseUIComponentFragment() {
    /**
     * These lateinit views are bound only in onCreateView, so reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadingProgress: View
    private lateinit var infoTitle: TextView
    private lateinit var infoTab: TabSelectorView
    private lateinit var infoDescription: TextView
    private lateinit var infoActionButton: ButtonComponent
    private lateinit var dayButton: Button
    private lateinit var weekButton: Button
    private lateinit var simpleChart: AirPurifierAQIChart
    private lateinit var status: TextView
    private lateinit var emptyGraphText: TextView
    private lateinit var header: TextView
    /**
     * Set through newInstance and kept in the arguments bundle, so a fragment that the system
     * recreates reads it again in onViewCreated.
     */
    private var assetId: String by FragmentArgumentDelegate()

    /**
     * Assigned in onViewCreated; onStart, onStop, onDestroyView and the click listeners all rely
     * on it being set by then.
     */
    private lateinit var historyViewModel: AirPurifierAQIHistoryViewModel

    private val historyStateCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // requireNotNull throws IllegalArgumentException with the given message, so a missing
            // id, scopeId or typeId fails loudly instead of being ignored.
            requireNotNull(changeId, { "APAQIHVM Callback -- changeId should not be null!" })
            requireNotNull(changeId.scopeId, { "APAQIHVM Callback -- scopeId should not be null!" })
            requireNotNull(changeId.typeId, { "APAQIHVM Callback -- typeId should not be null!" })

            // Changes that arrive while the fragment is not attached are dropped, not queued; the
            // screen catches up only on the next change.
            if (!this@AirPurifierHistoryDetailsFragment.isFullyAddedToActivity()) {
                mLog.d("", "Fragment is not ready for view config, ignoring!")
                return
            }

            // Only the scope this fragment created its view model under is handled; other scopes
            // are just logged.
            if (changeId.scopeId == VIEW_MODEL_SCOPE_ID) {
                val viewState = historyViewModel.currentState()

                // Android log tags are limited to 23 characters
                val tag = AirPurifierAQIHistoryViewState::class.java.simpleName.take(23)

                mLog.d(tag, "[onViewStateChanged] View State: $viewState")

                header.text = viewState.viewTitle

                // Worked cases: "Ready" shows chart and controls; "ReadyEmptyGraph" shows controls
                // and the empty label but hides the chart; "Loading" shows only the spinner.
                // "AlertDialog" and "ReadyWithDialog" match none of the four flags, so all four
                // groups are hidden for them.
                val isChartReady = viewState.configuration == "Ready"
                val isControlsReady = viewState.configuration == "Ready"
                        || viewState.configuration == "ReadyEmptyGraph"
                val isLoading = viewState.configuration == "Loading"
                val isEmptyGraph = viewState.configuration == "ReadyEmptyGraph"

                showChart(isChartReady)
                showControls(isControlsReady)
                showLoadingIndicator(isLoading)
                showEmptyGraphLabel(isEmptyGraph)
                // The info text is refreshed for every configuration, including unknown ones.
                showInfoSection(viewState.infoSectionDescription)

                when (viewState.configuration) {
                    "Ready" -> {
                        handleReadyViewState()
                    }

                    "ReadyEmptyGraph" -> {
                        // Fills only the buttons and info title; the chart and status text are
                        // left untouched in this case.
                        populateControls(viewState)

                        emptyGraphText.text = viewState.emptyGraphDescription
                    }

                    "AlertDialog" -> {
                        handleAlertDialogViewState()
                    }

                    "ReadyWithDialog" -> {
                        handleReadyViewState()
                        handleAlertDialogViewState()
                    }

                    else -> {
                        mLog.d(tag, "[onViewStateChanged] Unknown configuration: ${viewState.configuration}")
                    }
                }
            } else {
                mLog.d("", "[onViewStateChanged] Invalid scope: ${changeId.scopeId}")
            }
        }

        // Reads the state again rather than taking it as a parameter, and does nothing when it is
        // null.
        private fun handleReadyViewState() {
            val viewState = historyViewModel.currentState()

            if (viewState != null) {
                populateControls(viewState)

                // The string is looked up by the descriptor's resource id, falling back to an
                // empty string when the lookup returns null, then formatted with the descriptor's
                // args and colors; SPANNABLE keeps the color spans.
                status.setText(
                    requireContext().formatResWithColorDescriptors(
                        DynamicResourcesUtils.getString(
                            requireContext(),
                            viewState.graphSelectionAttributedStringDescriptor.descriptor.id
                        ) ?: "",
                        viewState.graphSelectionAttributedStringDescriptor.descriptor.args,
                        viewState.graphSelectionAttributedStringDescriptor.colors
                    ), TextView.BufferType.SPANNABLE
                )

                simpleChart.update(viewState)
            }
        }

        // The positive button calls alertDialogPositiveButtonPressed, while dismissing and
        // cancelling both call alertDialogCancelled, so the view model sees the two closing paths
        // as one.
        private fun handleAlertDialogViewState() {
            historyViewModel.apply {
                val positiveButtonPressed = { alertDialogPositiveButtonPressed() }
                val dismiss = { alertDialogCancelled() }

                val alertDialog = currentState().alertDialog

                showAlertDialog(
                    viewState = alertDialog,
                    positiveButtonPressed = positiveButtonPressed,
                    dismissAction = dismiss,
                    cancelAction = dismiss
                )
            }
        }
    }

    /**
     * Result code 1 closes the screen the same way the back arrow does; a null result or any other
     * code is ignored.
     */
    private val historyCompletionCallback = object : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            when (completionResult?.resultCode()) {
                1 -> {
                    mComponentEventDelegate?.onEvent(mComponent, "BACK_PRESSED", "")
                }

                else -> {
                    // DO NOTHING
                }
            }
        }
    }

    /**
     * The chart and its status line always share one visibility.
     */
    private fun showChart(visible: Boolean) {
        val views = arrayOf(
            simpleChart to visible,
            status to visible
        )
        requireContext().changeVisibility(*views)
    }

    private fun showControls(visible: Boolean) {
        val views = arrayOf(
            infoTitle to visible,
            dayButton to visible,
            weekButton to visible
        )
        requireContext().changeVisibility(*views)
    }

    /**
     * timeSelectionTitles must hold at least two entries or this throws IndexOutOfBoundsException.
     * Index 0 selects day, 1 selects week, and any other value leaves both unselected.
     */
    private fun populateControls(viewState: AirPurifierAQIHistoryViewState) {
        infoTitle.text = viewState.infoSectionTitle
        dayButton.text = viewState.timeSelectionTitles[0]
        weekButton.text = viewState.timeSelectionTitles[1]
        dayButton.isSelected = viewState.timeSelectionIndex == 0
        weekButton.isSelected = viewState.timeSelectionIndex == 1
    }

    /**
     * The tab selector is always removed and the action button hidden while still keeping its
     * layout space.
     */
    private fun showInfoSection(description: String) {
        infoDescription.text = description
        infoTab.visibility = View.GONE
        infoActionButton.visibility = View.INVISIBLE
    }

    private fun showLoadingIndicator(visible: Boolean) {
        val views = arrayOf(
            loadingProgress to visible
        )
        requireContext().changeVisibility(*views)
    }

    private fun showEmptyGraphLabel(visible: Boolean) {
        val views = arrayOf(
            emptyGraphText to visible
        )
        requireContext().changeVisibility(*views)
    }

    /**
     * Only binds views and the back arrow; listeners that need the view model are attached later
     * in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.air_purifier_history_detailed_fragment, container, false)
        emptyGraphText = view.findViewById(R.id.emptyGraphText)
        infoTitle = view.findViewById(R.id.infoTitle)
        infoTab = view.findViewById(R.id.infoTab)
        infoDescription = view.findViewById(R.id.infoDescription)
        infoActionButton = view.findViewById(R.id.infoActionButton)
        dayButton = view.findViewById(R.id.day)
        weekButton = view.findViewById(R.id.week)
        status = view.findViewById(R.id.history_status)
        header = view.findViewById(R.id.header_title)
        loadingProgress = view.findViewById(R.id.loadingProgress)
        simpleChart = view.findViewById(R.id.chart)
        // Touch tracking lets the user pick points on the chart; those picks reach the view model
        // through the listener set in onViewCreated.
        simpleChart.allowTouchTracking = true

        view.findViewById<View>(R.id.header_back_image).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                mComponentEventDelegate?.onEvent(mComponent, "BACK_PRESSED", "")
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is keyed by type name plus VIEW_MODEL_SCOPE_ID, receives the asset id as
        // its only argument, and a result of any other type throws IllegalArgumentException.
        historyViewModel = (viewModelFactory.createViewModel(
            AirPurifierAQIHistoryViewModel.getTypeName(),
            VIEW_MODEL_SCOPE_ID,
            ArrayList<String>().apply {
                add(assetId)
            },
            "DEFAULT_VIEW_STATE",
            historyCompletionCallback
        ) as? AirPurifierAQIHistoryViewModel
            ?: throw IllegalArgumentException("Cannot create APAQIH model.")).apply {
            setComponentEventDelegate(mComponent, mComponentEventDelegate)
        }

        // Indices 0 and 1 here match the selection checks in populateControls.
        dayButton.setOnClickListener {
            historyViewModel.timeSelectionChanged(0)
        }

        weekButton.setOnClickListener {
            historyViewModel.timeSelectionChanged(1)
        }

        simpleChart.selectionChangedListener = {
            historyViewModel.graphSelectionChanged(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering before load means state changes triggered by load reach the callback.
        historyViewModel.registerObserver(historyStateCallback)
        historyViewModel.load()
    }

    override fun onStop() {
        // Changes made while stopped are not delivered; the next onStart registers again and calls
        // load, which refreshes the screen.
        historyViewModel.unregisterObserver(historyStateCallback)
        super.onStop()
    }

    /**
     * Destroying by the same type and scope lets a recreated view build a new view model in
     * onViewCreated.
     */
    override fun onDestroyView() {
        viewModelFactory.destroyViewModel(
            AirPurifierAQIHistoryViewModel.getTypeName(),
            VIEW_MODEL_SCOPE_ID
        )
        super.onDestroyView()
    }

    companion object {
        /**
         * Shared by creation, destruction and the scope filter in the state callback, so all three
         * must agree.
         */
        const val VIEW_MODEL_SCOPE_ID = "airPurifierAQIHistory"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment AirPurifierHistoryDetailsFragment.
         */
        fun newInstance(assetId: String) =
            AirPurifierHistoryDetailsFragment().apply {
                // Goes through the argument delegate, so the value is stored in the fragment's
                // arguments before it is attached.
                this.assetId = assetId
            }
    }
}
