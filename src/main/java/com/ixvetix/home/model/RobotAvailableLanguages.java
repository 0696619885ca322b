/*
 * Keeps the list of languages a robot reports as available and parcels it as a typed list of
 * RobotLanguage. Duplicates are dropped when languages arrive through addLanguage or the list
 * constructor. The list can be refilled from another instance with update or replaced from a robot
 * event with updateFromEvent, and sort orders it by RobotLanguage's natural ordering.
 */
package com.ixvetix.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvetix.core.RobotLanguagesAvailableEvent;
import com.ixvetix.home.util.IRUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RobotAvailableLanguages implements Parcelable {

    private List<RobotLanguage> mLanguages;

    public RobotAvailableLanguages() {
        mLanguages = new ArrayList<RobotLanguage>();
    }

    public RobotAvailableLanguages(Parcel in) {
        mLanguages = new ArrayList<>();
        in.readTypedList(mLanguages, RobotLanguage.CREATOR);
    }

    public RobotAvailableLanguages(List<RobotLanguage> languages) {
        this.mLanguages = new ArrayList<RobotLanguage>();
        // Adding one language at a time drops duplicates, judged by RobotLanguage.equals, and
        // keeps the first occurrence.
        for(RobotLanguage language : languages) {
            this.addLanguage(language);
        }
    }

    public void sort() {
        // Collections.sort relies on RobotLanguage being Comparable.
        if(mLanguages.size() > 1) {
            Collections.sort(mLanguages);
        }
    }

    public void addLanguage(RobotLanguage language) {
        if(!mLanguages.contains(language)) {
            mLanguages.add(language);
        }
    }

    /**
     * Returns the live list, so changes made by the caller affect this object.
     */
    public List<RobotLanguage> getLanguages() {
        return mLanguages;
    }

    public int numberOfLanguages() {
        return mLanguages.size();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(this.mLanguages);
    }

    public void update(RobotAvailableLanguages languages) {
        // Guards against self-update, because clearing first would otherwise empty the source list
        // before addAll copies it.
        if (this == languages) return;

        this.mLanguages.clear();
        // Unlike addLanguage, this copies the other list as it is, including any duplicates it
        // holds.
        this.mLanguages.addAll(languages.getLanguages());
    }

    public void updateFromEvent(RobotLanguagesAvailableEvent event) {
        // The event's list replaces the field outright instead of passing through addLanguage.
        this.mLanguages = IRUtils.getRobotLanguagesAvailableFromEvent(event);
    }

    public static final Parcelable.Creator<RobotAvailableLanguages> CREATOR =
            new Parcelable.Creator<RobotAvailableLanguages>() {
                @Override
                public RobotAvailableLanguages createFromParcel(Parcel source) {
                    return new RobotAvailableLanguages(source);
                }

                @Override
                public RobotAvailableLanguages[] newArray(int size) {
                    return new RobotAvailableLanguages[size];
                }
            };

}
