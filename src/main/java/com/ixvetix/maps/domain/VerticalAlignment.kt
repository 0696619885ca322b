package com.ixvetix.maps.domain

/**
 * The vertical alignments supported.
 */
enum class VerticalAlignment constructor(val jsonValue: String) {
    TOP("top"),
    BASELINE("baseline"),
    BOTTOM("bottom");

    companion object {
        /**
         * Map a JSON string to the enumerated type value.
         * Returns null if there is no match.
         */
        fun optionalValueOf(value: String?): VerticalAlignment? {
            // Matching is exact and case-sensitive. Null or any other string gives null rather
            // than a default alignment.
            return when (value) {
                TOP.jsonValue -> TOP
                BASELINE.jsonValue -> BASELINE
                BOTTOM.jsonValue -> BOTTOM
                else -> null
            }
        }
    }
}
