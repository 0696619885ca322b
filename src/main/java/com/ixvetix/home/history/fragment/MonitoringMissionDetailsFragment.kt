/*
 * Shows the saved media of one monitoring mission as a scrolling list of images, file names and
 * formatted times, with an empty-state image and text, a loading spinner, alert dialogs and a
 * header delete action. The fragment is built through newInstance with an asset id and a JSON
 * payload holding the mission id. onActivityCreated gets a view model from the registry's factory
 * under SCOPE_ID, and onViewCreated sets up the header and views. Between onStart and onStop an
 * observer reads the view model's current state on each change and updates the UI according to its
 * configuration string. The view model is destroyed in onDestroyView.
 */
package com.ixvetix.home.history.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.MissionMediaListItem
import com.ixvetix.core.MonitoringMissionDetailsViewModel
import com.ixvetix.core.MonitoringMissionDetailsViewState
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.extensions.imageResource
import com.ixvetix.home.fragments.BaseToolbarFragment
import com.ixvetix.home.history.MonitoringMissionDetailItem
import com.ixvetix.home.history.adapter.MonitoringMissionDetailsAdapter
import java.text.SimpleDateFormat
import java.util.Date

class MonitoringMissionDetailsFragment: BaseToolbarFragment() {

    private var assetId: String? by FragmentArgumentDelegate()
    private var payload: String? by FragmentArgumentDelegate()

    /**
     * Set in onActivityCreated, which runs before onStart, onStop and the header delete click use
     * it.
     */
    private lateinit var monitoringMissionDetailsViewModel: MonitoringMissionDetailsViewModel
    private val completionHandler = ViewModelCompletionHandler()
    private var actionHandler = ViewModelActionHandler()

    private lateinit var recyclerView: RecyclerView
    private lateinit var monitoringMissionDetailsAdapter: MonitoringMissionDetailsAdapter
    private lateinit var loadingProgressBar: ProgressBar
    private lateinit var noDataImageView: ImageView
    private lateinit var noDataTextView: TextView
    private lateinit var deleteButton: ImageButton

    /**
     * Assigned only when a non-empty media list arrives, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaDataList: ArrayList<MonitoringMissionDetailItem>


    override fun generateMainView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_monitoring_mission_details, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val registryService: RegistryService = RegistryService.getInstance()
        val factory = registryService.viewModelFactory

        // Drop any view model still left in this scope before creating a new one
        getViewModelFactory().destroyViewModel(MonitoringMissionDetailsViewModel.getTypeName(), SCOPE_ID)

        // The asset id is the only constructor argument and "DEFAULT_VIEW_STATE" is the starting
        // state; completionHandler receives completion results for this instance.
        val model = factory.createViewModel(
            MonitoringMissionDetailsViewModel.getTypeName(),
            SCOPE_ID,
            arrayListOf(assetId),
            "DEFAULT_VIEW_STATE",
            completionHandler
        )

        if (model == null) {
            throw IllegalArgumentException(
                "Cannot create select automation connection view model."
            )
        }

        // A null model is rejected above, but a model of another type would throw
        // ClassCastException here.
        monitoringMissionDetailsViewModel = (model as MonitoringMissionDetailsViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHeader()
        initViews()
    }

    private fun initHeader() {
        // The header holds two controllers: back at the start and delete at the end.
        setController(
            ImageButton(activity).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                background = null
                setImageResource(R.drawable.ic_arrow_back)
                setOnClickListener { activity?.onBackPressed() }
                contentDescription = getString(R.string.back_button_title)
            }, HeaderNavigationController.Position.PINNED_START
        )

        // add delete button for deleting the snapshots
        setController(
            ImageButton(activity).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                background = null
                setImageResource(R.drawable.delete_door)
                setOnClickListener {
                    monitoringMissionDetailsViewModel.deleteAllSnapshotsPressed()
                }
                visibility = View.GONE // Hide the button by default
            }.apply {
                // deleteButton is stored here so the Ready state can show or hide it later;
                // initHeader therefore has to run before any state change is handled.
                deleteButton = this
            }, HeaderNavigationController.Position.PINNED_END
        )
    }

    private fun initViews() {
        view?.apply {
            loadingProgressBar =findViewById(R.id.loadingProgressBar)
            recyclerView = findViewById(R.id.recyclerView)
            noDataImageView = findViewById(R.id.noDataImageView)
            noDataTextView = findViewById(R.id.noDataTextView)
        }
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before start so it also receives state changes caused by
        // start itself; each onStart calls start again with the same payload.
        monitoringMissionDetailsViewModel.registerObserver(actionHandler)
        monitoringMissionDetailsViewModel.start(payload)
    }

    override fun onStop() {
        super.onStop()
        monitoringMissionDetailsViewModel.unregisterObserver(actionHandler)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // This uses the same type name and SCOPE_ID as creation, so the next onActivityCreated
        // finds an empty scope.
        RegistryService.getInstance().viewModelFactory.destroyViewModel(
            MonitoringMissionDetailsViewModel.getTypeName(),
            SCOPE_ID
        )
    }

    /**
     * For example, "m1" gives {"mission_uid":"m1"}, which newInstance stores as the payload
     * argument.
     */
    private fun buildMissionPayload(missionUId: String): String {
        val jsonObj = JsonObject().apply {
            addProperty("mission_uid", missionUId)
        }
        return jsonObj.toString()
    }

    private inner class ViewModelActionHandler : CoreViewModelCallback() {

        /**
         * The observer re-reads the whole current state on every change instead of using changeId.
         * Configurations other than the three below are ignored.
         */
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            val currentState = monitoringMissionDetailsViewModel.currentState()

            when (currentState.configuration) {
                "Ready" -> {
                    showLoadingSpinner(false)
                    val missionMediaListItems = currentState.missionMediaListItems
                    setTitle(currentState.headerTitleId)
                    handleContentVisibility(missionMediaListItems.isNotEmpty(), currentState.noMediaItemsImageId, currentState.noMediaItemsTextId)
                    handleImageData(missionMediaListItems)
                    // isDeleteButtonAvailable decides visibility only on Ready; Loading and
                    // AlertDialog leave the button as it was.
                    deleteButton.visibility = if (currentState.isDeleteButtonAvailable) View.VISIBLE else View.GONE

                }

                "Loading" -> {
                    showLoadingSpinner(true)
                }

                "AlertDialog" -> {
                    showLoadingSpinner(false)
                    processDialog(currentState)
                }
            }
        }
    }


    // Helper function to handle image data and update RecyclerView
    private fun handleImageData(mediaList: ArrayList<MissionMediaListItem>) {
        // An empty list leaves the current adapter in place; handleContentVisibility has already
        // hidden the list and shown the empty-state views.
        if (mediaList.isEmpty()) {
            return
        }

        mediaDataList = ArrayList()

        for (mediaItem in mediaList) {
            val media: MonitoringMissionDetailItem = MonitoringMissionDetailItem().apply {
                image = convertToBitmap(mediaItem.imageBinary)
                fileName = mediaItem.mediaName
                dateTime = convertTimestampIntoDate(mediaItem.timestamp)
            }
            mediaDataList.add(media)
        }

        // Each non-empty Ready state builds a new adapter and layout manager rather than updating
        // the old ones.
        monitoringMissionDetailsAdapter = MonitoringMissionDetailsAdapter(mediaDataList)
        if (view != null) {
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = monitoringMissionDetailsAdapter
        }
    }

    // Helper function to convert byte array to bitmap
    private fun convertToBitmap(byteArr: ByteArray): Bitmap? {
        // BitmapFactory returns null for bytes it can't decode, including an empty array, so an
        // item's image may be null.
        return BitmapFactory.decodeByteArray(byteArr, 0, byteArr.size)
    }

    /**
     * The empty-state text is set even when data is shown, and the image only changes when a name
     * is given, so a null imgNoData keeps the previous drawable.
     */
    private fun handleContentVisibility(showData: Boolean, imgNoData: String?, textNoData: String?) {
        visibleOrGone(recyclerView, showData)
        visibleOrGone(noDataImageView, !showData)
        visibleOrGone(noDataTextView, !showData)

        // Set image and text for no data views if needed
        imgNoData?.let {
            // imageResource turns the image name from the view state into a drawable resource id.
            noDataImageView.setImageResource(requireContext().imageResource(it))
        }
        noDataTextView.text = DynamicResourcesUtils.getString(requireContext(), textNoData)

    }

    private fun showLoadingSpinner(isLoading: Boolean) {
        loadingProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun processDialog(viewState: MonitoringMissionDetailsViewState) {
        // A state with no alertDialog shows nothing. Dismissing reports the same cancel to the
        // view model as the negative button.
        viewState.alertDialog?.let { safeAlertDialog ->
            this.showAlertDialog(
                viewState = safeAlertDialog,
                positiveButtonPressed = { monitoringMissionDetailsViewModel.alertDialogPositiveButtonPressed() },
                negativeButtonPressed = { monitoringMissionDetailsViewModel.alertDialogCancelled() },
                dismissAction = { monitoringMissionDetailsViewModel.alertDialogCancelled() },
            )
        }
    }

    private fun convertTimestampIntoDate(timeStamp: Long): String {
        // The timestamp is taken as seconds: 1700000000 becomes 1700000000000 ms before Date is
        // built.
        val milliseconds = timeStamp * 1000
        val date = Date(milliseconds)
        // Without an explicit locale or time zone, SimpleDateFormat uses the device defaults, so
        // day and month names and the hour vary by device.
        val sdf = SimpleDateFormat("EEEE, MMMM dd, HH:mm")
        return sdf.format(date)
    }

    private inner class ViewModelCompletionHandler : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult) {

        }
    }
    companion object {

        /**
         * This key ties together the destroy-before-create in onActivityCreated and the destroy in
         * onDestroyView.
         */
        private const val SCOPE_ID = "HomeMonitoringMissionHistoryImageList"

        @JvmStatic
        fun newInstance(assetId: String, missionUId: String) =
            MonitoringMissionDetailsFragment().apply {
                this.assetId = assetId
                // Private members are reachable here because the companion object sits inside the
                // class. The arguments are stored through FragmentArgumentDelegate.
                this.payload = buildMissionPayload(missionUId)
            }
    }
}
