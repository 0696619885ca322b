/*
 * Implements every CustomerCareRestClient call with one Spring RestTemplate. Each method puts its
 * arguments into a map keyed by the template's placeholders, appends the path template to the root
 * URL and performs a GET, and Gson converts the JSON body to the result type. A
 * RestClientException goes to the error handler if one is set, and the method then returns null;
 * without a handler the exception is thrown to the caller. The root URL starts empty, so
 * setRootUrl must be called before requests get a full address.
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

import java.util.HashMap;

import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.http.HttpMethod;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public final class CustomerCareRestClient_
    implements CustomerCareRestClient
{

    /**
     * Starts as the empty string and is put in front of each path template, so until it is set the
     * URL is only the path.
     */
    private String rootUrl;
    private RestTemplate restTemplate;
    /**
     * Null by default; in that case request errors propagate as exceptions.
     */
    private RestErrorHandler restErrorHandler;

    public CustomerCareRestClient_(Context context) {
        rootUrl = "";
        restTemplate = new RestTemplate();
        // The default converters are removed, so every response body is read as JSON by Gson.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
    }

    @Override
    public HelpInfo getHelpInfo(String language, String country, String sku) {
        // The keys must match the placeholder names in the template, because RestTemplate expands
        // each placeholder by name and encodes its value.
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("language", language);
        urlVariables.put("country", country);
        urlVariables.put("sku", sku);
        try {
            // exchange with a null request entity sends a GET with no body and no extra headers;
            // getBody is null when the response has no body.
            return restTemplate.exchange(rootUrl.concat("/help/{language}/{country}/{sku}"), HttpMethod.GET, null, HelpInfo.class, urlVariables).getBody();
        } catch (RestClientException e) {
            // With a handler, the failure is reported and null is returned, and the caching
            // wrapper does not store that null. Without a handler, the exception is rethrown
            // unchanged.
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
                return null;
            } else {
                throw e;
            }
        }
    }

    @Override
    public TermsInfo getTermsInfo(String language, String country, String sku, String track) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("language", language);
        urlVariables.put("country", country);
        urlVariables.put("sku", sku);
        // The track value fills the query placeholder through the same name-based expansion as the
        // path parts.
        urlVariables.put("track", track);
        try {
            return restTemplate.exchange(rootUrl.concat("/terms/{language}/{country}/{sku}?track={track}"), HttpMethod.GET, null, TermsInfo.class, urlVariables).getBody();
        } catch (RestClientException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
                return null;
            } else {
                throw e;
            }
        }
    }

    @Override
    public FirmwareUpdateItemList getFirmwareUpdates(String sku) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("sku", sku);
        try {
            return restTemplate.exchange(rootUrl.concat("/firmware/{sku}"), HttpMethod.GET, null, FirmwareUpdateItemList.class, urlVariables).getBody();
        } catch (RestClientException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
                return null;
            } else {
                throw e;
            }
        }
    }

    @Override
    public FirmwareUpdateItemList getFirmwareUpdatesWithTrack(String sku, String track) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("sku", sku);
        urlVariables.put("track", track);
        try {
            // Differs from getFirmwareUpdates only by the track query; both answer with
            // FirmwareUpdateItemList.
            return restTemplate.exchange(rootUrl.concat("/firmware/{sku}?track={track}"), HttpMethod.GET, null, FirmwareUpdateItemList.class, urlVariables).getBody();
        } catch (RestClientException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
                return null;
            } else {
                throw e;
            }
        }
    }

    @Override
    public FirmwareUpdateItemListV2 getFirmwareUpdatesV2(String sku, String version) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("sku", sku);
        urlVariables.put("version", version);
        try {
            // The V2 route reads into FirmwareUpdateItemListV2, a different result type from the
            // track-based calls.
            return restTemplate.exchange(rootUrl.concat("/v2/firmware/{sku}/{version}"), HttpMethod.GET, null, FirmwareUpdateItemListV2.class, urlVariables).getBody();
        } catch (RestClientException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
                return null;
            } else {
                throw e;
            }
        }
    }

    @Override
    public AppVersionItemList getAppVersionInfo(String sku) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("sku", sku);
        try {
            // For SKU "x1" and root "R", the URL becomes "R/appversion/x1".
            return restTemplate.exchange(rootUrl.concat("/appversion/{sku}"), HttpMethod.GET, null, AppVersionItemList.class, urlVariables).getBody();
        } catch (RestClientException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
                return null;
            } else {
                throw e;
            }
        }
    }

    @Override
    public LanguagePackList getLanguagePack(String country, String sku, String audioVersion) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("country", country);
        urlVariables.put("sku", sku);
        urlVariables.put("audioVersion", audioVersion);
        try {
            // The three placeholders fill the path in order: for country "US", SKU "x1" and audio
            // version "2", the URL ends in "/languagepacks/US/x1/2".
            return restTemplate.exchange(rootUrl.concat("/languagepacks/{country}/{sku}/{audioVersion}"), HttpMethod.GET, null, LanguagePackList.class, urlVariables).getBody();
        } catch (RestClientException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
                return null;
            } else {
                throw e;
            }
        }
    }

    @Override
    public RobotLanguagePackV2 getLanguagePackV2(String sku) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("sku", sku);
        try {
            // Only the SKU selects the packs here, and the result is a RobotLanguagePackV2 instead
            // of a LanguagePackList.
            return restTemplate.exchange(rootUrl.concat("/v2/languagepacks/{sku}"), HttpMethod.GET, null, RobotLanguagePackV2.class, urlVariables).getBody();
        } catch (RestClientException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
                return null;
            } else {
                throw e;
            }
        }
    }

    @Override
    public String getRootUrl() {
        return rootUrl;
    }

    @Override
    public void setRootUrl(String rootUrl) {
        // Takes effect on the next request, because each call reads the field when it builds the
        // URL.
        this.rootUrl = rootUrl;
    }

    @Override
    public void setRestErrorHandler(RestErrorHandler arg0) {
        // Replacing or clearing the handler affects only later failures; passing null brings back
        // rethrowing.
        this.restErrorHandler = arg0;
    }

}
