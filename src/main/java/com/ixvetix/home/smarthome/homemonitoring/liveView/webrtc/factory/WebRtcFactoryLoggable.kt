/*
 * Passes every native WebRTC log line to the app's global logger at debug level, whatever its
 * severity, formatted as severity, tag and message; null parts print as "null".
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.factory

import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import org.webrtc.Loggable
import org.webrtc.Logging

class WebRtcFactoryLoggable : Loggable {

    private val log: ILogger = Log.getGlobalLogger()

    override fun onLogMessage(message: String?, severity: Logging.Severity?, tag: String?) {
        log.d(TAG, "$severity $tag: $message")
    }

    companion object {
        private const val TAG = "HM-WebRTC"
    }
}
