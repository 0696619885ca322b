/*
 * Turns a GenericInfoScreen into an InfoScreenView by filling a single InfoScreenBuilder in order.
 * The heading and body go in first, then at most one visual media item chosen by its resource
 * type, then one button per entry in buttons. The callback is attached last, just before build().
 */
package com.ixvetix.home.extensions

import android.content.Context
import com.ixvetix.common.ui.view.InfoScreenView
import com.ixvetix.common.ui.view.builder.InfoScreenBuilder
import com.ixvetix.core.ButtonType
import com.ixvetix.core.GenericInfoScreen
import com.ixvetix.core.ResourceType

/** Build complete information screen from generic info screen. */
fun GenericInfoScreen.toInfoScreenView(
    context: Context,
    callback: InfoScreenBuilder.OnButtonCallback
): InfoScreenView {
    val infoScreenBuilder = InfoScreenBuilder.Builder()
        .context(context)
        .headingText(title)
        .bodyText(body)

    // A null visualMedia, or any type other than Image, Video or Animation, leaves the screen
    // without media. Image is resolved through imageResource, while Video and Animation both go
    // through rawResource.
    when (visualMedia?.type) {
        ResourceType.Image -> {
            val imageRes = visualMedia.id
            infoScreenBuilder.image(context.imageResource(imageRes))
        }
        ResourceType.Video -> {
            val videoRes = visualMedia.id
            infoScreenBuilder.video(context.rawResource(videoRes))
        }
        ResourceType.Animation -> {
            val animationRes = visualMedia.id
            infoScreenBuilder.animation(context.rawResource(animationRes))
        }
        else -> { /* do nothing */ }
    }

    // Buttons are added in list order, keyed by their uuid. A null list adds no buttons, and any
    // type other than Primary or Secondary is added as a tertiary button.
    buttons?.forEach { button->
        when (button.type) {
            ButtonType.Primary -> infoScreenBuilder.addPrimaryButtonTitleText(button.uuid, button.title)
            ButtonType.Secondary -> infoScreenBuilder.addSecondaryButtonTitleText(button.uuid, button.title)
            else -> infoScreenBuilder.addTertiaryButtonTitleText(button.uuid, button.title)
        }
    }

    infoScreenBuilder.setButtonHandler(callback)

    return infoScreenBuilder.build()
}
