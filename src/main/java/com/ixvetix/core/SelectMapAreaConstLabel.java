/*
 * Immutable bundle of fixed labels for the map-area selection screen: an int change-button title,
 * two string ids and seven LocalizedStringDescriptor values. The constructor stores each argument
 * by position without checks, and the getters return the stored references. toString prints all
 * ten fields.
 */
package com.ixvetix.core;

public final class SelectMapAreaConstLabel {
    /*package*/ final int mChangeButtonTitle;
    /*package*/ final String mCleanEverywhereId;
    /*package*/ final String mSelectMapId;
    /*package*/ final LocalizedStringDescriptor mAccessibilitySelectMapHintDescriptor;
    /*package*/ final LocalizedStringDescriptor mFloorChangeTitleDescriptor;
    /*package*/ final LocalizedStringDescriptor mGoToMapPrivacyTitleDescriptor;
    /*package*/ final LocalizedStringDescriptor mLoadingSmartMapTitleDescriptor;
    /*package*/ final LocalizedStringDescriptor mPersistentScheduleCleanByRoomDisabledDescriptor;
    /*package*/ final LocalizedStringDescriptor mRoomsTitleDescriptor;
    /*package*/ final LocalizedStringDescriptor mZonesTitleDescriptor;

    /**
     * Arguments are positional. The seven descriptors share one type, so swapping two of them
     * still compiles but silently mislabels the screen; keep the call order in step with the
     * parameter list. The two String ids can likewise be swapped without a compile error.
     */
    public SelectMapAreaConstLabel(
            int changeButtonTitle,
            String cleanEverywhereId,
            String selectMapId,
            LocalizedStringDescriptor accessibilitySelectMapHintDescriptor,
            LocalizedStringDescriptor floorChangeTitleDescriptor,
            LocalizedStringDescriptor goToMapPrivacyTitleDescriptor,
            LocalizedStringDescriptor loadingSmartMapTitleDescriptor,
            LocalizedStringDescriptor persistentScheduleCleanByRoomDisabledDescriptor,
            LocalizedStringDescriptor roomsTitleDescriptor,
            LocalizedStringDescriptor zonesTitleDescriptor) {
        this.mChangeButtonTitle = changeButtonTitle;
        this.mCleanEverywhereId = cleanEverywhereId;
        this.mSelectMapId = selectMapId;
        // This and the six descriptor assignments below copy references from the matching
        // positions; none is checked for null.
        this.mAccessibilitySelectMapHintDescriptor = accessibilitySelectMapHintDescriptor;
        this.mFloorChangeTitleDescriptor = floorChangeTitleDescriptor;
        this.mGoToMapPrivacyTitleDescriptor = goToMapPrivacyTitleDescriptor;
        this.mLoadingSmartMapTitleDescriptor = loadingSmartMapTitleDescriptor;
        this.mPersistentScheduleCleanByRoomDisabledDescriptor = persistentScheduleCleanByRoomDisabledDescriptor;
        this.mRoomsTitleDescriptor = roomsTitleDescriptor;
        this.mZonesTitleDescriptor = zonesTitleDescriptor;
    }

    /**
     * An int, while the other two plain ids in this class are Strings, so the two kinds cannot be
     * used interchangeably.
     */
    public int getChangeButtonTitle() {
        return mChangeButtonTitle;
    }

    public String getCleanEverywhereId() {
        return mCleanEverywhereId;
    }

    public String getSelectMapId() {
        return mSelectMapId;
    }

    public LocalizedStringDescriptor getAccessibilitySelectMapHintDescriptor() {
        return mAccessibilitySelectMapHintDescriptor;
    }

    public LocalizedStringDescriptor getFloorChangeTitleDescriptor() {
        return mFloorChangeTitleDescriptor;
    }

    public LocalizedStringDescriptor getGoToMapPrivacyTitleDescriptor() {
        return mGoToMapPrivacyTitleDescriptor;
    }

    public LocalizedStringDescriptor getLoadingSmartMapTitleDescriptor() {
        return mLoadingSmartMapTitleDescriptor;
    }

    public LocalizedStringDescriptor getPersistentScheduleCleanByRoomDisabledDescriptor() {
        return mPersistentScheduleCleanByRoomDisabledDescriptor;
    }

    public LocalizedStringDescriptor getRoomsTitleDescriptor() {
        return mRoomsTitleDescriptor;
    }

    public LocalizedStringDescriptor getZonesTitleDescriptor() {
        return mZonesTitleDescriptor;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order; a null descriptor appears as null rather than
        // causing a failure.
        return "SelectMapAreaConstLabel{"
                + "mChangeButtonTitle=" + mChangeButtonTitle
                + ",mCleanEverywhereId=" + mCleanEverywhereId
                + ",mSelectMapId=" + mSelectMapId
                + ",mAccessibilitySelectMapHintDescriptor=" + mAccessibilitySelectMapHintDescriptor
                + ",mFloorChangeTitleDescriptor=" + mFloorChangeTitleDescriptor
                + ",mGoToMapPrivacyTitleDescriptor=" + mGoToMapPrivacyTitleDescriptor
                + ",mLoadingSmartMapTitleDescriptor=" + mLoadingSmartMapTitleDescriptor
                + ",mPersistentScheduleCleanByRoomDisabledDescriptor=" + mPersistentScheduleCleanByRoomDisabledDescriptor
                + ",mRoomsTitleDescriptor=" + mRoomsTitleDescriptor
                + ",mZonesTitleDescriptor=" + mZonesTitleDescriptor
                + "}";
    }
}
