/*
 * Subclass of ChooseWifiFragment that uses AndroidAnnotations to fill its fields from arguments,
 * bind its views and build instances. In onCreate it registers itself with its own view-change
 * notifier and copies the argument Bundle into fields, all before the superclass onCreate runs.
 * onCreateView keeps the superclass view or inflates fragment_choose_wifi. onViewCreated then
 * fires onViewChanged, which looks up the views, attaches three click handlers and calls init()
 * last, so init sees both arguments and views. onDestroyView drops every view reference, and the
 * nested builder writes arguments under the same keys the injector reads.
 */
package com.ixvetix.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public final class ChooseWifiFragment_
    extends ChooseWifiFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by FragmentBuilder_ (writing) and injectFragmentArguments_ (reading),
     * so a key changed in one place must match the other or the value is silently lost.
     */
    public static final String IS_PROVISIONING_FIRST_PASS_ARG = "isProvisioningFirstPass";
    public static final String WIFI_SETTINGS_ARG = "wifiSettings";
    public static final String IS_NETWORK_SETTING_CLICKABLE_ARG = "isNetworkSettingClickable";
    public static final String IS_NOT_PASSWORD_PROTECTED_ARG = "isNotPasswordProtected";
    public static final String INVALID_PASSWORD_ARG = "invalidPassword";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so that the static register call in init_
        // adds this fragment to its own notifier; the previous notifier is put back afterwards so
        // other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so fields such as wifiSettings already hold their argument
        // values when the superclass onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so lookups return null and
        // onViewChanged's null checks skip attaching listeners.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_ .findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins; the layout is inflated only when it returns
        // null, with attachToRoot false because the fragment manager attaches the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_choose_wifi, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these after the view is destroyed keeps the fragment from holding a dead view
        // hierarchy; they are bound again on the next onViewChanged.
        contentView_ = null;
        questionTextView = null;
        wifiHeader = null;
        wifiNetworkTextView = null;
        advanceOptions = null;
        passwordHeader = null;
        passwordInput = null;
        invalidPasswordMessage = null;
        noWifiNetworkMessage = null;
        noPasswordRequired = null;
        mainContainer = null;
        connectedIconGreen = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super.onViewCreated so the superclass setup is finished before
        // onViewChanged binds views and runs init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ChooseWifiFragment_ .FragmentBuilder_ builder() {
        return new ChooseWifiFragment_ .FragmentBuilder_();
    }

    /**
     * Beans are keyed by class; getBean returns null for an unknown class and putBean replaces any
     * bean already stored for that class.
     */
    public<T > T getBean(Class<T> clazz) {
        return ((T) beans_ .get(clazz));
    }

    public<T > void putBean(Class<T> clazz, T bean) {
        beans_ .put(clazz, bean);
    }

    /**
     * Each cast throws ClassCastException if the layout uses a different widget type for that id;
     * the currentWifiNetwork view is looked up only to receive a click handler and is not kept in
     * a field.
     */
    public void onViewChanged(HasViews hasViews) {
        questionTextView = ((TextView) hasViews.internalFindViewById(R.id.questionTextView));
        wifiHeader = ((TextView) hasViews.internalFindViewById(R.id.wifiHeader));
        wifiNetworkTextView = ((TextView) hasViews.internalFindViewById(R.id.wifiNetworkTextView));
        advanceOptions = ((TextView) hasViews.internalFindViewById(R.id.advanceOptions));
        passwordHeader = ((TextView) hasViews.internalFindViewById(R.id.passwordHeader));
        passwordInput = ((TextView) hasViews.internalFindViewById(R.id.passwordInput));
        invalidPasswordMessage = ((TextView) hasViews.internalFindViewById(R.id.invalidPasswordMessage));
        noWifiNetworkMessage = ((TextView) hasViews.internalFindViewById(R.id.noWifiNetworkMessage));
        noPasswordRequired = ((CheckBox) hasViews.internalFindViewById(R.id.noPasswordRequired));
        mainContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.mainContainer));
        connectedIconGreen = ((TextView) hasViews.internalFindViewById(R.id.connectedIconGreen));
        View view_currentWifiNetwork = hasViews.internalFindViewById(R.id.currentWifiNetwork);
        if (advanceOptions!= null) {
            advanceOptions.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChooseWifiFragment_ .this.advanceOptions();
                }

            }
            );
        }
        if (noPasswordRequired!= null) {
            noPasswordRequired.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChooseWifiFragment_ .this.noPasswordRequired();
                }

            }
            );
        }
        if (view_currentWifiNetwork!= null) {
            view_currentWifiNetwork.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChooseWifiFragment_ .this.currentWifiNetworkClicked();
                }

            }
            );
        }
        // init() runs after all fields and listeners are set, so it may use any bound view.
        init();
    }

    /**
     * Only keys present in the Bundle overwrite fields, so a missing key leaves that field at its
     * declared default; with no arguments at all, nothing changes.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(WIFI_SETTINGS_ARG)) {
                wifiSettings = ((WifiConfig) args.getParcelable(WIFI_SETTINGS_ARG));
            }
            if (args.containsKey(IS_PROVISIONING_FIRST_PASS_ARG)) {
                isProvisioningFirstPass = args.getBoolean(IS_PROVISIONING_FIRST_PASS_ARG);
            }
            if (args.containsKey(INVALID_PASSWORD_ARG)) {
                invalidPassword = args.getBoolean(INVALID_PASSWORD_ARG);
            }
            if (args.containsKey(IS_NOT_PASSWORD_PROTECTED_ARG)) {
                isNotPasswordProtected = args.getBoolean(IS_NOT_PASSWORD_PROTECTED_ARG);
            }
            if (args.containsKey(IS_NETWORK_SETTING_CLICKABLE_ARG)) {
                isNetworkSettingClickable = args.getBoolean(IS_NETWORK_SETTING_CLICKABLE_ARG);
            }
        }
    }

    @Override
    public void updateWifiName(final String wifiName) {
        // Posts the superclass update to the main thread with no delay, so a caller on a
        // background thread can still touch the view.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChooseWifiFragment_ .super.updateWifiName(wifiName);
            }

        }
        , 0L);
    }

    /**
     * Setters chain by returning this and store into the inherited args Bundle; for example
     * builder().wifiSettings(c).isProvisioningFirstPass(true).build() yields a fragment whose
     * Bundle has just those two keys, leaving the other three fields at their defaults.
     */
    @SuppressWarnings("unchecked")
    public static class FragmentBuilder_
        extends FragmentBuilder<ChooseWifiFragment_ .FragmentBuilder_, ChooseWifiFragment>
    {


        @Override
        public ChooseWifiFragment build() {
            // The instance is always this subclass, even though the return type is the base
            // fragment, so injection and view binding still take place.
            ChooseWifiFragment_ fragment_ = new ChooseWifiFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ChooseWifiFragment_ .FragmentBuilder_ wifiSettings(WifiConfig wifiSettings) {
            args.putParcelable(WIFI_SETTINGS_ARG, wifiSettings);
            return this;
        }

        public ChooseWifiFragment_ .FragmentBuilder_ isProvisioningFirstPass(boolean isProvisioningFirstPass) {
            args.putBoolean(IS_PROVISIONING_FIRST_PASS_ARG, isProvisioningFirstPass);
            return this;
        }

        public ChooseWifiFragment_ .FragmentBuilder_ invalidPassword(boolean invalidPassword) {
            args.putBoolean(INVALID_PASSWORD_ARG, invalidPassword);
            return this;
        }

        public ChooseWifiFragment_ .FragmentBuilder_ isNotPasswordProtected(boolean isNotPasswordProtected) {
            args.putBoolean(IS_NOT_PASSWORD_PROTECTED_ARG, isNotPasswordProtected);
            return this;
        }

        public ChooseWifiFragment_ .FragmentBuilder_ isNetworkSettingClickable(boolean isNetworkSettingClickable) {
            args.putBoolean(IS_NETWORK_SETTING_CLICKABLE_ARG, isNetworkSettingClickable);
            return this;
        }

    }

}
