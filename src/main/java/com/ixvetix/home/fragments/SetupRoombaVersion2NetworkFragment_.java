/*
 * Completes SetupRoombaVersion2NetworkFragment at run time. During onCreate it copies the Bundle
 * arguments into the annotated fields, and it inflates the layout when the base supplies no view.
 * Once the view exists it looks up the three TextViews and runs init. The link is an
 * OnViewChangedNotifier: init_ registers this fragment on it inside onCreate, and onViewCreated
 * fires it, which calls onViewChanged. onProvisioningStatus is rerouted to the main thread,
 * onDestroyView drops the view references, and FragmentBuilder_ packs arguments into a Bundle
 * under the keys the injection reads.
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

public final class SetupRoombaVersion2NetworkFragment_
    extends SetupRoombaVersion2NetworkFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys equal the literal keys FragmentBuilder_ writes; changing one side alone leaves
     * the field unset.
     */
    public final static String ASSET_INFO_JSON_ARG = "assetInfoJson";
    public final static String WIFI_SETTINGS_ARG = "wifiSettings";
    public final static String HOME_WIFI_INFO_ARG = "homeWifiInfo";
    public final static String ROBOT_WIFI_INFO_ARG = "robotWifiInfo";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by class; getBean returns null for a class never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Null before onCreateView and after onDestroyView, so view lookups return null at those
     * times.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current only for the length of onCreate, and the
        // previous one is restored afterwards, so the registration in init_ lands on this
        // fragment's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the argument fields are filled before the base class's
        // onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment_setup_network is inflated, without attaching, only when the base returns no
        // view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_setup_network, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The base's onDestroyView runs first and removes the setup subscription while the views
        // still exist; the view references are cleared after it.
        super.onDestroyView();
        contentView_ = null;
        networkSetupStatus = null;
        connectedIconGreen = null;
        connectedIconRed = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, so the views are bound and init runs again each time the view is
        // created, subscribing and, with a listener set, sending StartProvisioning again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SetupRoombaVersion2NetworkFragment_.FragmentBuilder_ builder() {
        return new SetupRoombaVersion2NetworkFragment_.FragmentBuilder_();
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
        networkSetupStatus = ((TextView) hasViews.internalFindViewById(R.id.networkSetupStatus));
        connectedIconGreen = ((TextView) hasViews.internalFindViewById(R.id.connectedIconGreen));
        connectedIconRed = ((TextView) hasViews.internalFindViewById(R.id.connectedIconRed));
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing Bundle or key leaves the field at its default, which is null for all four
        // fields here.
        if (args_!= null) {
            if (args_.containsKey(ASSET_INFO_JSON_ARG)) {
                assetInfoJson = args_.getString(ASSET_INFO_JSON_ARG);
            }
            if (args_.containsKey(WIFI_SETTINGS_ARG)) {
                wifiSettings = ((WifiConfig) args_.getParcelable(WIFI_SETTINGS_ARG));
            }
            if (args_.containsKey(HOME_WIFI_INFO_ARG)) {
                homeWifiInfo = ((WifiInfo) args_.getParcelable(HOME_WIFI_INFO_ARG));
            }
            if (args_.containsKey(ROBOT_WIFI_INFO_ARG)) {
                robotWifiInfo = ((WifiInfo) args_.getParcelable(ROBOT_WIFI_INFO_ARG));
            }
        }
    }

    @Override
    void onProvisioningStatus(final WifiProvisioningStatus status) {
        // Queues the parent's handler on the main thread with no delay, so the views are only
        // touched there, whatever thread delivers the status.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SetupRoombaVersion2NetworkFragment_.super.onProvisioningStatus(status);
            }
        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SetupRoombaVersion2NetworkFragment_.FragmentBuilder_, SetupRoombaVersion2NetworkFragment>
    {

        @Override
        public SetupRoombaVersion2NetworkFragment build() {
            // Creates the subclass, so argument injection and view binding apply to fragments
            // built this way.
            SetupRoombaVersion2NetworkFragment_ fragment_ = new SetupRoombaVersion2NetworkFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SetupRoombaVersion2NetworkFragment_.FragmentBuilder_ assetInfoJson(String assetInfoJson) {
            // A null value is still stored under the key, so injection then sets the field to
            // null.
            args.putString("assetInfoJson", assetInfoJson);
            return this;
        }

        public SetupRoombaVersion2NetworkFragment_.FragmentBuilder_ wifiSettings(WifiConfig wifiSettings) {
            args.putParcelable("wifiSettings", wifiSettings);
            return this;
        }

        public SetupRoombaVersion2NetworkFragment_.FragmentBuilder_ homeWifiInfo(WifiInfo homeWifiInfo) {
            args.putParcelable("homeWifiInfo", homeWifiInfo);
            return this;
        }

        public SetupRoombaVersion2NetworkFragment_.FragmentBuilder_ robotWifiInfo(WifiInfo robotWifiInfo) {
            args.putParcelable("robotWifiInfo", robotWifiInfo);
            return this;
        }

    }

}
