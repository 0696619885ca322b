package com.ixvetix.home.util;

import android.content.Context;
import android.content.Intent;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.core.platform.locale.LocaleUtils;
import com.ixvetix.core.platform.utils.PlatformUtils;
import com.ixvetix.home.WebViewActivity;
import com.ixvetix.home.model.rest.HelpInfo;
import com.ixvetix.home.model.rest.RobotErrorHelpContent;
import com.ixvetix.home.rest.CustomerCareRestClient;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

import java.util.List;
import java.util.Locale;

/**
 * Helper class that handles getting the error and FAQ content from Sitecore
 * for various robot error conditions
 */
@EBean
public class RobotErrorHelpContentHelper {

    private static final String LOG_TAG = LogUtils.generateLogTagName("RobotErrorHelpContentHelper");

    /** OTA error help content ID */
    public final static String SITECORE_OTA_ERROR_CONTENT_ID = "ota_somethingwrong";

    /** OTA more info help content ID */
    public final static String SITECORE_OTA_MORE_INFO_CONTENT_ID = "provisioning_ota";

    /** Context that activity is run under */
    private Context mContext;

    /** Customer Care Rest Client, e.g. to fetch the help info from Sitecore */
    private CustomerCareRestClient mCareRestClient;

    /** List of "other content id":"help url" pairs, generated asynchronously */
    private List<RobotErrorHelpContent> mHelpContentList;

    /**
     * Creates instance RobotErrorHelpContentHelper
     * @param context Context of activity
     */
    public RobotErrorHelpContentHelper(Context context) {
        mContext = context;
        // The rest client is created once, from the context given here.
        mCareRestClient = IRUtils.getUpdatedCustomerCareRestClient(mContext);
    }

    /**
     * Asynchronously retrieve info for robot error help content - "somethings wrong" link and "more info" link from Sitecore.
     * @param sku Product ID string, e.g. 900005
     */
    @Background
    public void retrieveHelpUrlsAsync(final String sku) {
        retrieveHelpUrls(sku);

    }

    /**
     * Synchronously retrieve info for robot error help content - "somethings wrong" link and "more info" link from Sitecore.
     * @param sku Product ID string, e.g. 900005
     */
    public void retrieveHelpUrls(final String sku) {
        // Any exception is only printed, so a failed fetch leaves mHelpContentList as it was, null
        // on a first call.
        try {
            // Get Sitecore Url Info Fields for the currently stored country and current locale (language tag).
            String languageTag = LocaleUtils.getLanguageTag(Locale.getDefault());
            String iso3CountryCode = LocaleUtils.getStoredCountry(mContext);

            // Content is looked up by device language tag, stored country and SKU.
            HelpInfo helpInfo = mCareRestClient.getHelpInfo(languageTag, iso3CountryCode, sku);

            // Only keep responses that carry help content
            if (helpInfo == null || helpInfo.otherContent == null) {
                Log.e(LOG_TAG, "Failed to retrieve OTA help content from Sitecore");
                return;
            }

            // Replaces the whole list; ids from an earlier SKU are no longer found.
            mHelpContentList = helpInfo.otherContent;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Open help content for the desired content Id. Create intent to open up a webview and show any corresponding help content in the webview.
     * @param helpId ID of the help content to be shown, e.g. provisioning_ota
     * @param errorTitleResId String resource ID of the header title shown in the webview
     * @return True, if help content for Id corresponds to valid help content resource. Otherwise, false.
     */
    public boolean openHelpContent(String helpId, int errorTitleResId) {
        // Check helpId content is valid
        if (mHelpContentList == null || helpId == null || helpId.isEmpty()) {
            // False until a fetch has stored content, and for a null or empty id.
            return false;
        }

        // Get the corresponding help content URL for the help ID
        String helpUrl = null;

        // Iterate through array of help content to find the help url corresponding to the help id
        for (RobotErrorHelpContent helpContent : mHelpContentList) {
            // The match ignores case, and the first matching entry wins.
            if (helpContent != null && helpContent.id != null
                    && helpContent.id.equalsIgnoreCase(helpId)) {
                    helpUrl = helpContent.content;
                break;
            }
        }

        // Check help url is valid before starting intent
        if (!PlatformUtils.isValidString(helpUrl)) {
            return false;
        }

        // Launch Intent to show webview with help url as data input
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", helpUrl);
        // The title resource is resolved against the stored context, not the caller's.
        intent.putExtra("headerTitle", mContext.getString(errorTitleResId));
        mContext.startActivity(intent);

        return true;
    }
}
