/*
 * Wraps BroadcastSetupActivity so that its views, intent extras, application object and threading
 * are set up around the superclass logic. onCreate makes this activity's notifier the current one
 * while init_ registers the activity as a listener, reads the app instance and the extras, and
 * runs super.onCreate. It then restores the previous notifier and inflates the wizard layout.
 * Every setContentView overload fires onViewChanged, which binds widgets, attaches click handlers
 * that call superclass methods, and calls init. Seven superclass methods are re-posted to the UI
 * thread and three are run on a background executor. IntentBuilder_ writes the same extra keys
 * that injectExtras_ reads back.
 */
package com.ixvetix.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.fragments.CheckRemoteConnectionFragment;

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

public final class BroadcastSetupActivity_
    extends BroadcastSetupActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{
    /**
     * These keys are shared by IntentBuilder_, which writes them, and injectExtras_, which reads
     * them. Changing a key on one side only means the value stops reaching the activity.
     */
    public static final String NEW_ROBOT_CONFIG_EXTRA = "newRobotConfig";
    public static final String ASSET_ID_EXTRA = "assetId";
    public static final String ASSET_INFO_JSON_EXTRA = "assetInfoJSON";
    /**
     * Only listeners registered while this notifier is the current one receive its
     * notifyViewChanged calls. onCreate arranges this for the activity itself.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs the BeanHolder methods and is keyed by class. A second putBean for the same class
     * replaces the first, and getBean returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_= (Map) new HashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. Swapping first means the
        // registerOnViewChangedListener call inside init_ lands on this activity's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so app and the extra fields are already filled in when
        // the superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps registrations made later, by other components,
        // from attaching to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored, but the overridden setContentView notifies
        // onViewChangedNotifier_ directly, so onViewChanged still fires.
        setContentView(R.layout.activity_wizard_setup);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. If the caller asks for the wrong T, the ClassCastException
        // appears where the result is assigned, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = IRobotApplication_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification comes after the superclass has installed the layout, so lookups in
        // onViewChanged find the new views. The other two overloads follow the same order.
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

    /**
     * Each intent overload returns a builder for launching this activity. The fragment versions
     * keep the fragment so that a result can be delivered to it.
     */
    public static BroadcastSetupActivity_.IntentBuilder_ intent(Context context) {
        return new BroadcastSetupActivity_.IntentBuilder_(context);
    }

    public static BroadcastSetupActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new BroadcastSetupActivity_.IntentBuilder_(fragment);
    }

    public static BroadcastSetupActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new BroadcastSetupActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Runs after every setContentView, so fields are looked up again and listeners are attached
     * again each time. A layout that lacks an id leaves that field null. The null checks below
     * then skip the listener for it, while the fields without listeners are simply stored.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        loading = ((ProgressBar) hasViews.internalFindViewById(R.id.loading));
        segmentedProgressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.segmentedProgressBar));
        continueButton = ((ButtonComponent) hasViews.internalFindViewById(R.id.continueButton));
        primaryInvertedButton = ((ButtonComponent) hasViews.internalFindViewById(R.id.primaryInvertedButton));
        secondaryInvertedButton = ((ButtonComponent) hasViews.internalFindViewById(R.id.secondaryInvertedButton));
        optionCheckbox = ((CheckBox) hasViews.internalFindViewById(R.id.optionCheckbox));
        optionCheckboxLabel = ((CustomTextView) hasViews.internalFindViewById(R.id.optionCheckboxLabel));
        openWifiSettings = ((TextView) hasViews.internalFindViewById(R.id.openWifiSettings));
        // No cast is written here because the generic return type is inferred from the field's
        // declared type.
        continueButtonContainer = hasViews.internalFindViewById(R.id.continueButtonContainer);
        scrollView = ((NestedScrollView) hasViews.internalFindViewById(R.id.scrollView));
        headerHelpIcon = ((ImageButton) hasViews.internalFindViewById(R.id.headerHelpIcon));
        headerCloseIcon = ((ImageButton) hasViews.internalFindViewById(R.id.headerCloseIcon));
        linkButton = ((ButtonComponent) hasViews.internalFindViewById(R.id.linkButton));
        mHeaderContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.header));
        mDebugOverlayLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.debug_overlay));
        if (continueButton!= null) {
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BroadcastSetupActivity_.this.continueButton();
                }
            });
        }
        if (openWifiSettings!= null) {
            openWifiSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BroadcastSetupActivity_.this.openWifiSettings();
                }
            });
        }
        if (optionCheckboxLabel!= null) {
            optionCheckboxLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BroadcastSetupActivity_.this.optionCheckboxLabel();
                }
            });
        }
        if (headerHelpIcon!= null) {
            headerHelpIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BroadcastSetupActivity_.this.headerHelpIcon();
                }
            });
        }
        if (headerCloseIcon!= null) {
            headerCloseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BroadcastSetupActivity_.this.headerCloseIcon();
                }
            });
        }
        // init is called last, after every field and listener is bound, and again on each later
        // setContentView.
        init();
    }

    /**
     * Only keys that are present are copied. A missing key, or a null extras bundle, leaves the
     * field's current value in place. For example, a new intent carrying only assetId keeps the
     * earlier assetInfoJSON.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(NEW_ROBOT_CONFIG_EXTRA)) {
                newRobotConfig = extras_.getBoolean(NEW_ROBOT_CONFIG_EXTRA);
            }
            if (extras_.containsKey(ASSET_ID_EXTRA)) {
                assetId = extras_.getString(ASSET_ID_EXTRA);
            }
            if (extras_.containsKey(ASSET_INFO_JSON_EXTRA)) {
                assetInfoJSON = extras_.getString(ASSET_INFO_JSON_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are read again whenever the intent is replaced, so the fields follow the new
        // intent except for keys it omits.
        injectExtras_();
    }

    @Override
    protected void handleDisconnectFromWiFiIssue() {
        // The superclass call is handed to the UI thread with no delay instead of running in the
        // caller. The caller does not get to act on its effects straight away. The six UI-thread
        // wrappers below work the same way.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BroadcastSetupActivity_.super.handleDisconnectFromWiFiIssue();
            }
        }, 0);
    }

    @Override
    public void enableContinueButton(final boolean enabled) {
        // enabled is final so the anonymous Runnable can capture it. remoteConnectionCheckFinished
        // marks its parameters final for the same reason.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BroadcastSetupActivity_.super.enableContinueButton(enabled);
            }
        }, 0);
    }

    @Override
    public void removeRetryButton() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BroadcastSetupActivity_.super.removeRetryButton();
            }
        }, 0);
    }

    @Override
    protected void handleDiscoverAndAssembleRobotFinished(final boolean wasConnectedToRobotSoftAp) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BroadcastSetupActivity_.super.handleDiscoverAndAssembleRobotFinished(wasConnectedToRobotSoftAp);
            }
        }, 0);
    }

    @Override
    protected void toggleProvisioningHelp() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BroadcastSetupActivity_.super.toggleProvisioningHelp();
            }
        }, 0);
    }

    @Override
    protected void toggleProvisioningClose() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BroadcastSetupActivity_.super.toggleProvisioningClose();
            }
        }, 0);
    }

    @Override
    public void remoteConnectionCheckFinished(final CheckRemoteConnectionFragment.OnCheckRemoteConnectionListener.RemoteConnectionCheckResult result, final boolean updateAvailable) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BroadcastSetupActivity_.super.remoteConnectionCheckFinished(result, updateAvailable);
            }
        }, 0);
    }

    @Override
    protected void discoverAndAssembleRobot() {
        // The superclass work runs on BackgroundExecutor's thread, so it returns at once and must
        // not touch views directly. Results are expected to come back through the UI-thread
        // wrappers above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BroadcastSetupActivity_.super.discoverAndAssembleRobot();
                } catch (Throwable e) {
                    // Any Throwable from the superclass is passed to the process-wide default
                    // handler with the worker thread. This way it is treated like an uncaught
                    // crash instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void obtainProvisioningFAQUrls() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BroadcastSetupActivity_.super.obtainProvisioningFAQUrls();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void obtainErrorFAQUrls() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BroadcastSetupActivity_.super.obtainErrorFAQUrls();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Holds the launch context and, depending on the constructor used, at most one fragment
     * reference, which startForResult checks in turn.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<BroadcastSetupActivity_.IntentBuilder_>
    {
        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BroadcastSetupActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity becomes the context, and the fragment itself is kept
            // for result routing.
            super(fragment.getActivity(), BroadcastSetupActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), BroadcastSetupActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The most specific starter is used: support fragment, then platform fragment, then
            // activity. This way the result is delivered to whoever started the launch.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode,lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive results. So the intent
                        // is started plainly, and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context that was used for the launch.
            return new PostActivityStarter(context);
        }

        /**
         * Each extra setter returns the builder for chaining and stores its value under the key
         * that injectExtras_ checks.
         */
        public BroadcastSetupActivity_.IntentBuilder_ newRobotConfig(boolean newRobotConfig) {
            return super.extra(NEW_ROBOT_CONFIG_EXTRA, newRobotConfig);
        }

        public BroadcastSetupActivity_.IntentBuilder_ assetId(String assetId) {
            return super.extra(ASSET_ID_EXTRA, assetId);
        }

        public BroadcastSetupActivity_.IntentBuilder_ assetInfoJSON(String assetInfoJSON) {
            return super.extra(ASSET_INFO_JSON_EXTRA, assetInfoJSON);
        }
    }

}
