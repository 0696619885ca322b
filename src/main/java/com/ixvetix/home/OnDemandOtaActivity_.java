/*
 * Extends the activity with AndroidAnnotations wiring: it reads the intent extras into the base
 * fields, binds the header views once the layout is set, and only then calls init. onCreate
 * installs its own view-change notifier while init_ registers the listener, so the later
 * setContentView call reaches onViewChanged, which binds headerTitle and headerHelpIcon, hooks the
 * help click and starts the flow. isUpdateAvailable is re-routed onto the UI thread. The nested
 * IntentBuilder_ writes the same extra keys the activity reads back, so launchers set the asset
 * id, path type and the rest through it.
 */
package com.ixvetix.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.app.ActivityCompat;

import com.ixvetix.core.OnDemandOTAEntryType;
import com.ixvetix.core.OnDemandOTAPathType;
import com.ixvetix.core.OnDemandOTAStatus;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OnDemandOtaActivity_
    extends OnDemandOtaActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{


    /**
     * IntentBuilder_ writes these extra keys and injectExtras_ reads them; changing one side alone
     * leaves a field at its default.
     */
    public final static String ASSET_ID_EXTRA = "assetId";
    public final static String ENTRY_TYPE_EXTRA = "entryType";
    public final static String FIRMWARE_TRACK_EXTRA = "firmwareTrack";
    public final static String OTA_STATUS_EXTRA = "otaStatus";
    public final static String PATH_TYPE_EXTRA = "pathType";
    public final static String SKIP_SOFTWARE_UPDATE_CHECK_EXTRA = "skipSoftwareUpdateCheck";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed bean map; getBean returns null for a class that was never put.
     */
    private Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets init_, so the listener registered there lands in this
        // activity's notifier; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after restoring the notifier still fires onViewChanged, because each
        // setContentView override notifies onViewChangedNotifier_ directly; this is what triggers
        // view binding and init.
        setContentView(R.layout.activity_on_demand_ota);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application and the extras are set before super.onCreate and long before init reads
        // them.
        mApp = IRobotApplication_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every call re-runs onViewChanged and therefore init, so setting the content view again
        // restarts the screen choice.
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

    public static OnDemandOtaActivity_.IntentBuilder_ intent(Context context) {
        return new OnDemandOtaActivity_.IntentBuilder_(context);
    }

    public static OnDemandOtaActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new OnDemandOtaActivity_.IntentBuilder_(supportFragment);
    }

    public static OnDemandOtaActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new OnDemandOtaActivity_.IntentBuilder_(fragment);
    }

    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerTitle = hasViews.internalFindViewById(R.id.header_title);
        View view_headerHelpIcon = hasViews.internalFindViewById(R.id.headerHelpIcon);
        headerHelpIcon = ((ImageButton) view_headerHelpIcon);
        // The click listener is attached only if the layout contains the help icon; otherwise
        // headerHelpIcon is left null.
        if (view_headerHelpIcon!= null) {
            view_headerHelpIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    headerHelpIconClicked();
                }
            });
        }
        // init runs last, after both header views are assigned, because showFragment writes to
        // them.
        init();
    }

    private void injectExtras_() {
        // With no extras, every field keeps its declared default; each key is read only when
        // present, so an absent key never replaces a default.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ASSET_ID_EXTRA)) {
                assetId = extras_.getString(ASSET_ID_EXTRA);
            }
            if (extras_.containsKey(ENTRY_TYPE_EXTRA)) {
                entryType = ((OnDemandOTAEntryType) extras_.getSerializable(ENTRY_TYPE_EXTRA));
            }
            if (extras_.containsKey(PATH_TYPE_EXTRA)) {
                pathType = ((OnDemandOTAPathType) extras_.getSerializable(PATH_TYPE_EXTRA));
            }
            if (extras_.containsKey(OTA_STATUS_EXTRA)) {
                otaStatus = ((OnDemandOTAStatus) extras_.getSerializable(OTA_STATUS_EXTRA));
            }
            if (extras_.containsKey(FIRMWARE_TRACK_EXTRA)) {
                firmwareTrack = extras_.getString(FIRMWARE_TRACK_EXTRA);
            }
            if (extras_.containsKey(SKIP_SOFTWARE_UPDATE_CHECK_EXTRA)) {
                skipSoftwareUpdateCheck = extras_.getBoolean(SKIP_SOFTWARE_UPDATE_CHECK_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras into the fields when the intent is replaced but does not call init,
        // so the visible screen stays until the next transition.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void isUpdateAvailable(final boolean isUpdateAvailable) {
        // Hands the base method to the UI thread with an empty task id and no delay, so fragment
        // callbacks from any thread end in a UI-thread screen change.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OnDemandOtaActivity_.super.isUpdateAvailable(isUpdateAvailable);
            }
        }, 0);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<OnDemandOtaActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, by whichever constructor was used; startForResult checks
         * them in that order.
         */
        private  Fragment fragment_;
        private  androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OnDemandOtaActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the intent's context.
            super(fragment.getActivity(), OnDemandOtaActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), OnDemandOtaActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is preferred, then a framework fragment, then an Activity
            // context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the activity is
                        // started plainly and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public OnDemandOtaActivity_.IntentBuilder_ assetId(String assetId) {
            // Each setter stores its value under the key that injectExtras_ reads back; enum
            // values are stored as Serializable extras.
            return super.extra(ASSET_ID_EXTRA, assetId);
        }

        public OnDemandOtaActivity_.IntentBuilder_ entryType(OnDemandOTAEntryType entryType) {
            return super.extra(ENTRY_TYPE_EXTRA, entryType);
        }

        public OnDemandOtaActivity_.IntentBuilder_ pathType(OnDemandOTAPathType pathType) {
            return super.extra(PATH_TYPE_EXTRA, pathType);
        }

        public OnDemandOtaActivity_.IntentBuilder_ otaStatus(OnDemandOTAStatus otaStatus) {
            return super.extra(OTA_STATUS_EXTRA, otaStatus);
        }

        public OnDemandOtaActivity_.IntentBuilder_ firmwareTrack(String firmwareTrack) {
            return super.extra(FIRMWARE_TRACK_EXTRA, firmwareTrack);
        }

        public OnDemandOtaActivity_.IntentBuilder_ skipSoftwareUpdateCheck(boolean skipSoftwareUpdateCheck) {
            return super.extra(SKIP_SOFTWARE_UPDATE_CHECK_EXTRA, skipSoftwareUpdateCheck);
        }

    }

}
