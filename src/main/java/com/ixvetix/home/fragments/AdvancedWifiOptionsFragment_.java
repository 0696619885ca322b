/*
 * Binds AdvancedWifiOptionsFragment to its layout, its arguments and its click handlers. onCreate
 * makes this instance's notifier current, registers the fragment with it, and copies the
 * wifiSettings and macAddressFilterEnabled arguments into fields. onCreateView supplies the view,
 * and onViewCreated fires the notifier, so onViewChanged looks up the rows, attaches click
 * handlers and calls init(). onDestroyView drops every view reference, and enableStaticSettings is
 * handed to the UI thread. FragmentBuilder_ packs the two arguments into the Bundle that
 * injectFragmentArguments_ reads back.
 */
package com.ixvetix.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetix.common.ui.view.SelectableRowComponent;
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

public final class AdvancedWifiOptionsFragment_
    extends AdvancedWifiOptionsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * FragmentBuilder_ writes arguments under these Bundle keys and injectFragmentArguments_ reads
     * them back, so changing the key on one side alone breaks the round trip.
     */
    public final static String MAC_ADDRESS_FILTER_ENABLED_ARG = "macAddressFilterEnabled";
    public final static String WIFI_SETTINGS_ARG = "wifiSettings";
    /**
     * Root view returned by onCreateView; it is null before that call and after onDestroyView, and
     * internalFindViewById relies on this.
     */
    private View contentView_;
    private OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-fragment bean store keyed by class: getBean returns null for a class never put, and
     * putBean with a class already present replaces the earlier bean.
     */
    private Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers this fragment on whichever notifier is current, so this instance's
        // notifier must be swapped in first; the previous one is restored afterwards so an
        // enclosing setup keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // Returns null rather than failing when no view exists yet or it was destroyed; the cast
        // is unchecked, so a wrong T surfaces as a ClassCastException at the caller.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; the layout is inflated only when it returns null, with
        // attachToRoot false because the fragment manager adds the view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_advance_wifi_options, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these avoids holding a destroyed view hierarchy; onViewChanged fills them again
        // when the next view is created.
        contentView_ = null;
        staticIp = null;
        staticMask = null;
        staticGateway = null;
        staticDns1 = null;
        staticDns2 = null;
        ipSettingDhcp = null;
        ipSettingStatic = null;
        showMacAddrFilter = null;
        staticSettingsHeader = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged on the listener registered in onCreate, this fragment, now that
        // internalFindViewById can see the view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AdvancedWifiOptionsFragment_ .FragmentBuilder_ builder() {
        return new AdvancedWifiOptionsFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> beanClass) {
        return ((T)this.beans_.get(beanClass));
    }

    public<T> void putBean(Class<T> beanClass, T bean) {
        this.beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the id is absent from the view, and a view of another type
        // throws a ClassCastException at the cast.
        staticIp = ((RelativeLayout) hasViews.internalFindViewById(R.id.staticIp));
        staticMask = ((RelativeLayout) hasViews.internalFindViewById(R.id.staticMask));
        staticGateway = ((RelativeLayout) hasViews.internalFindViewById(R.id.staticGateway));
        staticDns1 = ((RelativeLayout) hasViews.internalFindViewById(R.id.staticDns1));
        staticDns2 = ((RelativeLayout) hasViews.internalFindViewById(R.id.staticDns2));
        ipSettingDhcp = ((SelectableRowComponent) hasViews.internalFindViewById(R.id.ipSettingDhcp));
        ipSettingStatic = ((SelectableRowComponent) hasViews.internalFindViewById(R.id.ipSettingStatic));
        showMacAddrFilter = ((SelectableRowComponent) hasViews.internalFindViewById(R.id.showMacAddrFilter));
        staticSettingsHeader = ((TextView) hasViews.internalFindViewById(R.id.staticSettingsHeader));
        View view_saveButton = hasViews.internalFindViewById(R.id.saveButton);
        // Listeners are attached only to views that were found, so a layout without one of these
        // ids loses that handler instead of crashing.
        if (view_saveButton!= null) {
            view_saveButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(
                    View view) {
                    AdvancedWifiOptionsFragment_ .this.saveButton();
                }

            }
            );
        }
        if (ipSettingDhcp!= null) {
            ipSettingDhcp.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AdvancedWifiOptionsFragment_ .this.useDhcpSetting();
                }

            }
            );
        }
        if (ipSettingStatic!= null) {
            ipSettingStatic.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AdvancedWifiOptionsFragment_ .this.useStaticSetting();
                }

            }
            );
        }
        // Called last so init() sees every view field bound and every click handler in place.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Only keys that are present overwrite fields; with no arguments or a missing key, the
        // field keeps its default.
        if (args_!= null) {
            if (args_.containsKey(WIFI_SETTINGS_ARG)) {
                wifiSettings = ((WifiConfig) args_.getParcelable(WIFI_SETTINGS_ARG));
            }
            if (args_.containsKey(MAC_ADDRESS_FILTER_ENABLED_ARG)) {
                macAddressFilterEnabled = args_.getBoolean(MAC_ADDRESS_FILTER_ENABLED_ARG);
            }
        }
    }

    @Override
    public void enableStaticSettings(final boolean enabled) {
        // Posts the superclass call to the UI thread, so it runs there whichever thread calls this
        // method.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AdvancedWifiOptionsFragment_ .super.enableStaticSettings(enabled);
            }

        }
        , 0);
    }

    /**
     * Collects arguments in the inherited args Bundle; setters return this, so
     * builder().wifiSettings(cfg).macAddressFilterEnabled(true).build() yields a fragment whose
     * arguments hold both keys.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<AdvancedWifiOptionsFragment_ .FragmentBuilder_, AdvancedWifiOptionsFragment>
    {


        @Override
        public AdvancedWifiOptionsFragment build() {
            // Instantiates the subclass so the wiring above applies, though callers see the base
            // type.
            AdvancedWifiOptionsFragment_ fragment_ = new AdvancedWifiOptionsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public AdvancedWifiOptionsFragment_ .FragmentBuilder_ wifiSettings(WifiConfig wifiSettings) {
            args.putParcelable(WIFI_SETTINGS_ARG, wifiSettings);
            return this;
        }

        public AdvancedWifiOptionsFragment_ .FragmentBuilder_ macAddressFilterEnabled(boolean macAddressFilterEnabled) {
            args.putBoolean(MAC_ADDRESS_FILTER_ENABLED_ARG, macAddressFilterEnabled);
            return this;
        }

    }

}
