/*
 * Reads the robot's name and sku from the assetInfo JSON extra, then shows the robot's image and a
 * description naming it. The screen offers one action: log out of the current account and close.
 */
package com.ixvetix.home;

import android.os.Bundle;
import android.view.View;

import com.ixvetix.core.AccountUIServiceCommand;
import com.ixvetix.core.AssetImageLocation;
import com.ixvetix.core.RegistryService;
import com.ixvetix.home.databinding.ActivityAlreadyRegisteredRobotBinding;
import com.ixvetix.home.util.RobotImageFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shown when the robot being added belongs to another account (extras assetInfo, the robot's
 * asset info as JSON, and networkAddressHost). The user may sign in with that other account.
 */
public class AlreadyRegisteredActivity extends BaseToolbarFragmentActivity {

    private ActivityAlreadyRegisteredRobotBinding binding;

    /**
     * Overrides the base requiresAssetContent getter, so the base never starts the app over for
     * missing asset data on this screen.
     */
    @Override
    protected boolean getRequiresAssetContent() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAlreadyRegisteredRobotBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbarHomeAsUpNavigation(true, 0);

        // Both values stay empty when the extra is absent or the JSON is invalid; optString also
        // gives an empty string for a missing key. For example, {"name":"Dusty"} gives that name
        // and an empty sku.
        String name = "";
        String sku = "";
        String assetInfoJson = getIntent().getStringExtra("assetInfo");
        if (assetInfoJson != null) {
            try {
                JSONObject assetInfo = new JSONObject(assetInfoJson);
                name = assetInfo.optString("name");
                sku = assetInfo.optString("sku");
            } catch (JSONException e) {
                mLog.e("AlreadyRegisteredActivity", "Invalid asset info: " + e.getMessage());
            }
        }
        binding.robotImage.setImageResource(RobotImageFactory.getAssetImageForSku(AssetImageLocation.AlreadyOwned, sku));
        binding.robotRegisteredTitle.setText(R.string.robot_already_registered_title);
        // An empty name falls back to the generic robot string resource.
        binding.robotRegisteredDescription.setText(getString(R.string.robot_already_registered_description,
                name.isEmpty() ? getString(R.string.roomba) : name));
        binding.helpButton.setVisibility(View.GONE);
        binding.switchAccountsButton.setText(R.string.robot_already_registered_switch_accounts);
        binding.switchAccountsButton.setOnClickListener(view -> {
            // The Logout command is sent and the screen finishes at once, without waiting for any
            // result.
            RegistryService.getInstance().getAccountService().sendCommand(AccountUIServiceCommand.Logout, null);
            finish();
        });
    }

    @Override
    protected void onHomeClicked() {
        finish();
    }
}
