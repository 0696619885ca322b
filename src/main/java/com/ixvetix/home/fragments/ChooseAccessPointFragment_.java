/*
 * Extends ChooseAccessPointFragment with the AndroidAnnotations plumbing that feeds it arguments
 * and views. onCreate copies fragment arguments into the parent's fields, and onCreateView
 * inflates the layout. onViewCreated then triggers onViewChanged, which looks up each view and
 * calls init. onDestroyView drops the view references, and FragmentBuilder_ packs the three
 * arguments into the Bundle that injectFragmentArguments_ later reads.
 */
package com.ixvetix.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvetix.home.R;
import com.ixvetix.home.model.WifiConfig;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseAccessPointFragment_
        extends ChooseAccessPointFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Argument keys shared by the builder and injectFragmentArguments_, and the two must match for
     * a value to arrive.
     */
    public final static String WIFI_SETTINGS_ARG = "wifiSettings";

    public final static String SHOW5_GHZ_WARRNING_ARG = "show5GhzWarrning";

    public final static String IS_NETWORK_SETTING_CLICKABLE_ARG = "isNetworkSettingClickable";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around init_ so that registerOnViewChangedListener registers
        // this fragment with its own notifier, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the argument fields are already set when the parent's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups at those times return null
        // instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                // Uses the parent's view if it supplies one and inflates
                // fragment_choose_access_point only when it returns null.
                contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_choose_access_point, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
                // Clears every view reference so the destroyed hierarchy is not held, and
                // onViewChanged binds fresh views next time.
                contentView_ = null;
        questionTextView = null;
        wifiNetworkTextView = null;
        mainContainer = null;
        wifiNetworkContainer = null;
        connectedIconGreen = null;
        fiveGhzWarrning = null;
        wifiConnectedImage = null;
        loading = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on the listeners registered with this fragment's notifier, which
        // here is this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ChooseAccessPointFragment_.FragmentBuilder_ builder() {
        return new ChooseAccessPointFragment_.FragmentBuilder_();
    }

    /**
     * Returns null for a class with no stored bean.
     */
    @SuppressWarnings("unchecked")
    public <T extends Object> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public <T extends Object> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Binds each view by id, then calls init, which must come last because it writes to these
     * views.
     */
    public void onViewChanged(HasViews hasViews) {
        questionTextView = ((TextView) hasViews.internalFindViewById(R.id.questionTextView));
        wifiNetworkTextView = ((TextView) hasViews.internalFindViewById(R.id.wifiNetworkTextView));
        mainContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.mainContainer));
        wifiNetworkContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.wifiNetworkContainer));
        connectedIconGreen = ((TextView) hasViews.internalFindViewById(R.id.connectedIconGreen));
        fiveGhzWarrning = ((TextView) hasViews.internalFindViewById(R.id.fiveGhzWarrning));
        wifiConnectedImage = ((ImageView) hasViews.internalFindViewById(R.id.wifiConnectedImage));
        loading = ((ProgressBar) hasViews.internalFindViewById(R.id.loading));
        init();
    }

    /**
     * Each field is set only when its key is present, so absent arguments keep the parent's
     * defaults. For example, isNetworkSettingClickable stays true and wifiSettings stays null
     * until init creates one.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(WIFI_SETTINGS_ARG)) {
                wifiSettings = ((WifiConfig) args_.getParcelable("wifiSettings"));
            }
            if (args_.containsKey(SHOW5_GHZ_WARRNING_ARG)) {
                show5GhzWarrning = args_.getBoolean("show5GhzWarrning");
            }
            if (args_.containsKey(IS_NETWORK_SETTING_CLICKABLE_ARG)) {
                isNetworkSettingClickable = args_.getBoolean("isNetworkSettingClickable");
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<ChooseAccessPointFragment_.FragmentBuilder_, ChooseAccessPointFragment>
    {


        @Override
        public ChooseAccessPointFragment build() {
            // Builds the subclass and gives it the Bundle that the setters below filled.
            ChooseAccessPointFragment_ fragment_ = new ChooseAccessPointFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter returns this so calls can be chained before build.
         */
        public ChooseAccessPointFragment_.FragmentBuilder_ wifiSettings(WifiConfig wifiSettings) {
            args.putParcelable(WIFI_SETTINGS_ARG, wifiSettings);
            return this;
        }

        public ChooseAccessPointFragment_.FragmentBuilder_ show5GhzWarrning(boolean show5GhzWarrning) {
            args.putBoolean(SHOW5_GHZ_WARRNING_ARG, show5GhzWarrning);
            return this;
        }

        public ChooseAccessPointFragment_.FragmentBuilder_ isNetworkSettingClickable(boolean isNetworkSettingClickable) {
            args.putBoolean(IS_NETWORK_SETTING_CLICKABLE_ARG, isNetworkSettingClickable);
            return this;
        }

    }

}
