/*
 * Handles taps and swipes on the message-center notification list and sends each tapped
 * notification to the screen or UI component that matches its type. Subclasses supply the views,
 * the current item, and the handlers for selection, dismissal and recommendation results.
 * onViewCreated asks the subclass to bind its views before initLayout reads the list. A click goes
 * through onMessageCenterClickListener, which marks the item selected and then branches on
 * notificationType, and for other types on actionType. Each branch starts a feedback activity, a
 * navigation flow, or a component built by CommonUIComponentRegistry, and recommendation
 * components report back through event delegates.
 */
package com.ixvetix.home.notificationcenter

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ixvetix.common.ui.navigation.stack.FlowTransitionStyle
import com.ixvetix.common.ui.view.RevealableView
import com.ixvetix.core.MapRecommendationResult
import com.ixvetix.core.MessageViewDescriptor
import com.ixvetix.core.NotificationCenterDataItem
import com.ixvetix.core.RegistryService
import com.ixvetix.core.ScheduledFeatureType
import com.ixvetix.core.UIComponent
import com.ixvetix.core.WebClientUtils
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.adapters.NotificationSwipeRevealDeleteCallback
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.webview.WebViewUtils
import com.ixvetix.home.fragments.ScheduleSelectorFragment
import com.ixvetix.home.notificationcenter.activity.FeedbackActivity
import com.ixvetix.home.notificationcenter.activity.NotificationDetailsActivity
import com.ixvetix.home.notificationcenter.component.koz.KozRecommendationModel
import com.ixvetix.home.notificationcenter.delegate.MessageCenterEventDelegate
import com.ixvetix.scriptednavigation.ScriptedFragment
import java.util.HashMap

abstract class BaseSojournMessageCenterFragment : BaseUIComponentFragment() {

    /**
     * Must be assigned in provideLayoutViews; initLayout reads it, so reading it before
     * onViewCreated throws for an uninitialized lateinit.
     */
    protected lateinit var mNotificationRecyclerView: RecyclerView

    /**
     * The item a click acts on; when it is null, a click does nothing.
     */
    protected abstract val currentItem: NotificationCenterDataItem?

    protected abstract fun handleKozRecommendationResult(mapRecommendationResult: MapRecommendationResult)

    protected abstract fun handleZoneRecommendationResult(didReceiveEvent: String, eventPayload: String)

    protected abstract fun provideLayoutViews(view: View)

    protected abstract fun selectNotification(item: NotificationCenterDataItem)

    /**
     * The swipe delete action passes only the adapter position, so item keeps its null default on
     * that path.
     */
    protected abstract fun dismissNotification(position: Int, item: MessageViewDescriptor? = null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initLayout, which reads mNotificationRecyclerView.
        provideLayoutViews(view)
        initLayout()
    }

    private fun initLayout() {
        // When asset data is missing, the list gets neither the nested-scroll setting nor the
        // swipe helper.
        if (isAssetDataMissing) {
            return
        }

        mNotificationRecyclerView.isNestedScrollingEnabled = false

        // Swiping a notification reveals a delete action that dismisses it
        val notificationSwipeRevealDeleteCallback =
            object : NotificationSwipeRevealDeleteCallback(activity, mNotificationRecyclerView) {
                // Each swiped row reveals one delete view; its click listener receives the row
                // position and forwards it to dismissNotification.
                override fun initRevealedArea(
                    viewHolder: RecyclerView.ViewHolder,
                    revealableViewList: ArrayList<RevealableView>
                ) {
                    val deleteView = RevealableView.Builder(activity)
                        .setBackgroundColor(R.color.critical)
                        .setIconToDisplay(R.drawable.ic_delete_light)
                        .setOnClickListener { position -> dismissNotification(position) }
                        .build()

                    revealableViewList.add(deleteView)
                }
            }

        // Attaching the helper to the list is what turns the callback into an active swipe
        // gesture.
        ItemTouchHelper(notificationSwipeRevealDeleteCallback).attachToRecyclerView(
            mNotificationRecyclerView
        )
    }

    @JvmField
    protected val onMessageCenterClickListener: OnMessageCenterClickListener =
        object : OnMessageCenterClickListener {
            override fun onMessageCenterItemClicked() {
                // currentItem is read once, so every branch below works on the same item.
                val item = currentItem ?: return
                val notificationType = item.notificationType
                selectNotification(item)
                val responses = item.responses
                // Only the first response's surveyId is used; with no responses the survey
                // activities get null.
                val surveyId = if (responses.isNotEmpty()) {
                    responses[0].surveyId
                } else {
                    null
                }
                // Types are matched as exact strings. Any type not listed, including Notification,
                // falls through to startActivityForNotification, which branches again on
                // actionType.
                when (notificationType) {
                    "NpsSurvey" -> {
                        startActivityForNpsSurvey(item, surveyId)
                    }
                    "BetaSurvey" -> {
                        startActivityForBetaSurvey(item, surveyId)
                    }
                    "MapRecommendation" -> {
                        val eventId = item.eventId
                        // The rkoz component reports back through this delegate: its payload
                        // becomes a MapRecommendationResult for the subclass, and the component is
                        // finished after the first event it delivers.
                        onUIComponentClicked(
                            "rkoz",
                            item,
                            object : MessageCenterEventDelegate(eventId) {
                                override fun onEvent(
                                    uiComponent: UIComponent,
                                    didReceiveEvent: String,
                                    eventPayload: String
                                ) {
                                    super.onEvent(uiComponent, didReceiveEvent, eventPayload)
                                    val baseComponent = uiComponent as BaseUIComponent
                                    handleKozRecommendationEventDelegate(eventId, eventPayload)
                                    baseComponent.finish()
                                }
                            })
                    }
                    "CBOZoneRecommendation" -> {
                        showZoneRecommendations(item)
                    }
                    "SmartScheduleRecommendation" -> {
                        startActivityForSmartScheduledRecommendation(item)
                    }
                    "SpaceChanged" -> {
                        // No delegate is passed, so events from this component are not handled
                        // here.
                        onUIComponentClicked("cl-space-changed", item, null)
                    }
                    else -> {
                        startActivityForNotification(item)
                    }
                }
            }
        }

    private fun startActivityForSmartScheduledRecommendation(item: NotificationCenterDataItem) {
        val assetId = item.assetId
        // The schedule selector needs an asset id, so without one the error is logged and nothing
        // opens.
        if (assetId == null) {
            mLog.e(LOG_TAG, "Unexpected current asset Id! Need attention!")
            return
        }
        val activity = requireActivity()
        val navigationController = activity.getNavigator()
        // If the activity has no navigator, the tap is ignored without a log.
        if (navigationController != null) {
            val eventId = item.eventId
            val fragment = ScheduleSelectorFragment.newInstance(
                assetId,
                eventId,
                ScheduledFeatureType.Cleaning
            )
            // Opens the selector with cleaning as the scheduled feature, as a flow named
            // ScheduleList.
            navigationController.startFlow(
                fragment,
                "ScheduleList",
                FlowTransitionStyle.FADE_IN,
                null,
                R.color.white_highlighted
            )
        }
    }

    private fun startActivityForNotification(item: NotificationCenterDataItem) {
        val actionType = item.actionType
        // A null or unrecognised actionType takes the generic path.
        if (actionType == "webview") {
            startActivityForNotificationWeb(item)
        } else if (actionType == "scripted_navigation") {
            startActivityForNotificationScript(item)
        } else {
            startActivityForNotificationGeneric(item)
        }
    }

    private fun startActivityForNotificationWeb(item: NotificationCenterDataItem) {
        // With a missing or empty payload there is nothing to open, so the tap does nothing.
        if (item.actionPayload == null || item.actionPayload.size == 0) {
            return
        }
        // The first payload entry is cast to a string map. Its id key and its literal URL go to
        // DynamicResourcesUtils.getString together with the asset id, which resolves them to one
        // string.
        @Suppress("UNCHECKED_CAST")
        val url = DynamicResourcesUtils.getString(
            requireContext(),
            (item.actionPayload[0] as HashMap<String, String>)["webview_url_id"],
            item.assetId,
            (item.actionPayload[0] as HashMap<String, String>)["webview_url"]
        )
        // A null result stops here with an AssertionError before any web view component is
        // created.
        if (url == null) {
            throw AssertionError("URL must not be null")
        }
        @Suppress("UNCHECKED_CAST")
        val contentText = DynamicResourcesUtils.getString(
            requireContext(),
            (item.actionPayload[0] as HashMap<String, String>)["content_text_id"],
            item.assetId,
            (item.actionPayload[0] as HashMap<String, String>)["content_text"]
        )
        val displayType = item.displayType
        // The web view component gets its whole configuration as JSON built from the URL, text,
        // display type and the item's asset-specific info.
        val json = WebViewUtils.getPayloadForMessageCenter(
            url, contentText, displayType, item.assetId, WebClientUtils.getAssetSpecificInfoFrom(item)
        )
        // Holds one entry when the item has an asset id and is empty otherwise; every component
        // created in this class gets its asset list this way.
        val assetIds = ArrayList<String>()
        item.assetId?.also {
            assetIds.add(it)
        }
        val webViewComponent = CommonUIComponentRegistry.getInstance().createComponent(
            assetIds,
            "webview",
            json.toString()
        )
        webViewComponent.start(requireContext())
    }

    private fun startActivityForNotificationScript(item: NotificationCenterDataItem) {
        // The first payload entry must contain script_id; the !! makes a missing key throw before
        // any flow starts.
        @Suppress("UNCHECKED_CAST")
        val fragment = ScriptedFragment.newInstance(
            (item.actionPayload[0] as HashMap<String, String>)["script_id"]!!, item.assetId, null
        )
        val activity = requireActivity()
        val navigationController = activity.getNavigator()
        if (navigationController != null) {
            // The listener closes the same ScriptedNavigation flow that startFlow opens below, so
            // the two flow names must stay equal.
            fragment.navigationStateChangeListener = object :
                ScriptedFragment.NavigationStateChangeListener {
                override fun onFinish() {
                    navigationController.finishFlow(
                        "ScriptedNavigation"
                    )
                }
            }
            navigationController.startFlow(
                fragment,
                "ScriptedNavigation",
                FlowTransitionStyle.FADE_IN,
                null,
                R.color.white_highlighted
            )
        }
    }

    private fun startActivityForNotificationGeneric(item: NotificationCenterDataItem) {
        // Plain Notification items open the details activity; every other type reaching here is
        // shown by the message-center-template component.
        if (item.notificationType == "Notification") {
            NotificationDetailsActivity.start(context, item.assetId, item)
        } else {
            showMessageCenterTemplate(item)
        }
    }

    /**
     * NPS and beta surveys open the same FeedbackActivity, differing only in the item and surveyId
     * passed in.
     */
    private fun startActivityForNpsSurvey(item: NotificationCenterDataItem, surveyId: String?) {
        FeedbackActivity.start(context, item.assetId, item.eventId, surveyId)
    }

    private fun startActivityForBetaSurvey(item: NotificationCenterDataItem, surveyId: String?) {
        FeedbackActivity.start(context, item.assetId, item.eventId, surveyId)
    }

    /**
     * Builds the named component from the item's recommendationJson, sets the delegate (possibly
     * null), then starts it on the host activity.
     */
    private fun onUIComponentClicked(componentType: String, item: NotificationCenterDataItem, eventDelegate: MessageCenterEventDelegate?) {
        val assetIds = ArrayList<String>()
        item.assetId?.also {
            assetIds.add(it)
        }
        CommonUIComponentRegistry.getInstance().createComponent(assetIds, componentType, item.recommendationJson).apply {
            setEventDelegate(eventDelegate)
        }.start(activity!!)
    }

    /**
     * Gson parses the payload and the model's eighth component, in data-class declaration order,
     * is taken. That part is re-serialized, and RegistryService builds a MapRecommendationResult
     * from it. The result is tagged with the originating eventId before
     * handleKozRecommendationResult receives it.
     */
    internal fun handleKozRecommendationEventDelegate(eventId: String, eventPayload: String) {
        val gson = Gson()
        val kozRecommendationModel = gson.fromJson(eventPayload, KozRecommendationModel::class.java)
        val recommendations = kozRecommendationModel.component8()

        RegistryService.getInstance().createMapRecommendationResultFromJson(gson.toJson(recommendations)).also {
            it.eventId = eventId
        }.also { handleKozRecommendationResult(it) }
    }

    private fun showZoneRecommendations(item: NotificationCenterDataItem) {
        val eventId = item.eventId

        onUIComponentClicked(
            "rcbo",
            item,
            object : MessageCenterEventDelegate(eventId) {
                // Unlike the rkoz path, the component is not finished here; the raw event name and
                // payload go to the subclass, which decides what each event means.
                override fun onEvent(
                    uiComponent: UIComponent,
                    didReceiveEvent: String,
                    eventPayload: String
                ) {
                    super.onEvent(uiComponent, didReceiveEvent, eventPayload)
                    handleZoneRecommendationResult(didReceiveEvent, eventPayload)
                }
            })
    }

    private fun showMessageCenterTemplate(item: NotificationCenterDataItem) {
        val assetIds = ArrayList<String>()
        item.assetId?.also {
            assetIds.add(it)
        }
        // This component gets only the eventId as its data, whereas recommendation components get
        // recommendationJson.
        val messageCenterTemplateComponent =
            CommonUIComponentRegistry.getInstance().createComponent(
                assetIds,
                "message-center-template",
                item.eventId
            )
        messageCenterTemplateComponent.start(requireContext())
    }

    /**
     * The callback carries no item, so the clicked item must already be available through
     * currentItem.
     */
    interface OnMessageCenterClickListener {
        fun onMessageCenterItemClicked()
    }

    companion object {
        private const val LOG_TAG = "BaseSojournMessageCenterFragment"
    }
}
