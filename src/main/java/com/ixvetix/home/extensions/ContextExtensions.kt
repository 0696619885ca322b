/*
 * Context helpers that fetch dynamically delivered videos, images and strings through
 * DynamicResourcesUtils, either by plain key or by ResourceDescriptor. The descriptor overloads
 * check the descriptor's type first and return null, or 0 for an image resource id, when it does
 * not match, so a descriptor of another type never reaches the lookup. rawResource uses the app's
 * packaged resources instead.
 */
package com.ixvetix.home.extensions

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.ixvetix.core.ResourceDescriptor
import com.ixvetix.core.ResourceType
import com.ixvetix.core.platform.resources.DynamicResourcesUtils

fun Context.videoUri(videoName: String): Uri? {
    val videoPath = DynamicResourcesUtils.getVideoFilePath(videoName)
    // Null when no file path is known; otherwise the path string is parsed into a Uri.
    return videoPath?.let { Uri.parse(it) }
}

fun Context.videoUri(resourceDescriptor: ResourceDescriptor): Uri? {
    return if (resourceDescriptor.type == ResourceType.Video) {
        val videoPath = DynamicResourcesUtils.getVideoFilePath(resourceDescriptor.id)
        videoPath?.let { Uri.parse(it) }
    }  else {
       null
    }
}

fun Context.imageBitmap(imageKey: String): Bitmap? {
    return DynamicResourcesUtils.getImage(this, imageKey)
}

fun Context.imageBitmap(resourceDescriptor: ResourceDescriptor): Bitmap? {
    return if (resourceDescriptor.type == ResourceType.Image) {
        return DynamicResourcesUtils.getImage(this, resourceDescriptor.id)
    } else {
        null
    }
}

fun Context.imageResource(imageKey: String): Int {
    return DynamicResourcesUtils.getImageResource(this, imageKey)
}

fun Context.imageResource(resourceDescriptor: ResourceDescriptor): Int {
    return if (resourceDescriptor.type == ResourceType.Image) {
        return DynamicResourcesUtils.getImageResource(this, resourceDescriptor.id)
    } else {
        // 0 is the value Android uses for "no resource".
        0
    }
}

fun Context.formattedString(key: String, params: ArrayList<Any> = ArrayList<Any>()): String {
    // With no params the plain string is returned; params such as [3, "kitchen"] are spread as two
    // format arguments.
    return if (params.size == 0) {
        DynamicResourcesUtils.getString(this, key)
    } else {
        DynamicResourcesUtils.getFormattedString(this, key, *params.toTypedArray())
    }
}

fun Context.formattedPluralString(key: String, count: Int, params: ArrayList<Any>): String {
    // There is no empty check here; count chooses the plural form and params fill its
    // placeholders.
    return DynamicResourcesUtils.getFormattedPluralString(this, key, count, *params.toTypedArray())
}

fun Context.rawResource(key: String): Int {
    // getIdentifier returns 0 when this package has no raw resource with that name.
    return this.resources.getIdentifier(key, "raw", this.packageName)
}
