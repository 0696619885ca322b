/*
 * Holds a session description's type and text; by default Gson writes and reads Type by its
 * constant name, such as OFFER.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model

import com.google.gson.annotations.SerializedName

data class Sdp(
    @SerializedName("type") val type: Type,
    @SerializedName("description") val description: String
) {
    enum class Type {
        OFFER,
        ANSWER,
        PRANSWER,
        ROLLBACK
    }
}
