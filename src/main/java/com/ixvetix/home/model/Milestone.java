/*
 * Parcelable pair of a badge name and an achieved flag. The no-argument constructor leaves the
 * name null and the flag false.
 */
package com.ixvetix.home.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Milestone implements Parcelable {
	public String badgeName;
	public boolean achieved;

	public Milestone() {

	}

	public Milestone(Parcel in) {

		badgeName = in.readString();
		// The flag travels as an int, where 1 means true and any other value reads as false.
		achieved = in.readInt() == 1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(badgeName);
		dest.writeInt(achieved ? 1 : 0);
	}

	public static final Creator<Milestone> CREATOR = new Creator<Milestone>() {

		@Override
		public Milestone createFromParcel(Parcel source) {

			return new Milestone(source);
		}

		@Override
		public Milestone[] newArray(int size) {

			return new Milestone[size];
		}
	};
}
