package com.ixvetix.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.ixvetix.core.platform.account.GigyaHandler;
import com.ixvetix.core.platform.account.GigyaUtils;

/**
 * Changes the account password in the sign-in provider's screen set (extra screenSetId), or shows
 * the screen set's start screen that extra startScreen names (its profile screen); the screen
 * closes when the screen set finishes or fails, and a change made asks the account handler for the
 * account's new info.
 */
public class UpdateAccountPasswordActivity extends BaseFragmentActivity {

    String screenSetId;
    String startScreen;

    @Override
    protected boolean getRequiresAssetContent() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_gigya_web_view);
        boolean profile = "gigya-update-profile-screen".equals(startScreen);
        setHeaderTitle(profile ? R.string.account_settings_update_profile : R.string.account_settings_update_password);
        View loading = findViewById(R.id.loading);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, GigyaUtils.createGigyaPluginFragment(this, screenSetId,
                        TextUtils.isEmpty(startScreen) ? "gigya-change-password-screen" : startScreen, new GigyaUtils.GigyaPluginFragmentCallback() {
                            @Override
                            public void onFragmentLoaded() {
                                loading.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFragmentError(int code) {
                                finish();
                            }

                            @Override
                            public void onFragmentFinished(String gigyaScreenName, int responseCode) {
                                if (responseCode == 0) {
                                    GigyaHandler.getInstance().refreshAccountInfo(null);
                                }
                                finish();
                            }
                        }))
                .commit();
    }
}
