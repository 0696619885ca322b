/*
 * Shows a loading spinner. The generated subclass binds the loading bar once the view exists and
 * then calls init to make it visible. onStop hides it again if it is still bound.
 */
package com.ixvetix.home.fragments;

import android.view.View;
import android.widget.ProgressBar;

public class PersistentMapLoadingFragment extends BaseSupportFragment {

    ProgressBar loading;

    void init() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        if(loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    public static PersistentMapLoadingFragment newInstance() {
        return PersistentMapLoadingFragment_.builder().build();
    }

    @Override
    public boolean getRequiresAssetContent() {
        return false;
    }
}
