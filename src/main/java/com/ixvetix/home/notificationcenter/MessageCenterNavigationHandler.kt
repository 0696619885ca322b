/*
 * Opens a link tapped in a message-center notification and records an analytics event for it.
 * openUrl first tracks the URL exactly as given. It then hands the link to a WebLinksHandler built
 * with the asset id and the item's asset-specific info. When the action button's destination is
 * internal_browser, the URL is first rebuilt with the in-app browser scheme.
 */
package com.ixvetix.home.notificationcenter

import android.content.Context
import android.net.Uri
import com.ixvetix.core.AnalyticsSubsystem
import com.ixvetix.core.NetworkAddress
import com.ixvetix.core.NotificationCenterDataItem
import com.ixvetix.core.NotificationCenterDataItemActionButton
import com.ixvetix.core.PropertyBuilder
import com.ixvetix.core.WebClientUtils
import com.ixvetix.home.navigation.WebLinksHandler

object MessageCenterNavigationHandler {

    fun openUrl(
        url: Uri,
        assetId: String,
        notificationCenterDataItem: NotificationCenterDataItem,
        actionButton: NotificationCenterDataItemActionButton? = null,
        context: Context
    ) {

        // Starts as the given URL text and is replaced only for internal-browser buttons; a null
        // actionButton fails the equals check, so the URL keeps its original text.
        var externalUri = url.toString()

        // Analytics always records the original URL, before any scheme rewrite.
        trackLinkClickedAnalytics(notificationCenterDataItem, url.toString(), assetId)

        val dynamicProps = WebClientUtils.getAssetSpecificInfoFrom(notificationCenterDataItem)
        val linkHandler = WebLinksHandler(context, assetId, dynamicProps)

        // Links meant for the in-app browser are rewritten to its scheme
        if ("internal_browser".equals(actionButton?.destinationType)) {
            // The address is parsed from the URL string and rebuilt under the in-app browser
            // scheme.
            val address = NetworkAddress.networkAddressForUrlString(externalUri)
            externalUri = NetworkAddress.buildURLForAddressWithScheme(address,
                    "irobotwebinternal")
        }
        val uri = Uri.parse(externalUri)
        linkHandler.open(uri)
    }

    /**
     * Base properties shared by link events: the notification event id and the id and version of
     * its details content.
     */
    private fun buildAnalyticsProperties(notificationCenterItem: NotificationCenterDataItem) :
            PropertyBuilder {
        return PropertyBuilder.create()
                .addString("notification event id", notificationCenterItem.eventId)
                .addInt("notification details content id",
                        notificationCenterItem.detailsContentId)
                .addInt("notification details content version",
                        notificationCenterItem.detailsContentVersion)
    }

    private fun trackLinkClickedAnalytics(notificationCenterItem: NotificationCenterDataItem,
                                          url: String, assetId: String) {
        // Adds the destination URL to the base properties and tracks the event against the given
        // asset id.
        val properties = buildAnalyticsProperties(notificationCenterItem).addString("destination url", url)
        AnalyticsSubsystem.getInstance().trackAssetPropertyEvent("notification center hyperlink clicked",
                assetId, properties)
    }

}
