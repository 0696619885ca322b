/*
 * Declares the customer care GET endpoints for the annotation-based Spring REST client. Each
 * method maps to one URL template, its parameters fill the matching braces by name, and Gson turns
 * the JSON body into the return type. The root URL and error handling come from the two extended
 * interfaces.
 */
package com.ixvetix.home.rest;

import com.ixvetix.home.model.rest.AppVersionItemList;
import com.ixvetix.home.model.rest.FirmwareUpdateItemList;
import com.ixvetix.home.model.rest.FirmwareUpdateItemListV2;
import com.ixvetix.home.model.rest.HelpInfo;
import com.ixvetix.home.model.rest.LanguagePackList;
import com.ixvetix.home.model.rest.RobotLanguagePackV2;
import com.ixvetix.home.model.rest.TermsInfo;

import org.androidannotations.rest.spring.annotations.Get;
import org.androidannotations.rest.spring.annotations.Path;
import org.androidannotations.rest.spring.annotations.Rest;
import org.androidannotations.rest.spring.api.RestClientErrorHandling;
import org.androidannotations.rest.spring.api.RestClientRootUrl;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

/**
 * The customer care content service: help content, legal terms, firmware and app versions, and the
 * robots' language packs. The root URL comes from the application service's settings.
 */
@Rest(converters = {GsonHttpMessageConverter.class})
public interface CustomerCareRestClient extends RestClientRootUrl, RestClientErrorHandling {

    @Get("/help/{language}/{country}/{sku}")
    HelpInfo getHelpInfo(@Path String language, @Path String country, @Path String sku);

    // The track is a query parameter, but it is bound through @Path like the other placeholders in
    // the template.
    @Get("/terms/{language}/{country}/{sku}?track={track}")
    TermsInfo getTermsInfo(@Path String language, @Path String country, @Path String sku, @Path String track);

    @Get("/firmware/{sku}")
    FirmwareUpdateItemList getFirmwareUpdates(@Path String sku);

    @Get("/firmware/{sku}?track={track}")
    FirmwareUpdateItemList getFirmwareUpdatesWithTrack(@Path String sku, @Path String track);

    // Version 2 puts the version into the path instead of taking a track query.
    @Get("/v2/firmware/{sku}/{version}")
    FirmwareUpdateItemListV2 getFirmwareUpdatesV2(@Path String sku, @Path String version);

    @Get("/appversion/{sku}")
    AppVersionItemList getAppVersionInfo(@Path String sku);

    // audioVersion is the third path segment, after country and SKU; the V2 call below takes only
    // the SKU.
    @Get("/languagepacks/{country}/{sku}/{audioVersion}")
    LanguagePackList getLanguagePack(@Path String country, @Path String sku, @Path String audioVersion);

    @Get("/v2/languagepacks/{sku}")
    RobotLanguagePackV2 getLanguagePackV2(@Path String sku);
}
