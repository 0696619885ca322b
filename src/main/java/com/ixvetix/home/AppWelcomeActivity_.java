/*
 * Completes AppWelcomeActivity by supplying its layout, dependencies, intent extras and result
 * routing. onCreate installs this activity's own OnViewChangedNotifier while init_ registers the
 * activity with it and fills in preferences, the application instance and the existingUser extra;
 * the previous notifier is then restored. setContentView notifies the listener, and onViewChanged
 * binds every view field, attaches the continue click handler and only then calls init. The nested
 * IntentBuilder_ builds launch intents from a context or from either fragment type. Picker results
 * come back through onActivityResult, which dispatches by request code to the parent's handlers.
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

import com.ixvetix.home.util.IRobotPrefs_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppWelcomeActivity_
        extends AppWelcomeActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Owned by this activity; listeners registered while it is the current notifier receive its
     * view-changed calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Must match the key written by IntentBuilder_.existingUser.
     */
    public final static String EXISTING_USER_EXTRA = "existingUser";
    /**
     * Holds one bean per class; putBean on an existing class replaces the earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, so that registerOnViewChangedListener attaches this
        // activity to its own notifier. Restoring the previous one afterwards leaves other code's
        // notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers onViewChanged and therefore init, so init runs at the end of
        // onCreate, after the extras are in place.
        setContentView(R.layout.activity_app_welcome);
    }

    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type only fails with ClassCastException
        // where the caller assigns it.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        appPreferences = new IRobotPrefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = IRobotApplication_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so any later content change rebinds the views
        // and runs init again.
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

    public static AppWelcomeActivity_.IntentBuilder_ intent(Context context) {
        return new AppWelcomeActivity_.IntentBuilder_(context);
    }

    public static AppWelcomeActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new AppWelcomeActivity_.IntentBuilder_(fragment);
    }

    public static AppWelcomeActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new AppWelcomeActivity_.IntentBuilder_(supportFragment);
    }

    @SuppressWarnings({
            "unchecked"
    })
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never stored.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        welcomeHeader = hasViews.internalFindViewById(R.id.welcomeHeader);
        welcomeExistingUser = hasViews.internalFindViewById(R.id.welcomeExistingUser);
        scrollView = hasViews.internalFindViewById(R.id.scrollView);
        countryPickerRow = hasViews.internalFindViewById(R.id.countryPickerRow);
        languagePickerRow = hasViews.internalFindViewById(R.id.languagePickerRow);
        nextButton = hasViews.internalFindViewById(R.id.nextButton);
        headerContainer = hasViews.internalFindViewById(R.id.headerContainer);
        // A layout without nextButton simply gets no click handler.
        if (nextButton != null) {
            nextButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            nextButton();
                        }
                    });
        }
        // Called last because init dereferences the view fields bound above.
        init();
    }

    private void injectExtras_() {
        // The extras bundle is null when the activity was started without any; existingUser then
        // keeps its default of false.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXISTING_USER_EXTRA)) {
                existingUser = extras_.getBoolean(EXISTING_USER_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // Re-reads the extras for the new intent, but the screen is not redrawn until init runs
        // again.
        super.setIntent(intent);
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes with no matching case are ignored after the superclass has seen them.
        switch (requestCode) {
            case PICK_COUNTRY_REQUEST_CODE:
                // Calls the parent's handler directly, passing resultCode and data on unchanged.
                AppWelcomeActivity_ .super .onPickCountryResult(resultCode, data);
                break;
            case 3:
                AppWelcomeActivity_ .super .onPickLanguageResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<AppWelcomeActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AppWelcomeActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), AppWelcomeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AppWelcomeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment takes priority, then the framework fragment, then an Activity
            // context, so the result returns to whichever of these started the screen.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions );
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive results, so the screen
                        // is started plainly and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter wraps the same context the intent was launched from.
            return new PostActivityStarter(context);
        }

        public AppWelcomeActivity_.IntentBuilder_ existingUser(boolean existingUser) {
            return super.extra("existingUser", existingUser);
        }
    }
}
