/*
 * Dialog button listener that logs the click and then opens the system Wi-Fi settings screen
 * through the stored Context.
 */
package com.ixvetix.home.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.home.R;

import java.util.Locale;

/**
 * This is an onClickListener for alerting dialogs to send the user to the WiFi settings page on the 
 * phone.
 */
public class WifiSettingsOnClickListener implements DialogInterface.OnClickListener {
    private static final String LOG_TAG = LogUtils.generateLogTagName("WifiSettingsOnClickListener");
    private Context mContext;
    
    public WifiSettingsOnClickListener(Context context) {
        mContext = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Logs under a fixed provisioning tag rather than LOG_TAG, so the click is grouped with
        // other provisioning messages.
        Log.i("[Provisioning]", "Button click: "
                + String.format(Locale.US, mContext.getString(R.string.go_to_wifi_settings)));
        try {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            mContext.startActivity(intent);                    
        } catch (ActivityNotFoundException e) {
            String log = "Unable to redirect user to Wi-Fi settings view: " + e.toString();
            Log.e(LOG_TAG, log);
        }
    }
}
