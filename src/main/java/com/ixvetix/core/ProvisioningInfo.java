package com.ixvetix.core;

/**
 * Robot provisioning parameters.
 */
public final class ProvisioningInfo {
    
    /*package*/ final String mRobotName;

    /*package*/ final String mHomeNetworkSSID;

    /*package*/ final String mHomeNetworkPassword;

    /*package*/ final boolean mFilterMAC;

    /*package*/ final String mMacAddress;

    /*package*/ final boolean mUseDHCP;

    /*package*/ final String mIpAddress;

    /*package*/ final String mSubnetMask;

    /*package*/ final String mGateway;

    /*package*/ final String mDns1;

    /*package*/ final String mDns2;

    /*package*/ final DiscoveryType mDiscoveryType;

    /*package*/ final ProvisioningType mProvisioningType;

    /*package*/ final String mTargetAssetIdToChangeWifi;

    /**
     * Stores every argument as given, with no null, empty or format checks, so a blank SSID or a
     * malformed IP string is kept unchanged. All fields are final and hold Strings or enum values,
     * so an instance never changes after construction.
     */
    public ProvisioningInfo(
            String mRobotName,
            String mHomeNetworkSSID,
            String mHomeNetworkPassword,
            boolean mFilterMAC,
            String mMacAddress,
            boolean mUseDHCP,
            String mIpAddress,
            String mSubnetMask,
            String mGateway,
            String mDns1,
            String mDns2,
            DiscoveryType mDiscoveryType,
            ProvisioningType mProvisioningType,
            String mTargetAssetIdToChangeWifi) {
        this.mRobotName = mRobotName;
        this.mHomeNetworkSSID = mHomeNetworkSSID;
        this.mHomeNetworkPassword = mHomeNetworkPassword;
        this.mFilterMAC = mFilterMAC;
        this.mMacAddress = mMacAddress;
        this.mUseDHCP = mUseDHCP;
        this.mIpAddress = mIpAddress;
        this.mSubnetMask = mSubnetMask;
        this.mGateway = mGateway;
        this.mDns1 = mDns1;
        this.mDns2 = mDns2;
        this.mDiscoveryType = mDiscoveryType;
        this.mProvisioningType = mProvisioningType;
        this.mTargetAssetIdToChangeWifi = mTargetAssetIdToChangeWifi;
    }

    // Robot name used for provisioning
    public String getRobotName()
    {
        return mRobotName;
    }

    // SSID of Wi-Fi network to connect Robot to
    public String getHomeNetworkSSID()
    {
        return mHomeNetworkSSID;
    }

    // Password of Wi-Fi network to connect Robot to.
    public String getHomeNetworkPassword()
    {
        return mHomeNetworkPassword;
    }

    // Use MAC address filtering if the variable is true.
    public boolean getFilterMAC()
    {
        // Returned as stored. The constructor does not tie it to mMacAddress, which keeps whatever
        // was passed whether this flag is true or false.
        return mFilterMAC;
    }

    // MAC address used for MAC address filtering.
    public String getMacAddress()
    {
        return mMacAddress;
    }

    // Use DHCP for IP address assignment if the variable is true, otherwise IP addresses are fixed and specified below.
    public boolean getUseDHCP()
    {
        // Returned as stored. The address, mask, gateway and DNS fields are kept as passed
        // regardless of this flag.
        return mUseDHCP;
    }

    // IP address which will be assigned to the Robot.
    public String getIpAddress()
    {
        return mIpAddress;
    }

    // Subnet IP mask for the Robot.
    public String getSubnetMask()
    {
        return mSubnetMask;
    }

    // Default gateway for the Robot.
    public String getGateway()
    {
        return mGateway;
    }

    // Primary Domain name server.
    public String getDns1()
    {
        return mDns1;
    }

    // Secondary DNS.
    public String getDns2()
    {
        return mDns2;
    }

    // Robot discovery parameters to use to get list of Robots available for provisioning.
    public DiscoveryType getDiscoveryType()
    {
        return mDiscoveryType;
    }

    // Type of Robot provisioning.
    public ProvisioningType getProvisioningType()
    {
        return mProvisioningType;
    }

    // Optional AssetId of Robot connected to Wi-Fi to re-provision with different Wi-FI settings.
    public String getTargetAssetIdToChangeWifi()
    {
        // May be null, since the constructor accepts any value for it.
        return mTargetAssetIdToChangeWifi;
    }

    /**
     * Lists fields in declaration order as name=value pairs joined by commas. String concatenation
     * prints a null field as "null".
     */
    @Override
    public String toString() {
        return "ProvisioningInfo{" +
                "mRobotName=" + mRobotName + "," +
                "mHomeNetworkSSID=" + mHomeNetworkSSID + "," +
                "mHomeNetworkPassword=" + mHomeNetworkPassword + "," +
                "mFilterMAC=" + mFilterMAC + "," +
                "mMacAddress=" + mMacAddress + "," +
                "mUseDHCP=" + mUseDHCP + "," +
                "mIpAddress=" + mIpAddress + "," +
                "mSubnetMask=" + mSubnetMask + "," +
                "mGateway=" + mGateway + "," +
                "mDns1=" + mDns1 + "," +
                "mDns2=" + mDns2 + "," +
                "mDiscoveryType=" + mDiscoveryType + "," +
                "mProvisioningType=" + mProvisioningType + "," +
                "mTargetAssetIdToChangeWifi=" + mTargetAssetIdToChangeWifi +
                "}";
    }
}
