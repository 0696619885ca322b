/*
 * Implements the learn-more client with a RestTemplate. getLearnMoreInfo fills the path template
 * from a name-to-value map, puts rootUrl in front of it and reads the body as LearnMoreInfo.
 * setRootUrl and setRestErrorHandler fill the fields that the request reads, so they must be
 * called before it.
 */
package com.ixvetix.home.rest;

import android.content.Context;

import com.ixvetix.home.model.rest.LearnMoreInfo;

import java.util.HashMap;

import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.http.HttpMethod;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public final class LegacySitecoreCustomerCareRestClient_
    implements LegacySitecoreCustomerCareRestClient
{

    private String rootUrl;
    private RestTemplate restTemplate;
    private RestErrorHandler restErrorHandler;

    public LegacySitecoreCustomerCareRestClient_(Context context) {
        rootUrl = "";
        restTemplate = new RestTemplate();
        // Only the Gson converter stays, so responses are read only as JSON into the requested
        // type.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
    }

    @Override
    public LearnMoreInfo getLearnMoreInfo(String language, String country) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("language", language);
        urlVariables.put("country", country);
        try {
            // RestTemplate fills {language} and {country} by name from urlVariables. With "en" and
            // "US", the path after rootUrl becomes /learnmore/en/US.
            return restTemplate.exchange(rootUrl.concat("/learnmore/{language}/{country}"), HttpMethod.GET, null, LearnMoreInfo.class, urlVariables).getBody();
        } catch (RestClientException e) {
            // When a handler is set, the exception goes to it and the caller gets null instead of
            // the exception.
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
        this.rootUrl = rootUrl;
    }

    @Override
    public void setRestErrorHandler(RestErrorHandler arg0) {
        this.restErrorHandler = arg0;
    }

}
