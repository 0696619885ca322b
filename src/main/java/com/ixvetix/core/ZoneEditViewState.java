/*
 * A snapshot of the zone edit screen: identifiers of the text to show, a custom name, the save
 * flags and two lists of labeling items. The constructor keeps each argument as given, and the
 * getters hand back those same objects.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class ZoneEditViewState {
    /*package*/ final String mScreenId;
    /*package*/ final ArrayList<String> mErrorMessages;
    /*package*/ final boolean mCanSave;
    /*package*/ final String mCustomName;
    /*package*/ final String mCustomNameSuggestionId;
    /*package*/ final String mSaveTextId;
    /*package*/ final boolean mShowSave;
    /*package*/ final String mSubtitle;
    /*package*/ final ArrayList<LabelingListItem> mZoneNameData;
    /*package*/ final ArrayList<LabelingListItem> mZoneTypeData;

    /**
     * Nothing is checked: lists may be empty or null, and canSave and showSave are stored
     * independently of each other.
     */
    public ZoneEditViewState(
            String screenId,
            ArrayList<String> errorMessages,
            boolean canSave,
            String customName,
            String customNameSuggestionId,
            String saveTextId,
            boolean showSave,
            String subtitle,
            ArrayList<LabelingListItem> zoneNameData,
            ArrayList<LabelingListItem> zoneTypeData) {
        this.mScreenId = screenId;
        // The caller's ArrayList is kept, not copied, so later changes the caller makes show
        // through this state.
        this.mErrorMessages = errorMessages;
        this.mCanSave = canSave;
        this.mCustomName = customName;
        this.mCustomNameSuggestionId = customNameSuggestionId;
        this.mSaveTextId = saveTextId;
        this.mShowSave = showSave;
        this.mSubtitle = subtitle;
        this.mZoneNameData = zoneNameData;
        this.mZoneTypeData = zoneTypeData;
    }

    public String getScreenId() {
        return mScreenId;
    }

    /**
     * It returns the stored mutable list itself; adding to it changes the state for every holder.
     */
    public ArrayList<String> getErrorMessages() {
        return mErrorMessages;
    }

    public boolean getCanSave() {
        return mCanSave;
    }

    public String getCustomName() {
        return mCustomName;
    }

    public String getCustomNameSuggestionId() {
        return mCustomNameSuggestionId;
    }

    public String getSaveTextId() {
        return mSaveTextId;
    }

    public boolean getShowSave() {
        return mShowSave;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    /**
     * Both item lists work this way: the live ArrayList of LabelingListItem is returned.
     */
    public ArrayList<LabelingListItem> getZoneNameData() {
        return mZoneNameData;
    }

    public ArrayList<LabelingListItem> getZoneTypeData() {
        return mZoneTypeData;
    }

    @Override
    public String toString() {
        // The lists print through ArrayList.toString, as bracketed, comma-separated elements.
        return "ZoneEditViewState{"
                + "mScreenId=" + mScreenId
                + ",mErrorMessages=" + mErrorMessages
                + ",mCanSave=" + mCanSave
                + ",mCustomName=" + mCustomName
                + ",mCustomNameSuggestionId=" + mCustomNameSuggestionId
                + ",mSaveTextId=" + mSaveTextId
                + ",mShowSave=" + mShowSave
                + ",mSubtitle=" + mSubtitle
                + ",mZoneNameData=" + mZoneNameData
                + ",mZoneTypeData=" + mZoneTypeData
                + "}";
    }
}
