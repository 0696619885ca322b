/*
 * Holds a station's network configuration and status and carries it between Android components as
 * a Parcelable. Host and port live both in mIpAddress and mPort and in a cached NetworkAddress.
 * getNetworkAddress rebuilds that cache when the host drifts, and setNetworkAddress writes all
 * three together. The Parcel constructor and writeToParcel must read and write the same fields in
 * the same order. Static read-only maps pair core connection, security and cloud states with this
 * package's enums.
 */
package com.ixvetix.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvetix.core.NetworkAddress;
import com.ixvetix.core.StationConnectionState;
import com.ixvetix.core.WifiSecurityType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class NetworkSettings implements Parcelable
{
    /**
     * Filled once in the static block below and wrapped unmodifiable, so all instances share them
     * and any put throws UnsupportedOperationException.
     */
    private static transient Map<StationConnectionState, WifiConnectState> mConnectionStateMap;
    private static transient Map<WifiSecurityType, SecurityType> mWifiSecurityTypeMap;
    private static transient Map<com.ixvetix.core.CloudServerState, CloudServerState>
            mCloudStateMap;

    public void setSsid(String ssid)
    {
        this.mSsid = ssid;
    }

    /**
     * String fields start empty rather than null.
     */
    private String mSsid = "";

    private SecurityType mSecurityType;

    private String mPassword = "";

    private boolean mIsDhcp;

    private String mIpAddress = "";

    private long mSubnetMask;

    private long mGateway;

    private long mDns1;

    private long mDns2;

    private int mStrSsi;

    private String mBSsid = "";

    private SoftApStatus mSoftApState;

    private WifiConnectState mConnectState;

    private CloudServerState mCloudState;

    private String mMacAddress = "";

    /**
     * Cache built from mIpAddress and mPort; it is not written to a Parcel itself, only its port
     * and host are.
     */
    private transient NetworkAddress mNetworkAddress;

    private int mDiagnosticFlags;
    private int mPort;

    public static final int LOW_WIFI_SIGNAL_LIMIT = -86;

    /**
     * Recreates instances through the Parcel constructor; newArray only sizes an array of nulls.
     */
    public static final Parcelable.Creator<NetworkSettings> CREATOR = new Parcelable.Creator<NetworkSettings>()
    {
        public NetworkSettings createFromParcel(Parcel p) {
            return new NetworkSettings(p);
        }

        public NetworkSettings[] newArray(int i) {
            return new NetworkSettings[i];
        }
    };

    /**
     * Each map pairs a core enum constant with its local counterpart; a core constant left out
     * yields null from get.
     */
    static
    {
        Map<StationConnectionState, WifiConnectState> connectionStateMap = new HashMap<StationConnectionState, WifiConnectState>();
        connectionStateMap.put(StationConnectionState.Idle, WifiConnectState.IDLE);
        connectionStateMap.put(StationConnectionState.Ok, WifiConnectState.OK);
        connectionStateMap.put(StationConnectionState.NetworkError, WifiConnectState.ERR_NETWORK);
        connectionStateMap.put(StationConnectionState.AuthError, WifiConnectState.ERR_AUTH);
        connectionStateMap.put(StationConnectionState.DhcpError, WifiConnectState.ERR_DHCP);
        connectionStateMap.put(StationConnectionState.LinkLostError, WifiConnectState.ERR_LINK);
        connectionStateMap.put(StationConnectionState.ConnectError, WifiConnectState.ERR_CONNECT);
        connectionStateMap.put(StationConnectionState.ChannelSwitch, WifiConnectState.CHANNEL_SWITCH);
        connectionStateMap.put(StationConnectionState.Connecting, WifiConnectState.CONNECTING);
        connectionStateMap.put(StationConnectionState.NotOnDock, WifiConnectState.ERR_NOT_ON_DOCK);
        connectionStateMap.put(StationConnectionState.RssiLow, WifiConnectState.ERR_RSSI_LOW);
        mConnectionStateMap = Collections.unmodifiableMap(connectionStateMap);

        Map<WifiSecurityType, SecurityType> wifiSecurityTypeMap = new HashMap<WifiSecurityType, SecurityType>();
        wifiSecurityTypeMap.put(WifiSecurityType.None, SecurityType.NONE);
        wifiSecurityTypeMap.put(WifiSecurityType.WEPOpen, SecurityType.WEP_OPEN);
        wifiSecurityTypeMap.put(WifiSecurityType.WEPShared, SecurityType.WEP_SHARED);
        wifiSecurityTypeMap.put(WifiSecurityType.WPA, SecurityType.WPA);
        wifiSecurityTypeMap.put(WifiSecurityType.WPA2, SecurityType.WPA2);
        wifiSecurityTypeMap.put(WifiSecurityType.WPAWPA2Mixed, SecurityType.WPA_WPA2_MIXED);
        wifiSecurityTypeMap.put(WifiSecurityType.EapTls, SecurityType.EAP_TLS);
        wifiSecurityTypeMap.put(WifiSecurityType.WildCard, SecurityType.WILDCARD);
        mWifiSecurityTypeMap = Collections.unmodifiableMap(wifiSecurityTypeMap);

        Map<com.ixvetix.core.CloudServerState, CloudServerState> cloudStateMap = new HashMap<com.ixvetix.core.CloudServerState, CloudServerState>();
        cloudStateMap.put(com.ixvetix.core.CloudServerState.Off, CloudServerState.OFF);
        cloudStateMap.put(com.ixvetix.core.CloudServerState.On, CloudServerState.ON);
        cloudStateMap.put(com.ixvetix.core.CloudServerState.ServerError, CloudServerState.ERROR);
        cloudStateMap.put(com.ixvetix.core.CloudServerState.ServerDown, CloudServerState.DOWN);
        cloudStateMap.put(com.ixvetix.core.CloudServerState.NetworkError, CloudServerState.NET_ERROR);
        cloudStateMap.put(com.ixvetix.core.CloudServerState.NtpError, CloudServerState.NTP_ERROR);
        cloudStateMap.put(com.ixvetix.core.CloudServerState.ServiceDiscoveryError, CloudServerState.SERVICE_DISCOVERY_ERROR);
        cloudStateMap.put(com.ixvetix.core.CloudServerState.RegistrationFailedError, CloudServerState.REGISTRATION_FAILED_ERROR);
        cloudStateMap.put(com.ixvetix.core.CloudServerState.CloudStateUnknown, CloudServerState.CLOUD_STATE_UNKNOWN);
        cloudStateMap.put(com.ixvetix.core.CloudServerState.CloudStateUnconfigured, CloudServerState.CLOUD_STATE_UNCONFIGURED);
        cloudStateMap.put(com.ixvetix.core.CloudServerState.CloudStateWaitForNtp, CloudServerState.CLOUD_STATE_WAIT_FOR_NTP);
        cloudStateMap.put(com.ixvetix.core.CloudServerState.CloudStateServiceDiscovery, CloudServerState.CLOUD_STATE_SERVICE_DISCOVERY);
        cloudStateMap.put(com.ixvetix.core.CloudServerState.CloudStateRegistration, CloudServerState.CLOUD_STATE_REGISTRATION);
        cloudStateMap.put(com.ixvetix.core.CloudServerState.CloudStateConnecting, CloudServerState.CLOUD_STATE_CONNECTING);
        cloudStateMap.put(com.ixvetix.core.CloudServerState.CloudStateConnected, CloudServerState.CLOUD_STATE_CONNECTED);
        mCloudStateMap = Collections.unmodifiableMap(cloudStateMap);
    }

    public NetworkSettings()
    {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (SSID, port, security type,
     * password, DHCP flag, IP and so on); a change on one side must be mirrored on the other or
     * every later field is misread.
     */
    public NetworkSettings(Parcel in) {
        mSsid = in.readString();
        mPort = in.readInt();
        mSecurityType = (SecurityType)in.readSerializable();
        mPassword = in.readString();
        // DHCP travels as an int; only 1 counts as true.
        mIsDhcp = (in.readInt() == 1);
        mIpAddress = in.readString();
        mSubnetMask = in.readLong();
        mGateway = in.readLong();
        mDns1 = in.readLong();
        mDns2 = in.readLong();
        mStrSsi = in.readInt();
        mBSsid = in.readString();
        mSoftApState = (SoftApStatus)in.readSerializable();
        mConnectState = (WifiConnectState)in.readSerializable();
        mCloudState = (CloudServerState)in.readSerializable();
        mDiagnosticFlags = in.readInt();
        mMacAddress = in.readString();
        // The cached address is rebuilt here because it is not carried in the Parcel.
        mNetworkAddress = NetworkAddress.networkAddressForHostWithPort(mIpAddress, mPort);
    }

    public NetworkAddress getNetworkAddress()
    {
        // Rebuilds the cache when it is missing or its host no longer equals mIpAddress, as
        // happens after update copies a new IP.
        if ((this.mNetworkAddress == null) || (!this.mNetworkAddress.host().equals(this.mIpAddress)))
            this.mNetworkAddress = NetworkAddress.networkAddressForHostWithPort(this.mIpAddress, this.mPort);
        return this.mNetworkAddress;
    }

    public void setNetworkAddress(NetworkAddress networkAddress)
    {
        // Sets the cache and the plain fields together so the next getNetworkAddress finds the
        // hosts equal and keeps this object; a null argument throws when its host is read.
        this.mNetworkAddress = networkAddress;
        this.mIpAddress = networkAddress.host();
        this.mPort = networkAddress.port();
    }

    public String getMacAddress()
    {
        // Stored as given but returned upper-cased, so "aa:bb" set here reads back as "AA:BB".
        return mMacAddress.toUpperCase();
    }

    public void setMacAddress(String macAddress)
    {
        // Null becomes empty so getMacAddress can call toUpperCase without a null check.
        if (macAddress == null)
            mMacAddress = "";
        else
            mMacAddress = macAddress;
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel net, int flags)
    {
        net.writeString(mSsid);
        // Port and host come from getNetworkAddress, which first refreshes a stale cache, and fill
        // the second and sixth slots the constructor reads them from.
        net.writeInt(getNetworkAddress().port());
        net.writeSerializable(mSecurityType);
        net.writeString(mPassword);
        // Written as 1 or 0 to match the constructor's == 1 test.
        net.writeInt(mIsDhcp ? 1 : 0);
        net.writeString(getNetworkAddress().host());
        net.writeLong(mSubnetMask);
        net.writeLong(mGateway);
        net.writeLong(mDns1);
        net.writeLong(mDns2);
        net.writeInt(mStrSsi);
        net.writeString(mBSsid);
        net.writeSerializable(mSoftApState);
        net.writeSerializable(mConnectState);
        net.writeSerializable(mCloudState);
        net.writeInt(mDiagnosticFlags);
        net.writeString(mMacAddress);
    }

    public void update(NetworkSettings other) {
        // Copies only the MAC address, upper-cased by the getter, and the IP; mPort and every
        // other field keep their values, and a changed IP makes the next getNetworkAddress rebuild
        // the cache.
        mMacAddress = other.getMacAddress();
        mIpAddress = other.mIpAddress;
    }
}
