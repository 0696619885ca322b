/*
 * Acts as the shared base for contextual message screens. Subclasses store the asset and event ids
 * through putArguments, and onViewCreated reads them back, looks up the matching notification in
 * the notification center service and records a viewed analytics event. When no notification
 * matches, it logs an error and finishes the current flow, leaving notification uninitialized, so
 * subclasses must check isNotificationInitialized before touching it. fillButton and onDismiss
 * both send analytics built from the same notification properties and then finish the flow.
 */
package com.ixvetix.home.coaching.contextualmessage

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.core.AnalyticsSubsystem
import com.ixvetix.core.NotificationCenterDataItem
import com.ixvetix.core.NotificationCenterDataItemActionButton
import com.ixvetix.core.PropertyBuilder
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.notificationcenter.MessageCenterNavigationHandler
import com.ixvetix.home.util.IRUtils

abstract class ContextualMessageFragment : IRobotBaseFragment() {

    protected lateinit var assetId: String
    private lateinit var eventId: String
    /**
     * Assigned only when the lookup in onViewCreated succeeds; reading it before that throws,
     * which is why isNotificationInitialized exists.
     */
    protected lateinit var notification: NotificationCenterDataItem

    companion object {
        private const val EVENT_ID = "event_id"
        private const val ASSET_ID = "asset_id"
    }

    protected fun isNotificationInitialized(): Boolean = ::notification.isInitialized

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument falls back to an empty string rather than null, so the lookup below
        // still runs and simply finds no notification.
        assetId = arguments?.getString(ASSET_ID) ?: ""
        eventId = arguments?.getString(EVENT_ID) ?: ""

        val serviceData = RegistryService.getInstance()
            .getNotificationCenterUIService(assetId)
            .serviceData

        // The viewed event is tracked only after notification is assigned, because
        // buildAnalyticsProperties reads from it.
        serviceData.getNotification(eventId)?.let {
            notification = it
            trackContextualMessageViewed()
        } ?: run {
            mLog.e("ContextualMessageFragme", "Couldn't show contextual message without notification center data item.")
            // Closes the screen instead of showing an empty message, so subclasses see an
            // uninitialized notification and skip building their views.
            getNavigator(requireActivity())?.finishCurrentFlowAfterRunningTransaction()
        }
    }

    /**
     * Must run before onViewCreated, which reads these two keys back from the arguments.
     */
    protected fun putArguments(assetId: String, eventId: String) {
        arguments = bundleOf(
            EVENT_ID to eventId,
            ASSET_ID to assetId
        )
    }

    /**
     * Resolves the label and destination URL and substitutes the sku placeholder. The button gets
     * text, a click handler and VISIBLE only when the text is non-empty and the URL is absolute.
     * For example, a relative URL such as "home/x" is rejected with a warning, and the button
     * keeps its layout visibility.
     */
    protected fun fillButton(
        button: ButtonComponent,
        actionButton: NotificationCenterDataItemActionButton,
        notificationCenterItem: NotificationCenterDataItem,
        assetId: String
    ) {
        val text = DynamicResourcesUtils.getString(requireContext(), actionButton.textId, assetId, actionButton.text)
        val destinationUrl = updateUrlForInAppNav(
            DynamicResourcesUtils.getUrl(actionButton.destinationUrlId, actionButton.destinationUrl)
        )
        if (destinationUrl == null) {
            mLog.e("ContextualMessageFragme", "Url couldn't be empty.")
            return
        }
        val url = Uri.parse(destinationUrl)

        if (!TextUtils.isEmpty(text) && url.isAbsolute) {
            button.text = text
            button.setOnClickListener {
                // A fresh builder from buildAnalyticsProperties is used on each click, so the
                // added text id never leaks into other events.
                val properties = buildAnalyticsProperties()
                    .addString("text id", actionButton.textId)
                AnalyticsSubsystem.getInstance().trackAssetPropertyEvent(
                    "contextual message cta pressed",
                    assetId,
                    properties
                )

                getNavigator(requireActivity())?.finishCurrentFlow()
                MessageCenterNavigationHandler.openUrl(url, assetId, notificationCenterItem, actionButton, requireContext())
            }
            button.visibility = View.VISIBLE
        } else {
            mLog.w("ContextualMessageFragme", "Call to action data is invalid, cannot draw the CTA button")
        }
    }

    /**
     * Records the close event and finishes the flow. This requires notification to be initialized,
     * because the analytics properties read from it.
     */
    protected fun onDismiss() {
        val properties = buildAnalyticsProperties()
        AnalyticsSubsystem.getInstance().trackAssetPropertyEvent(
            "contextual message close pressed",
            assetId,
            properties
        )

        getNavigator(requireActivity())?.finishCurrentFlow()
    }

    private fun buildAnalyticsProperties() = PropertyBuilder.create()
        .addString("notification event id", notification.eventId)
        .addInt("notification details content id", notification.detailsContentId)
        .addInt("notification details content version", notification.detailsContentVersion)

    private fun trackContextualMessageViewed() {
        val properties = buildAnalyticsProperties()
        AnalyticsSubsystem.getInstance().trackAssetPropertyEvent(
            "contextual message viewed",
            assetId,
            properties
        )
    }

    /**
     * The placeholder is replaced only when the URL has both the in-app home prefix and the
     * placeholder. A web URL containing the placeholder is returned unchanged, and a null URL
     * stays null.
     */
    private fun updateUrlForInAppNav(origUrl: String?): String? {
        return origUrl?.takeIf { it.contains("irobot://home/") && it.contains("{robot_sku}") }
            ?.let {
                val assetInfo = IRUtils.getPMIAssetInfo(assetId)
                val assetSku = assetInfo.sku
                it.replace("{robot_sku}", assetSku)
            } ?: origUrl
    }
}
