/*
 * Wraps RobotErrorHelpContentHelper so that instances come from the getInstance_ factories and
 * retrieveHelpUrlsAsync runs on the BackgroundExecutor rather than on the caller's thread, where
 * the parent's version calls retrieveHelpUrls to fill the help list.
 */
package com.ixvetix.home.util;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;

public final class RobotErrorHelpContentHelper_
    extends RobotErrorHelpContentHelper
{

    private Context context_;
    private Object rootFragment_;

    private RobotErrorHelpContentHelper_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    private RobotErrorHelpContentHelper_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static RobotErrorHelpContentHelper_ getInstance_(Context context) {
        return new RobotErrorHelpContentHelper_(context);
    }

    public static RobotErrorHelpContentHelper_ getInstance_(Context context, Object rootFragment) {
        return new RobotErrorHelpContentHelper_(context, rootFragment);
    }

    /**
     * Only context_ changes here; the parent's mContext, used by openHelpContent to start the web
     * view, keeps the context given at construction.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void retrieveHelpUrlsAsync(final String sku) {
        // Returns as soon as the task is queued, so openHelpContent called right away may still
        // find no help list and return false.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    RobotErrorHelpContentHelper_.super.retrieveHelpUrlsAsync(sku);
                } catch (Throwable e) {
                    // retrieveHelpUrls already catches Exception, so only other Throwables reach
                    // the default handler here.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    private void init_() {
    }

}
