/*
 * Acts as an entry point to native services: the static native getInstance returns an Assembler,
 * from which callers obtain command agents, map UI services, the domain event bus, and persistence
 * and push-notification handlers. Three getters take a String value and return a service for it,
 * initializeAsset hands over an AssetInfo, and two setters pass map debug toggles and dev strings
 * as maps. CppProxy forwards each call to its native object through nativeRef.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Assembler {
    public abstract CommandTierAgent getCommandtierAgent(String value);

    public abstract EventBusHandler getDomainEventBus();

    public abstract LegacyMapsUIService getLegacyMapUIService(String value);

    public abstract MapsUIService getMapsUIService(String value);

    public abstract PersistenceHandler getPersistenceHandler();

    public abstract PushNotificationService getPushNotificationService();

    public abstract void initializeAsset(AssetInfo assetInfo);

    public abstract void setMapDebugToggles(HashMap<String, Boolean> mapDebugToggles);

    public abstract void setMapDevStrings(HashMap<String, String> mapDevStrings);

    /**
     * Static native factory that needs no existing instance; since the proxy constructor is
     * private, this is the way to reach an Assembler from Java without one already in hand.
     */
    public static native Assembler getInstance();

    public static final class CppProxy extends Assembler
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle throws before registration, so every registered proxy points at a native
         * object that NativeObjectManager can later release through nativeDestroy.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public CommandTierAgent getCommandtierAgent(String value)
        {
            // Passes the String value through unchanged with the handle; getLegacyMapUIService and
            // getMapsUIService do the same with their value argument.
            return native_getCommandtierAgent(this.nativeRef, value);
        }

        private native CommandTierAgent native_getCommandtierAgent(long _nativeRef, String value);

        @Override
        public EventBusHandler getDomainEventBus()
        {
            return native_getDomainEventBus(this.nativeRef);
        }

        private native EventBusHandler native_getDomainEventBus(long _nativeRef);

        @Override
        public LegacyMapsUIService getLegacyMapUIService(String value)
        {
            return native_getLegacyMapUIService(this.nativeRef, value);
        }

        private native LegacyMapsUIService native_getLegacyMapUIService(long _nativeRef, String value);

        @Override
        public MapsUIService getMapsUIService(String value)
        {
            return native_getMapsUIService(this.nativeRef, value);
        }

        private native MapsUIService native_getMapsUIService(long _nativeRef, String value);

        @Override
        public PersistenceHandler getPersistenceHandler()
        {
            return native_getPersistenceHandler(this.nativeRef);
        }

        private native PersistenceHandler native_getPersistenceHandler(long _nativeRef);

        @Override
        public PushNotificationService getPushNotificationService()
        {
            return native_getPushNotificationService(this.nativeRef);
        }

        private native PushNotificationService native_getPushNotificationService(long _nativeRef);

        @Override
        public void initializeAsset(AssetInfo assetInfo)
        {
            // Returns nothing, so the caller gets no result from the native call through a return
            // value.
            native_initializeAsset(this.nativeRef, assetInfo);
        }

        private native void native_initializeAsset(long _nativeRef, AssetInfo assetInfo);

        @Override
        public void setMapDebugToggles(HashMap<String, Boolean> mapDebugToggles)
        {
            // The HashMap is handed to the native method as is, and its Boolean values may be
            // null, as the Java type allows.
            native_setMapDebugToggles(this.nativeRef, mapDebugToggles);
        }

        private native void native_setMapDebugToggles(long _nativeRef, HashMap<String, Boolean> mapDebugToggles);

        @Override
        public void setMapDevStrings(HashMap<String, String> mapDevStrings)
        {
            native_setMapDevStrings(this.nativeRef, mapDevStrings);
        }

        private native void native_setMapDevStrings(long _nativeRef, HashMap<String, String> mapDevStrings);
    }
}
