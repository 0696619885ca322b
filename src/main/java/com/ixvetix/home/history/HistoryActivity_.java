/*
 * Extends the history screen with view binding, intent-extra injection and a typed intent builder,
 * using the androidannotations API. onCreate makes this activity's notifier current while
 * super.onCreate runs, so registrations made in init_ land on it, then restores the previous one.
 * Each setContentView overload fires that notifier. The notifier calls onViewChanged, which looks
 * up the views and only then calls init(). The assetId extra is read during onCreate and again
 * whenever setIntent replaces the intent.
 */
package com.ixvetix.home.history;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.android.material.tabs.TabLayout;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.CustomViewPager;
import com.ixvetix.common.ui.view.EmptySupportedRecyclerView;
import com.ixvetix.home.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HistoryActivity_ extends HistoryActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring the previous notifier afterwards keeps this activity's notifier from capturing
        // listeners registered by other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate and before the layout is set, so assetId is
        // ready when init() runs from onViewChanged.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, which binds the fields and calls init(),
        // all inside onCreate and so before onStart.
        setContentView(R.layout.activity_history);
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

    public static HistoryActivity_.IntentBuilder_ intent(Context context) {
        return new HistoryActivity_.IntentBuilder_(context);
    }

    public static HistoryActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new HistoryActivity_.IntentBuilder_(fragment);
    }

    public static HistoryActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new HistoryActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T> T getBean(Class<T> type) {
        // HashMap.get returns null for a type that was never put; the cast is unchecked.
        return (T) beans_.get(type);
    }

    @Override
    public <T> void putBean(Class<T> type, T bean) {
        beans_.put(type, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes activity_history declares that id with the matching view type. init()
        // runs last because it reads these fields.
        viewPager = ((CustomViewPager) hasViews.internalFindViewById(R.id.viewPager));
        historyList = ((EmptySupportedRecyclerView) hasViews.internalFindViewById(R.id.historyList));
        tabControl = ((TabLayout) hasViews.internalFindViewById(R.id.tabControl));
        noMissionData = ((CustomTextView) hasViews.internalFindViewById(R.id.noMissionData));
        recentMissionsHeader = ((TextView) hasViews.internalFindViewById(R.id.recentMissionsHeader));
        init();
    }

    public final static String ASSET_ID_EXTRA = "assetId";

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras, or without the key, assetId keeps its earlier value, which starts as
        // null.
        if (extras_!= null) {
            if (extras_.containsKey(ASSET_ID_EXTRA)) {
                this.assetId = extras_.getString(ASSET_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the assetId field is refreshed; init() does not run again for the new intent.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HistoryActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HistoryActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), HistoryActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), HistoryActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A support fragment is used first, then a platform fragment, then an Activity context. A
         * non-Activity context can only use startActivity, so no result is delivered.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

        public HistoryActivity_.IntentBuilder_ assetId(String assetId) {
            // Stores the id under ASSET_ID_EXTRA, the key injectExtras_ reads back.
            return super.extra(ASSET_ID_EXTRA, assetId);
        }

    }

}
