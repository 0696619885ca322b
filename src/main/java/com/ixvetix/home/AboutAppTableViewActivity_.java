/*
 * Extends AboutAppTableViewActivity using the AndroidAnnotations pattern. During onCreate it
 * registers itself for view-change notification and reads the robotSku extra. Each setContentView
 * fires onViewChanged, which binds the layout's views into inherited fields, wires the language
 * row click and calls init(). addImageView and hideSocial are moved onto the UI thread, and
 * getSocialInfo is moved onto a background executor. IntentBuilder_ builds the launching Intent
 * carrying robotSku and starts it from a fragment or a context.
 */
package com.ixvetix.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;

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

public final class AboutAppTableViewActivity_
    extends AboutAppTableViewActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is made current only around init_ and super.onCreate, so the listener
        // registration in init_ lands on onViewChangedNotifier_. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored, but the override below notifies the field
        // directly, so onViewChanged still fires.
        setContentView(R.layout.activity_aboutapp_table_view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails at the caller's assignment
        // rather than here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so robotSku is already set when the parent's
        // creation code runs.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change re-runs onViewChanged, which rebinds the fields and calls init()
        // again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AboutAppTableViewActivity_.IntentBuilder_ intent(Context context) {
        return new AboutAppTableViewActivity_.IntentBuilder_(context);
    }

    public static AboutAppTableViewActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AboutAppTableViewActivity_.IntentBuilder_(fragment);
    }

    public static AboutAppTableViewActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new AboutAppTableViewActivity_.IntentBuilder_(fragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T> T getBean(Class<T> clazz) {
        // One bean per class key; an unknown class returns null.
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        // Putting a second bean for the same class replaces the first.
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the current layout has no view with that id.
        iconsWrapper = ((LinearLayout) hasViews.internalFindViewById(R.id.iconsWrapper));
        followContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.followContainer));
        iAllRightsReserved = ((CustomTextView) hasViews.internalFindViewById(R.id.iAllRightsReserved));
        versionContainer = ((SelectableRowComponent) hasViews.internalFindViewById(R.id.versionContainer));
        languagePickerRow = ((SelectableRowComponent) hasViews.internalFindViewById(R.id.languagePickerRow));
        // A missing row is skipped so a layout without it still binds the other views.
        if (languagePickerRow!= null) {
            languagePickerRow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AboutAppTableViewActivity_.this.languagePickerRow();
                }

            }
            );
        }
        // init() runs only after all fields are bound, so it can use them.
        init();
    }

    public final static String ROBOT_SKU_EXTRA = "robotSku";

    /**
     * If the intent has no extras or lacks the key, robotSku keeps its previous value.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ROBOT_SKU_EXTRA)) {
                robotSku = extras_.getString(ROBOT_SKU_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // getIntent now returns the new intent, so robotSku is refreshed from it.
        injectExtras_();
    }

    @Override
    public void addImageView(final Bitmap bmp, final String name, final String link) {
        // Posts the parent's implementation to the UI thread with no delay and an empty id, so
        // callers may use any thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AboutAppTableViewActivity_.super.addImageView(bmp, name, link);
            }

        }
        , 0);
    }

    @Override
    void hideSocial() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AboutAppTableViewActivity_.super.hideSocial();
            }

        }
        , 0);
    }

    @Override
    public void getSocialInfo() {
        // Runs the parent's implementation off the UI thread with no delay, an empty id and an
        // empty serial.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AboutAppTableViewActivity_.super.getSocialInfo();
                } catch (Throwable exception) {
                    // Failures are handed to the process-wide default handler instead of being
                    // lost in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AboutAppTableViewActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        /**
         * A plain context starts the activity without a fragment; see startForResult for how that
         * context is used.
         */
        public IntentBuilder_(Context context) {
            super(context, AboutAppTableViewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the builder's context, and the fragment itself
            // is kept for startForResult.
            super(fragment.getActivity(), AboutAppTableViewActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AboutAppTableViewActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order is support fragment, then platform fragment, then activity context. A
            // non-activity context starts plainly and ignores requestCode.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context used for the launch.
            return new PostActivityStarter(context);
        }

        public AboutAppTableViewActivity_.IntentBuilder_ robotSku(String robotSku) {
            // Stored as a string extra under ROBOT_SKU_EXTRA, which injectExtras_ reads back when
            // the activity is created.
            return super.extra(ROBOT_SKU_EXTRA, robotSku);
        }

    }

}
