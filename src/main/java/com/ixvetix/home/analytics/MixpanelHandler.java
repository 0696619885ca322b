/*
 * Sends app analytics to Mixpanel through one lazily built instance. The private constructor, run
 * through SingletonHolder, picks the project token from the build type, creates the MixpanelAPI
 * client, and identifies both event tracking and the people profile with the client's own distinct
 * id. Event methods reject a null name with AssertionError. Property methods take a JSON string
 * and turn it into a JSONObject; when parsing fails they only log and print the stack trace, so
 * nothing is sent. The push token and device token calls do no Mixpanel work.
 */
package com.ixvetix.home.analytics;

import android.app.Application;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.AnalyticsEvent;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.BaseAnalyticsHandler;
import com.ixvetix.core.MixpanelUtils;
import com.ixvetix.core.platform.application.AppUtils;
import com.ixvetix.home.util.IRUtils;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MixpanelHandler extends BaseAnalyticsHandler {
    private static final String LOG_TAG = MixpanelHandler.class.getSimpleName();

    /**
     * Stays null when the constructor is given a null Application; flushMessages is the only
     * method that checks for this.
     */
    private MixpanelAPI mMixpanel;

    private MixpanelHandler(Application application) {
        if(application == null) {
            Log.e(LOG_TAG, "Cannot initialize MixpanelHandler; Application reference is null!");
            return;
        }

        String mixpanelToken = MixpanelUtils.projectToken(IRUtils.getBuildType());

        // Log.pii is given two texts, and only the first includes the token.
        Log.pii(LOG_TAG,
                "Initializing Mixpanel with token: " + mixpanelToken,
                "Initializing Mixpanel with token" );

        mMixpanel = MixpanelAPI.getInstance(application.getApplicationContext(), mixpanelToken, false);

        String distinctId = mMixpanel.getDistinctId();
        // Both calls use the same distinct id, so events and profile updates attach to one user.
        mMixpanel.identify(distinctId);
        mMixpanel.getPeople().identify(distinctId);
    }

    @Override
    public void track(String eventName) {
        if(eventName == null) {
            throw new AssertionError("Attempted to track an unknown analytics event.");
        }

        mMixpanel.track(eventName);
    }

    @Override
    public void deprecatedTrackWithProperties(AnalyticsEvent event, String jsonProperties) {
        // Unlike trackWithProperties, the name is looked up from the event, and a null lookup
        // result raises AssertionError before any JSON is parsed.
        String eventName = AnalyticsSubsystem.getInstance().nameForAnalyticsEvent(event);

        if(eventName == null) {
            throw new AssertionError("Attempted to track an unknown analytics event.");
        }

        try {
            JSONObject properties = new JSONObject(jsonProperties);
            mMixpanel.track(eventName, properties);
        } catch (JSONException e) {
            Log.e(LOG_TAG, "Failed to convert JSON properties string: " + jsonProperties);
            e.printStackTrace();
        }
    }

    @Override
    public void trackWithProperties(String eventName, String jsonProperties) {
        if(eventName == null) {
            throw new AssertionError("Attempted to track an unknown analytics event.");
        }

        try {
            JSONObject properties = new JSONObject(jsonProperties);
            mMixpanel.track(eventName, properties);
        } catch (JSONException e) {
            Log.e(LOG_TAG, "Failed to convert JSON properties string: " + jsonProperties);
            e.printStackTrace();
        }
    }

    @Override
    public void beginTiming(String eventName) {
        if(eventName == null) {
            throw new AssertionError("Attempted to track an unknown analytics event.");
        }

        // timeEvent starts Mixpanel's timer for this name; Mixpanel attaches the elapsed time when
        // an event with the same name is tracked later.
        mMixpanel.timeEvent(eventName);
    }

    @Override
    public void setUserProperties(String jsonProperties) {
        try {
            JSONObject properties = new JSONObject(jsonProperties);
            mMixpanel.getPeople().set(properties);
        } catch (JSONException e) {
            Log.e(LOG_TAG, "Failed to convert JSON properties string: " + jsonProperties);
            e.printStackTrace();
        }
    }

    @Override
    public void setUserPropertiesIfUnset(String jsonProperties) {
        try {
            JSONObject properties = new JSONObject(jsonProperties);
            // setOnce leaves a property that is already on the profile unchanged, unlike set in
            // setUserProperties.
            mMixpanel.getPeople().setOnce(properties);
        } catch (JSONException e) {
            Log.e(LOG_TAG, "Failed to convert JSON properties string: " + jsonProperties);
            e.printStackTrace();
        }
    }

    @Override
    public void appendUserProperties(String jsonProperties) {
        try {
            Iterator<String> iterator;
            JSONObject properties = new JSONObject(jsonProperties);
            // Each key is appended separately, so {"a":1,"b":2} becomes two append calls; a parse
            // error stops the method before any call is made.
            iterator = properties.keys();
            while(iterator.hasNext()) {
                String key = iterator.next();
                mMixpanel.getPeople().append(key, properties.get(key));
            }
        } catch (JSONException e) {
            Log.e(LOG_TAG, "Failed to convert JSON properties string: " + jsonProperties);
            e.printStackTrace();
        }
    }

    @Override
    public void removeUserProperties(String jsonProperties) {
        try {
            Iterator<String> iterator;
            JSONObject properties = new JSONObject(jsonProperties);
            iterator = properties.keys();
            while(iterator.hasNext()) {
                String key = iterator.next();
                // Removes each given value from the list property with the same key, one call per
                // key.
                mMixpanel.getPeople().remove(key, properties.get(key));
            }
        } catch (JSONException e) {
            Log.e(LOG_TAG, "Failed to convert JSON properties string: " + jsonProperties);
            e.printStackTrace();
        }
    }

    @Override
    public void increment(String name, int amount) {
        if(name == null) {
            throw new AssertionError("Attempted to increment the value for a null user property ");
        }

        mMixpanel.getPeople().increment(name, amount);
    }

    @Override
    public void flushMessages() {
        if(mMixpanel == null) {
            Log.e(LOG_TAG, "Mixpanel library reference is null!");
            return;
        }

        // flush sends queued events and profile updates now instead of waiting for Mixpanel's own
        // batching.
        mMixpanel.flush();
    }

    /**
     * Accepts the token and does nothing with it.
     */
    @Override
    public void addDeviceTokenData(byte[] deviceToken) {
    }

    /**
     * Only logs; the token is not passed to Mixpanel.
     */
    public void registerPushToken(String pushToken) {
        Log.d(LOG_TAG, "Push token registered with Mixpanel");
    }

    public void clearPushToken() {
        Log.d(LOG_TAG, "Push token unregistered with Mixpanel");
    }

    public void refreshABTests() {
        // Only flushes queued data; no test configuration is fetched here.
        flushMessages();
    }

    private static class SingletonHolder {
        /**
         * The JVM initialises this holder on the first getInstance call, and class initialisation
         * locking guards concurrent first calls, so the constructor runs at most once.
         */
        private static MixpanelHandler INSTANCE = new MixpanelHandler(AppUtils.getApp());
    }

    public static MixpanelHandler getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
