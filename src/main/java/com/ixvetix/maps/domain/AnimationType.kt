/*
 * Lists animation kinds, each paired with a fixed PascalCase string value.
 */
package com.ixvetix.maps.domain

enum class AnimationType(val value: String) {
    CENTER_ON("CenterOn"),
    CENTER_ZOOM_ON("CenterZoomOn"),
    RESET_ROTATION("ResetRotation"),
    ROTATE_TO("RotateTo"),
    ROTATE_BY("RotateBy"),
    RESET_ALL("ResetAll")
}
