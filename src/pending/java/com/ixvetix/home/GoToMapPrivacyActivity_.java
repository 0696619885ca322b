package com.ixvetix.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class GoToMapPrivacyActivity_
    extends GoToMapPrivacyActivity
{

    public final static String ASSET_ID_EXTRA = "assetId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectExtras_();
        super.onCreate(savedInstanceState);
        init();
    }

    public static GoToMapPrivacyActivity_.IntentBuilder_ intent(Context context) {
        return new GoToMapPrivacyActivity_.IntentBuilder_(context);
    }

    public static GoToMapPrivacyActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new GoToMapPrivacyActivity_.IntentBuilder_(supportFragment);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ASSET_ID_EXTRA)) {
                assetId = extras_.getString(ASSET_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<GoToMapPrivacyActivity_.IntentBuilder_>
    {
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GoToMapPrivacyActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), GoToMapPrivacyActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public GoToMapPrivacyActivity_.IntentBuilder_ assetId(String assetId) {
            return super.extra(ASSET_ID_EXTRA, assetId);
        }

    }

}
