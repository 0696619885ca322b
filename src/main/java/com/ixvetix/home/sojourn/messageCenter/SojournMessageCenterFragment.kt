/*
 * Shows a message center list, either as a vertical full-screen list or, when the shelf flag is
 * set, as a padded horizontal strip with a generated header view. onCreateView gets a
 * MessageCenterViewModel from the factory for the scope and asset ids kept in the fragment's
 * arguments. onStart registers an observer, loads, and renders the current state at once; onStop
 * unregisters. Each matching state change is rendered by handleViewModelCurrentState, which
 * toggles five views by the configuration string and fills the visible one. Adapter clicks and
 * dismissals flow back as messageSelected and deleteMessage calls, with clickedItem remembering
 * the last clicked message between a click and selectNotification.
 */
package com.ixvetix.home.sojourn.messageCenter

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.cards.BaseEmptyCardView
import com.ixvetix.common.ui.view.shelf.headerView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.MapRecommendationResult
import com.ixvetix.core.MessageCenterHeaderViewDescriptor
import com.ixvetix.core.MessageCenterViewModel
import com.ixvetix.core.MessageCenterViewState
import com.ixvetix.core.MessageViewDescriptor
import com.ixvetix.core.NotificationCenterDataItem
import com.ixvetix.core.UIComponent
import com.ixvetix.home.R
import com.ixvetix.home.notificationcenter.BaseSojournMessageCenterFragment
import com.ixvetix.home.notifications.settings.NotificationSettingsActivity
import com.ixvetix.home.util.IRUtils
import com.ixvetix.home.util.changeVisibility

class SojournMessageCenterFragment: BaseSojournMessageCenterFragment() {

    companion object {

        private const val ARG_ASSET_IDS = "asset_ids"

        /**
         * isShelf defaults to false, which gives the vertical list with the plain header and
         * opt-out layout; true switches provideLayoutViews and every branch of the state handler
         * to the shelf variants.
         */
        @JvmStatic
        fun newInstance(
            assetIds: ArrayList<String>,
            viewModelScope: String,
            isShelf: Boolean = false
        ): SojournMessageCenterFragment {
            // mAssetIds is kept in the arguments bundle, while VIEW_MODEL_SCOPE and mIsShelf go
            // through FragmentArgumentDelegate.
            val instance = SojournMessageCenterFragment()
            instance.mAssetIds = assetIds
            instance.mIsShelf = isShelf
            instance.VIEW_MODEL_SCOPE = viewModelScope
            return instance
        }
    }

    private val log = Log.getGlobalLogger()

    /**
     * The scope string is used three ways: to create the view model, to destroy it in
     * onDestroyView, and to drop state changes whose changeId.scopeId differs.
     */
    private var VIEW_MODEL_SCOPE by FragmentArgumentDelegate<String>()
    private var mIsShelf by FragmentArgumentDelegate<Boolean>()

    private lateinit var viewModel: MessageCenterViewModel
    private val viewModelActionHandler = ViewModelActionHandler()

    /**
     * The getter yields null when there are no arguments or no stored list. The setter creates the
     * arguments bundle on first use, so newInstance can set it on a fresh fragment.
     */
    private var mAssetIds: ArrayList<String>?
        get() = arguments?.getStringArrayList(ARG_ASSET_IDS)
        set(value) {
            (arguments ?: Bundle().also { arguments = it }).putStringArrayList(ARG_ASSET_IDS, value)
        }

    private lateinit var loadingProgress: View
    private lateinit var headerLayout: ViewGroup
    private lateinit var enableNotificationLayout: ViewGroup
    private lateinit var enableNotificationText: TextView
    private lateinit var enableNotificationButton: Button
    private lateinit var headerIcon: ImageView
    private lateinit var headerTitle: TextView
    private lateinit var emptyLayout: ViewGroup
    private lateinit var emptyTitle: TextView
    private lateinit var emptyDetails: TextView

    private lateinit var adapter: MessageCenterListAdapter

    /**
     * Only assigned on a CLICK from the adapter, so until the first click selectNotification does
     * nothing and currentItem is null.
     */
    private var clickedItem: MessageViewDescriptor? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.sojourn_message_center_layout, container, false).also {
            // The view model is created on every view inflation and destroyed in onDestroyView
            // with the same type name and scope, so each view gets its own instance. The safe cast
            // turns a null or wrongly typed result into IllegalArgumentException.
            viewModel = viewModelFactory.createViewModel(
                MessageCenterViewModel.getTypeName(),
                VIEW_MODEL_SCOPE,
                mAssetIds,
                "DEFAULT_VIEW_STATE",
                null,
            ) as? MessageCenterViewModel
                ?: throw IllegalArgumentException("Cannot get MessageCenterViewModel")
            // The cast throws ClassCastException if mComponent is not a UIComponent; a list that
            // the system recreated has none, and passes null.
            viewModel.setComponentEventDelegate(mComponent as UIComponent?, mComponentEventDelegate)


        }

    /**
     * handleViewModelCurrentState reads every lateinit view assigned here, so these lookups have
     * to happen before onStart renders the first state.
     */
    override fun provideLayoutViews(view: View) {

        loadingProgress = view.findViewById(R.id.loadingProgress)
        mNotificationRecyclerView = view.findViewById(R.id.notificationRecyclerView)
        headerLayout = view.findViewById(R.id.headerLayout)
        headerIcon = view.findViewById(R.id.headerIcon)
        headerTitle = view.findViewById(R.id.headerTitle)
        emptyLayout = view.findViewById(R.id.notificationEmptyLayout)
        emptyTitle = view.findViewById(R.id.notificationEmptyTitle)
        emptyDetails = view.findViewById(R.id.notificationEmptyDetails)
        enableNotificationLayout = view.findViewById(R.id.notificationOptedOutLayout)
        enableNotificationText = view.findViewById(R.id.goToNotificationsDesc)
        enableNotificationButton = view.findViewById(R.id.goToNotifications)
        enableNotificationButton.setOnClickListener { goToNotificationsClick() }

        // A CLICK only records the item and notifies the listener; the view model hears of the
        // selection later, when selectNotification runs. Any other action is ignored.
        adapter = MessageCenterListAdapter(mIsShelf) { (item, position, action) ->
            when(action) {
                MessageCenterListAdapter.ClickAction.CLICK -> {
                    clickedItem = item
                    onMessageCenterClickListener.onMessageCenterItemClicked()
                }
                MessageCenterListAdapter.ClickAction.DISMISS -> {
                    dismissNotification(position, item)
                }
                else -> {
                }
            }

        }
        mNotificationRecyclerView.let {
            if (mIsShelf) {
                val padding = it.dimensionPixelSize(
                    R.dimen.blue_text_left_margin
                )
                // With clipToPadding off, RecyclerView draws items inside the padding, so shelf
                // cards scroll under the padded edges instead of being cut at them.
                it.clipToPadding = false
                it.setPadding(padding, padding, padding, padding)
            }
            it.adapter = adapter
            // The third argument is reverseLayout, left false so items run from the start edge in
            // both orientations.
            it.layoutManager = LinearLayoutManager(
                requireContext(), if (!mIsShelf) {
                    RecyclerView.VERTICAL
                } else {
                    (RecyclerView.HORIZONTAL)
                }, false
            )
        }
    }

    /**
     * A non-null item is matched by id and the index is ignored; the view model is told to delete
     * only if the id was found, but the copied list is resubmitted either way. With a null item
     * the index is bounds-checked, e.g. list [a, b, c] and index 1 removes b, deletes b's id and
     * submits [a, c]; an index of -1 or 3 does nothing.
     */
    override fun dismissNotification(index: Int, item: MessageViewDescriptor?) {
        if (item != null) {
            val current = adapter.currentList.toMutableList()
            if (current.removeIf { it.id == item.id }) {
                viewModel.deleteMessage(item.id)
            }
            adapter.submitList(current)
        } else if (index >= 0 && index < adapter.currentList.size) {
            val current = adapter.currentList.toMutableList()
            val removed = current.removeAt(index)
            viewModel.deleteMessage(removed.id)
            adapter.submitList(current)
        }
    }

    /**
     * The passed dataItem is not consulted; selection always goes by the id of the last clicked
     * message.
     */
    override fun selectNotification(dataItem: NotificationCenterDataItem) {
        clickedItem?.let {
            viewModel.messageSelected(it.id)
        }
    }

    /**
     * Resolved from the view model on each read, so it reflects the view model's current data for
     * that id rather than a stored copy.
     */
    override val currentItem: NotificationCenterDataItem?
        get() = clickedItem?.let { viewModel.getNotificationCenterDataItem(it.id) }

    override fun onStart() {
        super.onStart()
        // Registering before load lets any change raised by load reach the handler; rendering the
        // current state directly afterwards covers a state that is already in place without a new
        // change being reported.
        viewModel.registerObserver(viewModelActionHandler)
        viewModel.load()
        val currentState = viewModel.currentState()
        handleViewModelCurrentState(currentState)
    }

    override fun onStop() {
        viewModel.unregisterObserver(viewModelActionHandler)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewModelFactory.destroyViewModel(MessageCenterViewModel.getTypeName(), VIEW_MODEL_SCOPE)
    }

    private inner class ViewModelActionHandler : CoreViewModelCallback() {

        /**
         * Three guards run in order: the fragment must be fully added, the id must be non-null,
         * and its scope must equal this fragment's scope. For example, a change with scopeId "b"
         * arriving at a fragment scoped "a" is logged and skipped.
         */
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            if (!isFullyAddedToActivity()) {
                // Ignore this config, fragment isn't ready
                mLog.d(ViewModelActionHandler::class.java.simpleName, "Fragment is not ready for view config, ignoring!")
                return
            }

            if (changeId == null) {
                log.w(ViewModelActionHandler::class.java.simpleName, "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!")
                return
            }

            // Make sure the changeId scopeID matches this view model's scope key
            if (changeId.scopeId != VIEW_MODEL_SCOPE) {
                log.d(ViewModelActionHandler::class.java.simpleName, "[onViewStateChanged] Invalid scope: " + changeId.scopeId)
                return
            }

            // The change id only filters; the whole current state is re-read and re-rendered
            // rather than applying a partial update.
            val currentState = viewModel.currentState()
            handleViewModelCurrentState(currentState)
        }

    }

    /**
     * Visibility is set first from the configuration, then the matching view is filled. For
     * example, "NoMessages" in shelf mode shows only emptyLayout and headerLayout, while
     * "PermissionsNeeded" outside shelf mode shows only enableNotificationLayout. An unrecognised
     * configuration hides everything except the shelf header and is logged.
     */
    private fun handleViewModelCurrentState(viewState: MessageCenterViewState) {
        log.d("MessageCenterViewState", "[onViewStateChanged] View State: $viewState")
        viewState.run {
            val context = requireContext()
            context.changeVisibility(
                loadingProgress to (configuration == "Loading"),
                mNotificationRecyclerView to (configuration == "MessageList"),
                headerLayout to (configuration == "MessageList" || mIsShelf),
                emptyLayout to (configuration == "NoMessages"),
                enableNotificationLayout to (configuration == "PermissionsNeeded" && !mIsShelf)
            )
            when(configuration) {
                "Loading" -> return
                "MessageList" -> {
                    adapter.submitList(listView.messages)
                    if (mIsShelf) {
                        // The shelf header is rebuilt on each render; clearing first keeps exactly
                        // one header child.
                        headerLayout.removeAllViews()
                        headerLayout.addView(headerView(header))
                    } else {
                        headerTitle.text = header.titleText
                        headerTitle.setTextAppearance(context, R.style.TextStyle_Heading3)

                        // The header icon is loaded as a bitmap by the id of the descriptor's
                        // titleIcon.
                        val bitmap = IRUtils.getNotificationIconBitmap(requireContext(), header.titleIcon.id)
                        headerIcon.setImageBitmap(bitmap)
                    }
                }
                "PermissionsNeeded" -> {
                    // This overrides the earlier changeVisibility call, which hid emptyLayout for
                    // this configuration; in shelf mode the empty layout hosts the settings card
                    // instead of the opt-out layout.
                    emptyLayout.visibleOrGone(mIsShelf)
                    enableNotificationLayout.visibleOrGone(!mIsShelf)
                    if (mIsShelf) {
                        emptyLayout.removeAllViews()
                        // The shelf settings card's action opens notification settings through the
                        // same path as the non-shelf button.
                        val view = BaseEmptyCardView(requireContext()).apply {
                            val padding = dimensionPixelSize(R.dimen.side_menu_item_top_padding)
                            setAction(viewState.settingsView.callToActionTitle)
                            setDescription(viewState.settingsView.detailText)
                            setOnclickListener {
                                goToNotificationsClick()
                            }
                            setPadding(padding, dimensionPixelSize(R.dimen.blue_text_left_margin), padding, 0)
                        }
                        emptyLayout.addView(view)

                        headerLayout.removeAllViews()
                        headerLayout.addView(headerView(header))
                    } else {
                        enableNotificationText.text = viewState.settingsView.detailText
                        enableNotificationButton.text = viewState.settingsView.callToActionTitle
                    }
                }
                "NoMessages" -> {
                    if (mIsShelf) {
                        emptyLayout.removeAllViews()
                        // Unlike the settings card, the no-messages card gets no click listener.
                        val view = BaseEmptyCardView(requireContext()).apply {
                            val padding = dimensionPixelSize(R.dimen.side_menu_item_top_padding)
                            setAction(viewState.noMessagesView.titleText)
                            setDescription(viewState.noMessagesView.detailText)
                            setPadding(padding, dimensionPixelSize(R.dimen.blue_text_left_margin), padding, 0)
                        }
                        emptyLayout.addView(view)

                        headerLayout.removeAllViews()
                        headerLayout.addView(headerView(header))
                    } else {
                        emptyTitle.text = viewState.noMessagesView.titleText
                        emptyDetails.text = viewState.noMessagesView.detailText
                    }
                }
                else -> log.d("MessageCenterViewState", "[onViewStateChanged] Unknown configuration: $configuration")
            }
        }
    }

    /**
     * Builds a shelf header through the imported headerView helper, passing it the text and image
     * views created here. Tapping it reports navigationActionPressed. If the helper's layout has
     * no view with shelf_header_id, the header is returned without text or icon.
     */
    private fun headerView(viewDescriptor: MessageCenterHeaderViewDescriptor): View {
        val textView = CustomTextView(context)
        val imageView = ImageView(context)
        val headerLayout = headerView(requireContext(), true, textView, imageView)
        headerLayout.setOnClickListener {
            viewModel.navigationActionPressed()
        }

        val headerTV = headerLayout.findViewById<CustomTextView>(R.id.shelf_header_id)
        headerTV?.let {
            it.compoundDrawablePadding = it.dimensionPixelSize(R.dimen.shelf_component_icon_and_header_padding)
            val headerIcon = IRUtils.getNotificationIconBitmap(requireContext(), viewDescriptor.titleIcon.id)
            // The icon goes in the start slot, so it sits on the leading side in both
            // left-to-right and right-to-left layouts.
            it.setCompoundDrawablesRelativeWithIntrinsicBounds(BitmapDrawable(it.resources, headerIcon), null, null, null)
            it.text = viewDescriptor.titleText
        }
        return headerLayout
    }

    private fun goToNotificationsClick() {
        // The view model is told about the press before the settings activity is started.
        viewModel.accessNotificationSettingsPressed()
        val intent = Intent(context, NotificationSettingsActivity::class.java)
        startActivity(intent)
    }

    override fun handleKozRecommendationResult(result: MapRecommendationResult) {
        viewModel.submitMapRecommendationResult(result)
    }

    override fun handleZoneRecommendationResult(
        didReceiveEvent: String,
        eventPayload: String
    ) {
        // Only acts when there is an active item of type "CBOZoneRecommendation"; with no active
        // item, another type or any event other than "cancel", nothing happens.
        viewModel.activeNotificationCenterDataItem?.let {
            if (it.notificationType == "CBOZoneRecommendation") {
                // Only a cancel event dismisses the active item
                if (didReceiveEvent == "cancel") {
                    viewModel.activeNotificationItemDismissed()
                }
            }
        }
    }
}
