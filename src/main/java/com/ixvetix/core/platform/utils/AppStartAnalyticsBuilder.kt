package com.ixvetix.core.platform.utils

/**
 * Builder for "app start" event that includes relevant details about the app launch
 *
 */
class AppStartAnalyticsBuilder private constructor() : AnalyticsBuilder("app start") {
    companion object {
        @JvmStatic
        fun create(): AppStartAnalyticsBuilder {
            return AppStartAnalyticsBuilder()
        }
    }

    // Start state of the app
    fun state(state: String) : AppStartAnalyticsBuilder {
        propertyBuilder.addString("state", state)
        return this
    }

    // Screen shown to user upon launch, if any
    fun screenName(screenName: String) : AppStartAnalyticsBuilder {
        // An empty name is treated as no screen shown, so the "screen" key is left out.
        if (screenName.isNotEmpty()) {
            propertyBuilder.addString("screen", screenName)
        }
        return this
    }

    // The attempt for this app launch
    fun retryCount(count: Int) : AppStartAnalyticsBuilder {
        // Stored under the "attempt" key rather than a name matching the method.
        propertyBuilder.addInt("attempt", count)
        return this
    }
}
