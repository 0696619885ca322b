/*
 * Bundles per-robot settings into a Parcelable: SKU, registration date, time zone name, missing
 * flag, last update date, software version and notification settings. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them, so adding or reordering a field means
 * changing both together.
 */
package com.ixvetix.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Contains user settings.
 */
@Deprecated
public class RobotAxedaPreferences implements Parcelable {
    /**
     * The robot SKU.
     */
    private String mSku;
    /**
     * The registration date.
     */
    private String mRegDate;
    /**
     * The robot TimeZone name.
     */
    private String mTzName;
    /**
     * Set if robot went missing.
     */
    private boolean mMissing;
    /**
     * The last update date.
     */
    private String mLastUpdateDate;
    /**
     * The robot software version.
     */
    private String mSoftwareVersion;
    /**
     * The notification settings.
     */
    private NotificationSettings mNotificationSettings;

    ///////////////////////////////////////////////////////////////////////////
    // Constructors

    public RobotAxedaPreferences() {
        // Only these two fields are set by the no-argument constructor. The other strings stay
        // null and the missing flag stays false.
        mSoftwareVersion = "";
        mNotificationSettings = new NotificationSettings();
    }

    public RobotAxedaPreferences(Parcel in){
        mSku = in.readString();
        mRegDate = in.readString();
        mTzName = in.readString();
        // The boolean travels as an int, 1 for true and 0 for false, matching what writeToParcel
        // writes.
        mMissing = in.readInt() == 1;
        mLastUpdateDate = in.readString();
        mSoftwareVersion = in.readString();
        // The class loader lets the nested NotificationSettings parcelable be recreated.
        mNotificationSettings = in.readParcelable(NotificationSettings.class.getClassLoader());
    }
 
 ///////////////////////////////////////////////////////////////////////////
    // Parcelable Implementation
    
    public int describeContents() {
        return 0;
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		 dest.writeString(mSku);
		 dest.writeString(mRegDate);
		 dest.writeString(mTzName);
		 dest.writeInt(this.mMissing ? 1 : 0);
		 dest.writeString(mLastUpdateDate);
		 dest.writeString(mSoftwareVersion);
		 dest.writeParcelable(mNotificationSettings, 0);
	}

	   public static final Parcelable.Creator<RobotAxedaPreferences> CREATOR = new Parcelable.Creator<RobotAxedaPreferences>() {
			public RobotAxedaPreferences createFromParcel(Parcel in) {
			    return new RobotAxedaPreferences(in);
		}

		public RobotAxedaPreferences[] newArray(int size) {
			return new RobotAxedaPreferences[size];
		}
    };
}
