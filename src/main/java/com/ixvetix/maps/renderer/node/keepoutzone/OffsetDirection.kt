package com.ixvetix.maps.renderer.node.keepoutzone

/**
 * Represent the possible positions of the KeepoutSize label node.
 * @property rawValue: Raw string value of Enum
 */
enum class OffsetDirection(
    val rawValue: String,
) {
    /**
     * VERTICAL offsets the label along local y and HORIZONTAL along local x.
     */
    VERTICAL("vertical"),
    HORIZONTAL("horizontal"),
}
