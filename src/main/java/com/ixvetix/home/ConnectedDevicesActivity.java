/*
 * Shows a list with a single device, built on the spot from this phone's model and the app
 * version, so the loading spinner is hidden as soon as the list is filled. The button sends the
 * account service a logout command and then closes the screen.
 */
package com.ixvetix.home;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvetix.core.AccountUIServiceCommand;
import com.ixvetix.core.AppInfo;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.platform.application.AppUtils;
import com.ixvetix.home.adapters.ConnectedDevicesAdapter;
import com.ixvetix.home.databinding.ActivityConnectedDevicesBinding;

import java.util.Collections;

/**
 * The devices connected to the account, this device first; the button logs the account out.
 */
public class ConnectedDevicesActivity extends BaseFragmentActivity {

    @Override
    protected boolean getRequiresAssetContent() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityConnectedDevicesBinding binding = ActivityConnectedDevicesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setHeaderTitle(R.string.connected_devices);

        ConnectedDevicesAdapter adapter = new ConnectedDevicesAdapter(this);
        binding.connectDevicesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.connectDevicesRecyclerView.setAdapter(adapter);
        // The only entry is this device: Build.MODEL as its name, "Android" as its platform and
        // the app's own version, with the two last fields left null.
        adapter.add(Collections.singletonList(new AppInfo(Build.MODEL, "Android", AppUtils.getAppVersion(this), null, null)));
        binding.loadingSpinner.setVisibility(View.GONE);

        binding.logAllDevicesOutButton.setText(R.string.log_all_devices_out);
        // Logout goes out with no payload, and finish follows at once, so the screen closes
        // whatever the command does afterwards.
        binding.logAllDevicesOutButton.setOnClickListener(v -> {
            RegistryService.getInstance().getAccountService().sendCommand(AccountUIServiceCommand.Logout, null);
            finish();
        });
    }
}
