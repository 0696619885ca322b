/*
 * Carries one language pack entry and can be passed through an Android Parcel. The constructor
 * reads the three strings in the same order that writeToParcel writes them, and CREATOR rebuilds
 * instances from that Parcel.
 */
package com.ixvetix.home.model.rest;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvetix.home.util.IRUtils;

/**
 * Representation of a Language Package.
 */
public class LanguagePack implements Parcelable {

    /**
     * Language code
     */
    public String lang = "";

    /**
     * URL from which the Language Package can be downloaded
     */
    public String downloadUrl = "";

    /**
     * Version of the language pack
     */
    public String version = "";

    /**
     * Must stay in step with writeToParcel's order: lang, then downloadUrl, then version. A null
     * that was written comes back as null, replacing the empty-string default.
     */
    public LanguagePack(Parcel source) {
        lang = source.readString();
        downloadUrl = source.readString();
        version = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lang);
        dest.writeString(downloadUrl);
        dest.writeString(version);
    }

    /**
     * Derived from lang through IRUtils on each call rather than stored.
     */
    public String getLanguage() {
        return IRUtils.getLanguageName(lang, true);
    }

    public String getDisplayName() {
        return IRUtils.getLocaleDisplayName(lang, true);
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<LanguagePack> CREATOR = new Parcelable.Creator<LanguagePack>() {
        @Override
        public LanguagePack createFromParcel(Parcel source) {
            return new LanguagePack(source);
        }

        @Override
        public LanguagePack[] newArray(int size) {
            return new LanguagePack[size];
        }
    };
}
