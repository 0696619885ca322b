/*
 * Holds two strings named only arg0 and arg1, set once in the constructor.
 * WiFiHandler.getWiFiIpAddressDetails returns this type.
 */
package com.ixvetix.core;

public final class WiFiIpAddressDetails {
    /*package*/ final String mArg0;
    /*package*/ final String mArg1;

    public WiFiIpAddressDetails(
            String arg0,
            String arg1) {
        this.mArg0 = arg0;
        this.mArg1 = arg1;
    }

    public String getArg0() {
        return mArg0;
    }

    public String getArg1() {
        return mArg1;
    }

    @Override
    public String toString() {
        return "WiFiIpAddressDetails{"
                + "mArg0=" + mArg0
                + ",mArg1=" + mArg1
                + "}";
    }
}
