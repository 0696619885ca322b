/*
 * Wraps Firebase Remote Config behind the app's RemoteConfigHandler. Instances come from create(),
 * which injects the Firebase singletons. A callback must be set before fetchRemoteConfig, which
 * fetches, activates and hands every key's string value to that callback as one JSON object
 * string. After a successful activation the handler registers itself for real-time updates, and
 * onUpdate re-activates and sends the same JSON shape again. clearRemoteConfig drops that
 * listener, resets stored values and makes the next fetch bypass the cache.
 */
package com.ixvetix.home.remoteConfig

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.core.RemoteConfigCallback
import com.ixvetix.core.RemoteConfigHandler
import com.ixvetix.core.platform.locale.LocaleUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import org.json.JSONObject

class FirebaseRemoteConfigHandler(val application: Application) : RemoteConfigHandler(), ConfigUpdateListener {

    companion object Factory {
        private const val LOG_TAG = "FBRemoteConfigHandler"
        /**
         * Passed to fetch in seconds, so values fetched less than 12 hours ago are served from
         * cache.
         */
        private const val CONFIG_CACHE_EXPIRATION: Long = 43200 // 12 hours

        /**
         * The lateinit fields are only assigned here, so a handler built with the plain
         * constructor throws UninitializedPropertyAccessException from any method that touches
         * remoteConfig or firebaseAnalytics.
         */
        fun create(application: Application): FirebaseRemoteConfigHandler {
            return FirebaseRemoteConfigHandler(application).apply {
                remoteConfig = FirebaseRemoteConfig.getInstance()
                firebaseAnalytics = FirebaseAnalytics.getInstance(application)
            }
        }
    }

    private lateinit var remoteConfig: FirebaseRemoteConfig
    private var configCallback: RemoteConfigCallback? = null
    /**
     * Guards against overlapping fetches; the failure, throttled and activation branches reset it
     * when their work ends.
     */
    private var fetchingConfig: Boolean = false
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private val log: ILogger = Log.getGlobalLogger()
    private var updateListenerRegistration: ConfigUpdateListenerRegistration? = null
    // Flag to avoid using cache and fetch values right away
    private var forceCacheRefresh = false

    override fun setUserInfo(userId: String, attributes: HashMap<String, String>) {
        // Only the hash of the user ID is logged, not the ID itself.
        log.d(LOG_TAG, "Remote Config Targeting User: ${userId.hashCode()}")

        // set the user ID
        firebaseAnalytics.setUserId(userId)
        attributes.forEach { (key, value) ->
            firebaseAnalytics.setUserProperty(key, value)
        }
        // For crashlytics, set a user ID
        FirebaseCrashlytics.getInstance().setUserId(userId)
    }

    override fun setRemoteConfigCallback(callback: RemoteConfigCallback?) {
        configCallback = callback
    }

    override fun fetchRemoteConfig() {
        // A call made while a fetch is in flight returns silently, and the callback is not invoked
        // for it.
        if (fetchingConfig) {
            return
        }
        // Throws IllegalArgumentException when no callback is registered, but only once the
        // in-flight check has passed.
        requireNotNull(configCallback) { "Callback not set before fetching! Make sure to call: \"setRemoteConfigCallback()\"" }
        var expiration: Long = 0

        // NO remote config calls should be made for DEVICE's in China
        if (LocaleUtils.isDeviceCountryChina() || LocaleUtils.isSelectedCountryChinaLocale()) {
            configCallback?.onFailure(null)
            return
        }

        // An expiration of 0 makes the fetch skip the cache; otherwise the 12-hour window applies.
        if (!forceCacheRefresh) {
            expiration = CONFIG_CACHE_EXPIRATION
        }
        // Cleared at once, so only the first fetch after clearRemoteConfig bypasses the cache.
        forceCacheRefresh = false

        log.d(LOG_TAG, "Fetched Remote Config with expirationDuration: $expiration seconds.")
        fetchingConfig = true

        remoteConfig.fetch(expiration).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // A successful task is still checked against lastFetchStatus, because failure and
                // throttling are reported through that status.
                when (remoteConfig.info.lastFetchStatus) {
                    FirebaseRemoteConfig.LAST_FETCH_STATUS_FAILURE -> {
                        log.d(LOG_TAG, "Fetch Remote Config failed")
                        fetchingConfig = false
                        configCallback?.onFailure(null)
                    }
                    FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET -> {
                        log.d(LOG_TAG, "Remote Config not fetched yet")
                    }
                    FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS -> {
                        val milliSeconds: Long = remoteConfig.info.fetchTimeMillis
                        log.d(LOG_TAG, "Fetched Remote Config successfully on ${getDate(milliSeconds, "MM/dd/yyyy hh:mm:ss.SSS")}.")

                        // Fetched values only become readable through getString after activate
                        // completes, so the JSON is built inside this listener.
                        remoteConfig.activate().addOnCompleteListener { activateTask ->
                            if (activateTask.isSuccessful) {
                                log.d(LOG_TAG, "Activating Remote Config values")
                                // Build JSONObject consisting of all remote configs
                                val jsonObject = JSONObject()
                                // Every value is read as a string, so a remote boolean true is put
                                // into the JSON as "true", not as a JSON boolean.
                                for (key in remoteConfig.all.keys) {
                                    jsonObject.put(key, remoteConfig.getString(key))
                                }
                                fetchingConfig = false
                                // Listen for Remote Config updates
                                updateListenerRegistration = remoteConfig.addOnConfigUpdateListener(this)
                                configCallback?.onSuccess(jsonObject.toString())
                            } else {
                                log.d(LOG_TAG, "Activate Remote Config failed")
                                fetchingConfig = false
                                configCallback?.onFailure(null)
                            }
                        }
                    }
                    FirebaseRemoteConfig.LAST_FETCH_STATUS_THROTTLED -> {
                        log.d(LOG_TAG, "Remote Config throttled!")
                        fetchingConfig = false
                        configCallback?.onFailure(null)
                    }
                }
            } else {
                log.d(LOG_TAG, "Fetch Remote Config failed")
                fetchingConfig = false
                configCallback?.onFailure(null)
            }
        }
    }

    override fun clearRemoteConfig() {
        forceCacheRefresh = true
        // The listener is removed before reset, so updates arriving after the clear are no longer
        // re-activated or sent to the callback.
        updateListenerRegistration?.remove()
        updateListenerRegistration = null
        remoteConfig.reset()
    }

    /**
     * Appends a status line for the last fetch, and lists key and value pairs only when that fetch
     * succeeded.
     */
    fun debugString(info: StringBuilder, linesep: String) {
        when (remoteConfig.info.lastFetchStatus) {
            FirebaseRemoteConfig.LAST_FETCH_STATUS_FAILURE -> {
                info.append("[Status]\t Fetch failed$linesep")
            }
            FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET -> {
                info.append("[Status]\t Not fetched yet$linesep")
            }
            FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS -> {
                val milliSeconds: Long = remoteConfig.info.fetchTimeMillis
                info.append("[Status]\t Fetched successfully on ${getDate(milliSeconds, "MM/dd/yyyy hh:mm:ss.SSS")}$linesep")

                info.append("${linesep}------------- Values --------------$linesep")
                for (key in remoteConfig.all.keys) {
                    info.append("----[$key]\t${remoteConfig.getString(key)}$linesep")
                }
            }
            FirebaseRemoteConfig.LAST_FETCH_STATUS_THROTTLED -> {
                info.append("[Status]\t Fetch was throttled$linesep")
            }
        }
    }

    /**
     * The result uses the device's default time zone and US-locale digits; with the hh pattern the
     * hour is on a 12-hour clock with no AM/PM marker.
     */
    private fun getDate(milliSeconds: Long, dateFormat: String): String {
        // Create a DateFormatter object for displaying date in specified format.
        val formatter = SimpleDateFormat(dateFormat, Locale.US)
        // Create a calendar object that will convert the date and time value in milliseconds to date.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milliSeconds
        return formatter.format(calendar.time)
    }

    /**
     * Sends the complete set of keys again, not only the changed ones. It does not touch
     * fetchingConfig, so it can run alongside a fetch.
     */
    override fun onUpdate(configUpdate: ConfigUpdate) {
        log.d(LOG_TAG, "Remote Config updated: $configUpdate")

        remoteConfig.activate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                log.d(LOG_TAG, "Activating Remote Config values")
                // Build JSONObject consisting of all remote configs
                val jsonObject = JSONObject()
                for (key in remoteConfig.all.keys) {
                    jsonObject.put(key, remoteConfig.getString(key))
                }
                configCallback?.onSuccess(jsonObject.toString())
            } else {
                log.d(LOG_TAG, "Activate Remote Config failed")
                configCallback?.onFailure(null)
            }
        }
    }

    /**
     * Listener errors reach the callback as a failure with a null argument, the same as fetch
     * failures.
     */
    override fun onError(error: FirebaseRemoteConfigException) {
        log.e(LOG_TAG, "Error occurred while listening for updates! error: ${error.message}")
        configCallback?.onFailure(null)
    }
}
