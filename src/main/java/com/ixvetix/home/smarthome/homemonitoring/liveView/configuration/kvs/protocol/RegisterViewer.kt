/*
 * Requests viewer credentials for an asset with a GET to the account service, using the
 * HomeMonitoring service type. On success the JSON body is parsed with Gson, and its region, keys,
 * session token and expiration go to onRegisterViewerComplete. A null body or null parse result
 * reports an error instead, and an HTTP failure reports its status code and message.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.kvs.protocol

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.ixvetix.core.CloudUserServiceType
import com.ixvetix.core.Error
import com.ixvetix.core.HttpCallback
import com.ixvetix.core.HttpRequestMethodAttribute
import com.ixvetix.core.HttpResponse
import com.ixvetix.core.RegistryService
import com.ixvetix.core.RequestAttribute
import com.ixvetix.core.RequestAttributeKey

internal object RegisterViewer {
    interface Callback {
        fun onRegisterViewerComplete(region: String, accessKeyId: String, secretAccessKey: String, sessionToken: String, expiration: Int)
        fun onRegisterViewerError(error: String)
    }

    /**
     * Gson fills these properties by reflection from the snake_case keys, so a key absent from the
     * JSON leaves its property null despite the non-null type.
     */
    private data class RegisterViewerResponse(
            @SerializedName("region") val region: String,
            @SerializedName("access_key_id") val accessKeyId: String,
            @SerializedName("secret_access_key") val secretAccessKey: String,
            @SerializedName("session_token") val sessionToken: String,
            @SerializedName("expiration") val expiration: Int)

    fun request(assetId: String, callback: Callback) {

        /**
         * For assetId "abc" the path is /v1/robots/abc/video-stream/register-viewer.
         */
        val query =  String.format("/v1/robots/%s/video-stream/register-viewer", assetId)

        val queryParams = hashMapOf<RequestAttributeKey, RequestAttribute>(
                RequestAttributeKey.HttpRequestMethod to GET_REQUEST)

        val serviceType = CloudUserServiceType.HomeMonitoring

        RegistryService.getInstance().accountService.sendRequest(query, queryParams, object : HttpCallback() {
            override fun onSuccess(response: HttpResponse?) {
                response?.json()?.let {
                    val responseData = Gson().fromJson(it, RegisterViewerResponse::class.java)
                    responseData?.let {
                        callback.onRegisterViewerComplete(it.region, it.accessKeyId, it.secretAccessKey, it.sessionToken, it.expiration)
                        // Leaves onSuccess here so the error below is reported only when the body
                        // or parsed object is null.
                        return
                    }
                }
                callback.onRegisterViewerError("Error: Json in the response is empty")
            }

            override fun onFailure(statusCode: Int, error: Error?) {
                // A null error gives, for status 500, "Status Code: 500, Error: Unknown error".
                callback.onRegisterViewerError("Status Code: $statusCode, Error: ${error?.message() ?: "Unknown error"}")
            }
        }, serviceType)

    }


    private val GET_REQUEST = HttpRequestMethodAttribute.create("GET")
    private val TAG = "HM-${RegisterViewer::class.java.simpleName}"
}
