/*
 * Declares the client for the learn-more lookup: one GET on /learnmore/{language}/{country}, with
 * the JSON body read by Gson into LearnMoreInfo. Callers set the root URL and an optional error
 * handler through the two extended interfaces before making requests.
 */
package com.ixvetix.home.rest;

import com.ixvetix.home.model.rest.LearnMoreInfo;

import org.androidannotations.rest.spring.annotations.Get;
import org.androidannotations.rest.spring.annotations.Path;
import org.androidannotations.rest.spring.annotations.Rest;
import org.androidannotations.rest.spring.api.RestClientErrorHandling;
import org.androidannotations.rest.spring.api.RestClientRootUrl;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

/**
 * The older content service, still used for the robots' learn-more links.
 */
@Rest(converters = {GsonHttpMessageConverter.class})
public interface LegacySitecoreCustomerCareRestClient extends RestClientRootUrl, RestClientErrorHandling {

    @Get("/learnmore/{language}/{country}")
    LearnMoreInfo getLearnMoreInfo(@Path String language, @Path String country);
}
