/*
 * Holds five on/off preferences for app notifications, read and set one by one, copied wholesale
 * by update and carried across Android components as a Parcelable.
 */
package com.ixvetix.home.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationSettings implements Parcelable
{
    private boolean mAppAnnivMsgs;
    private boolean mAppMaintRecommendations;
    private boolean mAppMissionCompletes;
    private boolean mAppMissionReminders;
    /**
     * System alerts start enabled; the other four flags start disabled.
     */
    private boolean mAppSystemAlerts = true;

    /**
     * Getters return the stored flags unchanged; setters overwrite them with no validation.
     */
    public boolean appAnnivMsgsEnabled()
    {
        return mAppAnnivMsgs;
    }

    public boolean appMaintRecommendationsEnabled()
    {
        return mAppMaintRecommendations;
    }

    public boolean appMissionCompletesEnabled()
    {
        return mAppMissionCompletes;
    }

    public boolean appMissionRemindersEnabled()
    {
        return mAppMissionReminders;
    }

    public boolean appSystemAlertsEnabled()
    {
        return mAppSystemAlerts;
    }

    public void setAppAnnivMsgs(boolean appAnnivMsgs)
    {
        this.mAppAnnivMsgs = appAnnivMsgs;
    }

    public void setAppMaintRecommendations(boolean appMaintRecommendations)
    {
        this.mAppMaintRecommendations = appMaintRecommendations;
    }

    public void setAppMissionCompletes(boolean appMissionCompletes)
    {
        this.mAppMissionCompletes = appMissionCompletes;
    }

    public void setAppMissionReminders(boolean appMissionReminders)
    {
        this.mAppMissionReminders = appMissionReminders;
    }

    public void setAppSystemAlerts(boolean appSystemAlerts)
    {
        this.mAppSystemAlerts = appSystemAlerts;
    }

    /**
     * Recreates instances through the Parcel constructor below.
     */
    public static final Parcelable.Creator<NotificationSettings> CREATOR = new Parcelable.Creator<NotificationSettings>()
    {
        public NotificationSettings createFromParcel(Parcel paramParcel) {
            return new NotificationSettings(paramParcel);
        }

        @Override
        public NotificationSettings[] newArray(int paramInt) {
            return new NotificationSettings[paramInt];
        }
    };

    public NotificationSettings()
    {
    }

    /**
     * Reads the five flags as ints in the same order writeToParcel writes them; only 1 gives true,
     * and a reordered write would swap preferences without any error.
     */
    public NotificationSettings(Parcel in) {
        mAppAnnivMsgs = (in.readInt() == 1);
        mAppMaintRecommendations = (in.readInt() == 1);
        mAppMissionCompletes = (in.readInt() == 1);
        mAppMissionReminders = (in.readInt() == 1);
        mAppSystemAlerts = (in.readInt() == 1);
    }

    @Override
    public int describeContents() {
        // No file descriptors in the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as 1 or 0 for the constructor's == 1 test, in field declaration
        // order.
        dest.writeInt(mAppAnnivMsgs ? 1 : 0);
        dest.writeInt(mAppMaintRecommendations ? 1 : 0);
        dest.writeInt(mAppMissionCompletes ? 1 : 0);
        dest.writeInt(mAppMissionReminders ? 1 : 0);
        dest.writeInt(mAppSystemAlerts ? 1 : 0);
    }

    public void update(NotificationSettings other)
    {
        // Copies all five flags from other, which must not be null, replacing every local choice.
        mAppAnnivMsgs = other.mAppAnnivMsgs;
        mAppMaintRecommendations = other.mAppMaintRecommendations;
        mAppMissionCompletes = other.mAppMissionCompletes;
        mAppMissionReminders = other.mAppMissionReminders;
        mAppSystemAlerts = other.mAppSystemAlerts;
    }
}
