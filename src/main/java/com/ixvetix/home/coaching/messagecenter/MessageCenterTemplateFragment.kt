/*
 * Shows the detail screen of one notification-center message, chosen by an asset id and an event
 * id. newInstance stores both ids in the fragment arguments, and onCreateView reads them back.
 * onViewCreated then binds the views and calls initViews. initViews finds the matching
 * NotificationCenterDataItem in the registry service and renders its title, the media and text or
 * HTML from each payload entry, and its first action button. Button taps and links tapped in the
 * web view go to MessageCenterNavigationHandler.openUrl along with the stored item. Back presses
 * and button taps send analytics events whose properties come from that item once it has been
 * found.
 */
package com.ixvetix.home.coaching.messagecenter

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.ixvetix.common.logging.LogUtils
import com.ixvetix.common.ui.extensions.isRTLLayout
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.CustomVideoView
import com.ixvetix.common.ui.view.WebViewLanguageCompat
import com.ixvetix.core.AnalyticsSubsystem
import com.ixvetix.core.NotificationCenterDataItem
import com.ixvetix.core.NotificationCenterDataItemActionButton
import com.ixvetix.core.PropertyBuilder
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.notificationcenter.MessageCenterNavigationHandler
import com.ixvetix.home.notificationcenter.extension.MessageCenterWebViewClient
import com.ixvetix.home.util.BitmapUtils
import com.ixvetix.home.util.IRUtils
import kotlin.jvm.JvmStatic

/**
 * Fragment that shows a notification details template
 */
class MessageCenterTemplateFragment : IRobotBaseFragment(), MessageCenterWebViewClient.OnClickListener {
    /**
     * Read from the fragment arguments in onCreateView. A missing argument becomes an empty
     * string, and onViewCreated treats that as invalid input.
     */
    private lateinit var assetId: String
    private lateinit var eventId: String

    // Top level container for the views
    private lateinit var contentLayout: ViewGroup

    // Container for media content
    private lateinit var contentTitle: CustomTextView
    /**
     * Holds an image resolved by resource id. Images decoded from raw data are placed in
     * separately inflated views added to contentLayout instead.
     */
    private lateinit var contentImageView: ImageView
    private lateinit var videoView: CustomVideoView
    private lateinit var contentWebView: WebViewLanguageCompat

    // Container for text content
    private lateinit var contentDescription: CustomTextView

    // Container for call to action button
    private lateinit var primaryButton: ButtonComponent
    private lateinit var secondaryButton: ButtonComponent

    // Entire notification center configuration item
    private lateinit var notificationCenterItem: NotificationCenterDataItem

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // orEmpty turns a missing argument into "", so both lateinit ids are set before
        // onViewCreated runs.
        assetId = arguments?.getString(ASSET_ID).orEmpty()
        eventId = arguments?.getString(EVENT_ID).orEmpty()
        return layoutInflater.inflate(R.layout.fragment_message_center_template, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound and filled only when both ids are non-empty. Otherwise the lateinit view
        // fields stay unset and onBackPressed is called instead.
        if (assetId.isNotEmpty() && eventId.isNotEmpty()) {
            contentLayout = view.findViewById(R.id.notificationDetailsContainer)
            primaryButton = view.findViewById(R.id.callToActionButtonPrimary)
            secondaryButton = view.findViewById(R.id.callToActionButtonSecondary)
            contentImageView = view.findViewById(R.id.imageContent)
            contentTitle = view.findViewById(R.id.notificationContentTitle)
            contentDescription = view.findViewById(R.id.notificationContentDescription)
            contentWebView = view.findViewById(R.id.notificationWebView)
            videoView = view.findViewById(R.id.videoView)
            // The header back button hands the press to the hosting activity rather than handling
            // it here.
            view.findViewById<View>(R.id.backButton).setOnClickListener {
                activity?.onBackPressed()
            }
            initViews()
        } else {
            mLog.e(LOG_TAG, "Could not process message without assetId and eventID")
            onBackPressed()
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed(): Boolean {
        // The event carries the asset id plus properties that are empty when no item has been
        // found yet.
        AnalyticsSubsystem.getInstance().trackAssetPropertyEvent(
                "notification center new template back pressed", assetId, buildAnalyticsProperties()
        )
        return super.onBackPressed()
    }

    private fun buildAnalyticsProperties(): PropertyBuilder = PropertyBuilder.create().apply {
        // This guard is needed because a back press can come before initViews assigns the item,
        // for example when an id is missing or no event matches.
        if (::notificationCenterItem.isInitialized) {
            addString("notification event id", notificationCenterItem.eventId)
                .addInt("notification details content id", notificationCenterItem.detailsContentId)
                .addInt("notification details content version", notificationCenterItem.detailsContentVersion)
        }
    }

    /**
     * Scans the asset's notification list in order and returns the first item whose eventId
     * matches. It returns null when none does.
     */
    private fun getNotificationCenterDataItem(assetId: String, eventId: String): NotificationCenterDataItem? {
        val config = RegistryService.getInstance().getNotificationCenterUIService(assetId).serviceData
        for (item in config.notificationList) {
            if (item.eventId == eventId) {
                return item
            }
        }
        return null
    }

    private fun initViews() {
        val notificationCenterDataItem = getNotificationCenterDataItem(assetId, eventId)
        if (notificationCenterDataItem != null) {
            // Kept in a field so that analytics, button clicks and web view link callbacks can use
            // the item later.
            notificationCenterItem = notificationCenterDataItem

            // Add detail title text
            addTitleText(
                    DynamicResourcesUtils.getString(
                            requireContext(),
                            notificationCenterDataItem.headlineTextId,
                            assetId,
                            notificationCenterDataItem.headlineText
                    )
            )
            // Each payload entry is a string map. Only entries with no action_display, or with one
            // of the two template values, are rendered; all others are skipped.
            notificationCenterDataItem.actionPayload.forEach { templateItem ->
                val templateViewType = templateItem.get("action_display")
                if (templateViewType == null || templateViewType == "template_view" || templateViewType == "personalized_template_view") {
                    var contentTextId: String? = null
                    var contentText: String? = null
                    var imageId: String? = null
                    var imageData: String? = null
                    var videoId: String? = null
                    var html: String? = null
                    var htmlId: String? = null

                    // Copies the known keys into locals and logs any other key at info level
                    // without failing.
                    templateItem.forEach { (key, value) ->
                        when (key) {
                            "content_text_id" -> contentTextId = value
                            "content_text" -> contentText = value
                            "image_id" -> imageId = value
                            "image" -> imageData = value
                            "video_id" -> videoId = value
                            "html" -> html = value
                            "html_id" -> htmlId = value
                            else -> mLog.i(LOG_TAG, "Unexpected payload key type of %s", key)
                        }
                    }

                    // Only one medium is shown per entry, in this priority: image id, then raw
                    // image data, then video id. For example, an entry with both image_id and
                    // video_id shows only the image.
                    if (imageId != null) {
                        addImageMediaByResourceId(imageId!!)
                    } else if (imageData != null) {
                        addImageByRawData(imageData!!)
                    } else if (videoId != null) {
                        addVideoMediaByResourceId(videoId!!)
                    }

                    // Text takes precedence over HTML. If content_text or content_text_id is
                    // non-empty, any html keys in the same entry are ignored. The id and the
                    // literal text are both passed to getString.
                    if (!TextUtils.isEmpty(contentText) || !TextUtils.isEmpty(contentTextId)) {
                        DynamicResourcesUtils.getString(
                                requireContext(),
                                contentTextId,
                                assetId,
                                contentText
                        )?.let { content ->
                            addContentText(content)
                        }
                    } else if (!TextUtils.isEmpty(html) || !TextUtils.isEmpty(htmlId)) {
                        val webViewHTML = DynamicResourcesUtils.getString(
                                requireContext(),
                                htmlId,
                                assetId,
                                html
                        )

                        // In right-to-left layouts, the literal "<body>" in the style sheet header
                        // is replaced with a body tag that sets dir="rtl". A body tag written with
                        // attributes would not match.
                        val htmlHeader = if (contentTitle.isRTLLayout()) {
                            notificationCenterDataItem.htmlStyleSheetHeader.replace(
                                    HTML_BODY_TAG,
                                    HTML_BODY_WITH_RTL_TAG
                            )
                        } else {
                            notificationCenterDataItem.htmlStyleSheetHeader
                        }

                        // The page is built from the item's style sheet header, then the entry
                        // HTML with the robot sku filled in, then the style sheet footer.
                        addWebViewByRawHTML(
                                rawHtml = htmlHeader +
                                        updateHtmlForInAppNav(webViewHTML) +
                                        notificationCenterDataItem.htmlStyleSheetFooter
                        )
                    }
                }
            }

            // Only the first action button is shown, and it uses the primary button slot.
            if (notificationCenterDataItem.actionButtons.isNotEmpty()) {
                addPrimaryButton(notificationCenterDataItem.actionButtons[0])
            }
        } else {
            mLog.e(LOG_TAG, "Could not find notificationCenterDataItem for specific eventId: %s", eventId)
            onBackPressed()
        }
    }

    private fun updateHtmlForInAppNav(originalHTML: String?): String? {
        return originalHTML?.run {
            if (contains("irobot://home/") && contains("{robot_sku}")) {
                // Replace placeholder string with actual robot sku for in app navigation
                replace(
                        "{robot_sku}",
                        IRUtils.getPMIAssetInfo(assetId).sku
                )
            } else {
                this
            }
        }
    }

    private fun addWebViewByRawHTML(rawHtml: String) {
        contentWebView.run {
            settings.pluginState = WebSettings.PluginState.ON
            // The client reports link clicks back through the three OnClickListener callbacks at
            // the end of this class.
            webViewClient = MessageCenterWebViewClient(requireContext(), assetId).apply {
                setOnClickListener(this@MessageCenterTemplateFragment)
            }

            // An initial scale of 1 percent, together with overview mode and a wide viewport, lets
            // the page zoom out to fit its content width.
            setInitialScale(1)
            with(settings) {
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                loadWithOverviewMode = true
                useWideViewPort = true
                loadsImagesAutomatically = true
                setSupportZoom(false)
            }

            loadDataWithBaseURL("irobot://home/", rawHtml, "text/html; charset=utf-8", "utf-8", "")
            // Hide the scrollbars of the web view
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            visibility = View.VISIBLE
        }
    }

    /**
     * Adds an image decoded from the raw image data of the notification template
     */
    private fun addImageByRawData(rawData: String) {
        // Inflated with no parent, so the view gets its layout params only when it is added to
        // contentLayout.
        val imageView = layoutInflater.inflate(R.layout.layout_notification_details_image, null) ?: run {
            mLog.e(LOG_TAG, "Cannot inflate media view for image")
            return
        }
        val notificationImageView = imageView.findViewById<ImageView>(R.id.notificationImageView)
        val progress = imageView.findViewById<ProgressBar>(R.id.loadingProgress)
        val background = imageView.findViewById<RelativeLayout>(R.id.imagePlaceHolder)
        // A grey placeholder shows while decoding. It is switched to white only after a successful
        // decode.
        background.setBackgroundColor(resources.getColor(R.color.grey_20))
        // The view's maxWidth bounds both the width and the height of the decoded bitmap.
        val bitmap = BitmapUtils.getImageFromRawData(
                requireContext(), rawData, 1, notificationImageView.maxWidth, notificationImageView.maxWidth, -1
        )
        // If decoding fails, the inflated view is never added, so no image or progress bar
        // appears.
        if (bitmap != null) {
            // we could decode the image from the rawData.
            notificationImageView.setImageBitmap(bitmap)
            progress.visibility = View.GONE
            background.setBackgroundColor(resources.getColor(R.color.white_highlighted))
            contentLayout.addView(imageView)
        }
    }

    private fun addImageMediaByResourceId(imageId: String) {
        // Nothing changes when the image lookup returns null; the image view keeps its layout
        // visibility.
        DynamicResourcesUtils.getImage(requireContext(), imageId)?.let { imageBitmap ->
            contentImageView.visibility = View.VISIBLE
            contentImageView.setImageBitmap(imageBitmap)
        }
    }

    private fun addVideoMediaByResourceId(videoResourceId: String) {
        // A dynamically delivered file path is tried first. Otherwise the id is looked up by name
        // among the app's raw resources.
        val videoFilePath = DynamicResourcesUtils.getVideoFilePath(videoResourceId)
        if (!TextUtils.isEmpty(videoFilePath)) {
            videoView.setSource(Uri.parse(videoFilePath))
        } else {
            // The video content does not come dynamically, maybe it is in raw
            val rawResourceId = resources.getIdentifier(videoResourceId, "raw", requireContext().packageName)
            // getIdentifier returns 0 when no raw resource has that name. Returning here skips
            // looping, sizing and start, so the video view stays as laid out.
            if (rawResourceId == 0) {
                return
            }
            videoView.setSource(rawResourceId)
        }
        videoView.setLooping(true)
        // The view uses the full width, and its height comes from getScaledVideoHeight, given
        // twice the xnormal_margin dimension.
        videoView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            videoView.getScaledVideoHeight(resources.getDimensionPixelSize(R.dimen.xnormal_margin) * 2)
        )
        videoView.visibility = View.VISIBLE
        videoView.start()
    }

    private fun addTitleText(titleContent: String?) {
        contentTitle.run {
            text = titleContent
            visibility = View.VISIBLE
        }
    }

    private fun addContentText(textContent: String) {
        contentDescription.run {
            text = textContent
            visibility = View.VISIBLE
        }
    }

    private fun addPrimaryButton(actionButton: NotificationCenterDataItemActionButton) {
        fillButtonContent(primaryButton, actionButton)
    }

    private fun addSecondaryButton(actionButton: NotificationCenterDataItemActionButton) {
        fillButtonContent(secondaryButton, actionButton)
    }

    private fun fillButtonContent(button: ButtonComponent, actionButton: NotificationCenterDataItemActionButton) {
        val buttonTextString = DynamicResourcesUtils.getString(
                requireContext(),
                actionButton.textId,
                assetId,
                actionButton.text
        )
        val url = DynamicResourcesUtils.getUrl(actionButton.destinationUrlId, actionButton.destinationUrl)
        // A null URL logs an error and returns before anything is set, leaving the button
        // untouched.
        val buttonUrl = Uri.parse(updateHtmlForInAppNav(url) ?: run {
            mLog.e(LOG_TAG, "Url couldn't be empty.")
            return
        })

        if (!TextUtils.isEmpty(buttonTextString) && buttonUrl.isAbsolute) {
            button.run {
                text = buttonTextString
                // Each tap first sends analytics with the button's text id added to the item
                // properties, then opens the URL with both the item and the button.
                setOnClickListener {
                    AnalyticsSubsystem.getInstance().trackAssetPropertyEvent(
                            "notification center new template cta pressed",
                            assetId,
                            buildAnalyticsProperties().addString("text id", actionButton.textId)
                    )
                    MessageCenterNavigationHandler.openUrl(
                            buttonUrl, assetId, notificationCenterItem, actionButton, requireContext()
                    )
                }
                visibility = View.VISIBLE
            }
        } else {
            mLog.w(LOG_TAG, "Call to action data is invalid, cannot draw the CTA button")
        }
    }

    /**
     * Web view links exist only after initViews has assigned notificationCenterItem, so the item
     * is set by the time these callbacks run. No action button is passed for them.
     */
    override fun onInternalViewHyperlinkClicked(url: String) {
        MessageCenterNavigationHandler.openUrl(
                Uri.parse(url), assetId, notificationCenterItem, context = requireContext()
        )
    }

    /**
     * Handled the same way as internal links: the URL string is parsed and sent to the shared
     * handler.
     */
    override fun onExternalHyperlinkClicked(url: String) {
        MessageCenterNavigationHandler.openUrl(
                Uri.parse(url), assetId, notificationCenterItem, context = requireContext()
        )
    }

    /**
     * Receives a parsed Uri and forwards it directly to the same handler.
     */
    override fun onInAppHyperlinkClicked(uri: Uri) {
        MessageCenterNavigationHandler.openUrl(
                uri, assetId, notificationCenterItem, context = requireContext()
        )
    }

    companion object {
        private val LOG_TAG = LogUtils.generateLogTagName(MessageCenterTemplateFragment::class.java.simpleName)
        private const val ASSET_ID = "asset_id"
        private const val EVENT_ID = "event_id"
        private const val HTML_BODY_TAG = "<body>"
        private const val HTML_BODY_WITH_RTL_TAG = "<body dir=\"rtl\">"

        /**
         * Puts the ids under the same keys that onCreateView reads back.
         */
        @JvmStatic
        fun newInstance(assetId: String, eventId: String): MessageCenterTemplateFragment =
                MessageCenterTemplateFragment().apply {
                    arguments = Bundle().apply {
                        putString(ASSET_ID, assetId)
                        putString(EVENT_ID, eventId)
                    }
                }
    }
}
