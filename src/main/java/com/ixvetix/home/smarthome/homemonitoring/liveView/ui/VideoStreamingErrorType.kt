/*
 * The three categories a VideoStreamingError can carry in its type field.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.ui

enum class VideoStreamingErrorType {
  Configuration,
  Signaling,
  WebRtc
}
