/*
 * Snapshot of Wi-Fi status: soft access point state, station connection state, cloud state, signal
 * strength and diagnostic flags. It is built from a JSON object, copied into an existing instance
 * with update, and carried across components as a Parcelable. The field order in writeToParcel
 * must match the order the Parcel constructor reads.
 */
package com.ixvetix.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvetix.home.util.IRUtils;

import org.json.JSONObject;

public class WifiLastStat implements Parcelable {

    public static final Creator<WifiLastStat> CREATOR = new Creator<WifiLastStat>() {
        @Override
        public WifiLastStat createFromParcel(Parcel source) {
            return new WifiLastStat(source);
        }

        @Override
        public WifiLastStat[] newArray(int size) {
            return new WifiLastStat[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    private SoftApStatus mSoftApStatus;
    private WifiConnectState mConnectState;
    private CloudServerState mCloudState;
    private int mStrSsi;
    private int mDiagnosticFlags;

    public WifiLastStat() {}

    /**
     * Reads the fields in exactly the order writeToParcel writes them; the enums travel as
     * Serializable and are cast back.
     */
    public WifiLastStat(Parcel in) {
        mSoftApStatus = (SoftApStatus)in.readSerializable();
        mConnectState = (WifiConnectState)in.readSerializable();
        mCloudState = (CloudServerState)in.readSerializable();
        mStrSsi = in.readInt();
        mDiagnosticFlags = in.readInt();
    }

    /**
     * Unknown or out-of-range ids fall back inside each fromId; station is read with 1 as its
     * fallback argument, which WifiConnectState.fromId maps to OK. A strssi of 55 is stored as
     * -55.
     */
    public WifiLastStat(JSONObject json) {
        mSoftApStatus = SoftApStatus.fromId(IRUtils.readJsonInt(json, "softap", 0));
        mConnectState = WifiConnectState.fromId(IRUtils.readJsonInt(json, "station", 1));
        mCloudState = CloudServerState.fromId(IRUtils.readJsonInt(json, "cloud", 1));
        // the signal strength is reported without its sign
        mStrSsi = -IRUtils.readJsonInt(json, "strssi", 0);
        mDiagnosticFlags = IRUtils.readJsonInt(json, "diagflags", 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mSoftApStatus);
        dest.writeSerializable(mConnectState);
        dest.writeSerializable(mCloudState);
        dest.writeInt(mStrSsi);
        dest.writeInt(mDiagnosticFlags);
    }

    /**
     * Copies every field from other into this instance, so existing holders see the new values;
     * other must not be null.
     */
    public void update(WifiLastStat other) {
        mSoftApStatus = other.mSoftApStatus;
        mConnectState = other.mConnectState;
        mCloudState = other.mCloudState;
        mStrSsi = other.mStrSsi;
        mDiagnosticFlags = other.mDiagnosticFlags;
    }

    public SoftApStatus getSoftApStatus() {
        return mSoftApStatus;
    }

    public WifiConnectState getConnectState() {
        return mConnectState;
    }

    public CloudServerState getCloudState() {
        return mCloudState;
    }

    public int getStrSsi() {
        return mStrSsi;
    }

    public int getDiagnosticFlags() {
        return mDiagnosticFlags;
    }
}
