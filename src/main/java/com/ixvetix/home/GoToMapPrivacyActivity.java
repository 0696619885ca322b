package com.ixvetix.home;

import android.os.Bundle;

import com.ixvetix.home.databinding.ActivityGoToMapPrivacyBinding;
import com.ixvetix.home.ui.mission.GoToMapPrivacyFragment;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Tells that smart maps are off for the asset and leads to its map privacy settings; opened where
 * a map screen needs maps that the user has not allowed.
 */
@EActivity
public class GoToMapPrivacyActivity extends BaseFragmentActivity {

    @Extra
    String assetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        ActivityGoToMapPrivacyBinding binding = ActivityGoToMapPrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mainContainer, GoToMapPrivacyFragment.newInstance(assetId, false))
                    .commit();
        }
    }
}
