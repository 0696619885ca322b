package com.ixvetix.home;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.ixvetix.core.platform.account.GigyaUtils;

/**
 * Changes the account password in the sign-in provider's screen set (extra screenSetId); the
 * screen closes when the screen set finishes or fails.
 */
public class UpdateAccountPasswordActivity extends BaseFragmentActivity {

    String screenSetId;

    @Override
    protected boolean getRequiresAssetContent() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_gigya_web_view);
        setHeaderTitle(R.string.account_settings_update_password);
        View loading = findViewById(R.id.loading);
        if (savedInstanceState != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragmentContainer, GigyaUtils.createGigyaPluginFragment(this, screenSetId,
                        "gigya-change-password-screen", new GigyaUtils.GigyaPluginFragmentCallback() {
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
                                finish();
                            }
                        }))
                .commit();
    }
}
