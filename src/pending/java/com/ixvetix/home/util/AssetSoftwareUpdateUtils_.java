/*
 * Extends AssetSoftwareUpdateUtils. Its getInstance_ factories each build a new instance, set the
 * base class's mActivity from the context, and send chosen superclass methods to other threads
 * through the AndroidAnnotations executors. Dialog and progress methods are queued to the UI
 * thread with UiThreadExecutor. Upload and help-content fetching run on BackgroundExecutor. Each
 * override calls the superclass method inside its task, so callers return before the work has run.
 */
package com.ixvetix.home.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.ixvetix.core.AssetUpdateProgressEvent;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class AssetSoftwareUpdateUtils_
    extends AssetSoftwareUpdateUtils
{

    private Context context;
    private Object rootFragment;

    private AssetSoftwareUpdateUtils_(Context context) {
        this.context = context;
        init_();
    }

    private AssetSoftwareUpdateUtils_(Context context, Object rootFragment) {
        this.context = context;
        this.rootFragment = rootFragment;
        init_();
    }

    public static AssetSoftwareUpdateUtils_ getInstance_(Context context) {
        return new AssetSoftwareUpdateUtils_(context);
    }

    public static AssetSoftwareUpdateUtils_ getInstance_(Context context, Object rootFragment) {
        return new AssetSoftwareUpdateUtils_(context, rootFragment);
    }

    private void init_() {
        // mActivity is assigned only here, so a non-Activity context leaves whatever it held
        // before and logs a warning.
        if (context instanceof Activity) {
            mActivity = ((Activity) context);
        } else {
            Log.w("AssetSoftwareUpdateUtil", (("Due to Context class " + context.getClass().getSimpleName())+", the @RootContext Activity won't be populated"));
        }
    }

    /**
     * rebind replaces the context and reruns the same Activity check, refreshing mActivity when
     * the new context is an Activity.
     */
    public void rebind(Context context) {
        this.context = context;
        init_();
    }

    public void showUpdateAvailableDialog(final DialogInterface.OnClickListener cancelClick, final DialogInterface.OnClickListener successClick) {
        // The call is queued for the main thread with no delay. The arguments are final so the
        // Runnable can capture them.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AssetSoftwareUpdateUtils_.super.showUpdateAvailableDialog(cancelClick, successClick);
            }
        }, 0);
    }

    public void installUpdateAndShowProgress(final DialogInterface.OnClickListener successClick) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AssetSoftwareUpdateUtils_.super.installUpdateAndShowProgress(successClick);
            }
        }, 0);
    }

    public void onAssetUpdateProgressEvent(final AssetUpdateProgressEvent assetUpdateProgressEvent) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AssetSoftwareUpdateUtils_.super.onAssetUpdateProgressEvent(assetUpdateProgressEvent);
            }
        }, 0);
    }

    public void startUpload() {
        // The superclass upload runs on the background executor with no delay, off the calling
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AssetSoftwareUpdateUtils_.super.startUpload();
                } catch (Throwable throwable) {
                    // Any throwable from the superclass goes to the default uncaught exception
                    // handler instead of being dropped inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Help content is fetched in the background, wrapped in the same catch-all as startUpload.
     */
    protected void getSoftwareUpdateHelpContent() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AssetSoftwareUpdateUtils_.super.getSoftwareUpdateHelpContent();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

}
