/*
 * Subclass that connects BraavaRemoveButtonActivity to its intent extras, layout and threads.
 * onCreate loads the robotName and assetId extras, then setContentView fires the view-changed
 * notifier, which looks up the two views, attaches the button's click handler and calls
 * populateViews. registerForRemovalEvent and onRemoveRobotEvent run their parent logic as
 * BackgroundExecutor tasks. showRemovedMessage is reposted to the main looper, so the parent's
 * dialog is built on the UI thread even when it is reached from the background event path.
 * IntentBuilder puts the two extras on the intent that starts this screen.
 */
package com.ixvetix.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixvetix.core.RemoveRobotEvent;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BraavaRemoveButtonActivity_ extends BraavaRemoveButtonActivity
        implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public static BraavaRemoveButtonActivity_.IntentBuilder builder(Context context) {
        return new BraavaRemoveButtonActivity_.IntentBuilder(context);
    }

    /**
     * Must run while annotationHelper is the installed notifier, because the static register call
     * attaches this listener to whichever notifier is current; onCreate arranges that.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = IRobotApplication_.getInstance();
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // A missing key leaves its field unchanged, which is null on the first load.
        if (extras_ != null) {
            if (extras_.containsKey("robotName")) {
                robotName = extras_.getString("robotName");
            }
            if (extras_.containsKey("assetId")) {
                assetId = extras_.getString("assetId");
            }
        }
    }

    @Override
    public View internalFindViewById(int id) {
        return this.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        removeText = ((TextView) hasViews.internalFindViewById(R.id.removeText));
        removeButton = ((Button) hasViews.internalFindViewById(R.id.removeButton));
        if (removeButton != null) {
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BraavaRemoveButtonActivity_.this.showRemoveConfirmation();
                }
            });
        }
        // Runs after the extras are loaded, because onCreate calls initialize before
        // setContentView triggers this method.
        populateViews();
    }

    @Override
    protected void registerForRemovalEvent() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // BraavaRemoveButtonActivity_.super skips this override, so the parent's
                    // subscribe-and-remove logic runs on the executor thread instead of recursing
                    // back here; any Throwable goes to the default uncaught-exception handler.
                    BraavaRemoveButtonActivity_.super.registerForRemovalEvent();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showRemovedMessage() {
        // The event path reaches this from a background task, because the parent's
        // onRemoveRobotEvent calls showRemovedMessage, which dispatches to this override; posting
        // moves the dialog work onto the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BraavaRemoveButtonActivity_.super.showRemovedMessage();
            }

        });
    }

    public void onCreate(Bundle savedInstanceState) {
        // Order: install this screen's notifier, register the listener and load extras, run the
        // parent onCreate, restore the previous notifier, then set the layout, which notifies
        // annotationHelper and triggers onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_remove_button);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // onBackPressed is called here only on SDK versions below 5 and only for a press
                // that is not a repeat; the case then falls into default, and every key still
                // reaches super.onKeyDown.
                if (SdkVersionHelper.getSdkInt() < 5 && event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Keep
    public void onRemoveRobotEvent(final RemoveRobotEvent event) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BraavaRemoveButtonActivity_.super.onRemoveRobotEvent(event);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Each setContentView overload notifies annotationHelper after the parent sets the layout, so
     * view lookup and populateViews run again whenever the content is replaced.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.annotationHelper.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.annotationHelper.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.annotationHelper.notifyViewChanged(this);
    }

    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloads the extras so robotName and assetId follow the new intent; the views are not
        // repopulated here.
        loadExtras();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, BraavaRemoveButtonActivity_.class);
        }

        public IntentBuilder setRobotName(String name) {
            return super.extra("robotName", name);
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment first, then the framework fragment, then an Activity
            // context; a context that is not an Activity cannot receive a result, so it starts the
            // activity plainly and requestCode goes unused.
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else {
                if (this.fragment != null) {
                    this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
                } else {
                    if ((this.context instanceof Activity)) {
                        ((Activity) this.context).startActivityForResult(this.intent, requestCode, this.lastOptions);
                    } else {
                        this.context.startActivity(this.intent, this.lastOptions);
                    }
                }
            }
        }

        public IntentBuilder setAssetId(String id) {
            return super.extra("assetId", id);
        }
    }
}
