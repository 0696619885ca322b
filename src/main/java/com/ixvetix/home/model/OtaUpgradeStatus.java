/*
 * Tracks an over-the-air update's progress as an int state, an int error code and a package label.
 * Values arrive from a JSON object, a Parcel, another instance via update, or a core status event.
 * Event enums are turned into the int codes through two static read-only maps.
 */
package com.ixvetix.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvetix.core.AssetOtaUpdateStatusEvent;
import com.ixvetix.core.OtaUpdateError;
import com.ixvetix.core.OtaUpdateStatus;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OtaUpgradeStatus implements Parcelable {

    /**
     * State codes; the static block pairs each core status with one of these.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_DLA = 1;
    public static final int STATE_DL = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_INSTALL = 4;
    public static final int STATE_ERROR = 5;

    /**
     * Error codes, paired with core error values in the same way.
     */
    public static final int ERROR_NONE = 0;
    public static final int ERROR_AUTH_FAIL = 1;
    public static final int ERROR_USER_ABORT = 2;

    private int mState;
    private int mError;
    /**
     * Null after the no-argument constructor until a label is loaded.
     */
    private String mPackageLabel;

    private static transient Map<OtaUpdateStatus, Integer> mOtaStatusMap;
    private static transient Map<OtaUpdateError, Integer> mOtaErrorMap;

    static {
        Map<OtaUpdateStatus, Integer> map = new HashMap<OtaUpdateStatus, Integer>();
        map.put(OtaUpdateStatus.None, STATE_NONE);
        map.put(OtaUpdateStatus.DownloadAvailable, STATE_DLA);
        map.put(OtaUpdateStatus.Downloading, STATE_DL);
        map.put(OtaUpdateStatus.ReadyToInstall, STATE_READY);
        map.put(OtaUpdateStatus.Installing, STATE_INSTALL);
        map.put(OtaUpdateStatus.Error, STATE_ERROR);
        mOtaStatusMap = Collections.unmodifiableMap(map);

        Map<OtaUpdateError, Integer> map2 = new HashMap<OtaUpdateError, Integer>();
        map2.put(OtaUpdateError.None, ERROR_NONE);
        map2.put(OtaUpdateError.AuthenticationFailure, ERROR_AUTH_FAIL);
        map2.put(OtaUpdateError.AbortedByUser, ERROR_USER_ABORT);
        mOtaErrorMap = Collections.unmodifiableMap(map2);
    }

    public OtaUpgradeStatus() {
        mState = STATE_NONE;
        mError = ERROR_NONE;
    }

    /**
     * Keys "st", "err" and "lbl" must all be present with fitting types, or org.json throws
     * JSONException and no object is made.
     */
    public OtaUpgradeStatus(JSONObject in) throws JSONException {
        mState = in.getInt("st");
        mError = in.getInt("err");
        mPackageLabel = in.getString("lbl");
    }

    public OtaUpgradeStatus(Parcel source) {
        // Reads state, error and label in the order writeToParcel writes them.
        mState = source.readInt();
        mError = source.readInt();
        mPackageLabel = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mState);
        dest.writeInt(mError);
        dest.writeString(mPackageLabel);
    }

    public static final Parcelable.Creator<OtaUpgradeStatus> CREATOR =
            new Parcelable.Creator<OtaUpgradeStatus>() {
                public OtaUpgradeStatus createFromParcel(Parcel source) {
                    return new OtaUpgradeStatus(source);
                }

                public OtaUpgradeStatus[] newArray(int size) {
                    return new OtaUpgradeStatus[size];
                }
            };

    public void update(OtaUpgradeStatus other) {
        // Copies all three fields from other, which must not be null.
        mState = other.mState;
        mError = other.mError;
        mPackageLabel = other.mPackageLabel;
    }

    public int getState() {
        return mState;
    }

    public void updateFromEvent(AssetOtaUpdateStatusEvent event) {
        // Each lookup result is unboxed to an int, so the event's status and error must both be
        // keys of the maps, or a NullPointerException is thrown; for example Downloading gives
        // STATE_DL, which is 2.
        mState = mOtaStatusMap.get(event.status());
        mError = mOtaErrorMap.get(event.error());
        mPackageLabel = event.packageLabel();
    }
}
