/*
 * Shows the account from the account service and refreshes it on every service change through
 * accountCallback, which is registered in onCreate and removed in onDestroy. The rows start core
 * UI components. Logout sends the Logout command while a loading view shows.
 */
package com.ixvetix.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ixvetix.core.AccountInfo;
import com.ixvetix.core.AccountUIServiceCommand;
import com.ixvetix.core.AccountUIServiceData;
import com.ixvetix.core.AccountUIServiceDataCallback;
import com.ixvetix.core.RegistryService;
import com.ixvetix.home.component.CommonUIComponentRegistry;
import com.ixvetix.home.databinding.ActivityAccountSettingsBinding;

import java.util.ArrayList;

import org.androidannotations.annotations.EActivity;

/**
 * The signed-in account: name and email (shown again when the account service tells a change),
 * changing the password (the "update-password" component) or the profile (that component's screen
 * set at its profile screen) and logging out. The application sends the user to the login screen
 * once logged out.
 */
@EActivity
public class AccountSettingsActivity extends BaseFragmentActivity {

    private ActivityAccountSettingsBinding binding;
    /**
     * Held in a field so that the same instance given to registerUISubscriber can later be passed
     * to unregisterSubscriber.
     */
    private final AccountUIServiceDataCallback accountCallback = new AccountUIServiceDataCallback() {
        @Override
        public void onAccountUIServiceDataChanged(AccountUIServiceData serviceData) {
            showAccount();
        }
    };

    public static void start(Context context) {
        AccountSettingsActivity_.intent(context).start();
    }

    /**
     * Overrides the base requiresAssetContent getter, so the screen opens even with no asset data
     * loaded.
     */
    @Override
    protected boolean getRequiresAssetContent() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.loading.setVisibility(View.GONE);
        // The account is shown once before subscribing, so the screen has data even if no change
        // ever arrives. binding is set first because the callback uses it.
        showAccount();
        RegistryService.getInstance().getAccountService().registerUISubscriber(accountCallback);

        binding.updateProfileRow.setHeadingText(R.string.account_settings_update_profile);
        // Both rows use the "update-password" component. Only this row passes a screen name, and
        // neither passes any asset ids.
        binding.updateProfileRow.setOnClickListener(v -> CommonUIComponentRegistry.getInstance()
                .createComponent(new ArrayList<>(), "update-password", "gigya-update-profile-screen")
                .start(this));
        binding.updatePassRow.setHeadingText(R.string.account_settings_update_password);
        binding.updatePassRow.setOnClickListener(v -> CommonUIComponentRegistry.getInstance()
                .createComponent(new ArrayList<>(), "update-password", "")
                .start(this));
        binding.logoutButton.setText(R.string.account_settings_log_out);
        binding.logoutButton.setOnClickListener(v -> {
            // The loading view stays visible; nothing here hides it again after the command is
            // sent.
            binding.loading.setVisibility(View.VISIBLE);
            RegistryService.getInstance().getAccountService().sendCommand(AccountUIServiceCommand.Logout, null);
        });
    }

    @Override
    protected void onDestroy() {
        RegistryService.getInstance().getAccountService().unregisterSubscriber(accountCallback);
        super.onDestroy();
    }

    private void showAccount() {
        AccountInfo accountInfo = RegistryService.getInstance().getAccountService().getAccountInfo();
        // With no account info, the views keep their previous text.
        if (accountInfo != null) {
            // Null names become empty strings. For example, a null first name and "Smith" give
            // "Smith" and no initial; "Ana" and a null last name give "Ana" and "A".
            String firstName = accountInfo.firstName() == null ? "" : accountInfo.firstName();
            String lastName = accountInfo.lastName() == null ? "" : accountInfo.lastName();
            binding.userName.setText((firstName + " " + lastName).trim());
            binding.firstNameLetter.setText(firstName.isEmpty() ? "" : firstName.substring(0, 1));
            binding.userEmail.setText(accountInfo.email());
        }
    }
}
