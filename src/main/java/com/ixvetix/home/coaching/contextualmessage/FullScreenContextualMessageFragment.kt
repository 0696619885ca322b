/*
 * Shows a contextual message as a full-screen modal built on the shared base fragment. After the
 * base class resolves the notification, onViewCreated binds the container, the action button and
 * the close button. It then builds an info view from the headline and from the content entries of
 * the full-modal action payload maps. The first action button, if any, becomes the call to action.
 * The close button and the back key dismiss only when the notification is dismissible.
 */
package com.ixvetix.home.coaching.contextualmessage

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.FloatingActionButtonComponent
import com.ixvetix.common.ui.view.template.InfoViewContent
import com.ixvetix.common.ui.view.template.InfoViewTemplate
import com.ixvetix.core.NotificationCenterDataItem
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import java.io.File

class FullScreenContextualMessageFragment : ContextualMessageFragment() {

    /* UI elements */
    private lateinit var actionButton: ButtonComponent
    private lateinit var closeButton: FloatingActionButtonComponent
    private lateinit var infoViewContainer: ViewGroup

    companion object {
        /**
         * Stores the ids as arguments, so they remain available to the base class's onViewCreated
         * when the platform recreates the fragment.
         */
        fun newInstance(assetId: String, eventId: String): FullScreenContextualMessageFragment {
            val fragment = FullScreenContextualMessageFragment()
            fragment.putArguments(assetId, eventId)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(R.layout.fragment_full_screen_message, container, false)
    }

    /**
     * super must run first so the notification lookup happens before building. If the lookup
     * failed, the flow is already finishing and nothing is built.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        infoViewContainer = view.findViewById(R.id.infoViewContainer)
        actionButton = view.findViewById(R.id.actionButton)
        closeButton = view.findViewById(R.id.closeButton)

        if (isNotificationInitialized()) {
            buildContextualMessage(assetId, notification)
        }
    }

    /**
     * Always consumes the back press. When the notification is missing or not dismissible, back
     * does nothing at all.
     */
    override fun onBackPressed(): Boolean {
        if (!isNotificationInitialized()) {
            return true
        }

        if (notification.isDismissible) {
            onDismiss()
        }
        return true
    }

    private fun buildContextualMessage(
        assetId: String,
        notificationCenterDataItem: NotificationCenterDataItem
    ) {
        // Later maps and later keys overwrite earlier ones, so if two full-modal maps both carry
        // "content_text", the last one wins.
        var textId: String? = null
        var text: String? = null
        var imageId: String? = null
        var videoId: String? = null

        val iteratePayload = notificationCenterDataItem.actionPayload.filter {
            it.containsValue("full_modal_view")
        }
        for (item: Map<String, String> in iteratePayload) {
            for ((key, value) in item) {
                when (key) {
                    "content_text_id" -> textId = value
                    "content_text" -> text = value
                    "video_id" -> videoId = value
                    "image_id" -> imageId = value
                }
            }
        }

        val title = DynamicResourcesUtils.getString(
            requireContext(),
            notificationCenterDataItem.headlineTextId,
            assetId,
            notificationCenterDataItem.headlineText
        )

        // textId and text may both still be null here when no map supplied them; they are passed
        // on as they are.
        val body = DynamicResourcesUtils.getString(requireContext(), textId, assetId, text)

        val contextualMessageContent = createInfoViewContent(title, body, imageId, videoId)

        val infoView = InfoViewTemplate.create(requireContext(), contextualMessageContent)
        infoViewContainer.addView(infoView)
        infoView.isSelected = true

        // Only the first action button is used. With an empty list, actionButton keeps its layout
        // visibility and has no click handler.
        notificationCenterDataItem.actionButtons.firstOrNull()?.let {
            fillButton(actionButton, it, notificationCenterDataItem, assetId)
        }

        // Hidden when not dismissible, which matches onBackPressed refusing to dismiss in the same
        // case.
        closeButton.visibleOrGone(notificationCenterDataItem.isDismissible)
        closeButton.setOnClickListener {
            onDismiss()
        }
    }

    private fun createInfoViewContent(
        title: String,
        body: String,
        imageId: String?,
        videoId: String?
    ): InfoViewContent {

        // The image takes priority: when both image_id and video_id are set, only the image is
        // shown. A video id without a local file path falls back to a text-only view, the same as
        // having neither id.
        return when {
            !imageId.isNullOrEmpty() -> {
                InfoViewContent(imageId, title, body)
            }
            !videoId.isNullOrEmpty() -> {
                val videoFilePath = DynamicResourcesUtils.getVideoFilePath(videoId)
                if (!videoFilePath.isNullOrEmpty()) {
                    InfoViewContent(Uri.fromFile(File(videoFilePath)), title, body, true)
                } else {
                    InfoViewContent(title, body)
                }
            }
            else -> {
                InfoViewContent(title, body)
            }
        }
    }
}
