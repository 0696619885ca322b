/*
 * Extends RoombaV2LanguageListActivity with the wiring the AndroidAnnotations API expects. It
 * reads the assetId, supportsLanguageOta and showError intent extras into inherited fields, binds
 * the layout's views, and moves several inherited methods onto the main thread or a background
 * executor. Creation runs in a fixed order: extras are injected before the base onCreate, and the
 * layout is set afterwards. Setting the layout fires onViewChanged, which binds views and then
 * calls loadInformationOnScreen and afterViews. The nested IntentBuilder_ writes the same extra
 * keys that injectExtras_ reads, so callers start the screen through intent(...).
 */
package com.ixvetix.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.core.AssetOtaUpdateStatusEvent;
import com.ixvetix.core.ConnectionStateEvent;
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

public final class RoombaV2LanguageListActivity_
    extends RoombaV2LanguageListActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys read by injectExtras_; IntentBuilder_ writes the same strings as literals, so
     * renaming one of these keys means changing both places.
     */
    public final static String ASSET_ID_EXTRA = "assetId";
    public final static String SUPPORTS_LANGUAGE_OTA_EXTRA = "supportsLanguageOta";
    public final static String SHOW_ERROR_EXTRA = "showError";
    /**
     * Holds this activity's view-change listeners; it is the current notifier only during init_
     * and super.onCreate in onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bean instances keyed by their class, one per class; putBean with a class already present
     * replaces the earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes registerOnViewChangedListener in init_ attach
        // to it. Restoring the previous notifier afterwards keeps later registrations elsewhere
        // from landing here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the base onCreate already sees application and the
        // injected extras.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the global notifier is restored, yet still reaches
        // onViewChanged, because notifyViewChanged is called on this activity's own field.
        setContentView(R.layout.activity_roblang_list_view);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong type parameter only fails with ClassCastException where the
        // caller assigns the result.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = IRobotApplication_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies after the view is installed, so every call rebinds the views and
        // reruns loadInformationOnScreen and afterViews, not just the first.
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

    /**
     * Entry points for starting this screen; chain assetId, supportsLanguageOta and showError,
     * then start or startForResult.
     */
    public static RoombaV2LanguageListActivity_ .IntentBuilder_ intent(Context context) {
        return new RoombaV2LanguageListActivity_ .IntentBuilder_(context);
    }

    public static RoombaV2LanguageListActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new RoombaV2LanguageListActivity_ .IntentBuilder_(fragment);
    }

    public static RoombaV2LanguageListActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new RoombaV2LanguageListActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Returns null for a class never passed to putBean.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T > void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the current layout lacks that id; nothing is checked here, so
        // the base methods get whatever was found.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        languagesLocalOnlyText = ((CustomTextView) hasViews.internalFindViewById(R.id.languagesLocalOnlyText));
        loading = ((ProgressBar) hasViews.internalFindViewById(R.id.loading));
        helpButton = ((ButtonComponent) hasViews.internalFindViewById(R.id.helpButton));
        errorView = ((RelativeLayout) hasViews.internalFindViewById(R.id.errorView));
        languagesView = ((RelativeLayout) hasViews.internalFindViewById(R.id.languagesView));
        // Both hooks run only after all six view fields are assigned, with loadInformationOnScreen
        // first.
        loadInformationOnScreen();
        afterViews();
    }

    private void injectExtras_() {
        // getExtras() is null for an intent without extras, and then every field keeps its current
        // value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // An absent key leaves its field untouched rather than resetting it; for example, an
            // intent carrying only showError=true keeps the earlier assetId.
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
        // Re-reading the extras keeps the fields in step with the intent that getIntent() now
        // returns; views are not refreshed here.
        injectExtras_();
    }

    @Override
    public void createAdapter() {
        // The base body is queued on the main thread through UiThreadExecutor with an empty id and
        // no delay, so its effects are not certain to be visible when this override returns. The
        // same wrapping repeats for each UI method down to onLanguagePackDownloadComplete.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RoombaV2LanguageListActivity_.super.createAdapter();
            }
        }
        , 0);
    }

    @Override
    public void updateRobotWithSelectedLanguage(final RobotLanguage robotLang) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RoombaV2LanguageListActivity_.super.updateRobotWithSelectedLanguage(robotLang);
            }
        }
        , 0);
    }

    @Override
    public void showUploadInProgressDialog(final int pack_name_resource_value) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RoombaV2LanguageListActivity_.super.showUploadInProgressDialog(pack_name_resource_value);
            }
        }
        , 0);
    }

    @Override
    protected void showUploadDialog(final int updatingLocale) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RoombaV2LanguageListActivity_.super.showUploadDialog(updatingLocale);
            }
        }
        , 0);
    }

    @Override
    public void setUpdateInProgressDialogVisible(final boolean updatingLocale) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RoombaV2LanguageListActivity_.super.setUpdateInProgressDialogVisible(updatingLocale);
            }
        }
        , 0);
    }

    @Override
    public void setUploadInProgressDialogMessage(final int updatingLocale) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RoombaV2LanguageListActivity_.super.setUploadInProgressDialogMessage(updatingLocale);
            }
        }
        , 0);
    }

    /**
     * Event handlers are wrapped the same way, so an event delivered on any thread reaches the
     * base handler on the main thread.
     */
    @Override
    public void onConnectionStateEvent(final ConnectionStateEvent e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RoombaV2LanguageListActivity_.super.onConnectionStateEvent(e);
            }
        }
        , 0);
    }

    @Override
    public void onAssetOtaUpdateStatusEvent(final AssetOtaUpdateStatusEvent e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RoombaV2LanguageListActivity_.super.onAssetOtaUpdateStatusEvent(e);
            }
        }
        , 0);
    }

    @Override
    protected void onLanguagePackDownloadComplete() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RoombaV2LanguageListActivity_.super.onLanguagePackDownloadComplete();
            }
        }
        , 0);
    }

    @Override
    public void createAdapterWithAdditionalLanguages() {
        // Runs the base body on BackgroundExecutor, off the main thread. Any Throwable is handed
        // to the default uncaught-exception handler instead of staying inside the task;
        // uploadLanguagePack and downloadRequestedLanguagePack follow the same pattern.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    RoombaV2LanguageListActivity_.super.createAdapterWithAdditionalLanguages();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void uploadLanguagePack(final LanguagePack pack) {
        // pack is final so the task uses the instance passed at call time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    RoombaV2LanguageListActivity_.super.uploadLanguagePack(pack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    protected void downloadRequestedLanguagePack() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    RoombaV2LanguageListActivity_.super.downloadRequestedLanguagePack();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RoombaV2LanguageListActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RoombaV2LanguageListActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context, and the fragment is kept so
            // startForResult can route the start through it.
            super(fragment.getActivity(), RoombaV2LanguageListActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), RoombaV2LanguageListActivity_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * The target is chosen in this order: support fragment, then framework fragment, then
         * Activity, so that the result reaches whoever started the screen.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the intent is started
                        // plainly and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context for follow-up calls after the start.
            return new PostActivityStarter(context);
        }

        public RoombaV2LanguageListActivity_ .IntentBuilder_ assetId(String assetId) {
            // The key must equal ASSET_ID_EXTRA for injectExtras_ to pick the value up.
            return super.extra("assetId", assetId);
        }

        public RoombaV2LanguageListActivity_ .IntentBuilder_ supportsLanguageOta(boolean supportsLanguageOta) {
            return super.extra("supportsLanguageOta", supportsLanguageOta);
        }

        public RoombaV2LanguageListActivity_ .IntentBuilder_ showError(boolean showError) {
            return super.extra("showError", showError);
        }

    }

}
