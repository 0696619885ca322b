/*
 * Holds one asset setup and Wi-Fi provisioning session as the UI sees it: the asset being set up
 * or reprovisioned, discovered assets, provisioning type and status, errors, Wi-Fi settings, a
 * change list and debug entries. Setters take choices such as the asset name, home SSID and BSSID,
 * Wi-Fi password and channel. CppProxy turns every getter and setter into one native call with its
 * handle, so the session state lives in the native object and no Java field mirrors it. This is
 * the object that AssetSetupUIService.getServiceData returns and that sendCommand accepts with a
 * command.
 */
package com.ixvetix.core;

import java.util.HashMap;
import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AssetSetupUIServiceData {
    /**
     * Returns the AssetInfo type that setAssetBeingReprovisioned takes; the proxy overrides this
     * getter at the very end of its class.
     */
    public abstract AssetInfo getAssetBeingReprovisioned();

    /**
     * Keys are strings; as a HashMap its iteration order is unspecified, so sort the keys before
     * showing entries in a stable order.
     */
    public abstract HashMap<String, DebugInfoEntry> getDebugInfoEntries();

    /**
     * Takes no argument and returns nothing; there is no Java field to reset, so the effect exists
     * only in native state.
     */
    public abstract void clearLastProvisioningError();

    public abstract DiscoveredAsset discoveredAssetBeingProvisioned();

    /**
     * Returns PMIAssetInfo, while the reprovisioned and discovered-asset getters return AssetInfo;
     * AssetInfo.convertToPMI yields the former from the latter.
     */
    public abstract PMIAssetInfo getAssetBeingSetup();

    public abstract AssetConnectionState getAssetConnectionState();

    /**
     * Returns DiscoveredWifiAsset, a different type from the DiscoveredAsset used by
     * discoveredAssetBeingProvisioned and its setter.
     */
    public abstract DiscoveredWifiAsset getAssetDiscoveredOnHomeNetwork();

    public abstract String getAssetName();

    /**
     * The status comes from native code as a WifiProvisioningStatus on each call.
     */
    public abstract WifiProvisioningStatus getCurrentProvisioningStatus();

    /**
     * Returns the AssetInfo type that setDiscoveredAssetInfo takes.
     */
    public abstract AssetInfo getDiscoveredAssetInfo();

    /**
     * One of two error getters; this one is paired with clearLastProvisioningError, while
     * getWifiProvisioningError has no clear method in this class.
     */
    public abstract Error getLastProvisioningError();

    public abstract SkuType getPlaceholderSkuType();

    public abstract ProvisioningType getProvisioningType();

    /**
     * Has no setter in this class, unlike getProvisioningType, which has setProvisioningType
     * beside it.
     */
    public abstract ProvisioningType getProvisioningTypeToTransitionTo();

    /**
     * Built by native code on each call and returned as an ArrayList.
     */
    public abstract ArrayList<AssetSetupUIServiceState> getStateChangelist();

    /**
     * Returns the same WifiConfigEvent type as AssetNetworkUIServiceData.getWifiConfiguration.
     */
    public abstract WifiConfigEvent getWifiConfiguration();

    public abstract String getWifiMAC();

    /**
     * Paired with setWifiPassword; the password crosses to native code and back as a plain String,
     * and no Java copy is kept.
     */
    public abstract String getWifiPassword();

    public abstract Error getWifiProvisioningError();

    /**
     * No matching getter exists in this class.
     */
    public abstract void setAdvancedWifiSettings(AdvancedWifiSettings advancedWifiSettings);

    /**
     * Takes an AppInfoEvent; no matching getter exists here.
     */
    public abstract void setAppInfo(AppInfoEvent appInfo);

    public abstract void setAssetBeingReprovisioned(AssetInfo assetBeingReprovisioned);

    public abstract void setAssetName(String assetName);

    /**
     * Takes the same DiscoveredAsset type that discoveredAssetBeingProvisioned returns.
     */
    public abstract void setDiscoveredAssetForProvisioning(DiscoveredAsset discoveredAssetForProvisioning);

    public abstract void setDiscoveredAssetInfo(AssetInfo discoveredAssetInfo);

    /**
     * The BSSID is a String here, unlike the list of Short in AssetNetworkSettingsEvent, so
     * callers format it before setting.
     */
    public abstract void setHomeWifiBssid(String homeWifiBssid);

    /**
     * Stored natively like the BSSID; Java keeps no copy.
     */
    public abstract void setHomeWifiSsid(String homeWifiSsid);

    public abstract void setPlaceholderSkuType(SkuType placeholderSkuType);

    public abstract void setProvisioningType(ProvisioningType provisioningType);

    /**
     * Java byte is signed, -128 to 127, so a channel above 127 must be cast; for example, (byte)
     * 149 is -107, and native code receives that raw value.
     */
    public abstract void setWifiChannel(byte wifiChannel);

    public abstract void setWifiPassword(String wifiPassword);

    /**
     * Answered by native code; this class applies no rule of its own.
     */
    public abstract boolean shouldWarn5GHZ();

    public static final class CppProxy extends AssetSetupUIServiceData
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws before registration, so every constructed proxy has a nonzero
            // handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        /**
         * The overrides below follow a different order from the abstract declarations, which has
         * no effect on dispatch; each is one native call that passes nativeRef first.
         */
        @Override
        public void clearLastProvisioningError()
        {
            native_clearLastProvisioningError(this.nativeRef);
        }

        private native void native_clearLastProvisioningError(long _nativeRef);

        @Override
        public DiscoveredAsset discoveredAssetBeingProvisioned()
        {
            return native_discoveredAssetBeingProvisioned(this.nativeRef);
        }

        private native DiscoveredAsset native_discoveredAssetBeingProvisioned(long _nativeRef);

        @Override
        public PMIAssetInfo getAssetBeingSetup()
        {
            return native_getAssetBeingSetup(this.nativeRef);
        }

        private native PMIAssetInfo native_getAssetBeingSetup(long _nativeRef);

        @Override
        public AssetConnectionState getAssetConnectionState()
        {
            return native_getAssetConnectionState(this.nativeRef);
        }

        private native AssetConnectionState native_getAssetConnectionState(long _nativeRef);

        @Override
        public DiscoveredWifiAsset getAssetDiscoveredOnHomeNetwork()
        {
            return native_getAssetDiscoveredOnHomeNetwork(this.nativeRef);
        }

        private native DiscoveredWifiAsset native_getAssetDiscoveredOnHomeNetwork(long _nativeRef);

        @Override
        public String getAssetName()
        {
            return native_getAssetName(this.nativeRef);
        }

        private native String native_getAssetName(long _nativeRef);

        @Override
        public WifiProvisioningStatus getCurrentProvisioningStatus()
        {
            return native_getCurrentProvisioningStatus(this.nativeRef);
        }

        private native WifiProvisioningStatus native_getCurrentProvisioningStatus(long _nativeRef);

        @Override
        public AssetInfo getDiscoveredAssetInfo()
        {
            return native_getDiscoveredAssetInfo(this.nativeRef);
        }

        private native AssetInfo native_getDiscoveredAssetInfo(long _nativeRef);

        @Override
        public Error getLastProvisioningError()
        {
            return native_getLastProvisioningError(this.nativeRef);
        }

        private native Error native_getLastProvisioningError(long _nativeRef);

        @Override
        public SkuType getPlaceholderSkuType()
        {
            return native_getPlaceholderSkuType(this.nativeRef);
        }

        private native SkuType native_getPlaceholderSkuType(long _nativeRef);

        @Override
        public ProvisioningType getProvisioningType()
        {
            return native_getProvisioningType(this.nativeRef);
        }

        private native ProvisioningType native_getProvisioningType(long _nativeRef);

        @Override
        public ProvisioningType getProvisioningTypeToTransitionTo()
        {
            return native_getProvisioningTypeToTransitionTo(this.nativeRef);
        }

        private native ProvisioningType native_getProvisioningTypeToTransitionTo(long _nativeRef);

        @Override
        public ArrayList<AssetSetupUIServiceState> getStateChangelist()
        {
            return native_getStateChangelist(this.nativeRef);
        }

        private native ArrayList<AssetSetupUIServiceState> native_getStateChangelist(long _nativeRef);

        @Override
        public WifiConfigEvent getWifiConfiguration()
        {
            return native_getWifiConfiguration(this.nativeRef);
        }

        private native WifiConfigEvent native_getWifiConfiguration(long _nativeRef);

        @Override
        public String getWifiMAC()
        {
            return native_getWifiMAC(this.nativeRef);
        }

        private native String native_getWifiMAC(long _nativeRef);

        @Override
        public String getWifiPassword()
        {
            return native_getWifiPassword(this.nativeRef);
        }

        private native String native_getWifiPassword(long _nativeRef);

        @Override
        public Error getWifiProvisioningError()
        {
            return native_getWifiProvisioningError(this.nativeRef);
        }

        private native Error native_getWifiProvisioningError(long _nativeRef);

        /**
         * Forwards the settings object itself; Java does not read its fields.
         */
        @Override
        public void setAdvancedWifiSettings(AdvancedWifiSettings advancedWifiSettings)
        {
            native_setAdvancedWifiSettings(this.nativeRef, advancedWifiSettings);
        }

        private native void native_setAdvancedWifiSettings(long _nativeRef, AdvancedWifiSettings advancedWifiSettings);

        @Override
        public void setAppInfo(AppInfoEvent appInfo)
        {
            native_setAppInfo(this.nativeRef, appInfo);
        }

        private native void native_setAppInfo(long _nativeRef, AppInfoEvent appInfo);

        /**
         * The AssetInfo proxy is passed as-is to native code.
         */
        @Override
        public void setAssetBeingReprovisioned(AssetInfo assetBeingReprovisioned)
        {
            native_setAssetBeingReprovisioned(this.nativeRef, assetBeingReprovisioned);
        }

        private native void native_setAssetBeingReprovisioned(long _nativeRef, AssetInfo assetBeingReprovisioned);

        /**
         * No Java field is written; the value exists only on the native side.
         */
        @Override
        public void setAssetName(String assetName)
        {
            native_setAssetName(this.nativeRef, assetName);
        }

        private native void native_setAssetName(long _nativeRef, String assetName);

        @Override
        public void setDiscoveredAssetForProvisioning(DiscoveredAsset discoveredAssetForProvisioning)
        {
            native_setDiscoveredAssetForProvisioning(this.nativeRef, discoveredAssetForProvisioning);
        }

        private native void native_setDiscoveredAssetForProvisioning(long _nativeRef, DiscoveredAsset discoveredAssetForProvisioning);

        @Override
        public void setDiscoveredAssetInfo(AssetInfo discoveredAssetInfo)
        {
            native_setDiscoveredAssetInfo(this.nativeRef, discoveredAssetInfo);
        }

        private native void native_setDiscoveredAssetInfo(long _nativeRef, AssetInfo discoveredAssetInfo);

        @Override
        public void setHomeWifiBssid(String homeWifiBssid)
        {
            native_setHomeWifiBssid(this.nativeRef, homeWifiBssid);
        }

        private native void native_setHomeWifiBssid(long _nativeRef, String homeWifiBssid);

        @Override
        public void setHomeWifiSsid(String homeWifiSsid)
        {
            native_setHomeWifiSsid(this.nativeRef, homeWifiSsid);
        }

        private native void native_setHomeWifiSsid(long _nativeRef, String homeWifiSsid);

        @Override
        public void setPlaceholderSkuType(SkuType placeholderSkuType)
        {
            native_setPlaceholderSkuType(this.nativeRef, placeholderSkuType);
        }

        private native void native_setPlaceholderSkuType(long _nativeRef, SkuType placeholderSkuType);

        @Override
        public void setProvisioningType(ProvisioningType provisioningType)
        {
            native_setProvisioningType(this.nativeRef, provisioningType);
        }

        private native void native_setProvisioningType(long _nativeRef, ProvisioningType provisioningType);

        /**
         * The byte goes across unchanged, with no Java-side range check.
         */
        @Override
        public void setWifiChannel(byte wifiChannel)
        {
            native_setWifiChannel(this.nativeRef, wifiChannel);
        }

        private native void native_setWifiChannel(long _nativeRef, byte wifiChannel);

        @Override
        public void setWifiPassword(String wifiPassword)
        {
            native_setWifiPassword(this.nativeRef, wifiPassword);
        }

        private native void native_setWifiPassword(long _nativeRef, String wifiPassword);

        @Override
        public boolean shouldWarn5GHZ()
        {
            return native_shouldWarn5GHZ(this.nativeRef);
        }

        private native boolean native_shouldWarn5GHZ(long _nativeRef);

        /**
         * Declared near the end of the proxy, out of order, but it still overrides
         * getDebugInfoEntries.
         */
        @Override
        public HashMap<String, DebugInfoEntry> getDebugInfoEntries()
        {
            return native_getDebugInfoEntries(this.nativeRef);
        }

        private native HashMap<String, DebugInfoEntry> native_getDebugInfoEntries(long _nativeRef);

        @Override
        public AssetInfo getAssetBeingReprovisioned()
        {
            return native_getAssetBeingReprovisioned(this.nativeRef);
        }

        private native AssetInfo native_getAssetBeingReprovisioned(long _nativeRef);
    }
}
