/*
 * Adds AndroidAnnotations wiring to the persistent-map troubleshooting list: it copies launch
 * extras into the parent's fields, binds the RecyclerView once the layout is set, and builds
 * launch intents. onCreate injects extras before super.onCreate, so the parent's missing-data
 * check and analytics event already see assetId. It then sets the layout, which fires the
 * notifier, so onViewChanged binds troubleshootingList and calls viewDidLoad. IntentBuilder_
 * writes the five keys that injectExtras_ reads; unlike the detail screen, no onExtrasInjected
 * hook runs afterward.
 */
package com.ixvetix.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TroubleshootPersistentMapActivity_ extends com.ixvetix.home.TroubleshootPersistentMapActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys match the fields that TroubleshootPersistentMapActivity forwards to the detail
     * screen; IntentBuilder_ and injectExtras_ must use identical strings.
     */
    public final static String LEARNING_PERCENT_EXTRA = "learningPercent";
    public final static String ASSET_ID_EXTRA = "assetId";
    public final static String MAP_ID_EXTRA = "mapId";
    public final static String MAP_VERSION_EXTRA = "mapVersion";
    public final static String RENDERER_VIEW_ID_EXTRA = "rendererViewId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ and super.onCreate run, so the
        // listener registered in init_ attaches to it; the previous notifier is restored
        // afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the parent's onCreate even when that returned early for missing asset data,
        // so viewDidLoad must make its own check.
        setContentView(R.layout.activity_troubleshoot_persistent_map);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: a missing id yields null, and a wrong view type fails only where
        // the result is assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when nothing was stored for the class; putBean overwrites by class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound before viewDidLoad, which configures this view; a later setContentView call
        // rebinds it and builds a new adapter.
        troubleshootingList = ((RecyclerView) hasViews.internalFindViewById(R.id.troubleshootingList));
        viewDidLoad();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up/home is consumed and routed to onToolbarBackSelected, which finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            onToolbarBackSelected();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A key absent from the bundle leaves its field unchanged, so a later intent without assetId
     * keeps the old value; a null bundle leaves all five fields as they were.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(LEARNING_PERCENT_EXTRA)) {
                learningPercent = extras_.getInt(LEARNING_PERCENT_EXTRA);
            }
            if (extras_.containsKey(ASSET_ID_EXTRA)) {
                assetId = extras_.getString(ASSET_ID_EXTRA);
            }
            if (extras_.containsKey(MAP_ID_EXTRA)) {
                mapId = extras_.getString(MAP_ID_EXTRA);
            }
            if (extras_.containsKey(MAP_VERSION_EXTRA)) {
                mapVersion = extras_.getString(MAP_VERSION_EXTRA);
            }
            if (extras_.containsKey(RENDERER_VIEW_ID_EXTRA)) {
                rendererViewId = extras_.getString(RENDERER_VIEW_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes the fields from the new intent; because the click handler reads them at tap
        // time, later taps forward the new values.
        injectExtras_();
    }

    /**
     * Builder whose setters each store one extra and return the builder for chaining; start or
     * startForResult launches the activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<TroubleshootPersistentMapActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TroubleshootPersistentMapActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TroubleshootPersistentMapActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), TroubleshootPersistentMapActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch goes through the support fragment first, then the platform fragment, then
            // an Activity context with the request code; a non-Activity context starts the
            // activity without expecting a result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public TroubleshootPersistentMapActivity_ .IntentBuilder_ learningPercent(int learningPercent) {
            return super.extra(LEARNING_PERCENT_EXTRA, learningPercent);
        }

        /**
         * A null assetId is still stored under its key, so the launched list reads null, and
         * viewDidLoad's assertion fails if the asset-data check passes.
         */
        public TroubleshootPersistentMapActivity_ .IntentBuilder_ assetId(String assetId) {
            return super.extra(ASSET_ID_EXTRA, assetId);
        }

        public TroubleshootPersistentMapActivity_ .IntentBuilder_ mapId(String mapId) {
            return super.extra(MAP_ID_EXTRA, mapId);
        }

        public TroubleshootPersistentMapActivity_ .IntentBuilder_ mapVersion(String mapVersion) {
            return super.extra(MAP_VERSION_EXTRA, mapVersion);
        }

        public TroubleshootPersistentMapActivity_ .IntentBuilder_ rendererViewId(String rendererViewId) {
            return super.extra(RENDERER_VIEW_ID_EXTRA, rendererViewId);
        }

    }

}
