/*
 * Extends the mission history bar graph fragment with the AndroidAnnotations runtime to read its
 * asset id argument and bind its views. The builder stores the id under M_CURRENT_ASSET_ID_ARG,
 * and during onCreate injectFragmentArguments_ reads it back into mCurrentAssetId. The view is
 * inflated from fragment_mission_history_bargraph when the parent supplies none. After view
 * creation, onViewChanged binds the web view and the two area text views, then calls init.
 * onDestroyView drops those references.
 */
package com.ixvetix.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvetix.home.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MissionHistoryBarGraphFragment_ extends MissionHistoryBarGraphFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Bundle key shared by the builder's setter and the argument injection, so the two must match.
     */
    public final static String M_CURRENT_ASSET_ID_ARG = "mCurrentAssetId";
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public MissionHistoryBarGraphFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier only while init_ registers, then restores the earlier
        // one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mCurrentAssetId is already set when the parent's onCreate
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null whenever no content view is held, such as after onDestroyView.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the bar graph layout only if the parent's onCreateView returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_mission_history_bargraph, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clears every bound view after destruction; they are found again in the next
        // onViewChanged.
        super.onDestroyView();
        contentView_ = null;
        webView = null;
        totalAreaCleanedTitle = null;
        totalAreaCleaned = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three views are bound before init runs, so init can use them.
        webView = ((WebView) hasViews.internalFindViewById(R.id.webView));
        totalAreaCleanedTitle = ((TextView) hasViews.internalFindViewById(R.id.totalAreaCleanedTitle));
        totalAreaCleaned = ((TextView) hasViews.internalFindViewById(R.id.totalAreaCleaned));
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // If there are no arguments or the key is absent, mCurrentAssetId keeps its current value.
        if (args != null) {
            if (args.containsKey(M_CURRENT_ASSET_ID_ARG)) {
                mCurrentAssetId = args.getString(M_CURRENT_ASSET_ID_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MissionHistoryBarGraphFragment> {

        @Override
        public MissionHistoryBarGraphFragment build() {
            // Always builds this subclass, so the injection and binding hooks run for every built
            // fragment.
            MissionHistoryBarGraphFragment_ fragment_ = new MissionHistoryBarGraphFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Returns the builder for chaining, so builder().mCurrentAssetId("A7").build() yields a
         * fragment whose onCreate sets mCurrentAssetId to "A7".
         */
        public FragmentBuilder_ mCurrentAssetId(String mCurrentAssetId) {
            args.putString(M_CURRENT_ASSET_ID_ARG, mCurrentAssetId);
            return this;
        }

    }

}
