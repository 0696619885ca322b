/*
 * Loads an image, video or JSON animation into a ResourceView from a ResourceDescriptor, resolving
 * its id to a drawable, a raw resource or an asset path. loadResource first prepares the layout
 * for video or non-video, then configures the view for the type. Animations take their loop
 * settings from the descriptor's playback.
 */
package com.ixvetix.home.view

import android.widget.ImageView
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.view.ResourceView
import com.ixvetix.core.PlaybackDescriptor
import com.ixvetix.core.PlaybackType
import com.ixvetix.core.ResourceDescriptor
import com.ixvetix.core.ResourceType
import com.ixvetix.home.extensions.imageResource
import com.ixvetix.home.extensions.rawResource

private const val kResourceViewLogtag = "ResourceView"

private val logger: ILogger = Log.getGlobalLogger()

fun ResourceView.loadResource(resource: ResourceDescriptor) {
    val isVideo = resource.type == ResourceType.Video

    // Runs before any content is set, for every type, including types with no branch below.
    initLayout(isVideo)

    when (resource.type) {
        ResourceType.Image -> {
            this.context?.let {
                val resId = it.imageResource(resource.id)
                this.scaleType = ImageView.ScaleType.FIT_CENTER
                this.adjustViewBounds = true
                this.setImageResource(resId)
            } ?: logger.e(kResourceViewLogtag, "Invalid image key: ${resource.id}")
        }
        ResourceType.Video -> {
            this.context?.let {
                val resId = it.rawResource(resource.id)
                this.setVideoConfig(true)
                this.setVideoSource(resId)
            } ?: logger.e(kResourceViewLogtag, "Invalid video key: ${resource.id}")
        }
        ResourceType.Animation -> {
            val animFile = "animations/${resource.id}.json"
            try {
                this.setAnimation(animFile)
                this.adjustViewBounds = true
                this.setPlaybackConfig(resource.playback)
            } catch (e: IllegalArgumentException) {
                logger.e(kResourceViewLogtag, "Invalid animation key: $animFile")
            }
        }
        else -> {
        }
    }
}

private fun ResourceView.setPlaybackConfig(playbackDescriptor: PlaybackDescriptor?) {
    // The second argument is always 1 and only the first varies. Loop gives -1, Once gives 1 and
    // None gives 0. A null descriptor or any other type uses loopCount, falling back to -1 as Loop
    // does.
    when (playbackDescriptor?.type) {
        PlaybackType.Loop -> this.setAnimationConfig(-1, 1)
        PlaybackType.Once -> this.setAnimationConfig(1, 1)
        PlaybackType.None -> this.setAnimationConfig(0, 1)
        else -> {
            this.setAnimationConfig(playbackDescriptor?.loopCount ?: -1, 1)
        }
    }
}
