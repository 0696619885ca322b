package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PlatformManager {
    public abstract DynamicLinksHandler getDynamicLinksHandler();

    public abstract PersistenceHandler getPersistenceHandler();

    public abstract RemoteConfigHandler getRemoteConfigHandler();

    public abstract void setABTestHandler(ABTestHandler aBTestHandler);

    public abstract void setAccountHandler(AccountHandler accountHandler);

    public abstract void setApplicationInfoHandler(ApplicationInfoHandler applicationInfoHandler);

    public abstract void setAuthenticatedHttpsRequestor(AuthenticatedHttpsRequestor authenticatedHttpsRequestor);

    public abstract void setBluetoothHandler(BluetoothHandler bluetoothHandler);

    public abstract void setCryptographyHandler(CryptographyHandler cryptographyHandler);

    public abstract void setDateFormatHandler(DateFormatHandler dateFormatHandler);

    public abstract void setDeviceInfoHandler(DeviceInfoHandler deviceInfoHandler);

    public abstract void setDirectoryHandler(DirectoryHandler directoryHandler);

    public abstract void setDomainEventBus(EventBusHandler domainEventBus);

    public abstract void setDynamicLinksHandler(DynamicLinksHandler dynamicLinksHandler);

    public abstract void setFileStorageHandler(FileStorageHandler fileStorageHandler);

    public abstract void setHttpsRequestor(HttpsRequestor httpsRequestor);

    public abstract void setLocaleHandler(LocaleHandler localeHandler);

    public abstract void setLogHandler(LogHandler logHandler);

    public abstract void setMatterHandler(MatterHandler matterHandler);

    public abstract void setNetworkManager(NetworkManager networkManager);

    public abstract void setNumberFormatHandler(NumberFormatHandler numberFormatHandler);

    public abstract void setPermissionsHandler(PermissionsHandler permissionsHandler);

    public abstract void setPersistenceHandler(PersistenceHandler persistenceHandler);

    public abstract void setPushNotificationHandler(PushNotificationHandler pushNotificationHandler);

    public abstract void setRemoteConfigHandler(RemoteConfigHandler remoteConfigHandler);

    public abstract void setRenderHandlerFactory(RenderHandlerFactory renderHandlerFactory);

    public abstract void setResourceHandler(ResourceHandler resourceHandler);

    public abstract void setRoutineConfigurationHandler(RoutineConfigurationHandler routineConfigurationHandler);

    public abstract void setSmartHomeLocalIntegrationHandler(SmartHomeLocalIntegrationHandler smartHomeLocalIntegrationHandler);

    public abstract void setUIComponentRegistry(UIComponentRegistry uIComponentRegistry);

    public abstract void setWebServicesHandler(WebServicesHandler webServicesHandler);

    public abstract void setWiFiHandler(WiFiHandler wiFiHandler);

    public static final class CppProxy extends PlatformManager
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public DynamicLinksHandler getDynamicLinksHandler()
        {
            return native_getDynamicLinksHandler(this.nativeRef);
        }

        private native DynamicLinksHandler native_getDynamicLinksHandler(long _nativeRef);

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
        public void setApplicationInfoHandler(ApplicationInfoHandler applicationInfoHandler)
        {
            native_setApplicationInfoHandler(this.nativeRef, applicationInfoHandler);
        }

        private native void native_setApplicationInfoHandler(long _nativeRef, ApplicationInfoHandler applicationInfoHandler);

        @Override
        public void setAuthenticatedHttpsRequestor(AuthenticatedHttpsRequestor authenticatedHttpsRequestor)
        {
            native_setAuthenticatedHttpsRequestor(this.nativeRef, authenticatedHttpsRequestor);
        }

        private native void native_setAuthenticatedHttpsRequestor(long _nativeRef, AuthenticatedHttpsRequestor authenticatedHttpsRequestor);

        @Override
        public void setBluetoothHandler(BluetoothHandler bluetoothHandler)
        {
            native_setBluetoothHandler(this.nativeRef, bluetoothHandler);
        }

        private native void native_setBluetoothHandler(long _nativeRef, BluetoothHandler bluetoothHandler);

        @Override
        public void setCryptographyHandler(CryptographyHandler cryptographyHandler)
        {
            native_setCryptographyHandler(this.nativeRef, cryptographyHandler);
        }

        private native void native_setCryptographyHandler(long _nativeRef, CryptographyHandler cryptographyHandler);

        @Override
        public void setDateFormatHandler(DateFormatHandler dateFormatHandler)
        {
            native_setDateFormatHandler(this.nativeRef, dateFormatHandler);
        }

        private native void native_setDateFormatHandler(long _nativeRef, DateFormatHandler dateFormatHandler);

        @Override
        public void setDeviceInfoHandler(DeviceInfoHandler deviceInfoHandler)
        {
            native_setDeviceInfoHandler(this.nativeRef, deviceInfoHandler);
        }

        private native void native_setDeviceInfoHandler(long _nativeRef, DeviceInfoHandler deviceInfoHandler);

        @Override
        public void setDirectoryHandler(DirectoryHandler directoryHandler)
        {
            native_setDirectoryHandler(this.nativeRef, directoryHandler);
        }

        private native void native_setDirectoryHandler(long _nativeRef, DirectoryHandler directoryHandler);

        @Override
        public void setDomainEventBus(EventBusHandler domainEventBus)
        {
            native_setDomainEventBus(this.nativeRef, domainEventBus);
        }

        private native void native_setDomainEventBus(long _nativeRef, EventBusHandler domainEventBus);

        @Override
        public void setDynamicLinksHandler(DynamicLinksHandler dynamicLinksHandler)
        {
            native_setDynamicLinksHandler(this.nativeRef, dynamicLinksHandler);
        }

        private native void native_setDynamicLinksHandler(long _nativeRef, DynamicLinksHandler dynamicLinksHandler);

        @Override
        public void setFileStorageHandler(FileStorageHandler fileStorageHandler)
        {
            native_setFileStorageHandler(this.nativeRef, fileStorageHandler);
        }

        private native void native_setFileStorageHandler(long _nativeRef, FileStorageHandler fileStorageHandler);

        @Override
        public void setHttpsRequestor(HttpsRequestor httpsRequestor)
        {
            native_setHttpsRequestor(this.nativeRef, httpsRequestor);
        }

        private native void native_setHttpsRequestor(long _nativeRef, HttpsRequestor httpsRequestor);

        @Override
        public void setLocaleHandler(LocaleHandler localeHandler)
        {
            native_setLocaleHandler(this.nativeRef, localeHandler);
        }

        private native void native_setLocaleHandler(long _nativeRef, LocaleHandler localeHandler);

        @Override
        public void setLogHandler(LogHandler logHandler)
        {
            native_setLogHandler(this.nativeRef, logHandler);
        }

        private native void native_setLogHandler(long _nativeRef, LogHandler logHandler);

        @Override
        public void setMatterHandler(MatterHandler matterHandler)
        {
            native_setMatterHandler(this.nativeRef, matterHandler);
        }

        private native void native_setMatterHandler(long _nativeRef, MatterHandler matterHandler);

        @Override
        public void setNetworkManager(NetworkManager networkManager)
        {
            native_setNetworkManager(this.nativeRef, networkManager);
        }

        private native void native_setNetworkManager(long _nativeRef, NetworkManager networkManager);

        @Override
        public void setNumberFormatHandler(NumberFormatHandler numberFormatHandler)
        {
            native_setNumberFormatHandler(this.nativeRef, numberFormatHandler);
        }

        private native void native_setNumberFormatHandler(long _nativeRef, NumberFormatHandler numberFormatHandler);

        @Override
        public void setPermissionsHandler(PermissionsHandler permissionsHandler)
        {
            native_setPermissionsHandler(this.nativeRef, permissionsHandler);
        }

        private native void native_setPermissionsHandler(long _nativeRef, PermissionsHandler permissionsHandler);

        @Override
        public void setPersistenceHandler(PersistenceHandler persistenceHandler)
        {
            native_setPersistenceHandler(this.nativeRef, persistenceHandler);
        }

        private native void native_setPersistenceHandler(long _nativeRef, PersistenceHandler persistenceHandler);

        @Override
        public void setPushNotificationHandler(PushNotificationHandler pushNotificationHandler)
        {
            native_setPushNotificationHandler(this.nativeRef, pushNotificationHandler);
        }

        private native void native_setPushNotificationHandler(long _nativeRef, PushNotificationHandler pushNotificationHandler);

        @Override
        public void setRemoteConfigHandler(RemoteConfigHandler remoteConfigHandler)
        {
            native_setRemoteConfigHandler(this.nativeRef, remoteConfigHandler);
        }

        private native void native_setRemoteConfigHandler(long _nativeRef, RemoteConfigHandler remoteConfigHandler);

        @Override
        public void setRenderHandlerFactory(RenderHandlerFactory renderHandlerFactory)
        {
            native_setRenderHandlerFactory(this.nativeRef, renderHandlerFactory);
        }

        private native void native_setRenderHandlerFactory(long _nativeRef, RenderHandlerFactory renderHandlerFactory);

        @Override
        public void setResourceHandler(ResourceHandler resourceHandler)
        {
            native_setResourceHandler(this.nativeRef, resourceHandler);
        }

        private native void native_setResourceHandler(long _nativeRef, ResourceHandler resourceHandler);

        @Override
        public void setRoutineConfigurationHandler(RoutineConfigurationHandler routineConfigurationHandler)
        {
            native_setRoutineConfigurationHandler(this.nativeRef, routineConfigurationHandler);
        }

        private native void native_setRoutineConfigurationHandler(long _nativeRef, RoutineConfigurationHandler routineConfigurationHandler);

        @Override
        public void setSmartHomeLocalIntegrationHandler(SmartHomeLocalIntegrationHandler smartHomeLocalIntegrationHandler)
        {
            native_setSmartHomeLocalIntegrationHandler(this.nativeRef, smartHomeLocalIntegrationHandler);
        }

        private native void native_setSmartHomeLocalIntegrationHandler(long _nativeRef, SmartHomeLocalIntegrationHandler smartHomeLocalIntegrationHandler);

        @Override
        public void setUIComponentRegistry(UIComponentRegistry uIComponentRegistry)
        {
            native_setUIComponentRegistry(this.nativeRef, uIComponentRegistry);
        }

        private native void native_setUIComponentRegistry(long _nativeRef, UIComponentRegistry uIComponentRegistry);

        @Override
        public void setWebServicesHandler(WebServicesHandler webServicesHandler)
        {
            native_setWebServicesHandler(this.nativeRef, webServicesHandler);
        }

        private native void native_setWebServicesHandler(long _nativeRef, WebServicesHandler webServicesHandler);

        @Override
        public void setWiFiHandler(WiFiHandler wiFiHandler)
        {
            native_setWiFiHandler(this.nativeRef, wiFiHandler);
        }

        private native void native_setWiFiHandler(long _nativeRef, WiFiHandler wiFiHandler);
    }
}
