/*
 * Wraps an OkHttp WebSocket for WebRTC signaling. connect stores the callback and opens the socket
 * with this object as the listener. Incoming text frames are parsed with Gson into Event and
 * routed by messageType to the SDP offer, SDP answer or ICE candidate callbacks, while open, close
 * and failure events pass straight through. Outgoing Message objects are serialized to JSON text,
 * and they are skipped while no socket exists.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.signaling

import com.google.gson.Gson
import com.ixvetix.home.smarthome.homemonitoring.liveView.signaling.model.Event
import com.ixvetix.home.smarthome.homemonitoring.liveView.signaling.model.Message

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

interface WebSocketClient {
    fun connect(url: String, callback: Callback)
    fun sendSdpOffer(offer: Message)
    fun sendSdpAnswer(answer: Message)
    fun sendIceCandidate(candidate: Message)
    fun disconnect()

    interface Callback {
        fun onOpen()
        fun onSdpOffer(event: Event)
        fun onSdpAnswer(event: Event)
        fun onIceCandidate(event: Event)
        fun onError(error: String?)
        fun onClose()
    }

    //region Impl
    class WebSocketClientImpl : WebSocketListener(), WebSocketClient {
        /**
         * One client per instance, built with OkHttp's default settings.
         */
        private val client = OkHttpClient.Builder().build()
        private var callback: Callback? = null
        private var webSocket: WebSocket? = null

        /**
         * The callback is stored before the request is built, so an invalid URL, which makes
         * Request.Builder throw, is reported through onError on the caller's thread.
         */
        override fun connect(url: String, callback: Callback) {
            this.callback = callback
            try {
                val request = Request.Builder().url(url).build()
                // newWebSocket returns at once; the connection opens asynchronously and ends in
                // onOpen or onFailure.
                webSocket = client.newWebSocket(request, this)
            } catch (e: Exception) {
                this.callback?.onError(e.message)
            }
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            callback?.onOpen()
        }

        override fun onMessage(webSocket: WebSocket, message: String) {
            super.onMessage(webSocket, message)
            // Frames without this substring are ignored without being parsed.
            if (message.contains("messagePayload")) {
                val event = Gson().fromJson(message, Event::class.java)
                // Events that lack a type or carry an empty payload are dropped silently.
                if (event == null || event.messageType == null || event.messagePayload.isEmpty()) {
                    return
                }
                // Matching ignores case. A type can equal at most one of the three constants, so
                // at most one callback fires per message, and unknown types fire none.
                if (event.messageType.equals("SDP_OFFER", ignoreCase = true)) {
                    callback?.onSdpOffer(event)
                }
                if (event.messageType.equals("SDP_ANSWER", ignoreCase = true)) {
                    callback?.onSdpAnswer(event)
                }
                if (event.messageType.equals("ICE_CANDIDATE", ignoreCase = true)) {
                    callback?.onIceCandidate(event)
                }
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            callback?.onClose()
        }

        /**
         * Only the throwable's message is forwarded, and it may be null; the optional HTTP
         * response is not passed on.
         */
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            callback?.onError(t.message)
        }

        override fun sendSdpOffer(offer: Message) {
            send(offer)
        }

        override fun sendSdpAnswer(answer: Message) {
            send(answer)
        }

        override fun sendIceCandidate(candidate: Message) {
            send(candidate)
        }

        override fun disconnect() {
            // cancel releases the connection at once without a closing handshake and discards
            // queued messages; the webSocket field keeps its old reference.
            webSocket?.cancel()
        }

        private fun send(message: Message) {
            // Each message is serialized to JSON and queued as a text frame on the current socket.
            webSocket?.let {
                val msg = Gson().toJson(message)
                it.send(msg)
            }
        }
    }
    //endregion

    companion object {
        private const val TAG = "HM-WebSocketClient"
    }
}
