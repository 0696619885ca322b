/*
 * Shows a notification as a half-screen modal: the layout is inflated, the close button is wired
 * to onDismiss, and the description, image and action button are filled from the inherited
 * notification and assetId. The content is built only when isNotificationInitialized reports true.
 * Otherwise the modal keeps whatever the layout defines. newInstance passes the asset id and event
 * id to putArguments.
 */
package com.ixvetix.home.coaching.contextualmessage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.HalfScreenModalComponent
import com.ixvetix.core.NotificationCenterDataItem
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

class HalfScreenContextualMessageFragment : ContextualMessageFragment() {
    private lateinit var halfScreenModalComponent: HalfScreenModalComponent
    private lateinit var actionButton: ButtonComponent

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater property rather than the inflater
        // parameter. attachToRoot is false because the fragment host attaches the returned view.
        return layoutInflater.inflate(R.layout.fragment_half_screen_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        halfScreenModalComponent = view.findViewById(R.id.halfScreenModalComponent)
        // The button is looked up inside the modal component, not the whole view, so
        // primaryActionButton must be a descendant of halfScreenModalComponent in the layout.
        actionButton = halfScreenModalComponent.findViewById(R.id.primaryActionButton)
        halfScreenModalComponent.setCloseButtonClickListener {
            onDismiss()
        }
        // buildContextualMessage reads both lateinit views, so it must run after the two lookups
        // above.
        if (isNotificationInitialized())
            buildContextualMessage(assetId, notification)
    }

    private fun buildContextualMessage(assetId: String, notificationCenterDataItem: NotificationCenterDataItem) {
        val actionPayload = notificationCenterDataItem.actionPayload
        // Keeps every payload map that has "half_modal_view" among its values, under any key.
        val halfModalPayloads = actionPayload.filter { it.containsValue("half_modal_view") }
        var contentText : String? = null
        var contentTextId : String? = null
        var imageId : String? = null
        // Later maps overwrite earlier ones for the same key, so with two matching maps that both
        // carry content_text, the second one's text is used. Keys other than the three below are
        // ignored.
        halfModalPayloads.forEach() { payload ->
            payload.forEach {
                when (it.key) {
                    "content_text" -> contentText = it.value
                    "content_text_id" -> contentTextId = it.value
                    "image_id" -> imageId = it.value
                }
            }
        }

        // The id, asset id and literal text are all passed to the resolver; a null result leaves
        // the layout's description untouched.
        val contentTextResolved = DynamicResourcesUtils.getString(requireContext(), contentTextId, assetId, contentText)
        contentTextResolved?.let {
            halfScreenModalComponent.setDescription(contentTextResolved)
        }
        val imageIdResolved = DynamicResourcesUtils.getImage(requireContext(), imageId)
        imageIdResolved?.let {
            halfScreenModalComponent.setImage(imageIdResolved)
        }
        // Only the first entry of actionButtons fills the button; if the list is empty the button
        // is left as the layout defines it.
        notificationCenterDataItem.actionButtons.firstOrNull()?.let { actionButtonPayload ->
            fillButton(actionButton, actionButtonPayload, notificationCenterDataItem, assetId)
        }
    }
    companion object {
        /**
         * mandatory args: asset id and event id
         */
        fun newInstance(assetId: String, eventId: String): HalfScreenContextualMessageFragment {
            return HalfScreenContextualMessageFragment().apply{ putArguments(assetId, eventId) }
        }
    }
}
