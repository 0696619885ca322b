/*
 * Maps the JSON alignment strings to enum values; unknown or null strings give null.
 */
package com.ixvetix.maps.domain

/**
 * The horizontal alignments supported.
 */
enum class HorizontalAlignment(val jsonValue: String) {
    START("start"),
    CENTER("center"),
    END("end");

    companion object {
        fun optionalValueOf(value: String?): HorizontalAlignment? = values().firstOrNull { it.jsonValue == value }
    }
}
