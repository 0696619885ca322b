/*
 * Exposes renderer controls for mirroring, scaling mode and the backing view and its parent
 * without WebRTC types.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.factory

interface VideoRenderer {

    fun setMirror(mirror: Boolean)
    fun setScalingType(scalingType: ScalingType)
    fun getScalingType(): ScalingType
    fun getView(): Any?
    fun getParent(): Any?

    enum class ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }
}
