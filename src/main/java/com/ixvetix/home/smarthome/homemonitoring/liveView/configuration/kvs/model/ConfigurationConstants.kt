/*
 * String constants for Kinesis Video signaling: service name, request method, protocol names, an
 * error text and a viewer-registration path template.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.kvs.model

const val UNKNOWN_ERROR = "Unknown error"
const val KINESIS_VIDEO_SERVICE = "kinesisvideo"
const val METHOD ="GET"
const val HTTPS_PROTOCOL = "HTTPS"
const val WSS_PROTOCOL = "WSS"
const val REGISTRATION_PATH = "/v1/robots/%s/video-stream/register-viewer"
