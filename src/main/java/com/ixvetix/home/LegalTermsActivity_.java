/*
 * Concrete activity that fills in LegalTermsActivity's fields and threading. It builds appPrefs
 * and app, copies the startedToUpdateTerms extra from the intent, and calls init once a content
 * view is set. The consent error dialog is shown through the UI thread executor, and
 * sendConsentFlag runs on a background executor, so the account service command leaves the calling
 * thread. IntentBuilder_ creates the launching intent, carries the flag extra, and picks whichever
 * of a support fragment, a platform fragment or an activity should start it for a result.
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

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LegalTermsActivity_ extends LegalTermsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The same key string is used literally by injectExtras_ and by the builder.
     */
    public static final String STARTED_TO_UPDATE_TERMS_EXTRA = "startedToUpdateTerms";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by class, so getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the listener registration in init_ lands on it. The
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run before super.onCreate, so startedToUpdateTerms is already read from the intent
        // when LegalTermsActivity.onCreate calls checkSharedData, which can reach
        // onLegalTermsAgreed.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires the notifier, which calls onViewChanged and then init to set
        // the header title.
        setContentView(R.layout.activity_legal_terms);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        appPrefs = new IRobotPrefs_(this);
        app = IRobotApplication_.getInstance();
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so init runs whichever one is used.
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

    public static LegalTermsActivity_ .IntentBuilder_ intent(Context context) {
        return new LegalTermsActivity_ .IntentBuilder_(context);
    }

    public static LegalTermsActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new LegalTermsActivity_ .IntentBuilder_(fragment);
    }

    public static LegalTermsActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new LegalTermsActivity_ .IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * The field is overwritten only when the key is present. With no extras or no key, it keeps
     * its current value, which starts as false.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("startedToUpdateTerms")) {
                startedToUpdateTerms = extras_.getBoolean("startedToUpdateTerms");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The extras are read again, so a new intent that carries the key replaces the flag.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        init();
    }

    @Override
    protected void showSendConsentErrorDialog() {
        // Handed to the UI thread executor with no delay, so the dialog is built on the main
        // thread whichever thread reports the failure.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LegalTermsActivity_.super.showSendConsentErrorDialog();
            }

        }
        , 0L);

    }

    @Override
    protected void sendConsentFlag() {
        // The command runs off the calling thread, and any throwable is passed to the default
        // uncaught exception handler on the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LegalTermsActivity_.super.sendConsentFlag();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        }
        );

    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<LegalTermsActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LegalTermsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context comes from the fragment's activity; the fragment is kept so that
            // startForResult can route the result back to it.
            super(fragment.getActivity(), LegalTermsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), LegalTermsActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launchers are tried in priority order. A builder made from a support fragment delivers
         * the result to that fragment. One made from an application context has no activity, so
         * the intent is started plainly and requestCode is ignored.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Puts the flag under the key that injectExtras_ reads, and returns the builder for
         * chaining.
         */
        public LegalTermsActivity_ .IntentBuilder_ startedToUpdateTerms(boolean startedToUpdateTerms) {
            return super.extra("startedToUpdateTerms", startedToUpdateTerms);
        }

    }

}
