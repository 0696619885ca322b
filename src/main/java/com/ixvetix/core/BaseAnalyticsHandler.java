/*
 * Abstract analytics sink with no implementation and no native proxy, so a subclass must supply
 * every method: event tracking, timing, counters, user properties, device tokens and flushing.
 */
package com.ixvetix.core;

public abstract class BaseAnalyticsHandler {
    public abstract void addDeviceTokenData(byte[] deviceToken);

    public abstract void appendUserProperties(String jsonProperties);

    public abstract void beginTiming(String eventName);

    /**
     * Unlike trackWithProperties, this takes an AnalyticsEvent value rather than an event name
     * string.
     */
    public abstract void deprecatedTrackWithProperties(AnalyticsEvent event, String jsonProperties);

    public abstract void flushMessages();

    public abstract void increment(String name, int amount);

    public abstract void removeUserProperties(String jsonProperties);

    public abstract void setUserProperties(String jsonProperties);

    public abstract void setUserPropertiesIfUnset(String jsonProperties);

    public abstract void track(String eventName);

    public abstract void trackWithProperties(String eventName, String jsonProperties);
}
