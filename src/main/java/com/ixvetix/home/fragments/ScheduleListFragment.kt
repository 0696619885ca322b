/*
 * Shows the schedules for a set of assets using two core view models from the registry's factory:
 * a schedule list model and a schedule recommendation model. onViewCreated creates both models,
 * binds the views, installs the adapter and hides the list. onStart registers the observers and
 * starts loading, onStop unregisters them, and onDestroyView destroys the models by type name and
 * scope id. The list model's view-state callback reads its current state and switches on the
 * configuration string to drive the progress bar, floating button, popups, error dialog and list
 * contents. Completion callbacks turn result codes into navigation, while recommendation state
 * changes only refresh the adapter.
 */
package com.ixvetix.home.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.utils.SingleClickHelper
import com.ixvetix.core.ButtonDescriptor
import com.ixvetix.core.ButtonType
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.ScheduleListItem
import com.ixvetix.core.ScheduleListViewModel
import com.ixvetix.core.ScheduleListViewState
import com.ixvetix.core.SchedulePresentationType
import com.ixvetix.core.ScheduleRecommendationViewModel
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.adapters.ScheduleListAdapter
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.dialogs.FullscreenInfoDialogFactory
import com.ixvetix.home.extensions.showDeprecatedConnectionScreen
import com.ixvetix.home.extensions.showLocationAccessScreen
import com.ixvetix.home.schedule.ScheduleList
import org.json.JSONObject

/**
 * A simple [Fragment] subclass.
 * Use the [ScheduleListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ScheduleListFragment : BaseUIComponentFragment() {

    companion object {
        /**
         * Scope id, asset ids and notification event id are stored through
         * FragmentArgumentDelegate-backed properties, while callback and floatingViewHandler are
         * assigned directly to lateinit fields; reading either of those two before it is set
         * throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun newInstance(
            scopeId: String,
            assetIds: ArrayList<String>,
            notificationEventId: String = "",
            callback: ScheduleSelectorContainerCallback,
            floatingViewHandler: FloatingViewHandler,
        ) = ScheduleListFragment().apply {
            this.scopeId = scopeId
            this.assetIds = assetIds
            this.activeNotificationEventId = notificationEventId
            this.callback = callback
            this.floatingViewHandler = floatingViewHandler
        }

    }

    /**
     * Stays null until createViewModel runs in onViewCreated, which is why the lifecycle methods
     * use safe calls.
     */
    private var scheduleViewModel: ScheduleListViewModel? = null
    /**
     * Created once per fragment, so the same instance is passed to registerObserver in onStart and
     * unregisterObserver in onStop.
     */
    private val scheduleViewModelCallback = ScheduleListViewModelCallback()
    /**
     * Handed to the factory when the model is created; it receives result codes rather than state
     * changes.
     */
    private val scheduleViewModelCompletion = ScheduleListViewModelCompletion()

    private var scheduleRecommendationViewModel: ScheduleRecommendationViewModel? = null
    private val scheduleRecommendationViewModelCallback = ScheduleRecommendationViewModelCallback()
    private val scheduleRecommendationViewModelCompletion = ScheduleRecommendationViewModelCompletion()

    // views
    private lateinit var scheduleListView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var scheduleListAdapter: ScheduleListAdapter
    private lateinit var callback: ScheduleSelectorContainerCallback
    private lateinit var floatingViewHandler: FloatingViewHandler

    // vars
    private var assetIds: ArrayList<String> by FragmentArgumentDelegate()
    private var scopeId: String by FragmentArgumentDelegate()


    /**
     * Written only by showScheduleItemsReady; the read-only view below is observed in
     * initScheduleList and forwards each list to the adapter.
     */
    private val _scheduleListItems = MutableLiveData<ArrayList<ScheduleListItem>>()
    private val scheduleListItems: LiveData<ArrayList<ScheduleListItem>> = this._scheduleListItems
    private var activeNotificationEventId: String by FragmentArgumentDelegate()

    /**
     * Holds the bottom sheet from the last popup configuration so that the sheet's own button
     * handlers can dismiss it.
     */
    internal var mBottomSheetDialog: BottomSheetDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_schedule_list, container,
            false
        )
    }

    /**
     * The order matters: the models must exist before initScheduleList builds the adapter from
     * them, and bindViews must assign the lateinit views before initScheduleList uses them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.createViewModel()
        this.bindViews(view)
        this.initScheduleList()
        this.showLoadingState()
    }

    /**
     * Throws IllegalArgumentException if the factory is missing or if either created object is not
     * of the expected type. Both models are created with the same scope id, asset ids and
     * "DEFAULT_VIEW_STATE".
     */
    private fun createViewModel() {
        val viewModelFactory = RegistryService.getInstance().viewModelFactory
            ?: throw IllegalArgumentException("View model factory doesn't exist.")

        val scheduleListViewModel = viewModelFactory.createViewModel(
            ScheduleList.scheduleListViewModelTypeName, this.scopeId, this.assetIds,
            "DEFAULT_VIEW_STATE", scheduleViewModelCompletion
        ) as? ScheduleListViewModel
            ?: throw IllegalArgumentException("Cannot create schedule view model.")

        this.scheduleViewModel = scheduleListViewModel

        val scheduleRecommendationViewModelArgument = viewModelFactory.createViewModel(
            ScheduleRecommendationViewModel.getTypeName(), this.scopeId, this.assetIds,
            "DEFAULT_VIEW_STATE", scheduleRecommendationViewModelCompletion
        ) as? ScheduleRecommendationViewModel
            ?: throw IllegalArgumentException("Cannot create schedule recommendation view model.")

        this.scheduleRecommendationViewModel = scheduleRecommendationViewModelArgument
    }

    private fun bindViews(view: View) {
        this.scheduleListView = view.findViewById(R.id.scheduleList)
        this.progressBar = view.findViewById(R.id.progressBar)
        // Floating button taps go through SingleClickHelper before asking the list model to start
        // a new schedule.
        this.floatingViewHandler.setFloatingButtonOnClickListener {
            SingleClickHelper.onClick {
                this.scheduleViewModel?.newSchedulePressed()
            }
        }
    }

    /**
     * The adapter starts with an empty list and gets the first asset id; assetIds.first() throws
     * NoSuchElementException when the list is empty. Because the observer uses viewLifecycleOwner,
     * it stops when the view is destroyed.
     */
    private fun initScheduleList() {
        // createViewModel throws rather than leaving a model null, so after it returns this check
        // holds.
        if (this.scheduleViewModel != null && this.scheduleRecommendationViewModel != null) {
            this.scheduleListAdapter = ScheduleListAdapter(
                requireContext(), this.scheduleViewModel!!,
                ArrayList(),
                this.scheduleRecommendationViewModel!!, this.assetIds.first())
        }
        scheduleListView.layoutManager = LinearLayoutManager(
            requireContext(), RecyclerView.VERTICAL,
            false
        )
        scheduleListView.isNestedScrollingEnabled = false
        scheduleListView.adapter = scheduleListAdapter
        scheduleListItems.observe(viewLifecycleOwner) { list ->
            scheduleListAdapter.setUpdateScheduleState(list)
        }
    }

    /**
     * Only hides the list; the progress bar is switched separately by the view-state callback.
     */
    private fun showLoadingState() {
        this.scheduleListView.visibility = View.GONE
    }

    /**
     * Each observer is registered before load is called, so the callback is already in place when
     * loading begins. Registration is paired with onStop, so observers are attached only while the
     * fragment is started.
     */
    override fun onStart() {
        super.onStart()
        this.scheduleViewModel?.let {
            it.setComponentEventDelegate(this.mComponent, this.mComponentEventDelegate)
            it.registerObserver(this.scheduleViewModelCallback)
            it.load(SchedulePresentationType.List)
        }
        this.scheduleRecommendationViewModel?.let {
            it.registerObserver(this.scheduleRecommendationViewModelCallback)
            // The recommendation model is loaded with the notification event id, which is "" when
            // newInstance got no event id.
            it.load(this.activeNotificationEventId)
        }
    }

    override fun onStop() {
        this.scheduleViewModel?.unregisterObserver(this.scheduleViewModelCallback)
        this.scheduleRecommendationViewModel?.unregisterObserver(this.scheduleRecommendationViewModelCallback)
        super.onStop()
    }

    /**
     * Both models are destroyed with the same type names and scope id used to create them, and
     * this runs before the base class tears down the view.
     */
    override fun onDestroyView() {
        viewModelFactory.destroyViewModel(
            ScheduleList.scheduleListViewModelTypeName, this.scopeId
        )
        viewModelFactory.destroyViewModel(
            ScheduleRecommendationViewModel.getTypeName(), this.scopeId
        )
        super.onDestroyView()
    }

    private fun updateFloatingButton(descriptor: ButtonDescriptor) {
        // Maps the descriptor's icon name to a drawable resource id at runtime, then passes it to
        // the handler together with the title.
        val resId = DynamicResourcesUtils.getDrawableId(requireContext(), descriptor.iconName)
        this.floatingViewHandler.setFloatingButtonTextAndIcon(
            descriptor.title, resId
        )
    }

    private fun showProgressBar(isEnabled: Boolean) {
        this.progressBar.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    /**
     * The list is made visible before the items are pushed, and the LiveData observer then hands
     * them to adapter.setUpdateScheduleState.
     */
    private fun showScheduleItemsReady(currentState: ScheduleListViewState) {
        this.scheduleListView.visibility = View.VISIBLE
        this._scheduleListItems.value = currentState.scheduleItems
    }

    // Schedule List View Model Callback

    inner class ScheduleListViewModelCallback : CoreViewModelCallback() {
        /**
         * Cut to 23 characters because Android limits log tag length on older API levels; the
         * getter recomputes it on every access.
         */
        private val TAG: String
            get() = ScheduleListViewModelCallback::class.java.simpleName.take(23)

        /**
         * Updates are dropped while the fragment is not fully added, because the branches below
         * call requireContext and requireActivity.
         */
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            if (!isFullyAddedToActivity()) {
                Log.w(TAG, "[onViewStateChanged] Fragment is not ready for view config, ignoring!")
                return
            }

            if (changeId == null) {
                Log.w(TAG, "onViewStateChanged: Not expecting changeId to be null. Ignoring!")
                return
            }
            changeId.scopeId == this@ScheduleListFragment.scopeId
            changeId.typeId == this@ScheduleListFragment.scheduleViewModel?.type
            this@ScheduleListFragment.scheduleViewModel?.currentState()?.let { state ->
                Log.d(TAG, "Schedule View State: $state")
                // The floating button is visible only in "Ready", and the help button is hidden in
                // every state.
                this@ScheduleListFragment.floatingViewHandler.setFloatingButtonVisibility(state.configuration == "Ready")
                this@ScheduleListFragment.floatingViewHandler.setHelpButtonVisibility(false)

                // update UI
                if (state.configuration == "Loading") {
                    this@ScheduleListFragment.showProgressBar(true)
                }
                else {
                    this@ScheduleListFragment.showProgressBar(state.isUpdateInProgress)
                }
                // Any configuration not listed here changes only the button and progress bar
                // settings above.
                when (state.configuration) {
                    "deprecatedConnPopUp" -> {
                        // In this popup the primary button only dismisses the sheet, while the
                        // secondary button also reports a cancellation to the list model.
                        mBottomSheetDialog = showDeprecatedConnectionScreen(requireContext(),
                            state.infoScreenDescriptor, assetIds) { type ->
                            when (type) {
                                ButtonType.Primary -> {
                                    mBottomSheetDialog?.dismiss()
                                }
                                ButtonType.Secondary -> {
                                    scheduleViewModel?.errorDialogCancelled()
                                    mBottomSheetDialog?.dismiss()
                                }
                                else -> Unit
                            }
                        }
                    }
                    "locationAccessPopUp" -> {
                        mBottomSheetDialog = showLocationAccessScreen(requireActivity(),
                            state.infoScreenDescriptor, assetIds) { type ->
                            when (type) {
                                // Here both buttons report a cancellation to the list model and
                                // then dismiss the sheet.
                                ButtonType.Primary,
                                ButtonType.Secondary -> {
                                    scheduleViewModel?.errorDialogCancelled()
                                    mBottomSheetDialog?.dismiss()
                                }
                                else -> Unit
                            }
                        }
                    }
                    "Error" -> {
                        // A dialog appears only if the state carries errorDialog and the list
                        // model exists; each button maps to the matching model method.
                        state.errorDialog?.let { dialog ->
                            this@ScheduleListFragment.scheduleViewModel?.let { model ->
                                this@ScheduleListFragment.showAlertDialog(dialog,
                                    positiveButtonPressed = { model.errorDialogPositiveButtonPressed() },
                                    negativeButtonPressed = { model.errorDialogNegativeButtonPressed() },
                                    cancelAction = { model.errorDialogCancelled() })
                            }
                        }
                    }
                    "Ready" -> {
                        // The items are shown first, then the floating button takes its title and
                        // icon from the state's action button descriptor.
                        this@ScheduleListFragment.showScheduleItemsReady(state)
                        this@ScheduleListFragment.updateFloatingButton(state.scheduleActionButton)
                    }
                    "Loading" -> this@ScheduleListFragment.showLoadingState()
                }
            }
        }
    }

    private inner class ScheduleListViewModelCompletion : CoreViewModelCompletionCallback() {
        private val TAG: String
            get() = ScheduleListViewModelCompletion::class.java.simpleName.take(23)

        /**
         * A null result is logged and ignored; any other result is dispatched on resultCode, and
         * codes not listed do nothing.
         */
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            if (completionResult == null) {
                Log.w(TAG, "completionResult: Not expecting result to be null. Ignoring!")
                return
            }
            completionResult.scopeId == this@ScheduleListFragment.scopeId
            completionResult.typeId == this@ScheduleListFragment.scheduleViewModel?.type

            when (completionResult.resultCode()) {
                // open the schedule editor component
                6 -> {
                    // If the fragment has no context, nothing happens. Otherwise the editor
                    // component starts with the first asset id and the raw completion payload.
                    this@ScheduleListFragment.context?.let { context ->
                        CommonUIComponentRegistry.instance.createComponent(
                            arrayListOf(this@ScheduleListFragment.assetIds.first()),
                            "smart-clean-schedule-editor",
                            completionResult.payload().rawData()
                        ).start(context)
                    }
                }
                // location access error
                3 -> {
                    val errorDialog = FullscreenInfoDialogFactory.createLocationAccessErrorDialog(
                        requireContext(), assetIds.first()
                    )

                    // If getNavigator returns null, the dialog is not shown.
                    requireActivity().getNavigator()?.showDialog(errorDialog)
                }
                // deprecated connection screen
                4 -> {
                    // The payload must be a JSON object with "title" and "navigationPayload"
                    // strings; the JSONObject constructor and getString throw JSONException if it
                    // is malformed or a key is missing.
                    val payload = JSONObject(completionResult.payload().rawData())
                    val errorTitle = payload.getString("title")
                    val bodyKey = payload.getString("navigationPayload")
                    val errorDialog = FullscreenInfoDialogFactory.createDeprecatedConnectionDialog(
                        context = requireContext(),
                        title = errorTitle,
                        navigationPayload = bodyKey,
                        assetId = assetIds.first()
                    )

                    requireActivity().getNavigator()?.showDialog(errorDialog)
                }
                // do-not-disturb conflicts
                5 -> {
                    // The conflict handling is passed to the container callback given to
                    // newInstance.
                    this@ScheduleListFragment.callback.manageDNDConflicts()
                }
                else -> {}
            }
        }
    }

    private inner class ScheduleRecommendationViewModelCallback : CoreViewModelCallback() {
        private val TAG: String
            get() = ScheduleRecommendationViewModelCallback::class.java.simpleName.take(23)

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Unlike the list callback, this one checks for null before checking attachment, and
            // it logs detachment as an error through the global logger.
            if (changeId == null) {
                Log.w(TAG, "onViewStateChanged: Not expecting changeId to be null. Ignoring!")
                return
            }
            if (!isFullyAddedToActivity()) {
                val globalLogger: ILogger = com.ixvetix.common.logging.Log.getGlobalLogger()
                globalLogger.e(TAG, "Fragment is detached, ignoring view states update")
                return
            }

            changeId.scopeId == this@ScheduleListFragment.scopeId
            changeId.typeId == this@ScheduleListFragment.scheduleRecommendationViewModel?.type
            val state = this@ScheduleListFragment.scheduleRecommendationViewModel?.currentState()
            Log.d(TAG, "Schedule recommendation View State: $state")
            // The adapter was constructed with the recommendation model, so this full refresh is
            // the only reaction to its state changes; the state read above is used only for
            // logging.
            this@ScheduleListFragment.scheduleListAdapter.notifyDataSetChanged()
        }
    }

    private inner class ScheduleRecommendationViewModelCompletion : CoreViewModelCompletionCallback() {
        private val TAG: String
            get() = ScheduleRecommendationViewModelCompletion::class.java.simpleName.take(23)

        /**
         * Apart from the null check, a recommendation completion triggers no action.
         */
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            if (completionResult == null) {
                Log.w(TAG, "completionResult: Not expecting result to be null. Ignoring!")
                return
            }
            completionResult.scopeId == this@ScheduleListFragment.scopeId
            completionResult.typeId == this@ScheduleListFragment.scheduleRecommendationViewModel?.type
        }
    }
}
