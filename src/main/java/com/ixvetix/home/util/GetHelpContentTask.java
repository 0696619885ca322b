/*
 * Fetches help info over REST on a background thread, using the default locale's language tag, the
 * stored country and the asset SKU, then on the main thread looks through its otherContent entries
 * for one whose id matches the help id. The listener gets exactly one of onValidHelpUrl or
 * onInvalidHelpUrl, because REST failures are caught and only logged. After that it gets
 * onHelpContentReceived whenever the help info is non-null.
 */
package com.ixvetix.home.util;

import android.content.Context;
import android.os.AsyncTask;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.platform.locale.LocaleUtils;
import com.ixvetix.core.platform.utils.PlatformUtils;
import com.ixvetix.home.model.rest.HelpInfo;
import com.ixvetix.home.model.rest.RobotErrorHelpContent;
import com.ixvetix.home.rest.CustomerCareRestClient;

import java.util.Locale;

/**
 * Determine whether we have a valid help url for a default, or
 * robot specific link to valid help content
 */
public class GetHelpContentTask extends AsyncTask<Void, Void, GetHelpContentTaskResult> {

    private final String LOG_TAG = GetHelpContentTask.class.getSimpleName();

    private Context mContext;
    private CustomerCareRestClient mHelpRestClient;
    private String mAssetSku;
    /**
     * Same literal as IRConstants.SERIAL_NUMBER_HELP_ID, so the three-argument constructor looks
     * up the serial-number entry.
     */
    private String mHelpId = "Serial_number";

    private OnResultListener mListener;

    /**
     * Every method has an empty default, so a listener overrides only the callbacks it needs.
     */
    public interface OnResultListener {
        default void onInvalidHelpUrl() {
        }

        default void onValidHelpUrl(String helpUrl) {
        }

        default void onHelpContentReceived(HelpInfo helpContentList) {
        }
    }

    public GetHelpContentTask(Context context, String assetSku, OnResultListener listener) {
        mContext = context;
        mAssetSku = assetSku;
        mListener = listener;
        mHelpRestClient = IRUtils.getUpdatedCustomerCareRestClient(context);
    }

    public GetHelpContentTask(Context context, String assetSku, String helpId, OnResultListener listener) {
        this(context, assetSku, listener);
        // Runs after the delegated constructor, so the passed id replaces the default.
        mHelpId = helpId;
    }

    @Override
    protected GetHelpContentTaskResult doInBackground(Void... params) {
        GetHelpContentTaskResult result = new GetHelpContentTaskResult();

        try {
            String language = LocaleUtils.getLanguageTag(Locale.getDefault());
            String country = LocaleUtils.getStoredCountry(mContext);

            result.helpContentList = mHelpRestClient.getHelpInfo(language, country, mAssetSku);
        } catch (Exception e) {
            String errorMsg = "Error in getRobotErrorHelp: ";
            Log.e(LOG_TAG, errorMsg + e.getMessage());
        } finally {
            // Runs both when the call throws and when it returns null, so either case is logged
            // here.
            if (result.helpContentList == null) {
                Log.e(LOG_TAG, "Website API returned null for the otherContent url");
            }
        }

        return result;
    }

    @Override
    protected void onPostExecute(GetHelpContentTaskResult result) {
        super.onPostExecute(result);

        String helpUrl = null;

        RobotErrorHelpContent robotErrorHelpContent = null;
        
        if (result.helpContentList != null && result.helpContentList.otherContent != null) {
            for (RobotErrorHelpContent helpContent : result.helpContentList.otherContent) {
                // The match ignores case, so "serial_number" matches an entry with id
                // "Serial_number"; an entry with a null id never matches.
                if (mHelpId.equalsIgnoreCase(helpContent.id)) {
                    robotErrorHelpContent = helpContent;
                    // With duplicate ids, the first entry in list order wins.
                    break;
                }
            }
        }

        if (robotErrorHelpContent != null) {
            helpUrl = robotErrorHelpContent.content;
        }

        // Covers both no matching entry and an entry whose content fails the string check.
        if (PlatformUtils.isValidString(helpUrl)) {
            mListener.onValidHelpUrl(helpUrl);
        } else {
            Log.e(LOG_TAG, "Help content id: " + mHelpId + "is not available");
            mListener.onInvalidHelpUrl();
        }
        // Still delivered after an invalid-URL callback, so callers can show the whole content
        // list when the requested id is missing.
        if (result.helpContentList != null) {
            mListener.onHelpContentReceived(result.helpContentList);
        }
    }
}
