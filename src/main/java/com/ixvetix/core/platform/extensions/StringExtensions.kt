/*
 * Pretty-prints JSON text with four-space indents, returning unparsable input unchanged and null
 * as "null".
 */
@file:JvmName("StringExtensions")

package com.ixvetix.core.platform.extensions

import org.json.JSONObject

private const val INDENT_SPACES = 4

fun String?.asPrettyJson(): String {
    return this?.runCatching { JSONObject(this).toString(INDENT_SPACES) }?.getOrDefault(this)
        ?: "null"
}
