/*
 * Defines the platform services, as handler objects, that a native core is given and queried for,
 * and a proxy that carries each call to that native object. Callers install handlers through the
 * set methods and read some back through the get methods. CppProxy implements each method by
 * passing its stored native handle plus the arguments to a matching private native method, so
 * handler state is held natively and Java keeps only the handle. Some setters return an Object
 * from native code and some return nothing; Java inspects neither.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstract so that a subclass such as CppProxy supplies the behaviour; no handler is kept in a
 * Java field here.
 */
public abstract class PlatformManager {
    /**
     * Only six handler types can be read back: application info, device info, dynamic links,
     * permissions, persistence and remote config; each also has a setter below, though the
     * application info one is named setApplicationInfoHandler.
     */
    public abstract ApplicationInfoHandler getAppInfoHandler();

    public abstract DeviceInfoHandler getDeviceInfoHandler();

    public abstract DynamicLinksHandler getDynamicLinksHandler();

    public abstract PermissionsHandler getPermissionsHandler();

    public abstract PersistenceHandler getPersistenceHandler();

    public abstract RemoteConfigHandler getRemoteConfigHandler();

    /**
     * Setters here return either void or Object; with the void ones, like this one, a caller has
     * nothing to check after the call.
     */
    public abstract void setABTestHandler(ABTestHandler aBTestHandler);

    public abstract void setAccountHandler(AccountHandler accountHandler);

    /**
     * Returns whatever Object the native side produces; its type is not narrowed here, so a caller
     * that needs more than a reference must cast it and can get a ClassCastException.
     */
    public abstract Object setApplicationInfoHandler(ApplicationInfoHandler applicationInfoHandler);

    public abstract void setAuthenticatedHttpsRequestor(AuthenticatedHttpsRequestor authenticatedHttpsRequestor);

    public abstract Object setBluetoothHandler(BluetoothHandler bluetoothHandler);

    public abstract Object setCryptographyHandler(CryptographyHandler cryptographyHandler);

    public abstract Object setDateFormatHandler(DateFormatHandler dateFormatHandler);

    public abstract Object setDeviceInfoHandler(DeviceInfoHandler deviceInfoHandler);

    public abstract Object setDirectoryHandler(DirectoryHandler directoryHandler);

    public abstract Object setDomainEventBus(EventBusHandler domainEventBus);

    public abstract Object setDynamicLinksHandler(DynamicLinksHandler dynamicLinksHandler);

    public abstract Object setFileStorageHandler(FileStorageHandler fileStorageHandler);

    public abstract void setHttpsRequestor(HttpsRequestor httpsRequestor);

    public abstract Object setLocaleHandler(LocaleHandler localeHandler);

    public abstract void setLogHandler(LogHandler logHandler);

    public abstract Object setMatterHandler(MatterHandler matterHandler);

    public abstract void setNetworkManager(NetworkManager networkManager);

    public abstract Object setNumberFormatHandler(NumberFormatHandler numberFormatHandler);

    public abstract Object setPermissionsHandler(PermissionsHandler permissionsHandler);

    public abstract Object setPersistenceHandler(PersistenceHandler persistenceHandler);

    public abstract Object setPushNotificationHandler(PushNotificationHandler pushNotificationHandler);

    public abstract Object setRemoteConfigHandler(RemoteConfigHandler remoteConfigHandler);

    public abstract Object setRenderHandlerFactory(RenderHandlerFactory renderHandlerFactory);

    public abstract void setResourceHandler(ResourceHandler resourceHandler);

    public abstract Object setRoutineConfigurationHandler(RoutineConfigurationHandler routineConfigurationHandler);

    public abstract Object setSmartHomeLocalIntegrationHandler(SmartHomeLocalIntegrationHandler smartHomeLocalIntegrationHandler);

    public abstract Object setUIComponentRegistry(UIComponentRegistry uIComponentRegistry);

    public abstract void setWebServicesHandler(WebServicesHandler webServicesHandler);

    public abstract Object setWiFiHandler(WiFiHandler wiFiHandler);

    /**
     * Stands in for a native object: it keeps the native handle and each public method delegates
     * to a private native counterpart that takes that handle as its first argument.
     */
    public static final class CppProxy extends PlatformManager
    {
        /**
         * Opaque handle to the native object, fixed at construction and never zero, because the
         * constructor rejects zero before storing it.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so Java code outside this class cannot create a proxy; an instance must be
         * built with a handle, for example by native code through JNI, which can reach private
         * constructors.
         */
        private CppProxy(long nativeRef)
        {
            // Because the check runs first, no proxy with a zero handle is ever created and
            // NativeObjectManager never receives a zero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration comes last, after the handle is stored, and ties the proxy to djinni's
            // NativeObjectManager so the native object can be released through nativeDestroy once
            // the proxy is no longer reachable.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Being static, it needs only a handle, not a proxy instance; nothing in this class calls
         * it directly.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public ApplicationInfoHandler getAppInfoHandler()
        {
            // Each getter has this shape: the handle goes to the native method and the returned
            // handler is passed straight back with no caching, so repeated calls each cross into
            // native code.
            return native_getAppInfoHandler(this.nativeRef);
        }

        /**
         * An instance method that is also given the handle explicitly, so native code receives the
         * pointer as an argument instead of reading the Java field.
         */
        private native ApplicationInfoHandler native_getAppInfoHandler(long _nativeRef);

        @Override
        public DeviceInfoHandler getDeviceInfoHandler()
        {
            return native_getDeviceInfoHandler(this.nativeRef);
        }

        private native DeviceInfoHandler native_getDeviceInfoHandler(long _nativeRef);

        @Override
        public DynamicLinksHandler getDynamicLinksHandler()
        {
            return native_getDynamicLinksHandler(this.nativeRef);
        }

        private native DynamicLinksHandler native_getDynamicLinksHandler(long _nativeRef);

        @Override
        public PermissionsHandler getPermissionsHandler()
        {
            return native_getPermissionsHandler(this.nativeRef);
        }

        private native PermissionsHandler native_getPermissionsHandler(long _nativeRef);

        @Override
        public PersistenceHandler getPersistenceHandler()
        {
            return native_getPersistenceHandler(this.nativeRef);
        }

        private native PersistenceHandler native_getPersistenceHandler(long _nativeRef);

        @Override
        public RemoteConfigHandler getRemoteConfigHandler()
        {
            return native_getRemoteConfigHandler(this.nativeRef);
        }

        private native RemoteConfigHandler native_getRemoteConfigHandler(long _nativeRef);

        @Override
        public void setABTestHandler(ABTestHandler aBTestHandler)
        {
            // The handler reaches native code as is, with no null check in Java, so how a null
            // argument is treated is decided natively.
            native_setABTestHandler(this.nativeRef, aBTestHandler);
        }

        private native void native_setABTestHandler(long _nativeRef, ABTestHandler aBTestHandler);

        @Override
        public void setAccountHandler(AccountHandler accountHandler)
        {
            native_setAccountHandler(this.nativeRef, accountHandler);
        }

        private native void native_setAccountHandler(long _nativeRef, AccountHandler accountHandler);

        @Override
        public Object setApplicationInfoHandler(ApplicationInfoHandler applicationInfoHandler)
        {
            // Unlike the void setters, this passes the native result back unchanged; Java neither
            // stores nor checks it.
            return native_setApplicationInfoHandler(this.nativeRef, applicationInfoHandler);
        }

        private native Object native_setApplicationInfoHandler(long _nativeRef, ApplicationInfoHandler applicationInfoHandler);

        @Override
        public void setAuthenticatedHttpsRequestor(AuthenticatedHttpsRequestor authenticatedHttpsRequestor)
        {
            // Separate from setHttpsRequestor: the two requestor types go through distinct native
            // methods, so setting one does not set the other from the Java side.
            native_setAuthenticatedHttpsRequestor(this.nativeRef, authenticatedHttpsRequestor);
        }

        private native void native_setAuthenticatedHttpsRequestor(long _nativeRef, AuthenticatedHttpsRequestor authenticatedHttpsRequestor);

        @Override
        public Object setBluetoothHandler(BluetoothHandler bluetoothHandler)
        {
            return native_setBluetoothHandler(this.nativeRef, bluetoothHandler);
        }

        private native Object native_setBluetoothHandler(long _nativeRef, BluetoothHandler bluetoothHandler);

        @Override
        public Object setCryptographyHandler(CryptographyHandler cryptographyHandler)
        {
            return native_setCryptographyHandler(this.nativeRef, cryptographyHandler);
        }

        private native Object native_setCryptographyHandler(long _nativeRef, CryptographyHandler cryptographyHandler);

        @Override
        public Object setDateFormatHandler(DateFormatHandler dateFormatHandler)
        {
            return native_setDateFormatHandler(this.nativeRef, dateFormatHandler);
        }

        private native Object native_setDateFormatHandler(long _nativeRef, DateFormatHandler dateFormatHandler);

        @Override
        public Object setDeviceInfoHandler(DeviceInfoHandler deviceInfoHandler)
        {
            return native_setDeviceInfoHandler(this.nativeRef, deviceInfoHandler);
        }

        private native Object native_setDeviceInfoHandler(long _nativeRef, DeviceInfoHandler deviceInfoHandler);

        @Override
        public Object setDirectoryHandler(DirectoryHandler directoryHandler)
        {
            return native_setDirectoryHandler(this.nativeRef, directoryHandler);
        }

        private native Object native_setDirectoryHandler(long _nativeRef, DirectoryHandler directoryHandler);

        @Override
        public Object setDomainEventBus(EventBusHandler domainEventBus)
        {
            return native_setDomainEventBus(this.nativeRef, domainEventBus);
        }

        private native Object native_setDomainEventBus(long _nativeRef, EventBusHandler domainEventBus);

        @Override
        public Object setDynamicLinksHandler(DynamicLinksHandler dynamicLinksHandler)
        {
            return native_setDynamicLinksHandler(this.nativeRef, dynamicLinksHandler);
        }

        private native Object native_setDynamicLinksHandler(long _nativeRef, DynamicLinksHandler dynamicLinksHandler);

        @Override
        public Object setFileStorageHandler(FileStorageHandler fileStorageHandler)
        {
            return native_setFileStorageHandler(this.nativeRef, fileStorageHandler);
        }

        private native Object native_setFileStorageHandler(long _nativeRef, FileStorageHandler fileStorageHandler);

        @Override
        public void setHttpsRequestor(HttpsRequestor httpsRequestor)
        {
            // Void like setAuthenticatedHttpsRequestor, so neither requestor setter reports a
            // result to the caller.
            native_setHttpsRequestor(this.nativeRef, httpsRequestor);
        }

        private native void native_setHttpsRequestor(long _nativeRef, HttpsRequestor httpsRequestor);

        @Override
        public Object setLocaleHandler(LocaleHandler localeHandler)
        {
            return native_setLocaleHandler(this.nativeRef, localeHandler);
        }

        private native Object native_setLocaleHandler(long _nativeRef, LocaleHandler localeHandler);

        @Override
        public void setLogHandler(LogHandler logHandler)
        {
            native_setLogHandler(this.nativeRef, logHandler);
        }

        private native void native_setLogHandler(long _nativeRef, LogHandler logHandler);

        @Override
        public Object setMatterHandler(MatterHandler matterHandler)
        {
            return native_setMatterHandler(this.nativeRef, matterHandler);
        }

        private native Object native_setMatterHandler(long _nativeRef, MatterHandler matterHandler);

        @Override
        public void setNetworkManager(NetworkManager networkManager)
        {
            // Takes a NetworkManager rather than a type named as a handler, but crosses into
            // native code the same way as every other setter.
            native_setNetworkManager(this.nativeRef, networkManager);
        }

        private native void native_setNetworkManager(long _nativeRef, NetworkManager networkManager);

        @Override
        public Object setNumberFormatHandler(NumberFormatHandler numberFormatHandler)
        {
            return native_setNumberFormatHandler(this.nativeRef, numberFormatHandler);
        }

        private native Object native_setNumberFormatHandler(long _nativeRef, NumberFormatHandler numberFormatHandler);

        @Override
        public Object setPermissionsHandler(PermissionsHandler permissionsHandler)
        {
            return native_setPermissionsHandler(this.nativeRef, permissionsHandler);
        }

        private native Object native_setPermissionsHandler(long _nativeRef, PermissionsHandler permissionsHandler);

        @Override
        public Object setPersistenceHandler(PersistenceHandler persistenceHandler)
        {
            return native_setPersistenceHandler(this.nativeRef, persistenceHandler);
        }

        private native Object native_setPersistenceHandler(long _nativeRef, PersistenceHandler persistenceHandler);

        @Override
        public Object setPushNotificationHandler(PushNotificationHandler pushNotificationHandler)
        {
            return native_setPushNotificationHandler(this.nativeRef, pushNotificationHandler);
        }

        private native Object native_setPushNotificationHandler(long _nativeRef, PushNotificationHandler pushNotificationHandler);

        @Override
        public Object setRemoteConfigHandler(RemoteConfigHandler remoteConfigHandler)
        {
            return native_setRemoteConfigHandler(this.nativeRef, remoteConfigHandler);
        }

        private native Object native_setRemoteConfigHandler(long _nativeRef, RemoteConfigHandler remoteConfigHandler);

        @Override
        public Object setRenderHandlerFactory(RenderHandlerFactory renderHandlerFactory)
        {
            // Installs a factory object rather than a single handler; the proxy still forwards
            // only the reference and keeps no copy of it.
            return native_setRenderHandlerFactory(this.nativeRef, renderHandlerFactory);
        }

        private native Object native_setRenderHandlerFactory(long _nativeRef, RenderHandlerFactory renderHandlerFactory);

        @Override
        public void setResourceHandler(ResourceHandler resourceHandler)
        {
            native_setResourceHandler(this.nativeRef, resourceHandler);
        }

        private native void native_setResourceHandler(long _nativeRef, ResourceHandler resourceHandler);

        @Override
        public Object setRoutineConfigurationHandler(RoutineConfigurationHandler routineConfigurationHandler)
        {
            return native_setRoutineConfigurationHandler(this.nativeRef, routineConfigurationHandler);
        }

        private native Object native_setRoutineConfigurationHandler(long _nativeRef, RoutineConfigurationHandler routineConfigurationHandler);

        @Override
        public Object setSmartHomeLocalIntegrationHandler(SmartHomeLocalIntegrationHandler smartHomeLocalIntegrationHandler)
        {
            return native_setSmartHomeLocalIntegrationHandler(this.nativeRef, smartHomeLocalIntegrationHandler);
        }

        private native Object native_setSmartHomeLocalIntegrationHandler(long _nativeRef, SmartHomeLocalIntegrationHandler smartHomeLocalIntegrationHandler);

        @Override
        public Object setUIComponentRegistry(UIComponentRegistry uIComponentRegistry)
        {
            // Returns the native Object result like the other non-void setters; the registry
            // object itself is not kept in Java.
            return native_setUIComponentRegistry(this.nativeRef, uIComponentRegistry);
        }

        private native Object native_setUIComponentRegistry(long _nativeRef, UIComponentRegistry uIComponentRegistry);

        @Override
        public void setWebServicesHandler(WebServicesHandler webServicesHandler)
        {
            native_setWebServicesHandler(this.nativeRef, webServicesHandler);
        }

        private native void native_setWebServicesHandler(long _nativeRef, WebServicesHandler webServicesHandler);

        @Override
        public Object setWiFiHandler(WiFiHandler wiFiHandler)
        {
            // Same pattern as every setter above, so adding a handler means adding an abstract
            // method, an override here and a matching private native method that native code
            // implements.
            return native_setWiFiHandler(this.nativeRef, wiFiHandler);
        }

        /**
         * A native declaration with no matching implementation loaded makes the call throw
         * UnsatisfiedLinkError at runtime, not at compile time, so each native_ name must match
         * what native code exports.
         */
        private native Object native_setWiFiHandler(long _nativeRef, WiFiHandler wiFiHandler);
    }
}
