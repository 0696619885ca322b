/*
 * Holds one favorite entry: an id, a name, lists of map object names and robot IDs, a display
 * order and a clean-everywhere flag. Equality and hashing compare every field by value, so two
 * items built from equal data match in hash-based collections. The lists are stored and returned
 * as the same objects that were passed in. Changing them after construction therefore changes the
 * result of equals and hashCode.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class VoiceAssistantSiriListFavoriteItem {

    final String mId;

    final String mFavoriteName;

    final ArrayList<String> mMapObjectNames;

    final ArrayList<String> mInvolvedRobotIDs;

    final byte mDisplayOrder;

    final boolean mCleanEverywhere;

    /**
     * Nothing is checked here. A null id, name or list makes hashCode throw NullPointerException,
     * and makes equals throw when this object's field is the null one.
     */
    public VoiceAssistantSiriListFavoriteItem(String id, String favoriteName, ArrayList<String> mapObjectNames, ArrayList<String> involvedRobotIDs, byte displayOrder, boolean cleanEverywhere) {
        this.mId = id;
        this.mFavoriteName = favoriteName;
        this.mMapObjectNames = mapObjectNames;
        this.mInvolvedRobotIDs = involvedRobotIDs;
        this.mDisplayOrder = displayOrder;
        this.mCleanEverywhere = cleanEverywhere;
    }

    public String getId() {
        return mId;
    }

    public String getFavoriteName() {
        return mFavoriteName;
    }

    public ArrayList<String> getMapObjectNames() {
        return mMapObjectNames;
    }

    public ArrayList<String> getInvolvedRobotIDs() {
        return mInvolvedRobotIDs;
    }

    public byte getDisplayOrder() {
        return mDisplayOrder;
    }

    public boolean getCleanEverywhere() {
        return mCleanEverywhere;
    }

    @Override
    public boolean equals(Object o) {
        // Returns false for null and for any other type, because instanceof fails on both.
        if (!(o instanceof VoiceAssistantSiriListFavoriteItem)) {
            return false;
        }
        VoiceAssistantSiriListFavoriteItem other = (VoiceAssistantSiriListFavoriteItem) o;
        // Lists compare element by element in order, so the same robot IDs in another order do not
        // match.
        return this.mId.equals(other.mId)
                && this.mFavoriteName.equals(other.mFavoriteName)
                && this.mMapObjectNames.equals(other.mMapObjectNames)
                && this.mInvolvedRobotIDs.equals(other.mInvolvedRobotIDs)
                && this.mDisplayOrder == other.mDisplayOrder
                && this.mCleanEverywhere == other.mCleanEverywhere;
    }

    @Override
    public int hashCode() {
        // Starts at 17 and folds in each field with multiplier 31, in declaration order. Overflow
        // simply wraps around.
        int ret = 17;
        ret = 31 * ret + mId.hashCode();
        ret = 31 * ret + mFavoriteName.hashCode();
        ret = 31 * ret + mMapObjectNames.hashCode();
        ret = 31 * ret + mInvolvedRobotIDs.hashCode();
        // The byte widens with its sign, so a display order of -1 adds -1, not 255.
        ret = 31 * ret + (int) mDisplayOrder;
        ret = 31 * ret + (mCleanEverywhere ? 1 : 0);
        return ret;
    }

    @Override
    public String toString() {
        return "VoiceAssistantSiriListFavoriteItem"
                + "{"
                + "mId=" + mId
                + ",mFavoriteName=" + mFavoriteName
                + ",mMapObjectNames=" + mMapObjectNames
                + ",mInvolvedRobotIDs=" + mInvolvedRobotIDs
                + ",mDisplayOrder=" + mDisplayOrder
                + ",mCleanEverywhere=" + mCleanEverywhere
                + "}";
    }
}
