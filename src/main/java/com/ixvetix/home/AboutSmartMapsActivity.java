/*
 * Shows a pager built from assetId and the asset's name, with a cancel button that finishes. The
 * pager reports its two actions back here, and each action hands assetId on to the next screen.
 */
package com.ixvetix.home;

import android.os.Bundle;

import com.ixvetix.home.adapters.AboutSmartMapsPagerAdapter;
import com.ixvetix.home.component.CommonUIComponentRegistry;
import com.ixvetix.home.databinding.ActivityAboutSmartMapsBinding;
import com.ixvetix.home.util.IRUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Pages that explain smart maps for the asset; from them the user turns maps on (the asset's map
 * privacy settings) or reads the tips for a good map.
 */
@EActivity
public class AboutSmartMapsActivity extends BaseFragmentActivity implements AboutSmartMapsPagerAdapter.AboutSmartMapsListener {

    @Extra
    String assetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate finishes and starts the launcher over when the asset's data is
        // missing; the layout is then not built.
        if (isFinishing()) {
            return;
        }
        ActivityAboutSmartMapsBinding binding = ActivityAboutSmartMapsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This activity is passed both as the context and as the listener for the pager's actions.
        binding.viewPager.setAdapter(new AboutSmartMapsPagerAdapter(this, this, IRUtils.getAssetName(assetId), assetId, binding.viewPager));
        binding.cancelButton.setOnClickListener(v -> finish());
    }

    @Override
    public void onActivateMapsClicked() {
        // The component gets a mutable ArrayList holding only this asset id and is started on this
        // activity.
        CommonUIComponentRegistry.getInstance()
                .createComponent(new ArrayList<>(Collections.singletonList(assetId)), "map-privacy-settings", "")
                .start(this);
    }

    @Override
    public void onTipsForSuccessClicked() {
        SmartMapTipsActivity_.intent(this).assetId(assetId).start();
    }
}
