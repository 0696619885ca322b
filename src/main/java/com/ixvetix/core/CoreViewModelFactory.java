/*
 * Java face of a native factory that creates, looks up and destroys view models keyed by a type
 * name and a scope id, with generic variants that also take a use-case type. Create calls pass
 * asset ids, a restore-state string and a completion callback, and they return a CoreViewModel.
 * CppProxy forwards every call with its stored handle and keeps no registry of its own, so lookups
 * and destroys rest on native state.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CoreViewModelFactory {
    /**
     * getGenericViewModel and destroyGenericViewModel take the same typeName, useCaseType and
     * scopeId, and this class offers no other way to name a model.
     */
    public abstract CoreViewModel createGenericViewModel(String typeName, String useCaseType, String scopeId, ArrayList<String> assetIds, String restoreState, CoreViewModelCompletionCallback completionCallback);

    /**
     * Non-generic counterpart, keyed by typeName and scopeId only, matching getViewModel and
     * destroyViewModel.
     */
    public abstract CoreViewModel createViewModel(String typeName, String scopeId, ArrayList<String> assetIds, String restoreState, CoreViewModelCompletionCallback completionCallback);

    public abstract boolean destroyGenericViewModel(String typeName, String useCaseType, String scopeId);

    public abstract boolean destroyViewModel(String typeName, String scopeId);

    public abstract CoreViewModel getGenericViewModel(String typeName, String useCaseType, String scopeId);

    public abstract CoreViewModel getViewModel(String typeName, String scopeId);

    public static final class CppProxy extends CoreViewModelFactory
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Zero handles are rejected before registration.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public CoreViewModel createGenericViewModel(String typeName, String useCaseType, String scopeId, ArrayList<String> assetIds, String restoreState, CoreViewModelCompletionCallback completionCallback)
        {
            // The assetIds list and the callback reference are handed to native code as they are,
            // and Java makes no copy and no null check.
            return native_createGenericViewModel(this.nativeRef, typeName, useCaseType, scopeId, assetIds, restoreState, completionCallback);
        }

        private native CoreViewModel native_createGenericViewModel(long _nativeRef, String typeName, String useCaseType, String scopeId, ArrayList<String> assetIds, String restoreState, CoreViewModelCompletionCallback completionCallback);

        @Override
        public CoreViewModel createViewModel(String typeName, String scopeId, ArrayList<String> assetIds, String restoreState, CoreViewModelCompletionCallback completionCallback)
        {
            return native_createViewModel(this.nativeRef, typeName, scopeId, assetIds, restoreState, completionCallback);
        }

        private native CoreViewModel native_createViewModel(long _nativeRef, String typeName, String scopeId, ArrayList<String> assetIds, String restoreState, CoreViewModelCompletionCallback completionCallback);

        @Override
        public boolean destroyGenericViewModel(String typeName, String useCaseType, String scopeId)
        {
            return native_destroyGenericViewModel(this.nativeRef, typeName, useCaseType, scopeId);
        }

        private native boolean native_destroyGenericViewModel(long _nativeRef, String typeName, String useCaseType, String scopeId);

        @Override
        public boolean destroyViewModel(String typeName, String scopeId)
        {
            // The boolean result comes from native code unchanged, and Java does not interpret it.
            return native_destroyViewModel(this.nativeRef, typeName, scopeId);
        }

        private native boolean native_destroyViewModel(long _nativeRef, String typeName, String scopeId);

        @Override
        public CoreViewModel getGenericViewModel(String typeName, String useCaseType, String scopeId)
        {
            return native_getGenericViewModel(this.nativeRef, typeName, useCaseType, scopeId);
        }

        private native CoreViewModel native_getGenericViewModel(long _nativeRef, String typeName, String useCaseType, String scopeId);

        @Override
        public CoreViewModel getViewModel(String typeName, String scopeId)
        {
            // Returns whatever native code yields for the keys, with no Java-side lookup or null
            // check.
            return native_getViewModel(this.nativeRef, typeName, scopeId);
        }

        private native CoreViewModel native_getViewModel(long _nativeRef, String typeName, String scopeId);
    }
}
