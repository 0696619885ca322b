/*
 * Kotlin entry points that forward each call unchanged to the matching static DynamicResources
 * method. @JvmStatic lets Java call them as static methods. The parameters are nullable, but
 * DynamicResources decides what a null does: a null or empty name stops at identifier before the
 * context is used, while a real name needs a context.
 */
package com.ixvetix.core.platform.resources

import android.content.Context
import android.graphics.BitmapFactory
import java.io.IOException

/**
 * Resources looked up by name (see [DynamicResources]); its results keep the Java platform types.
 */
object DynamicResourcesUtils {

    @JvmStatic
    fun getDynamicResourcesDirectory(context: Context?) = DynamicResources.getDynamicResourcesDirectory(context)

    /**
     * A null or empty key gives null without touching the context.
     */
    @JvmStatic
    fun getString(context: Context?, key: String?) = DynamicResources.getString(context, key)

    /**
     * This calls context.getString directly, so an unknown id throws Resources.NotFoundException
     * instead of returning null.
     */
    @JvmStatic
    fun getString(context: Context?, id: Int) = DynamicResources.getString(context, id)

    /**
     * assetId is passed on, but the text does not depend on it.
     */
    @JvmStatic
    fun getString(context: Context?, key: String?, assetId: String?) = DynamicResources.getString(context, key, assetId)

    /**
     * defaultText is returned only when no string resource has this name.
     */
    @JvmStatic
    fun getString(context: Context?, textId: String?, assetId: String?, defaultText: String?) =
        DynamicResources.getString(context, textId, assetId, defaultText)

    /**
     * The spread operator passes args as separate arguments; without *, the array would arrive as
     * a single format argument.
     */
    @JvmStatic
    fun getFormattedString(context: Context?, key: String?, vararg args: Any?) =
        DynamicResources.getFormattedString(context, key, *args)

    /**
     * count only chooses the plural form and fills a placeholder only if it is also passed in
     * args.
     */
    @JvmStatic
    fun getFormattedPluralString(context: Context?, key: String?, count: Int, vararg args: Any?) =
        DynamicResources.getFormattedPluralString(context, key, count, *args)

    @JvmStatic
    fun getDrawableId(context: Context?, name: String?) = DynamicResources.getDrawableId(context, name)

    @JvmStatic
    fun getImageResource(context: Context?, name: String?) = DynamicResources.getImageResource(context, name)

    @JvmStatic
    fun getColorId(context: Context?, name: String?) = DynamicResources.getColorId(context, name)

    /**
     * Returns 0 both for a missing name and for an integer resource whose value is 0.
     */
    @JvmStatic
    fun getInteger(context: Context?, name: String?) = DynamicResources.getInteger(context, name)

    /**
     * A downloaded .png, .jpg or .webp in the resources folder takes the place of the drawable
     * with the same name.
     */
    @JvmStatic
    fun getImage(context: Context?, name: String?) = DynamicResources.getImage(context, name)

    @JvmStatic
    fun getImage(context: Context?, drawableId: Int) = DynamicResources.getImage(context, drawableId)

    /**
     * For a 4000x3000 drawable with a request of 1000x750, the sample size doubles to 4 (1000x750
     * pixels); with maxSizeBytes 2000000, 3000000 bytes is too many, so it goes to 8.
     */
    @JvmStatic
    fun getImage(context: Context?, drawableId: Int, inSampleSize: Int, reqWidth: Int, reqHeight: Int, maxSizeBytes: Long) =
        DynamicResources.getImage(context, drawableId, inSampleSize, reqWidth, reqHeight, maxSizeBytes)

    /**
     * Passes a sample size of 1 and maxSizeBytes 0, so only the requested size limits the
     * sampling.
     */
    @JvmStatic
    fun getImage(context: Context?, drawableId: Int, reqWidth: Int, reqHeight: Int) =
        DynamicResources.getImage(context, drawableId, reqWidth, reqHeight)

    /**
     * Uses the application from AppUtils and returns null while there is none; only downloaded
     * .mp4, .webm and .3gp files count.
     */
    @JvmStatic
    fun getVideoFilePath(name: String?) = DynamicResources.getVideoFilePath(name)

    /**
     * Tries a downloaded file named exactly name, then name.json, then the raw resource, then the
     * asset; opening the asset throws when nothing matches.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getFile(context: Context?, name: String?) = DynamicResources.getFile(context, name)

    /**
     * Returns url when there is no application or no string named urlId.
     */
    @JvmStatic
    fun getUrl(urlId: String?, url: String?) = DynamicResources.getUrl(urlId, url)

    /**
     * The calculation reads only the options' outWidth and outHeight; the context is unused.
     */
    @JvmStatic
    fun calculateInSampleSize(context: Context?, options: BitmapFactory.Options?, reqWidth: Int, reqHeight: Int, maxSizeBytes: Long) =
        DynamicResources.calculateInSampleSize(context, options, reqWidth, reqHeight, maxSizeBytes)
}
