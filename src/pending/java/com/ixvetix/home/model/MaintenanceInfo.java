/*
 * Deprecated list of MaintenanceData parts that can be filled from a JSON array or a Parcel and
 * written back to a Parcel. toString joins each part's text, each followed by a space.
 */
package com.ixvetix.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvetix.common.logging.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@Deprecated
public class MaintenanceInfo implements Parcelable {

	List<MaintenanceData> mParts;

	public MaintenanceInfo() {
		mParts = new ArrayList<>();
	}

	public MaintenanceInfo(Parcel in) {
		mParts = new ArrayList<>();
		// Reads the typed list that writeToParcel writes, using MaintenanceData's CREATOR to
		// rebuild each element.
		in.readTypedList(mParts, MaintenanceData.CREATOR);
	}
	
	public MaintenanceInfo(JSONArray jsonParts) {
		mParts = new ArrayList<>();
		// Parts are added one at a time, so a JSONException at index 2 keeps parts 0 and 1, logs
		// an error and drops the rest. A null array throws from the constructor instead.
		try {
			for (int i = 0; i < jsonParts.length(); i++)
				mParts.add(new MaintenanceData(jsonParts
						.getJSONObject(i)));
		} catch (JSONException e) {
			Log.e("MaintInfo", "Error while reading json array.");
		}
	}

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Two parts that print as "a" and "b" give "a b ", with a trailing space.
        for (MaintenanceData m : mParts ) {
            sb.append(m.toString());
            sb.append(" ");
        }
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mParts);
    }

	public static final Creator<MaintenanceInfo> CREATOR = new Creator<MaintenanceInfo>() {
        public MaintenanceInfo createFromParcel(Parcel source) {
            return new MaintenanceInfo(source);
        }

        public MaintenanceInfo[] newArray(int size) {
            return new MaintenanceInfo[size];
        }
    };
}
