/*
 * Builds frame-by-frame animations from image resources and keeps decoded bitmaps in the inherited
 * cache. Both public builders work out a memory cap and a duration for each frame. Each frame is
 * looked up in the cache first, then decoded by the private loader, which stores it under the same
 * key. Frames that fail to load are skipped, so the animation can have fewer frames than
 * requested.
 */
package com.ixvetix.home.animation

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import com.ixvetix.common.logging.Log
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.core.platform.utils.PlatformUtils
import com.ixvetix.home.util.BitmapCacheManager
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Locale

object GraphicLoader : BitmapCacheManager() {

    fun getAnimationDrawable(
        context: Context,
        assetKey: String,
        frames: Int,
        duration: Int,
        repeat: Boolean = true,
        containerWidth: Int,
        containerHeight: Int,
        initialInSampleSize: Int = 1
    ): AnimationDrawable? {
        // Make sure we have some frames
        if (frames == 0) {
            // Returning here also prevents division by zero in the per-frame size and duration
            // below.
            return null
        }

        // Create the animation drawable
        val animDrawable = AnimationDrawable()

        // Memory things
        System.gc()
        // A tenth of available memory is split evenly across frames, e.g. 500,000,000 with 10
        // frames gives 50,000,000 per frame.
        val animationMaxSize = PlatformUtils.getAvailableMemory(context) / 10 / frames
        // Integer division drops the remainder: 1000 over 3 frames gives 333 each.
        val frameDuration = duration / frames

        // Get the images from the cache, loading them from resources if missing
        for (i in 0 until frames) {
            // Frame indexes are zero-padded to two digits, so frame 3 of "walk" becomes "walk_03".
            val key = assetKey + "_" + DecimalFormat("00").format(i)
            (get(key) ?: getBitmapFromKey(context, key, containerWidth, containerHeight, animationMaxSize, initialInSampleSize))?.let {
                animDrawable.addFrame(
                    BitmapDrawable(context.resources, it),
                    frameDuration
                )
            }
        }

        // Repeating maps to a drawable that is not one-shot.
        animDrawable.isOneShot = !repeat
        return animDrawable
    }

    fun getRobotAnimationDrawable(
        context: Context,
        frames: ArrayList<String>,
        duration: Int,
        repeat: Boolean = true,
        containerWidth: Int,
        containerHeight: Int,
        initialInSampleSize: Int = 1
    ): AnimationDrawable? {
        if (frames.isEmpty()) {
            return null
        }

        val animDrawable = AnimationDrawable()
        val frameCount = frames.size
        // Unlike the numbered variant, duration is multiplied by 1000 first: 2 with 4 frames gives
        // 500 per frame.
        val frameDuration = duration * 1000 / frameCount

        // Memory things
        System.gc()
        val animationMaxSize = PlatformUtils.getAvailableMemory(context) / 10 / frames.size

        frames.forEach {
            // Lowercasing with the root locale keeps keys the same whatever the device language
            // is.
            val key = "anim_frame_${it.toLowerCase(Locale.ROOT)}"
            (get(key) ?: getBitmapFromKey(context, key, containerWidth, containerHeight, animationMaxSize, initialInSampleSize))?.let {
                animDrawable.addFrame(
                    BitmapDrawable(context.resources, it),
                    frameDuration
                )
            }
        }

        animDrawable.isOneShot = !repeat
        return animDrawable
    }

    private fun getBitmapFromKey(
        context: Context,
        key: String,
        containerWidth: Int,
        containerHeight: Int,
        maxSize: Long,
        initialInSampleSize: Int = 1
    ): Bitmap? {
        return try {
            val resourceId = DynamicResourcesUtils.getImageResource(context, key)
            // A missing image is reported the same way as a missing resource
            DynamicResourcesUtils.getImage(
                context,
                resourceId,
                initialInSampleSize,
                containerWidth,
                containerHeight,
                maxSize
            )?.also {
                // Only decoded bitmaps are cached, so a missing frame is tried again on the next
                // build.
                add(key, it)
            } ?: throw Resources.NotFoundException()
        } catch (e: Resources.NotFoundException) {
            // The failure is logged and null is returned, so the caller skips this frame.
            Log.getGlobalLogger().e("BitmapCacheManager", "Resource not found for key: $key")
            null
        }
    }
}
