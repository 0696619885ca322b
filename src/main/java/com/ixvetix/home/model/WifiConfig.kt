/*
 * Holds one Wi-Fi network's settings, with the IP address, subnet mask, gateway and DNS servers
 * stored as longs, and carries them across Android parcels. writeToParcel and CREATOR walk the
 * fields in the same order because a parcel is read back by position, so any change to one needs
 * the same change to the other.
 */
package com.ixvetix.home.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The defaults describe an unnamed DHCP network with every address at zero and
 * SecurityType.WILDCARD.
 */
data class WifiConfig(var ssid: String = "",
                      var securityType: SecurityType = SecurityType.WILDCARD,
                      var password: String = "",
                      var isDhcp: Boolean = true,
                      var ipAddress: Long = 0,
                      var subnetMask: Long = 0,
                      var gateway: Long = 0,
                      var dns1: Long = 0,
                      var dns2: Long = 0,
                      var isManualSsid: Boolean = false) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ssid)
        // The enum travels by its name, and valueOf on reading throws IllegalArgumentException if
        // no constant has that name.
        dest.writeString(securityType.name)
        dest.writeString(password)
        // Booleans are written as 1 or 0, and reading treats any non-zero int as true.
        dest.writeInt(if (isDhcp) 1 else 0)
        dest.writeLong(ipAddress)
        dest.writeLong(subnetMask)
        dest.writeLong(gateway)
        dest.writeLong(dns1)
        dest.writeLong(dns2)
        dest.writeInt(if (isManualSsid) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WifiConfig> {
            override fun createFromParcel(parcel: Parcel): WifiConfig {
                return WifiConfig(
                        ssid = parcel.readString(),
                        securityType = SecurityType.valueOf(parcel.readString()),
                        password = parcel.readString(),
                        isDhcp = parcel.readInt() != 0,
                        ipAddress = parcel.readLong(),
                        subnetMask = parcel.readLong(),
                        gateway = parcel.readLong(),
                        dns1 = parcel.readLong(),
                        dns2 = parcel.readLong(),
                        isManualSsid = parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<WifiConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
