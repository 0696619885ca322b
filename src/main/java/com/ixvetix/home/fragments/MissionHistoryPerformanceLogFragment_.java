/*
 * Extends the performance log fragment to fill its fragment arguments and view fields before init
 * runs. onCreate copies assetId and isHeaderVisible out of the argument Bundle, onCreateView
 * inflates the layout when the parent class returns no view, and onViewCreated looks up every
 * annotated view by id and then calls init. onDestroyView clears those references, and
 * FragmentBuilder_ packs the two arguments into the Bundle that onCreate later reads.
 */
package com.ixvetix.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MissionHistoryPerformanceLogFragment_
    extends MissionHistoryPerformanceLogFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String ASSET_ID_ARG = "assetId";
    public final static String IS_HEADER_VISIBLE_ARG = "isHeaderVisible";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the listener registration in init_ lands on it,
        // then restores the previous one after super.onCreate; arguments are therefore injected
        // before the parent's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run or after onDestroyView, so view lookups outside
        // that window find nothing.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent class takes priority; otherwise the layout is inflated without
        // attaching it to the container, since the fragment framework attaches the returned view
        // itself.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_mission_history_performance_log, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Nulling the view fields keeps the fragment from holding views that are no longer on
        // screen; code running after this point sees null rows.
        super.onDestroyView();
        contentView_ = null;
        lifeTimeHeader = null;
        historyHelp = null;
        totalDockEmptyCountHolder = null;
        dirtDetectCount = null;
        numberOfJobsWithHelpButton = null;
        numberOfJobs = null;
        totalJobTime = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so view binding and init run each time a new view is created,
        // not just once per fragment instance.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MissionHistoryPerformanceLogFragment_.FragmentBuilder_ builder() {
        return new MissionHistoryPerformanceLogFragment_.FragmentBuilder_();
    }

    /**
     * Unchecked cast; returns null for a class that was never stored.
     */
    @SuppressWarnings("unchecked")
    public <T >T getBean(Class<T> beanClass) {
        return ((T)beans_.get(beanClass));
    }

    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Every view field is bound before init is called, because init and the methods it calls read
     * all of them.
     */
    public void onViewChanged(HasViews hasViews) {
        lifeTimeHeader = ((CustomTextView) hasViews.internalFindViewById(R.id.lifeTimeHeader));
        historyHelp = ((ImageButton) hasViews.internalFindViewById(R.id.historyHelp));
        totalDockEmptyCountHolder = ((SelectableRowComponent) hasViews.internalFindViewById(R.id.totalDockEmptyCountHolder));
        dirtDetectCount = ((SelectableRowComponent) hasViews.internalFindViewById(R.id.dirtDetectCount));
        numberOfJobsWithHelpButton = ((SelectableRowComponent) hasViews.internalFindViewById(R.id.numberOfJobsWithHelpButton));
        numberOfJobs = ((SelectableRowComponent) hasViews.internalFindViewById(R.id.numberOfJobs));
        totalJobTime = ((SelectableRowComponent) hasViews.internalFindViewById(R.id.totalJobTime));
        init();
    }

    /**
     * A null Bundle or a missing key leaves the field at its current value, which is null on a
     * fresh instance for both fields.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = this.getArguments();
        if (args_ != null) {
            if (args_.containsKey(ASSET_ID_ARG)) {
                assetId = args_.getString(ASSET_ID_ARG);
            }
            if (args_.containsKey(IS_HEADER_VISIBLE_ARG)) {
                // Read back with getSerializable to match the putSerializable in the builder's
                // isHeaderVisible.
                isHeaderVisible = ((Boolean) args_.getSerializable(IS_HEADER_VISIBLE_ARG));
            }
        }
    }

    /**
     * Collects arguments into the inherited args Bundle; build creates this subclass rather than
     * the parent, so the argument injection and view binding above take place.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MissionHistoryPerformanceLogFragment_.FragmentBuilder_, MissionHistoryPerformanceLogFragment>
    {


        @Override
        public MissionHistoryPerformanceLogFragment build() {
            MissionHistoryPerformanceLogFragment_ fragment_ = new MissionHistoryPerformanceLogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public MissionHistoryPerformanceLogFragment_.FragmentBuilder_ assetId(String assetId) {
            args.putString(ASSET_ID_ARG, assetId);
            return this;
        }

        public MissionHistoryPerformanceLogFragment_.FragmentBuilder_ isHeaderVisible(Boolean isHeaderVisible) {
            args.putSerializable(IS_HEADER_VISIBLE_ARG, isHeaderVisible);
            return this;
        }

    }

}
