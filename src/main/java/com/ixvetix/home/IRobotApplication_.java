/*
 * Keeps a static reference to the application and sets appPreferences before super.onCreate, so
 * the parent's onCreate can already use them. getInstance returns null until onCreate has run.
 */
package com.ixvetix.home;

import com.ixvetix.home.util.IRobotPrefs_;

public final class IRobotApplication_
        extends IRobotApplication {

    private static IRobotApplication INSTANCE_;

    public static IRobotApplication getInstance() {
        return INSTANCE_;
    }

    @Override
    public void onCreate() {
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
        appPreferences = new IRobotPrefs_(this);
    }
}
