/*
 * Wraps a CustomerCareRestClient and keeps each non-null answer in one static map shared by every
 * instance, so a repeated request with the same root URL, method and arguments returns the stored
 * object. Every interface call goes through cached(), which builds the key, asks the wrapped
 * client only on a miss and stores the result. Because the key includes the root URL, changing it
 * gives separate entries. Calls for the root URL and the error handler pass straight to the
 * wrapped client.
 */
package com.ixvetix.home.rest;

import android.content.Context;

import com.ixvetix.home.model.rest.AppVersionItemList;
import com.ixvetix.home.model.rest.FirmwareUpdateItemList;
import com.ixvetix.home.model.rest.FirmwareUpdateItemListV2;
import com.ixvetix.home.model.rest.HelpInfo;
import com.ixvetix.home.model.rest.LanguagePackList;
import com.ixvetix.home.model.rest.RobotLanguagePackV2;
import com.ixvetix.home.model.rest.TermsInfo;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.androidannotations.rest.spring.api.RestErrorHandler;

/**
 * A customer care client that keeps each answer for the rest of the session, per root URL and
 * request, so screens that ask for the same content again do not reach the server again. Failed
 * requests are not kept.
 */
public class CachedCustomerCareRestClientWrapper implements CustomerCareRestClient {

    /**
     * The map is static and concurrent, so all wrappers and threads share one cache that lasts
     * until clearCache runs or the process ends. Two threads that miss the same key may both load
     * it, and the later put wins.
     */
    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

    private final CustomerCareRestClient client;

    public CachedCustomerCareRestClientWrapper(Context context) {
        this(new CustomerCareRestClient_(context));
    }

    /**
     * Package-private, so code in this package can supply any client; the public constructor
     * always builds the network client.
     */
    CachedCustomerCareRestClientWrapper(CustomerCareRestClient client) {
        this.client = client;
    }

    interface Request<T> {
        T load();
    }

    @SuppressWarnings("unchecked")
    private <T> T cached(String method, Request<T> request, String... args) {
        // For root "R" and getFirmwareUpdates("x1"), the key is "R getFirmwareUpdates[x1]". A null
        // argument shows as "null", so it shares a key with the literal string "null".
        String key = client.getRootUrl() + " " + method + Arrays.toString(args);
        Object value = CACHE.get(key);
        if (value == null) {
            value = request.load();
            // Null answers are not stored, so the next call tries the server again. The client
            // returns null when an error handler has taken a failure.
            if (value != null) {
                CACHE.put(key, value);
            }
        }
        return (T) value;
    }

    static void clearCache() {
        CACHE.clear();
    }

    @Override
    public HelpInfo getHelpInfo(String language, String country, String sku) {
        return cached("getHelpInfo", () -> client.getHelpInfo(language, country, sku), language, country, sku);
    }

    @Override
    public TermsInfo getTermsInfo(String language, String country, String sku, String track) {
        return cached("getTermsInfo", () -> client.getTermsInfo(language, country, sku, track), language, country, sku, track);
    }

    @Override
    public FirmwareUpdateItemList getFirmwareUpdates(String sku) {
        return cached("getFirmwareUpdates", () -> client.getFirmwareUpdates(sku), sku);
    }

    @Override
    public FirmwareUpdateItemList getFirmwareUpdatesWithTrack(String sku, String track) {
        return cached("getFirmwareUpdatesWithTrack", () -> client.getFirmwareUpdatesWithTrack(sku, track), sku, track);
    }

    @Override
    public FirmwareUpdateItemListV2 getFirmwareUpdatesV2(String sku, String version) {
        return cached("getFirmwareUpdatesV2", () -> client.getFirmwareUpdatesV2(sku, version), sku, version);
    }

    @Override
    public AppVersionItemList getAppVersionInfo(String sku) {
        return cached("getAppVersionInfo", () -> client.getAppVersionInfo(sku), sku);
    }

    @Override
    public LanguagePackList getLanguagePack(String country, String sku, String audioVersion) {
        return cached("getLanguagePack", () -> client.getLanguagePack(country, sku, audioVersion), country, sku, audioVersion);
    }

    @Override
    public RobotLanguagePackV2 getLanguagePackV2(String sku) {
        return cached("getLanguagePackV2", () -> client.getLanguagePackV2(sku), sku);
    }

    @Override
    public String getRootUrl() {
        return client.getRootUrl();
    }

    @Override
    public void setRootUrl(String rootUrl) {
        client.setRootUrl(rootUrl);
    }

    @Override
    public void setRestErrorHandler(RestErrorHandler handler) {
        client.setRestErrorHandler(handler);
    }
}
