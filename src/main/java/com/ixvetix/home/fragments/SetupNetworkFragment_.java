/*
 * Extends SetupNetworkFragment with the wiring its annotations ask for: it copies fragment
 * arguments into fields, inflates the layout, binds the four views and then calls init, and moves
 * onProvisioningStatus onto the main thread. onCreate reads the arguments, and onCreateView keeps
 * the content view. onViewCreated triggers onViewChanged, which binds the views and runs init.
 * onDestroyView clears the view references after the parent has unsubscribed. FragmentBuilder_
 * packs the same argument keys into a Bundle and builds this subclass.
 */
package com.ixvetix.home.fragments;

import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ixvetix.core.WifiProvisioningStatus;
import com.ixvetix.home.R;
import com.ixvetix.home.model.WifiConfig;
import java.util.HashMap;
import java.util.Map;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupNetworkFragment_
    extends SetupNetworkFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These key strings match the literals written by FragmentBuilder_; changing only one side
     * leaves the field at its default.
     */
    public final static String CURRENT_WIFI_INFO_ARG = "currentWifiInfo";
    public final static String WIFI_SETTINGS_ARG = "wifiSettings";
    public final static String ROBOT_BLID_ARG = "robotBlid";
    public final static String ROBOT_SERIES_NAME_ARG = "robotSeriesName";
    public final static String IS_PROVISIONING_FIRST_PASS_ARG = "isProvisioningFirstPass";
    public final static String CHECK_WIFI_STATUS_ARG = "checkWifiStatus";
    public final static String RESUME_NETWORK_SETUP_ARG = "resumeNetworkSetup";
    public final static String NEW_ROBOT_CONFIG_ARG = "newRobotConfig";
    /**
     * This fragment's own notifier, so that only this instance hears about its view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds at most one bean per class; putBean with the same class replaces the earlier bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap sends the registration made inside init_ to this fragment's notifier. The
        // previous notifier is restored afterwards, so other objects keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are read before the parent's onCreate, so the fields already hold their values
        // when it runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null when there is no content view, as between onDestroyView and the next
        // onCreateView.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent may supply a view; the setup network layout is inflated only when it returns
        // null.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_setup_network, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The parent unsubscribes first; clearing afterwards drops the references to the destroyed
        // views.
        super.onDestroyView();
        contentView_ = null;
        networkSetupStatus = null;
        connectedIconGreen = null;
        connectedIconRed = null;
        unableToConnectText = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, so the views are bound and init runs each time a view is created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SetupNetworkFragment_.FragmentBuilder_ builder() {
        return new SetupNetworkFragment_.FragmentBuilder_();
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
        // Views are looked up in the content view before init runs, because init writes to
        // networkSetupStatus.
        networkSetupStatus = ((TextView) hasViews.internalFindViewById(R.id.networkSetupStatus));
        connectedIconGreen = ((TextView) hasViews.internalFindViewById(R.id.connectedIconGreen));
        connectedIconRed = ((TextView) hasViews.internalFindViewById(R.id.connectedIconRed));
        unableToConnectText = ((TextView) hasViews.internalFindViewById(R.id.unableToConnectText));
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Only keys that are present overwrite a field. A missing key leaves the field unchanged,
        // which on a new instance is false or null.
        if (args_!= null) {
            if (args_.containsKey(CURRENT_WIFI_INFO_ARG)) {
                currentWifiInfo = ((WifiInfo) args_.getParcelable(CURRENT_WIFI_INFO_ARG));
            }
            if (args_.containsKey(WIFI_SETTINGS_ARG)) {
                wifiSettings = ((WifiConfig) args_.getParcelable(WIFI_SETTINGS_ARG));
            }
            if (args_.containsKey(ROBOT_BLID_ARG)) {
                robotBlid = args_.getString(ROBOT_BLID_ARG);
            }
            if (args_.containsKey(ROBOT_SERIES_NAME_ARG)) {
                robotSeriesName = args_.getString(ROBOT_SERIES_NAME_ARG);
            }
            if (args_.containsKey(IS_PROVISIONING_FIRST_PASS_ARG)) {
                isProvisioningFirstPass = args_.getBoolean(IS_PROVISIONING_FIRST_PASS_ARG);
            }
            if (args_.containsKey(CHECK_WIFI_STATUS_ARG)) {
                checkWifiStatus = args_.getBoolean(CHECK_WIFI_STATUS_ARG);
            }
            if (args_.containsKey(RESUME_NETWORK_SETUP_ARG)) {
                resumeNetworkSetup = args_.getBoolean(RESUME_NETWORK_SETUP_ARG);
            }
            if (args_.containsKey(NEW_ROBOT_CONFIG_ARG)) {
                newRobotConfig = args_.getBoolean(NEW_ROBOT_CONFIG_ARG);
            }
        }
    }

    @Override
    void onProvisioningStatus(final WifiProvisioningStatus status) {
        // Queues the parent's body on the main thread with no delay and an empty task id, so a
        // status delivered on any thread updates the views only there.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SetupNetworkFragment_.super.onProvisioningStatus(status);
            }
        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SetupNetworkFragment_.FragmentBuilder_, SetupNetworkFragment>
    {

        @Override
        public SetupNetworkFragment build() {
            // build always returns this subclass, so the argument and view wiring above takes
            // effect.
            SetupNetworkFragment_ fragment_ = new SetupNetworkFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SetupNetworkFragment_.FragmentBuilder_ currentWifiInfo(WifiInfo currentWifiInfo) {
            // Each setter writes one key into the builder's args Bundle and returns the builder
            // for chaining; a key that is never set leaves its field at the default.
            args.putParcelable("currentWifiInfo", currentWifiInfo);
            return this;
        }

        public SetupNetworkFragment_.FragmentBuilder_ wifiSettings(WifiConfig wifiSettings) {
            args.putParcelable("wifiSettings", wifiSettings);
            return this;
        }

        public SetupNetworkFragment_.FragmentBuilder_ robotBlid(String robotBlid) {
            args.putString("robotBlid", robotBlid);
            return this;
        }

        public SetupNetworkFragment_.FragmentBuilder_ robotSeriesName(String robotSeriesName) {
            args.putString("robotSeriesName", robotSeriesName);
            return this;
        }

        public SetupNetworkFragment_.FragmentBuilder_ isProvisioningFirstPass(boolean isProvisioningFirstPass) {
            args.putBoolean("isProvisioningFirstPass", isProvisioningFirstPass);
            return this;
        }

        public SetupNetworkFragment_.FragmentBuilder_ checkWifiStatus(boolean checkWifiStatus) {
            args.putBoolean("checkWifiStatus", checkWifiStatus);
            return this;
        }

        public SetupNetworkFragment_.FragmentBuilder_ resumeNetworkSetup(boolean resumeNetworkSetup) {
            args.putBoolean("resumeNetworkSetup", resumeNetworkSetup);
            return this;
        }

        public SetupNetworkFragment_.FragmentBuilder_ newRobotConfig(boolean newRobotConfig) {
            args.putBoolean("newRobotConfig", newRobotConfig);
            return this;
        }

    }

}
