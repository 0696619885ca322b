package com.ixvetix.common.ui.bridge

import android.content.Context
import android.graphics.Bitmap

/**
 * Lookups are keyed by string ids rather than generated R ids. Only the file, color, video path
 * and asset image lookups may return null. String, bitmap and drawable-id lookups must always
 * produce a value. getColorResource's fallback defaults to null; overriding implementations
 * inherit that default and cannot declare their own. getAssetImage is the only lookup that accepts
 * a null context.
 */
interface ResourceDelegate {

    /**
     * Resource retrieval delegation.
     * Will be called when looking for a string resource.
     * Allows the hosting application to return the relevant resource from
     * which ever resource they choose to fulfill the request.
     */
    fun getStringResource(
        context: Context,
        resourceId: String?,
        assetId: String?,
    ): String?

    /**
     * Resource retrieval delegation.
     * Will be called when looking for an image resource.
     * Allows the hosting application to return the relevant resource from
     * which ever resource they choose to fulfill the request.
     */
    fun getImageResource(
        context: Context,
        resourceId: String?,
    ): Bitmap?

    /**
     * Resource retrieval delegation.
     * Will be called when looking for a file resource.
     * Allows the hosting application to return the relevant resource from
     * which ever resource they choose to fulfill the request.
     *
     * May return null.
     */
    fun getFileResource(context: Context, resourceId: String): String?

    /**
     * Resource retrieval delegation.
     * Will be called when looking for a color resource.
     * Allows the hosting application to return the relevant resource from
     * which ever resource they choose to fulfill the request.
     *
     * May return null.
     */
    fun getColorResource(context: Context, resourceId: String?, fallback: String? = null): Int?

    /**
     * Resource retrieval delegation.
     * Will be called when looking for a drawable resource id.
     * Allows the hosting application to return the relevant resource from
     * which ever resource they choose to fulfill the request.
     */
    fun getDrawableResourceId(context: Context, resourceId: String): Int

    /**
     * Resource retrieval delegation.
     * Will be called when looking for a video resource path.
     * Allows the hosting application to return the relevant resource from
     * which ever resource they choose to fulfill the request.
     *
     * May return null.
     */
    fun getVideoResourcePath(context: Context, resourceId: String): String?

    /**
     * Resource retrieval delegation.
     * Will be called when looking for a stock image.
     * Allows the hosting application to return the relevant resource from
     * which ever resource they choose to fulfill the request.
     *
     * May return null.
     */
    fun getAssetImage(
        context: Context?,
        sku: String
    ): Bitmap?
}
