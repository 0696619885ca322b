/*
 * Resolves a LocalizedStringDescriptor to text through DynamicResourcesUtils, formatting with its
 * args when there are any.
 */
package com.ixvetix.core.platform.extensions

import android.content.Context

import com.ixvetix.core.LocalizedStringDescriptor
import com.ixvetix.core.platform.resources.DynamicResourcesUtils

fun LocalizedStringDescriptor.formatString(context: Context): String? {
    // Null and empty args both take the plain lookup, so the orEmpty call below only satisfies the
    // nullable type.
    return if (args.isNullOrEmpty()) {
        DynamicResourcesUtils.getString(context, id)
    } else {
        DynamicResourcesUtils.getFormattedString(context, id, *args.orEmpty().toTypedArray())
    }
}

fun LocalizedStringDescriptor.formatString(context: Context, assetId: String?): String? {
    return if (args.isNullOrEmpty()) {
        DynamicResourcesUtils.getString(context, id, assetId)
    } else {
        DynamicResourcesUtils.getFormattedString(context, id, *args.orEmpty().toTypedArray())
    }
}
