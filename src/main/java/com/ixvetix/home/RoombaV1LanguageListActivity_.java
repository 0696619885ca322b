/*
 * Extends the language list activity to fill in the application object and the intent extras, bind
 * its views, and move chosen superclass methods onto the main thread or a background executor.
 * During onCreate it registers itself as a view-change listener, reads the extras, runs the
 * superclass onCreate and only then sets the layout. Setting any content view fires onViewChanged,
 * which looks up six views and calls loadInformationOnScreen. The overridden work methods hand the
 * superclass call to an executor, so the caller returns before the work runs. A nested builder
 * puts the three extras into the launch intent and starts the activity from a context, a platform
 * fragment or a support fragment.
 */
package com.ixvetix.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.core.RobotLanguage;
import com.ixvetix.home.model.rest.LanguagePack;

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

public final class RoombaV1LanguageListActivity_ extends com.ixvetix.home.RoombaV1LanguageListActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by injectExtras_ and IntentBuilder_; a key changed on only one side means
     * that value is never read into the activity.
     */
    public final static String ASSET_ID_EXTRA = "assetId";
    public final static String SUPPORTS_LANGUAGE_OTA_EXTRA = "supportsLanguageOta";
    public final static String SHOW_ERROR_EXTRA = "showError";
    /**
     * Notifier owned by this instance; each setContentView override fires it, which reaches
     * onViewChanged because init_ registered this activity with it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by class, so a second putBean with the same key replaces the first, and
     * getBean for a key never put returns null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current static one, so the registration in init_
        // lands on it; the previous notifier is put back after super.onCreate so later
        // registrations are not sent here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Coming after super.onCreate, this binds the views and runs loadInformationOnScreen only
        // once the superclass setup is done.
        setContentView(R.layout.activity_roblang_list_view);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Called by onViewChanged through HasViews; it returns null for an id that is not in the
        // current layout.
        return findViewById(id);
    }

    /**
     * Runs before super.onCreate, so the superclass already sees application, assetId,
     * supportsLanguageOta and showError set.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = IRobotApplication_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the superclass call means the new view tree exists when onViewChanged
        // searches it.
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

    public static RoombaV1LanguageListActivity_.IntentBuilder_ intent(Context context) {
        return new RoombaV1LanguageListActivity_.IntentBuilder_(context);
    }

    public static RoombaV1LanguageListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new RoombaV1LanguageListActivity_.IntentBuilder_(fragment);
    }

    public static RoombaV1LanguageListActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new RoombaV1LanguageListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanKey) {
        // The cast is unchecked, so a bean stored under a mismatched key only fails with
        // ClassCastException where the caller uses it.
        return ((T) beans_.get(beanKey));
    }

    @Override
    public <T> void putBean(Class<T> beanKey, T bean) {
        beans_.put(beanKey, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and a view of another type throws
        // ClassCastException here.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        languagesLocalOnlyText = ((CustomTextView) hasViews.internalFindViewById(R.id.languagesLocalOnlyText));
        loading = ((ProgressBar) hasViews.internalFindViewById(R.id.loading));
        helpButton = ((ButtonComponent) hasViews.internalFindViewById(R.id.helpButton));
        errorView = ((RelativeLayout) hasViews.internalFindViewById(R.id.errorView));
        languagesView = ((RelativeLayout) hasViews.internalFindViewById(R.id.languagesView));
        // Called only after all six fields are assigned, so it may use any of them.
        loadInformationOnScreen();
    }

    /**
     * Only keys present in the bundle overwrite a field; an absent key or a null bundle keeps the
     * current value, e.g. a new intent carrying only showError leaves the earlier assetId in
     * place.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ASSET_ID_EXTRA)) {
                assetId = extras_.getString(ASSET_ID_EXTRA);
            }
            if (extras_.containsKey(SUPPORTS_LANGUAGE_OTA_EXTRA)) {
                supportsLanguageOta = extras_.getBoolean(SUPPORTS_LANGUAGE_OTA_EXTRA);
            }
            if (extras_.containsKey(SHOW_ERROR_EXTRA)) {
                showError = extras_.getBoolean(SHOW_ERROR_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so the fields follow the new intent; the screen is not reloaded by
        // this call.
        injectExtras_();
    }

    @Override
    public void createAdapter() {
        // Schedules the superclass call on the main thread with no delay; the next five methods
        // follow the same pattern, capturing their arguments as final locals for the Runnable.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RoombaV1LanguageListActivity_.super.createAdapter();
            }

        }
        , 0);
    }

    @Override
    public void updateRobotWithSelectedLanguage(final RobotLanguage selectedLanguage) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RoombaV1LanguageListActivity_.super.updateRobotWithSelectedLanguage(selectedLanguage);
            }

        }
        , 0);
    }

    @Override
    public void showUploadInProgressDialog(final int msgResId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RoombaV1LanguageListActivity_.super.showUploadInProgressDialog(msgResId);
            }

        }
        , 0);
    }

    @Override
    protected void showUploadDialog(final int messageRes) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RoombaV1LanguageListActivity_.super.showUploadDialog(messageRes);
            }

        }
        , 0);
    }

    @Override
    public void setUpdateInProgressDialogVisible(final boolean visible) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RoombaV1LanguageListActivity_.super.setUpdateInProgressDialogVisible(visible);
            }

        }
        , 0);
    }

    @Override
    public void setUploadInProgressDialogMessage(final int msgResId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RoombaV1LanguageListActivity_.super.setUploadInProgressDialogMessage(msgResId);
            }

        }
        , 0);
    }

    @Override
    public void createAdapterWithAdditionalLanguages() {
        // The superclass work runs on a BackgroundExecutor thread, and any Throwable is passed to
        // the default uncaught exception handler of that thread instead of ending inside the
        // executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    RoombaV1LanguageListActivity_.super.createAdapterWithAdditionalLanguages();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void uploadLanguagePack(final LanguagePack languagePack) {
        // The outer task only schedules an inner task, which performs the upload, so the upload
        // runs in a second background task; each layer reports its own Throwables the same way.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


                        @Override
                        public void execute() {
                            try {
                                RoombaV1LanguageListActivity_.super.uploadLanguagePack(languagePack);
                            } catch (Throwable e) {
                                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                            }
                        }

                    }
                    );
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void checkRobotForNewLanguage(final Parcelable updateValue) {
        // The task carries the id checkForNewLanguage, under which BackgroundExecutor can cancel
        // tasks by id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("checkForNewLanguage", 0, "") {


            @Override
            public void execute() {
                try {
                    RoombaV1LanguageListActivity_.super.checkRobotForNewLanguage(updateValue);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builds the launch intent for this activity; the launch call goes through the fragment it was
     * created from when there is one.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<RoombaV1LanguageListActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RoombaV1LanguageListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is the context of the intent, while the fragment itself is
            // kept so that startForResult returns the result to it.
            super(fragment.getActivity(), RoombaV1LanguageListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), RoombaV1LanguageListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the launcher in order support fragment, platform fragment, activity context,
            // then plain context; a context that is not an Activity cannot receive a result, so it
            // starts the activity without a request code, e.g. a builder made from the application
            // context ignores requestCode.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the builder's context so the caller can chain further steps after the launch.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter returns the builder for chaining, e.g.
         * intent(ctx).assetId(id).supportsLanguageOta(true) adds two extras and leaves showError
         * out, so injectExtras_ keeps that field's existing value.
         */
        public RoombaV1LanguageListActivity_.IntentBuilder_ assetId(String assetId) {
            return super.extra(ASSET_ID_EXTRA, assetId);
        }

        public RoombaV1LanguageListActivity_.IntentBuilder_ supportsLanguageOta(boolean supportsLanguageOta) {
            return super.extra(SUPPORTS_LANGUAGE_OTA_EXTRA, supportsLanguageOta);
        }

        public RoombaV1LanguageListActivity_.IntentBuilder_ showError(boolean showError) {
            return super.extra(SHOW_ERROR_EXTRA, showError);
        }

    }

}
