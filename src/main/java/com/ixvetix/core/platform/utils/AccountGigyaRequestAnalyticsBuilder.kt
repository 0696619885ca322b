package com.ixvetix.core.platform.utils

/**
 * Builder for "account gigya response" event that includes details on the specific gigya requests made
 * that factored into account authentication/refresh of account with gigya.
 *
 */
class AccountGigyaRequestAnalyticsBuilder private constructor() : AnalyticsBuilder(
    "account gigya response") {
    companion object {
        /**
         * Constructor is private, so builders come only from create(), which Java callers reach as
         * a static method.
         */
        @JvmStatic
        fun create(): AccountGigyaRequestAnalyticsBuilder {
            return AccountGigyaRequestAnalyticsBuilder()
        }
    }

    // Gigya API error code
    fun errorCode(errorCode: Int): AccountGigyaRequestAnalyticsBuilder {
        propertyBuilder.addInt("error code", errorCode)
        return this
    }

    // Gigya API error message
    fun errorMessage(message: String): AccountGigyaRequestAnalyticsBuilder {
        propertyBuilder.addString("error message", message)
        return this
    }

    // Gigya SDK API
    fun api(api: String): AccountGigyaRequestAnalyticsBuilder {
        propertyBuilder.addString("api", api)
        return this
    }

    // Domain, only added when present
    fun domain(url: String?): AccountGigyaRequestAnalyticsBuilder {
        // A null url leaves out the "domain" key entirely instead of recording a null value.
        url?.let { propertyBuilder.addString("domain", it) }
        return this
    }

    // Name of gigya call made
    fun request(requestName: String): AccountGigyaRequestAnalyticsBuilder {
        propertyBuilder.addString("request", requestName)
        return this
    }

    // Reason for refresh 
    fun refreshReason(reason: String) : AccountGigyaRequestAnalyticsBuilder {
        // Setters add to the shared propertyBuilder and return this, so calls chain before
        // track().
        propertyBuilder.addString("refresh reason", reason)
        return this
    }
}
