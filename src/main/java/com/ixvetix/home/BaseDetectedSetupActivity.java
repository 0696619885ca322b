/*
 * Shared base for setup screens that look for a robot. It decodes the robot description from JSON,
 * checks Wi-Fi, reports detection failures and fills in the setup help text. Subclasses supply how
 * to search for the robot, connect to it and react to success, while this class stops the search
 * whenever the screen stops or the user backs out. init must run before the failure dialog or the
 * help text is used, since both read mAssetName. When Wi-Fi is off, checkWifiStatus offers to turn
 * it on; the settings panel's result re-enters checkWifiStatus through onActivityResult, so the
 * prompt repeats until Wi-Fi connects or the user declines.
 */
package com.ixvetix.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.core.SkuType;
import com.ixvetix.core.platform.utils.PlatformUtils;
import com.ixvetix.home.util.IRUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseDetectedSetupActivity extends BaseFragmentActivity {

    /**
     * Request code for the Wi-Fi settings panel; onActivityResult matches it to re-check Wi-Fi.
     */
    protected final static int TURN_WIFI_ON_REQUEST_CODE = 2001;

    TextView header_title;

    TextView addRoombaHelpText;

    protected IRobotApplication app;

    protected PMIAssetInfo mAssetInfo;

    /**
     * JSON text that init parses into mAssetInfo; it has to be set before init runs.
     */
    String assetInfoJson;

    protected String mAssetName;

    protected void init() {
        mAssetInfo = PMIAssetInfo.createFromJson(assetInfoJson);
        // Falls back to the generic robot name when PlatformUtils.isValidString rejects the
        // asset's name.
        mAssetName = PlatformUtils.isValidString(mAssetInfo.getName()) ? mAssetInfo.getName() : getString(R.string.roomba);
    }

    @Override
    protected void onStop() {
        // The search is stopped before the superclass handles the stop, so it does not keep
        // running while the screen is hidden.
        stopRobotSearch();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        stopRobotSearch();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case TURN_WIFI_ON_REQUEST_CODE:
            {
                // The result code is ignored; Wi-Fi is re-checked whatever the panel returned.
                checkWifiStatus();
                break;
            }
        }
    }

    protected void checkWifiStatus() {
        // If Wi-Fi is already connected, this method does nothing and shows no dialog.
        if (!IRUtils.isWifiConnected()) {
            // Wi-Fi isn't on, so ask user to turn it on
            new AlertDialog.Builder(this)
                    .setTitle(R.string.turn_wifi_on)
                    .setMessage(R.string.turn_wifi_on_message)
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining ends the setup screen, since detection cannot go on
                            // without Wi-Fi.
                            finish();
                        }
                    })
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                        // Turn Wi-Fi on
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            // On Android 10+ open the Wi-Fi settings panel so the user
                            // can turn Wi-Fi on
                            Intent panelIntent = new Intent(Settings.Panel.ACTION_WIFI);
                            // The panel's result comes back with TURN_WIFI_ON_REQUEST_CODE, which
                            // runs checkWifiStatus again instead of calling tryToConnect directly.
                            startActivityForResult(panelIntent, TURN_WIFI_ON_REQUEST_CODE);
                        } else {
                            // Turn Wi-Fi on
                            WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            // Used only up to Android 9, because later versions open the settings
                            // panel instead.
                            wifi.setWifiEnabled(true);

                            // Called right after enabling is requested, without waiting for Wi-Fi
                            // to actually connect.
                            tryToConnect();
                        }
                    })
                    .show();
        }
    }

    protected abstract void tryToConnect();

    protected void detectionFailure(boolean reset) {
        // Skips the dialog while the screen is finishing or destroyed, so it is never attached to
        // a window that is going away.
        if (!isFinishing() && !isDestroyed()) {
            String title;
            String message;
            // reset selects the reset wording; otherwise the add-failure wording is used, and both
            // messages include mAssetName.
            if (reset) {
                title = getString(R.string.reset);
                message = getString(R.string.unable_to_cloud_reset_robot_pop_up, mAssetName);
            } else {
                title = getString(R.string.failed_robot_add);
                message = getString(R.string.robot_add_failure, mAssetName);
            }

            // Tapping OK and cancelling the dialog both finish the screen.
            new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(message)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finish();
                        }
                    })
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
        }
    }

    protected abstract void stopRobotSearch();

    protected abstract void detectionSuccess();

    protected void setAddDetectedText(SkuType robotType) {
        // Only Atlantis gets the activation directions; every other SKU type gets the standard add
        // text.
        switch (robotType) {
            case Atlantis: { setAddDetectedTextAtlantis(); break; }

            default: {
                setAddDetectedText();
                break;
            }
        }
    }

    /**
     * Setup the text for Atlantis activation directions
     */
    protected void setAddDetectedTextAtlantis() {
        ArrayList<String> activationDescription = IRUtils.getTextArray(R.array.combo_setup_activation_description, getResources());
        // An empty array leaves the existing text as it is; passing null for the entity map means
        // no images are inserted.
        if (activationDescription.size() > 0) {
            addRoombaHelpText.setText(IRUtils.getSpannableText(addRoombaHelpText, activationDescription, null, true));
        }
    }
    
    protected void setAddDetectedText() {
        ArrayList<String> addRoombaDescription = IRUtils.getTextArray(R.array.setup_add_roomba, getResources());
        if (addRoombaDescription.size() > 0) {
            // The first line is a format string that takes the robot name; with "Add %s" and the
            // name "Kitchen", it becomes "Add Kitchen".
            addRoombaDescription.set(0, String.format(addRoombaDescription.get(0), mAssetName));
            HashMap<Integer, Map<Integer, Integer>> entityMap = new HashMap<>();
            ArrayList<Integer> resourceArray = new ArrayList<>();

            // drawables that replace the @img entities in the second line
            resourceArray.add(R.drawable.home);
            // Reads the second entry, so setup_add_roomba needs at least two lines on this path.
            Pair<String, Map<Integer, Integer>> entityPair = IRUtils.mapPatternToResource(addRoombaDescription.get(1),
                    "@img", resourceArray);
            addRoombaDescription.set(1, entityPair.first);
            // The mapping is keyed by line index 1, so the drawables are placed in the second line
            // only.
            entityMap.put(1, entityPair.second);

            addRoombaHelpText.setText(IRUtils.getSpannableText(addRoombaHelpText, addRoombaDescription, entityMap, true));
        }
    }

    @Override
    protected boolean getRequiresAssetContent() {
        // Setup screens are shown without waiting for asset content.
        return false;
    }
}
