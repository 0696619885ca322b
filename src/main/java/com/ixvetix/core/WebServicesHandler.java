/*
 * Declares the web requests the core can ask for. Every method returns void and reports its result
 * through the callback object it is given, so results arrive later, through that callback. The
 * class has no CppProxy, so an implementation must come from a subclass supplied elsewhere.
 */
package com.ixvetix.core;

public abstract class WebServicesHandler {
    /**
     * This method and requestEULA, requestPrivacyPolicy and requestTermsAndConditions all take a
     * language, a country and the same WebServiceLegalTermsCallback type.
     */
    public abstract void requestDataSecurity(String targetLanguage, String targetCountry, WebServiceLegalTermsCallback callback);

    public abstract void requestEULA(String targetLanguage, String targetCountry, WebServiceLegalTermsCallback callback);

    public abstract void requestFirmwareDataFromUrl(String url, WebServiceFirmwareDataCallback callback);

    /**
     * The boolean fromRaaS is passed alongside the sku. Both firmware update requests report to
     * the same callback type.
     */
    public abstract void requestFirmwareUpdatesForSku(String sku, boolean fromRaaS, WebServiceFirmwareUpdatesCallback callback);

    public abstract void requestFirmwareUpdatesForSoftwareVer(String softwareVer, String sku, WebServiceFirmwareUpdatesCallback callback);

    public abstract void requestLatestAppVersion(String sku, WebServiceAppVersionCallback callback);

    public abstract void requestMappingRobotsInfo(String targetLanguage, String targetCountry, WebServiceMappingRobotsInfoCallback callback);

    public abstract void requestPrivacyPolicy(String targetLanguage, String targetCountry, WebServiceLegalTermsCallback callback);

    public abstract void requestStandByModeInfo(String sku, OnRobotStandByInfoCallback callback);

    public abstract void requestTermsAndConditions(String targetLanguage, String targetCountry, WebServiceLegalTermsCallback callback);
}
