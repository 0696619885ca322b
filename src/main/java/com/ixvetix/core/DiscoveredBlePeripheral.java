/*
 * Immutable record of one discovered BLE peripheral: its name, raw manufacturer data bytes and
 * signal strength as an int.
 */
package com.ixvetix.core;

public final class DiscoveredBlePeripheral {
    /*package*/ final String mName;
    /*package*/ final byte[] mManufacturerData;
    /*package*/ final int mRssi;

    public DiscoveredBlePeripheral(
            String name,
            byte[] manufacturerData,
            int rssi) {
        this.mName = name;
        // The array is kept by reference, so writes through getManufacturerData change this
        // object's data.
        this.mManufacturerData = manufacturerData;
        this.mRssi = rssi;
    }

    public String getName() {
        return mName;
    }

    public byte[] getManufacturerData() {
        return mManufacturerData;
    }

    public int getRssi() {
        return mRssi;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the byte contents rather than the array's identity hash.
        return "DiscoveredBlePeripheral{"
                + "mName=" + mName
                + ",mManufacturerData=" + java.util.Arrays.toString(mManufacturerData)
                + ",mRssi=" + mRssi
                + "}";
    }
}
