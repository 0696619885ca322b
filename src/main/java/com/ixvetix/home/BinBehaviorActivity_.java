/*
 * Supplies the launch and view wiring for the bin-behaviour screen. IntentBuilder_ writes three
 * extras, and onCreate reads them into fields before super.onCreate runs. Each setContentView call
 * then fires onViewChanged, which looks up the three views and runs loadDataOnView. The notifier
 * swap in onCreate makes the listener registration land on this instance's notifier and puts the
 * previous global notifier back afterwards. learnMoreBinBehaviorClicked is overridden to run the
 * parent's help lookup on BackgroundExecutor, and the toolbar home item is routed to
 * onHomeClicked.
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

import com.ixvetix.common.ui.view.SelectableRowComponent;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BinBehaviorActivity_ extends BinBehaviorActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Extra keys shared by IntentBuilder_ and injectExtras_; they must match for values to arrive.
     */
    public static final String IS_PAUSE_ENABLED_EXTRA = "isPauseEnabled";
    public static final String IS_START_MISSION_WITH_BIN_FULL_SUPPORTED_EXTRA = "isStartMissionWithBinFullSupported";
    public static final String ASSET_ID_EXTRA = "assetId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Class-keyed bean store; getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes registerOnViewChangedListener in init_ attach
        // to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Extras are already injected here, so base-class setup sees the asset id.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, which binds the views and then calls loadDataOnView, so views
        // exist before data is loaded.
        setContentView(R.layout.activity_bin_behavior);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds views and reloads data.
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

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Casts assume the layout uses these component types under these ids.
        pauseOnBinFullRow = ((SelectableRowComponent) hasViews.internalFindViewById(R.id.pauseOnBinFullRow));
        continueOnBinFullRow = ((SelectableRowComponent) hasViews.internalFindViewById(R.id.continueOnBinFullRow));
        learnMoreBinBehavior = ((ViewGroup) hasViews.internalFindViewById(R.id.learnMoreBinBehavior));
        loadDataOnView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow arrives as android.R.id.home.
            case android.R.id.home:
                onHomeClicked();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        // Missing keys leave defaults: null assetId and false for both flags.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ASSET_ID_EXTRA)) {
                assetId = extras_.getString(ASSET_ID_EXTRA);
            }
            if (extras_.containsKey(IS_PAUSE_ENABLED_EXTRA)) {
                isPauseEnabled = extras_.getBoolean(IS_PAUSE_ENABLED_EXTRA);
            }
            if (extras_.containsKey(IS_START_MISSION_WITH_BIN_FULL_SUPPORTED_EXTRA)) {
                isStartMissionWithBinFullSupported = extras_.getBoolean(IS_START_MISSION_WITH_BIN_FULL_SUPPORTED_EXTRA);
            }
        }
        // Runs on every injection, including after setIntent.
        initToolbar();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void learnMoreBinBehaviorClicked() {
        // Moves the parent's help lookup off the calling thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    BinBehaviorActivity_.super.learnMoreBinBehaviorClicked();
                } catch (Throwable e) {
                    // Any throwable from the task goes to the default uncaught exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Fluent builder; the fragment fields decide how startForResult launches the screen.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, BinBehaviorActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BinBehaviorActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), BinBehaviorActivity_.class);
            fragmentSupport = fragment;
        }

        /**
         * Dispatch order is support fragment, then platform fragment, then an Activity context,
         * and finally a plain start.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter writes one extra and returns the builder for chaining.
         */
        public IntentBuilder_ assetId(String assetId) {
            return super.extra(ASSET_ID_EXTRA, assetId);
        }

        public IntentBuilder_ isPauseEnabled(boolean isPauseEnabled) {
            return super.extra(IS_PAUSE_ENABLED_EXTRA, isPauseEnabled);
        }

        public IntentBuilder_ isStartMissionWithBinFullSupported(boolean isStartMissionWithBinFullSupported) {
            return super.extra(IS_START_MISSION_WITH_BIN_FULL_SUPPORTED_EXTRA, isStartMissionWithBinFullSupported);
        }
    }
}
