/*
 * Records, for each topic filter, the single session key whose subscription request is pending and
 * the one whose subscription is active. A request is added as pending and later confirmed, which
 * moves it to active; either mapping can also be removed on its own. Every method locks the
 * instance, so each step is atomic with respect to the others.
 */
package com.ixvetix.awsservices.iot

import com.ixvetix.common.logging.Log
import java.util.HashMap

/**
 * Proxy class to track the pending and active subscriptions per topic
 */
internal class SubscriptionsProxy {

    private val log = Log.getGlobalLogger()

    private val activeSubscriptions: MutableMap<String, String>

    private val pendingSubscriptions: MutableMap<String, String>

    init {
        this.activeSubscriptions = HashMap()
        this.pendingSubscriptions = HashMap()
    }

    @Synchronized
    fun hasPendingSubscriptions(topicFilter: String): Boolean {
        return pendingSubscriptions.containsKey(topicFilter)
    }

    @Synchronized
    fun hasActiveSubscriptions(topicFilter: String): Boolean {
        return activeSubscriptions.containsKey(topicFilter)
    }

    @Synchronized
    fun addPendingSubscription(topicFilter: String, sessionKey: String) {
        pendingSubscriptions.containsKey(topicFilter)
        // Only one session key is kept per topic, so a second pending request for the same topic
        // replaces the first.
        pendingSubscriptions[topicFilter] = sessionKey
        log.d(LOG_TAG, "Creating pending mapping: sessionKey %s for topic %s", sessionKey, topicFilter)
    }

    @Synchronized
    fun addActiveSubscription(topicFilter: String, sessionKey: String) {
        pendingSubscriptions.containsKey(topicFilter)
        // Sets the active key directly without going through the pending map, so any pending entry
        // for the topic is left as it is.
        activeSubscriptions[topicFilter] = sessionKey
        log.d(LOG_TAG, "Creating active mapping: sessionKey %s for topic %s", sessionKey, topicFilter)
    }

    @Synchronized
    fun confirmSubscription(topicFilter: String): String? {
        // Example: pending {t: s1}, active {} becomes pending {}, active {t: s1}, and s1 is
        // returned; with no pending entry nothing changes and null is returned.
        val sessionKey = removePendingSubscription(topicFilter)
        if (sessionKey != null) {
            activeSubscriptions[topicFilter] = sessionKey
        }
        if (sessionKey != null) {
            log.d(LOG_TAG, "Creating confirmed mapping: sessionKey %s for topic %s", sessionKey, topicFilter)
        } else {
            log.w(LOG_TAG, "Empty pending mapping for topic %s", topicFilter)
        }
        return sessionKey
    }

    @Synchronized
    fun removePendingSubscription(topicFilter: String): String? {
        val sessionKey = pendingSubscriptions.remove(topicFilter)
        val msgPart = if (sessionKey != null) "Removed pending mapping" else "No pending mapping to remove"
        log.d(LOG_TAG, "%s for topic %s", msgPart, topicFilter)
        return sessionKey
    }

    @Synchronized
    fun removeActiveSubscription(topicFilter: String) {
        val msgPart = if (activeSubscriptions.remove(topicFilter) != null) "Removed active mapping" else "No active mapping to remove"
        log.d(LOG_TAG, "%s for topic %s", msgPart, topicFilter)
    }

    companion object {
        private val LOG_TAG = "SubscriptionsProxy"
    }
}
