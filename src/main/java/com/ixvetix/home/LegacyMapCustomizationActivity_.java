/*
 * Subclass of LegacyMapCustomizationActivity that copies four launch extras into the base fields,
 * inflates activity_map_customization and then runs the base init(). onCreate reads the extras
 * before the base onCreate, and its closing setContentView call fires the view-change notification
 * whose onViewChanged invokes init(), so init() sees both the extras and the inflated fragment
 * container. isLaunchedFromPush and shouldReturnToCleanScreen later decide whether going back
 * first leads to the clean screen. IntentBuilder_ writes the same four keys and starts the screen
 * from a Context or a support Fragment.
 */
package com.ixvetix.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.app.ActivityCompat;
import java.util.HashMap;
import java.util.Map;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LegacyMapCustomizationActivity_
    extends LegacyMapCustomizationActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These are the only names injectExtras_ reads; they are camelCase, unlike the upper-case keys
     * of LegacyMissionDetailsActivity_.
     */
    public final static String ASSET_ID_EXTRA = "assetId";
    public final static String MAP_LEARNING_PERCENT_EXTRA = "mapLearningPercent";
    public final static String IS_LAUNCHED_FROM_PUSH_EXTRA = "isLaunchedFromPush";
    public final static String SHOULD_RETURN_TO_CLEAN_SCREEN_EXTRA = "shouldReturnToCleanScreen";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap only brackets init_ and the base onCreate; setContentView below
        // notifies through the onViewChangedNotifier_ field directly, so it still reaches this
        // activity after the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after the base onCreate means a fragment restored on recreation is already in
        // map_renderer_fragment_container when init() runs, and init() then returns without
        // sending SetPersistentMapId again.
        setContentView(R.layout.activity_map_customization);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies after the platform call, so a second setContentView would run
        // init() again; init() guards against that with its container check.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LegacyMapCustomizationActivity_.IntentBuilder_ intent(Context context) {
        return new LegacyMapCustomizationActivity_.IntentBuilder_(context);
    }

    public static LegacyMapCustomizationActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new LegacyMapCustomizationActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public<T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {

        // Runs once for each notification, that is once per setContentView call.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is read only when present, so absent keys keep the field defaults: null for
            // assetId, 0 for mapLearningPercent and false for both flags, which makes
            // onBackPressed skip the clean screen.
            if (extras_.containsKey(ASSET_ID_EXTRA)) {
                assetId = extras_.getString(ASSET_ID_EXTRA);
            }
            if (extras_.containsKey(MAP_LEARNING_PERCENT_EXTRA)) {
                mapLearningPercent = extras_.getInt(MAP_LEARNING_PERCENT_EXTRA);
            }
            if (extras_.containsKey(IS_LAUNCHED_FROM_PUSH_EXTRA)) {
                isLaunchedFromPush = extras_.getBoolean(IS_LAUNCHED_FROM_PUSH_EXTRA);
            }
            if (extras_.containsKey(SHOULD_RETURN_TO_CLEAN_SCREEN_EXTRA)) {
                shouldReturnToCleanScreen = extras_.getBoolean(SHOULD_RETURN_TO_CLEAN_SCREEN_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement Intent updates only the keys it carries; init() is not rerun here, so the
        // map already shown keeps the assetId it was built for.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<LegacyMapCustomizationActivity_.IntentBuilder_>
    {
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LegacyMapCustomizationActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), LegacyMapCustomizationActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Fragment first, then Activity, then any other Context; only the last branch ignores
            // requestCode, so no result comes back to the caller.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public LegacyMapCustomizationActivity_.IntentBuilder_ assetId(String assetId) {
            return super.extra(ASSET_ID_EXTRA, assetId);
        }

        public LegacyMapCustomizationActivity_.IntentBuilder_ mapLearningPercent(int mapLearningPercent) {
            return super.extra(MAP_LEARNING_PERCENT_EXTRA, mapLearningPercent);
        }

        public LegacyMapCustomizationActivity_.IntentBuilder_ isLaunchedFromPush(boolean isLaunchedFromPush) {
            return super.extra(IS_LAUNCHED_FROM_PUSH_EXTRA, isLaunchedFromPush);
        }

        public LegacyMapCustomizationActivity_.IntentBuilder_ shouldReturnToCleanScreen(boolean shouldReturnToCleanScreen) {
            return super.extra(SHOULD_RETURN_TO_CLEAN_SCREEN_EXTRA, shouldReturnToCleanScreen);
        }

    }

}
