/*
 * Binds views and intent extras for AccountOverviewActivity. onCreate installs its own
 * OnViewChangedNotifier, registers itself and reads fromSideMenu before running the parent
 * onCreate, then restores the previous notifier and sets the layout. Every setContentView overload
 * notifies that notifier, which calls onViewChanged to look up each view and then run init().
 * IntentBuilder_ builds the launch intent carrying the fromSideMenu extra, and starts it from a
 * context, a platform fragment or a support fragment.
 */
package com.ixvetix.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountOverviewActivity_ extends AccountOverviewActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    public final static String FROM_SIDE_MENU_EXTRA = "fromSideMenu";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener attaches to whichever notifier is current, so this one is
        // swapped in first. The old notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate means views are bound and init() runs only after
        // the parent has requested data.
        setContentView(R.layout.activity_account_overview);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of a different type at that id fails when the result is
        // assigned to the typed field.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate so the parent's fromSideMenu check sees the extra.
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

    public static AccountOverviewActivity_.IntentBuilder_ intent(Context context) {
        return new AccountOverviewActivity_.IntentBuilder_(context);
    }

    public static AccountOverviewActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AccountOverviewActivity_.IntentBuilder_(fragment);
    }

    public static AccountOverviewActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new AccountOverviewActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Beans are keyed by class. An unregistered class returns null.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is absent from the current layout. init() then runs
        // with whatever was found.
        firstNameLetter = hasViews.internalFindViewById(R.id.firstNameLetter);
        questionMark = hasViews.internalFindViewById(R.id.questionMark);
        accountInfoRow = hasViews.internalFindViewById(R.id.accountInfoRow);
        accountUnavailableRow = hasViews.internalFindViewById(R.id.accountUnavailableRow);
        loginRow = hasViews.internalFindViewById(R.id.loginRow);
        notificationRow = hasViews.internalFindViewById(R.id.notificationRow);
        privacyRow = hasViews.internalFindViewById(R.id.privacyRow);
        connectedDevicesRow = hasViews.internalFindViewById(R.id.connectedDevicesRow);
        appLanguageRow = hasViews.internalFindViewById(R.id.appLanguageRow);
        legalInfoRow = hasViews.internalFindViewById(R.id.legalInfoRow);
        myServicePlansRow = hasViews.internalFindViewById(R.id.myServicePlansRow);
        metricUnitRow = hasViews.internalFindViewById(R.id.metricUnitRow);
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(FROM_SIDE_MENU_EXTRA)) {
                // The default false is kept unless the key is present.
                fromSideMenu = extras_.getBoolean(FROM_SIDE_MENU_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads the extra, but the entry animations in onCreate and init have
        // already run.
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<AccountOverviewActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AccountOverviewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AccountOverviewActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AccountOverviewActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is preferred, then a platform fragment, then an Activity context.
            // Any other context starts the activity with no result delivered.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public AccountOverviewActivity_.IntentBuilder_ fromSideMenu(boolean fromSideMenu) {
            return super.extra(FROM_SIDE_MENU_EXTRA, fromSideMenu);
        }
    }

}
