/*
 * Builds a presigned WebSocket URL with AWS Signature Version 4. The query parameters of uri and
 * the X-Amz fields are sorted and hashed into a canonical request, which is signed with a key
 * derived from the secret, day, region and service. Host and path come from wssUri. The result
 * keeps the scheme of wssUri and ends with X-Amz-Signature.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.kvs.protocol

import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Pre-signs the signaling channel's WebSocket URL with AWS Signature Version 4 (query-string
 * authentication, service "kinesisvideo").
 */
object AwsV4Signer {
    private const val ALGORITHM = "AWS4-HMAC-SHA256"
    private const val SERVICE = "kinesisvideo"
    private const val EXPIRES_SECONDS = "299"

    fun sign(
        uri: URI,
        accessKey: String,
        secretKey: String,
        sessionToken: String,
        wssUri: URI,
        region: String
    ): URI {
        val amzDate = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        val day = amzDate.substring(0, 8)
        val scope = "$day/$region/$SERVICE/aws4_request"
        // URI.port is -1 when no port is given, so the port is added only when it is explicit, and
        // it matches the signed host header.
        val host = wssUri.host + if (wssUri.port > 0) ":${wssUri.port}" else ""
        val path = wssUri.rawPath.takeUnless { it.isNullOrEmpty() } ?: "/"

        // Sorted by key, so the query is in the canonical order that both the hash and the final
        // URL use.
        val params = sortedMapOf<String, String>()
        uri.rawQuery?.split("&")?.filter { it.isNotEmpty() }?.forEach {
            val key = it.substringBefore("=")
            // Decoding first keeps values that are already encoded from being encoded twice. A
            // pair with no '=' gets an empty value.
            params[encode(decode(key))] = encode(decode(it.substringAfter("=", "")))
        }
        params["X-Amz-Algorithm"] = ALGORITHM
        params["X-Amz-Credential"] = encode("$accessKey/$scope")
        params["X-Amz-Date"] = amzDate
        params["X-Amz-Expires"] = EXPIRES_SECONDS
        if (sessionToken.isNotEmpty()) params["X-Amz-Security-Token"] = encode(sessionToken)
        params["X-Amz-SignedHeaders"] = "host"
        val query = params.entries.joinToString("&") { "${it.key}=${it.value}" }

        // Only host is signed, so the header block is one line followed by a blank line. The
        // payload hash is that of empty input, because a GET carries no body.
        val canonicalRequest = "GET\n$path\n$query\nhost:$host\n\nhost\n${hex(sha256(""))}"
        val stringToSign = "$ALGORITHM\n$amzDate\n$scope\n${hex(sha256(canonicalRequest))}"
        // Each HMAC step keys the next one: the secret with the day, then region, service and
        // aws4_request.
        var key = hmac("AWS4$secretKey".toByteArray(), day)
        for (part in listOf(region, SERVICE, "aws4_request")) key = hmac(key, part)
        val signature = hex(hmac(key, stringToSign))

        return URI("${wssUri.scheme}://$host$path?$query&X-Amz-Signature=$signature")
    }

    /**
     * URLEncoder does form encoding, and the replacements turn it into percent encoding, so "a
     * b*~" becomes a%20b%2A~.
     */
    private fun encode(value: String) =
        URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")

    private fun decode(value: String) = URLDecoder.decode(value, "UTF-8")

    private fun sha256(value: String) = MessageDigest.getInstance("SHA-256").digest(value.toByteArray())

    private fun hmac(key: ByteArray, data: String) = Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(key, "HmacSHA256"))
        doFinal(data.toByteArray())
    }

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
}
