/*
 * Answers the core layer's web-service requests (firmware update lists, latest app version, legal
 * document links, robot compatibility and standby help) by calling customer-care REST clients
 * built from an application held weakly. Each request reports through its callback, falling back
 * to an empty list or empty string (and -1 for app priority) when the response or the wanted field
 * is missing. The four legal-document requests run their network call on the AsyncTask thread
 * pool, while the other requests block the calling thread. If the application has been collected,
 * building a client throws AssertionError instead of returning null.
 */
package com.ixvetix.home.network.ota;

import android.app.Application;
import android.os.AsyncTask;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.FirmwareUpdateItem;
import com.ixvetix.core.OnRobotStandByInfoCallback;
import com.ixvetix.core.Priority;
import com.ixvetix.core.SkuType;
import com.ixvetix.core.SkuUtils;
import com.ixvetix.core.SoftwareUpdatePriority;
import com.ixvetix.core.SoftwareUpdatePriorityUtil;
import com.ixvetix.core.WebServiceAppVersionCallback;
import com.ixvetix.core.WebServiceFirmwareDataCallback;
import com.ixvetix.core.WebServiceFirmwareUpdatesCallback;
import com.ixvetix.core.WebServiceLegalTermsCallback;
import com.ixvetix.core.WebServiceMappingRobotsInfoCallback;
import com.ixvetix.core.WebServicesHandler;
import com.ixvetix.core.platform.application.AppUtils;
import com.ixvetix.core.platform.locale.LocaleUtils;
import com.ixvetix.core.platform.utils.PlatformUtils;
import com.ixvetix.home.model.rest.AppVersionItemList;
import com.ixvetix.home.model.rest.FirmwareUpdateItemList;
import com.ixvetix.home.model.rest.FirmwareUpdateItemListV2;
import com.ixvetix.home.model.rest.FirmwareUpdateItemValue;
import com.ixvetix.home.model.rest.FirmwareUpdateItemValueV2;
import com.ixvetix.home.model.rest.HelpInfo;
import com.ixvetix.home.model.rest.LearnMoreInfo;
import com.ixvetix.home.model.rest.TermsInfo;
import com.ixvetix.home.rest.CustomerCareRestClient;
import com.ixvetix.home.rest.LegacySitecoreCustomerCareRestClient;
import com.ixvetix.home.util.DownloadUtils;
import com.ixvetix.home.util.IRUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;

public class SupportWebServiceHandler extends WebServicesHandler {
    /**
     * Track name passed to the update query when fromRaaS is set.
     */
    private static final String RAAS_TRACK_VALUE = "raas";
    private static final String LATEST_APP_VERSION_NOT_AVAILABLE = "";
    private static final int LATEST_APP_PRIORITY_NOT_AVAILABLE = -1;
    private static final String TAG = "SupportWebServiceHandler";

    /**
     * Held weakly so the handler does not keep the application alive; each client build and each
     * legal-document task reads it again.
     */
    private WeakReference<Application> mAppReference;

    public SupportWebServiceHandler(Application application) {
        mAppReference = new WeakReference<>(application);
    }

    /**
     * Fetches the update list for the sku, from the track-specific query when fromRaaS is true,
     * and converts each complete entry into a FirmwareUpdateItem. The result goes to the callback
     * on the calling thread. Each kept entry gets an empty list and Priority.None for its last
     * three arguments.
     */
    @Override
    public void requestFirmwareUpdatesForSku(String sku, boolean fromRaaS, WebServiceFirmwareUpdatesCallback callback) {
        ArrayList<FirmwareUpdateItem> firmwareUpdateItems = new ArrayList<>();
        CustomerCareRestClient rest = generateRestClient();

        if (rest != null) {
            final FirmwareUpdateItemList firmwareUpdateItemList;

            if (fromRaaS) {
                firmwareUpdateItemList = rest.getFirmwareUpdatesWithTrack(sku, RAAS_TRACK_VALUE);
            } else {
                firmwareUpdateItemList = rest.getFirmwareUpdates(sku);
            }

            if (firmwareUpdateItemList != null) {
                ArrayList<FirmwareUpdateItemValue> firmwareUpdateItemValues = firmwareUpdateItemList.firmwareUpdateItems;
                for (FirmwareUpdateItemValue value : firmwareUpdateItemValues) {
                    // Entries missing version, notes, release date, download URL or metapackage
                    // are logged and dropped; for example, three entries with one null notes field
                    // yield two items.
                    if (value.getVersion() == null || value.getNotes() == null || value.getReleaseDate() == null ||
                            value.getDownloadUrl() == null || value.getDeploymentMetapackage() == null) {
                        Log.getGlobalLogger().e(TAG, "firmwareUpdateItems JSON response contains null data!");
                    } else {
                        // The raw priority value is mapped to the enum by
                        // SoftwareUpdatePriorityUtil.
                        SoftwareUpdatePriority priority = SoftwareUpdatePriorityUtil.getSoftwarePriority(value.getPriority());
                        FirmwareUpdateItem firmwareUpdateItem = new FirmwareUpdateItem(value.getVersion(), value.getNotes(),
                                value.getReleaseDate(), value.getDownloadUrl(), value.getDeploymentMetapackage(),
                                priority, value.getExpectedDownloadTime(), value.getExpectedInstallationTime(), new ArrayList<>(),
                                Priority.None, Priority.None);
                        firmwareUpdateItems.add(firmwareUpdateItem);
                    }
                }
            }
        }

        if (SkuUtils.isSkuOfType(SkuType.Altadena, sku)) {
            FirmwareUpdateItem ningboPkg = new FirmwareUpdateItem("4.60",
                    "",
                    "2016-06-04",
                    "android.resource://",
                    "",
                    SoftwareUpdatePriority.Regular,
                    0,
                    0,
                    new ArrayList<>(),
                    Priority.None,
                    Priority.None);

            firmwareUpdateItems.add(ningboPkg);
        }

        // The callback fires once, synchronously, even when the list is empty.
        callback.onFirmwareUpdatesReceived(firmwareUpdateItems);
    }

    /**
     * Validates before any network call and throws AssertionError for an invalid version or sku,
     * or for a sku that is neither Ningbo nor Marconi type. It then queries the V2 endpoint with
     * both values and applies the same completeness filter as the sku-only request. No local entry
     * is appended here.
     */
    @Override
    public void requestFirmwareUpdatesForSoftwareVer(String softwareVer, String sku, WebServiceFirmwareUpdatesCallback callback) {
        if (!PlatformUtils.isValidString(softwareVer)) {
            Log.getGlobalLogger().e(TAG, "Invalid softwareVer string.");
            throw new AssertionError("Invalid softwareVer string.");
        }
        if (!PlatformUtils.isValidString(sku)) {
            Log.getGlobalLogger().e(TAG, "Invalid sku string.");
            throw new AssertionError("Invalid sku string.");
        }
        if (!SkuUtils.isSkuOfType(SkuType.Ningbo, sku) && !SkuUtils.isSkuOfType(SkuType.Marconi, sku)) {
            Log.getGlobalLogger().e(TAG, "Only Ningbo or Marconi robots are currently supported.");
            throw new AssertionError("Only Ningbo or Marconi robots are currently supported.");
        }

        ArrayList<FirmwareUpdateItem> firmwareUpdateItems = new ArrayList<>();
        CustomerCareRestClient rest = generateRestClient();

        if (rest != null) {
            FirmwareUpdateItemListV2 firmwareUpdateItemList = rest.getFirmwareUpdatesV2(sku, softwareVer);

            if (firmwareUpdateItemList != null) {
                // V2 responses keep entries in the firmware field.
                List<FirmwareUpdateItemValueV2> firmwareUpdateItemValues = firmwareUpdateItemList.firmware;
                for (FirmwareUpdateItemValueV2 value : firmwareUpdateItemValues) {
                    if (value.getVersion() == null || value.getNotes() == null || value.getReleaseDate() == null ||
                            value.getDownloadUrl() == null || value.getDeploymentMetapackage() == null) {
                        Log.getGlobalLogger().e(TAG, "firmware JSON response contains null data!");
                    } else {
                        // V2 entries carry their priority in the OTA priority field rather than
                        // the plain priority field.
                        SoftwareUpdatePriority priority = SoftwareUpdatePriorityUtil.getSoftwarePriority(value.getOtaPriority());
                        FirmwareUpdateItem firmwareUpdateItem = new FirmwareUpdateItem(value.getVersion(), value.getNotes(),
                                value.getReleaseDate(), value.getDownloadUrl(), value.getDeploymentMetapackage(),
                                priority, value.getExpectedDownloadTime(), value.getExpectedInstallationTime(), new ArrayList<>(),
                                Priority.None, Priority.None);
                        firmwareUpdateItems.add(firmwareUpdateItem);
                    }
                }
            }
        }

        callback.onFirmwareUpdatesReceived(firmwareUpdateItems);
    }

    /**
     * Download and callback delivery are left entirely to DownloadUtils.
     */
    @Override
    public void requestFirmwareDataFromUrl(final String url, final WebServiceFirmwareDataCallback callback) {
        DownloadUtils.downloadFirmwareWithCallback(url, callback);
    }

    /**
     * Blocks on the app version query. It reports an empty version and -1 when there is no
     * response, no android entry or a null version, and otherwise the server's version and
     * priority.
     */
    @Override
    public void requestLatestAppVersion(String sku, final WebServiceAppVersionCallback callback) {
        final String notAvailableVersion = "";
        final int notAvailableFlag = -1;

        CustomerCareRestClient rest = generateRestClient();
        AppVersionItemList appVersionItemList = rest == null ? null : rest.getAppVersionInfo(sku);

        if (appVersionItemList == null || appVersionItemList.android == null) {
            callback.onLatestAppVersionReceived(notAvailableVersion, notAvailableFlag);
        } else if (appVersionItemList.android.version == null) {
            Log.getGlobalLogger().e(TAG, "android.version string is null!");
            callback.onLatestAppVersionReceived(notAvailableVersion, notAvailableFlag);
        } else {
            callback.onLatestAppVersionReceived(appVersionItemList.android.version, appVersionItemList.android.priority);
        }
    }

    /**
     * The lookup runs on AsyncTask's executor, so the callback arrives on a worker thread. It
     * receives tosUrl, or an empty string when the response is missing or tosUrl is not a valid
     * string.
     */
    @Override
    public void requestTermsAndConditions(final String targetLanguage, final String targetCountry, final WebServiceLegalTermsCallback callback) {

        // We are using the Async task to make a network call
        AsyncTask.execute(() -> {
            String url = "";
            Application app = mAppReference.get();
            // With the app gone the callback first receives an empty URL, and then AssertionError
            // is thrown on the worker thread, not to the caller.
            if (app == null) {
                Log.getGlobalLogger().e(TAG, "Failed to retrieve application while creating rest client.");
                callback.onTermsAndConditionsUrlReceived(url);
                AssertionError error = new AssertionError("Failed to retrieve application while creating rest client.");
                throw error;
            }

            CustomerCareRestClient rest = generateRestClient();
            // Every legal-document lookup sends the language, the country, the fixed product code
            // and the legal track from AppUtils.
            TermsInfo termsInfo = rest == null ? null : rest.getTermsInfo(targetLanguage, targetCountry, "R980020", AppUtils.getLegalTrack(app));

            if (termsInfo != null && PlatformUtils.isValidString(termsInfo.tosUrl)) {
                url = termsInfo.tosUrl;
            }
            callback.onTermsAndConditionsUrlReceived(url);
        });
    }

    /**
     * Same flow and threading as requestTermsAndConditions, but delivers eulaUrl through
     * onEULAUrlReceived.
     */
    @Override
    public void requestEULA(final String targetLanguage, final String targetCountry, final WebServiceLegalTermsCallback callback) {

        // We are using the Async task to make a network call
        AsyncTask.execute(() -> {
            String url = "";
            Application app = mAppReference.get();
            if (app == null) {
                Log.getGlobalLogger().e(TAG, "Failed to retrieve application while creating rest client.");
                callback.onEULAUrlReceived(url);
                AssertionError error = new AssertionError("Failed to retrieve application while creating rest client.");
                throw error;
            }

            CustomerCareRestClient rest = generateRestClient();
            TermsInfo termsInfo = rest == null ? null : rest.getTermsInfo(targetLanguage, targetCountry, "R980020", AppUtils.getLegalTrack(app));

            if (termsInfo != null && PlatformUtils.isValidString(termsInfo.eulaUrl)) {
                url = termsInfo.eulaUrl;
            }
            callback.onEULAUrlReceived(url);
        });
    }

    /**
     * Same flow and threading as requestTermsAndConditions, but delivers privacyUrl through
     * onPrivacyPolicyUrlReceived.
     */
    @Override
    public void requestPrivacyPolicy(final String targetLanguage, final String targetCountry, final WebServiceLegalTermsCallback callback) {

        // We are using the Async task to make a network call
        AsyncTask.execute(() -> {
            String url = "";
            Application app = mAppReference.get();
            if (app == null) {
                Log.getGlobalLogger().e(TAG, "Failed to retrieve application while creating rest client.");
                callback.onPrivacyPolicyUrlReceived(url);
                AssertionError error = new AssertionError("Failed to retrieve application while creating rest client.");
                throw error;
            }

            CustomerCareRestClient rest = generateRestClient();
            TermsInfo termsInfo = rest == null ? null : rest.getTermsInfo(targetLanguage, targetCountry, "R980020", AppUtils.getLegalTrack(app));

            if (termsInfo != null && PlatformUtils.isValidString(termsInfo.privacyUrl)) {
                url = termsInfo.privacyUrl;
            }
            callback.onPrivacyPolicyUrlReceived(url);
        });
    }

    /**
     * Same flow and threading as requestTermsAndConditions, but delivers the dataSecurity field
     * through onDataSecurityUrlReceived.
     */
    @Override
    public void requestDataSecurity(final String targetLanguage, final String targetCountry, final WebServiceLegalTermsCallback callback) {

        // We are using the Async task to make a network call
        AsyncTask.execute(() -> {
            String url = "";
            Application app = mAppReference.get();
            if (app == null) {
                Log.getGlobalLogger().e(TAG, "Failed to retrieve application while creating rest client.");
                callback.onDataSecurityUrlReceived(url);
                AssertionError error = new AssertionError("Failed to retrieve application while creating rest client.");
                throw error;
            }

            CustomerCareRestClient rest = generateRestClient();
            TermsInfo termsInfo = rest == null ? null : rest.getTermsInfo(targetLanguage, targetCountry, "R980020", AppUtils.getLegalTrack(app));

            if (termsInfo != null && PlatformUtils.isValidString(termsInfo.dataSecurity)) {
                url = termsInfo.dataSecurity;
            }
            callback.onDataSecurityUrlReceived(url);
        });
    }

    /**
     * Blocks on the legacy client's learn-more lookup and reports the app-robot compatibility URL,
     * or an empty string when it is absent or invalid.
     */
    @Override
    public void requestMappingRobotsInfo(final String targetLanguage, final String targetCountry, final WebServiceMappingRobotsInfoCallback callback) {
        LegacySitecoreCustomerCareRestClient rest = generateSitecoreRestClient();
        LearnMoreInfo learnMoreInfo = rest == null ? null : rest.getLearnMoreInfo(targetLanguage, targetCountry);
        String url = "";
        if (learnMoreInfo != null && PlatformUtils.isValidString(learnMoreInfo.appRobotCompatibility)) {
            url = learnMoreInfo.appRobotCompatibility;
        }
        callback.onMappingRobotsUrlReceived(url);
    }

    /**
     * Builds the customer-care client for the current application and attaches a handler that only
     * logs. With a RestErrorHandler set, a failing request is passed to the handler instead of
     * throwing, and the call returns null, which the request methods turn into their empty
     * fallbacks.
     */
    private CustomerCareRestClient generateRestClient() {
        CustomerCareRestClient rest = null;
        Application app = mAppReference.get();
        // A collected application raises AssertionError here, which leaves the calling request
        // method before its callback runs.
        if (app == null) {
            Log.getGlobalLogger().e(TAG, "Failed to retrieve application while creating rest client.");
            AssertionError error = new AssertionError("Failed to retrieve application while creating rest client.");
            throw error;
        }
        rest = IRUtils.getUpdatedCustomerCareRestClient(app);
        rest.setRestErrorHandler(new RestErrorHandler() {
            @Override
            public void onRestClientExceptionThrown(NestedRuntimeException e) {
                Log.getGlobalLogger().e(TAG, "Rest client exception: " + e.getMessage());
            }
        });

        return rest;
    }

    /**
     * Same as generateRestClient, but builds the legacy client used by requestMappingRobotsInfo.
     */
    private LegacySitecoreCustomerCareRestClient generateSitecoreRestClient() {
        LegacySitecoreCustomerCareRestClient rest = null;
        Application app = mAppReference.get();
        if (app == null) {
            Log.getGlobalLogger().e(TAG, "Failed to retrieve application while creating rest client.");
            AssertionError error = new AssertionError("Failed to retrieve application while creating rest client.");
            throw error;
        }
        rest = IRUtils.getLegacyCustomerCareRestClient(app);
        rest.setRestErrorHandler(new RestErrorHandler() {
            @Override
            public void onRestClientExceptionThrown(NestedRuntimeException e) {
                Log.getGlobalLogger().e(TAG, "Rest client exception: " + e.getMessage());
            }
        });

        return rest;
    }

    /**
     * Blocks on the help-info query, keyed by the language tag of the device's default locale, the
     * stored country and the sku. It reports standbyModeLink, or an empty string when it is
     * missing or invalid.
     */
    @Override
    public void requestStandByModeInfo(String sku, final OnRobotStandByInfoCallback callback) {
        final Locale localeForCustomerCareVideos = Locale.getDefault();
        String url = "";

        CustomerCareRestClient rest = generateRestClient();
        HelpInfo helpInfo = rest == null ? null : rest.getHelpInfo(LocaleUtils.getLanguageTag(localeForCustomerCareVideos), LocaleUtils.getStoredCountry(), sku);

        if (helpInfo != null && PlatformUtils.isValidString(helpInfo.standbyModeLink)) {
            url = helpInfo.standbyModeLink;
        }
        callback.onStandbyInfoReceived(url);
    }
}
