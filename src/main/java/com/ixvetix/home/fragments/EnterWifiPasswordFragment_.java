/*
 * Adds view binding and argument handling to EnterWifiPasswordFragment. onCreate installs this
 * instance's notifier, registers the fragment as a view listener and copies four Bundle arguments
 * into inherited fields, all before the parent's onCreate runs. onCreateView inflates
 * fragment_enter_wifi_password when the parent returns no view. onViewCreated then fires the
 * notifier, which calls onViewChanged to look up the views, attach two click handlers and call
 * init(). FragmentBuilder_ writes values under the same Bundle keys that injectFragmentArguments_
 * reads back.
 */
package com.ixvetix.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public final class EnterWifiPasswordFragment_
    extends EnterWifiPasswordFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the builder setters and injectFragmentArguments_, so changing one
     * string on only one side stops that argument from being read back.
     */
    public static final String INVALID_PASSWORD_ARG = "invalidPassword";
    public static final String IS_NETWORK_SETTING_CLICKABLE_ARG = "isNetworkSettingClickable";
    public static final String IS_NOT_PASSWORD_PROTECTED_ARG = "isNotPasswordProtected";
    public static final String WIFI_SETTINGS_ARG = "wifiSettings";
    /**
     * Collects the listeners registered in init_ during onCreate, and notifyViewChanged in
     * onViewCreated calls them with this fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Holds at most one object per class key, and a later putBean for the same class replaces the
     * earlier one.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    public static EnterWifiPasswordFragment_.FragmentBuilder_ builder() {
        return new EnterWifiPasswordFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current lets registerOnViewChangedListener in init_ land in it; the
        // previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the argument fields are already set when the parent's
        // onCreate uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no view, so every lookup in
        // onViewChanged then yields null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view takes priority, and the layout is inflated only when the parent
        // returns null; attachToRoot is false because the caller adds the view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_enter_wifi_password, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // After this, each view field stays null until the next onViewChanged binds a new
        // hierarchy, so no references to the destroyed views are kept.
        super.onDestroyView();
        contentView_ = null;
        questionTextView = null;
        passwordHeader = null;
        passwordInput = null;
        invalidPasswordMessage = null;
        noWifiNetworkMessage = null;
        ssidInput = null;
        networkNameText = null;
        networkPasswordText = null;
        noPasswordRequired = null;
        mainContainer = null;
        noPasswordRequiredContainer = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing Bundle or missing key leaves the field at its current value; for example, an
        // absent invalidPassword key keeps a true default instead of reading false.
        if (args_!= null) {
            if (args_.containsKey(EnterWifiPasswordFragment_.WIFI_SETTINGS_ARG)) {
                wifiSettings = ((WifiConfig) args_.getParcelable(EnterWifiPasswordFragment_.WIFI_SETTINGS_ARG));
            }
            if (args_.containsKey(EnterWifiPasswordFragment_.INVALID_PASSWORD_ARG)) {
                invalidPassword = args_.getBoolean(EnterWifiPasswordFragment_.INVALID_PASSWORD_ARG);
            }
            if (args_.containsKey(EnterWifiPasswordFragment_.IS_NOT_PASSWORD_PROTECTED_ARG)) {
                isNotPasswordProtected = args_.getBoolean(EnterWifiPasswordFragment_.IS_NOT_PASSWORD_PROTECTED_ARG);
            }
            if (args_.containsKey(EnterWifiPasswordFragment_.IS_NETWORK_SETTING_CLICKABLE_ARG)) {
                isNetworkSettingClickable = args_.getBoolean(EnterWifiPasswordFragment_.IS_NETWORK_SETTING_CLICKABLE_ARG);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This notifies the listener registered in init_, which runs onViewChanged(this) to bind
        // views and then calls init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put, and because the cast is unchecked, a
        // mismatched object only fails where the caller uses it.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById, so an id that is missing from the layout
        // leaves that field null.
        questionTextView = ((TextView) hasViews.internalFindViewById(R.id.questionTextView));
        passwordHeader = ((TextView) hasViews.internalFindViewById(R.id.passwordHeader));
        passwordInput = ((TextView) hasViews.internalFindViewById(R.id.passwordInput));
        invalidPasswordMessage = ((TextView) hasViews.internalFindViewById(R.id.invalidPasswordMessage));
        noWifiNetworkMessage = ((TextView) hasViews.internalFindViewById(R.id.noWifiNetworkMessage));
        ssidInput = ((TextView) hasViews.internalFindViewById(R.id.ssidInput));
        networkNameText = ((TextView) hasViews.internalFindViewById(R.id.networkNameText));
        networkPasswordText = ((TextView) hasViews.internalFindViewById(R.id.networkPasswordText));
        noPasswordRequired = ((CheckBox) hasViews.internalFindViewById(R.id.noPasswordRequired));
        mainContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.mainContainer));
        noPasswordRequiredContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.noPasswordRequiredContainer));
        {
            View view = hasViews.internalFindViewById(R.id.advancedOptions);
            // The click handler is attached only when the layout contains advancedOptions, so a
            // missing view is skipped without an error.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        EnterWifiPasswordFragment_.this.advancedOptionsClicked();
                    }

                }
                );
            }
        }
        {
            if (noPasswordRequiredContainer!= null) {
                noPasswordRequiredContainer.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        EnterWifiPasswordFragment_.this.noPasswordRequiredContainer();
                    }

                }
                );
            }
        }
        // init() runs last, so every view field has already been assigned when it reads them.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<EnterWifiPasswordFragment_.FragmentBuilder_, EnterWifiPasswordFragment>
    {


        @Override
        public EnterWifiPasswordFragment build() {
            // The builder's args Bundle becomes the fragment's arguments, and any setter that is
            // not called leaves its key absent, so that field keeps its default.
            EnterWifiPasswordFragment_ fragment_ = new EnterWifiPasswordFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public EnterWifiPasswordFragment_.FragmentBuilder_ wifiSettings(WifiConfig wifiSettings) {
            args.putParcelable(EnterWifiPasswordFragment_.WIFI_SETTINGS_ARG, wifiSettings);
            return this;
        }

        public EnterWifiPasswordFragment_.FragmentBuilder_ invalidPassword(boolean invalidPassword) {
            args.putBoolean(EnterWifiPasswordFragment_.INVALID_PASSWORD_ARG, invalidPassword);
            return this;
        }

        public EnterWifiPasswordFragment_.FragmentBuilder_ isNotPasswordProtected(boolean isNotPasswordProtected) {
            args.putBoolean(EnterWifiPasswordFragment_.IS_NOT_PASSWORD_PROTECTED_ARG, isNotPasswordProtected);
            return this;
        }

        public EnterWifiPasswordFragment_.FragmentBuilder_ isNetworkSettingClickable(boolean isNetworkSettingClickable) {
            args.putBoolean(EnterWifiPasswordFragment_.IS_NETWORK_SETTING_CLICKABLE_ARG, isNetworkSettingClickable);
            return this;
        }

    }

}
