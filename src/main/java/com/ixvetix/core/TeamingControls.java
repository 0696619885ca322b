/*
 * Reads the state of the teaming controls, which is kept in native code. The abstract class
 * declares the text, asset and flag queries, and CppProxy answers each one by calling a private
 * native method with its handle. No value is cached, so two calls can return different results if
 * the native state changes between them.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TeamingControls {
    public abstract String getRemoveTeamingButtonTitle();

    public abstract TeamingAssetInfo getTeamingAssetDetail();

    public abstract ArrayList<TeamingAssetInfo> getTeamingAssets();

    public abstract String getTeamingButtonTitle();

    public abstract boolean isRemoveTeamingDisplayed();

    public abstract boolean isTeamingDisplayed();

    public abstract boolean isTeamingEnabled();

    public abstract boolean isTeamingSingleChoice();

    public static final class CppProxy extends TeamingControls
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Construction is private and rejects a zero handle before registering, so every proxy
         * that exists carries a nonzero reference.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getRemoveTeamingButtonTitle()
        {
            return native_getRemoveTeamingButtonTitle(this.nativeRef);
        }

        private native String native_getRemoveTeamingButtonTitle(long _nativeRef);

        /**
         * Returns a single TeamingAssetInfo built on the native side, unlike getTeamingAssets
         * below, which returns a list.
         */
        @Override
        public TeamingAssetInfo getTeamingAssetDetail()
        {
            return native_getTeamingAssetDetail(this.nativeRef);
        }

        private native TeamingAssetInfo native_getTeamingAssetDetail(long _nativeRef);

        /**
         * The list comes back as an ArrayList of TeamingAssetInfo values, each holding an id and a
         * name.
         */
        @Override
        public ArrayList<TeamingAssetInfo> getTeamingAssets()
        {
            return native_getTeamingAssets(this.nativeRef);
        }

        private native ArrayList<TeamingAssetInfo> native_getTeamingAssets(long _nativeRef);

        @Override
        public String getTeamingButtonTitle()
        {
            return native_getTeamingButtonTitle(this.nativeRef);
        }

        private native String native_getTeamingButtonTitle(long _nativeRef);

        /**
         * The four boolean queries are independent native calls; nothing here ties, for example,
         * isTeamingEnabled to isTeamingDisplayed, so callers must read each flag they need.
         */
        @Override
        public boolean isRemoveTeamingDisplayed()
        {
            return native_isRemoveTeamingDisplayed(this.nativeRef);
        }

        private native boolean native_isRemoveTeamingDisplayed(long _nativeRef);

        @Override
        public boolean isTeamingDisplayed()
        {
            return native_isTeamingDisplayed(this.nativeRef);
        }

        private native boolean native_isTeamingDisplayed(long _nativeRef);

        @Override
        public boolean isTeamingEnabled()
        {
            return native_isTeamingEnabled(this.nativeRef);
        }

        private native boolean native_isTeamingEnabled(long _nativeRef);

        @Override
        public boolean isTeamingSingleChoice()
        {
            return native_isTeamingSingleChoice(this.nativeRef);
        }

        private native boolean native_isTeamingSingleChoice(long _nativeRef);
    }
}
