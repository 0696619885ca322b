/*
 * Value holder for a map-area selection screen. The constructor takes nineteen values in a fixed
 * order and stores each in a final field, the getters return them as stored, and toString prints
 * them all in that same order. Nothing here validates or derives a value, so any rule linking
 * fields, such as the selected floor index fitting the floor list, must be kept by whoever builds
 * the state.
 */
package com.ixvetix.core;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Final, so no subclass can add behaviour. The fields are package-private, so code in
 * com.ixvetix.core can read them directly instead of through the getters.
 */
public final class SelectMapAreaViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mAreaPreferencesTitle;
    /*package*/ final GenericFormSection mAreaPreferences;
    /*package*/ final boolean mRefreshCleaningPreferencesModal;
    /*package*/ final boolean mShowCleanEverywhereToggle;
    /*package*/ final ArrayList<SelectFloorListItem> mFloors;
    /*package*/ final boolean mAllowCustomizeMap;
    /*package*/ final int mSelectedFloorIndex;
    /*package*/ final boolean mAllowGoToSmartMaps;
    /*package*/ final boolean mAllowChangeFloors;
    /*package*/ final boolean mShowOrderedSelection;
    /*package*/ final ArrayList<SelectableMapArea> mRoomsOnFloor;
    /*package*/ final ArrayList<SelectableMapArea> mCleanZonesOnFloor;
    /*package*/ final boolean mShowValidLocationSelection;
    /*package*/ final LocalizedStringDescriptor mCleanEverywhereDescriptor;
    /*package*/ final SelectMapAreaConstLabel mConstLabel;
    /*package*/ final AlertDialogViewState mErrorDialog;
    /*package*/ final int mEstimatedTimeMinutes;
    /*package*/ final LocalizedStringDescriptor mLinkDescriptor;

    public SelectMapAreaViewState(
            String configuration,
            String areaPreferencesTitle,
            GenericFormSection areaPreferences,
            boolean refreshCleaningPreferencesModal,
            boolean showCleanEverywhereToggle,
            ArrayList<SelectFloorListItem> floors,
            boolean allowCustomizeMap,
            int selectedFloorIndex,
            boolean allowGoToSmartMaps,
            boolean allowChangeFloors,
            boolean showOrderedSelection,
            ArrayList<SelectableMapArea> roomsOnFloor,
            ArrayList<SelectableMapArea> cleanZonesOnFloor,
            boolean showValidLocationSelection,
            LocalizedStringDescriptor cleanEverywhereDescriptor,
            SelectMapAreaConstLabel constLabel,
            @Nullable AlertDialogViewState errorDialog,
            int estimatedTimeMinutes,
            LocalizedStringDescriptor linkDescriptor) {
        this.mConfiguration = configuration;
        this.mAreaPreferencesTitle = areaPreferencesTitle;
        this.mAreaPreferences = areaPreferences;
        this.mRefreshCleaningPreferencesModal = refreshCleaningPreferencesModal;
        this.mShowCleanEverywhereToggle = showCleanEverywhereToggle;
        // Keeps the caller's list object itself, not a copy, so final fixes only the reference:
        // later additions to that list show up through getFloors and toString.
        this.mFloors = floors;
        this.mAllowCustomizeMap = allowCustomizeMap;
        // Stored without a bounds check, so for example 3 is accepted alongside a two-element
        // floor list; any range rule belongs to the builder.
        this.mSelectedFloorIndex = selectedFloorIndex;
        this.mAllowGoToSmartMaps = allowGoToSmartMaps;
        this.mAllowChangeFloors = allowChangeFloors;
        this.mShowOrderedSelection = showOrderedSelection;
        // Like floors, the room and clean-zone lists are kept by reference. Their elements are
        // SelectableMapArea objects, whose shown implementation forwards each getter to native
        // code.
        this.mRoomsOnFloor = roomsOnFloor;
        this.mCleanZonesOnFloor = cleanZonesOnFloor;
        this.mShowValidLocationSelection = showValidLocationSelection;
        this.mCleanEverywhereDescriptor = cleanEverywhereDescriptor;
        this.mConstLabel = constLabel;
        // Null here means there is no error dialog; the value is stored as passed.
        this.mErrorDialog = errorDialog;
        // A plain int of minutes, whereas each SelectableMapArea reports its own estimate as a
        // String.
        this.mEstimatedTimeMinutes = estimatedTimeMinutes;
        this.mLinkDescriptor = linkDescriptor;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getAreaPreferencesTitle() {
        return mAreaPreferencesTitle;
    }

    public GenericFormSection getAreaPreferences() {
        return mAreaPreferences;
    }

    public boolean getRefreshCleaningPreferencesModal() {
        return mRefreshCleaningPreferencesModal;
    }

    public boolean getShowCleanEverywhereToggle() {
        return mShowCleanEverywhereToggle;
    }

    public ArrayList<SelectFloorListItem> getFloors() {
        return mFloors;
    }

    public boolean getAllowCustomizeMap() {
        return mAllowCustomizeMap;
    }

    public int getSelectedFloorIndex() {
        return mSelectedFloorIndex;
    }

    public boolean getAllowGoToSmartMaps() {
        return mAllowGoToSmartMaps;
    }

    public boolean getAllowChangeFloors() {
        return mAllowChangeFloors;
    }

    public boolean getShowOrderedSelection() {
        return mShowOrderedSelection;
    }

    public ArrayList<SelectableMapArea> getRoomsOnFloor() {
        return mRoomsOnFloor;
    }

    public ArrayList<SelectableMapArea> getCleanZonesOnFloor() {
        return mCleanZonesOnFloor;
    }

    public boolean getShowValidLocationSelection() {
        return mShowValidLocationSelection;
    }

    public LocalizedStringDescriptor getCleanEverywhereDescriptor() {
        return mCleanEverywhereDescriptor;
    }

    public SelectMapAreaConstLabel getConstLabel() {
        return mConstLabel;
    }

    /**
     * May return null, since errorDialog is accepted as null; check it before showing a dialog.
     */
    @Nullable
    public AlertDialogViewState getErrorDialog() {
        return mErrorDialog;
    }

    public int getEstimatedTimeMinutes() {
        return mEstimatedTimeMinutes;
    }

    public LocalizedStringDescriptor getLinkDescriptor() {
        return mLinkDescriptor;
    }

    @Override
    public String toString() {
        // Built by string concatenation, so a null field prints as null instead of throwing, lists
        // print in ArrayList's bracketed form, and nested objects use their own toString. For
        // example, a selected floor index of 1 appears as ,mSelectedFloorIndex=1.
        return "SelectMapAreaViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mAreaPreferencesTitle=" + mAreaPreferencesTitle
                + ",mAreaPreferences=" + mAreaPreferences
                + ",mRefreshCleaningPreferencesModal=" + mRefreshCleaningPreferencesModal
                + ",mShowCleanEverywhereToggle=" + mShowCleanEverywhereToggle
                + ",mFloors=" + mFloors
                + ",mAllowCustomizeMap=" + mAllowCustomizeMap
                + ",mSelectedFloorIndex=" + mSelectedFloorIndex
                + ",mAllowGoToSmartMaps=" + mAllowGoToSmartMaps
                + ",mAllowChangeFloors=" + mAllowChangeFloors
                + ",mShowOrderedSelection=" + mShowOrderedSelection
                + ",mRoomsOnFloor=" + mRoomsOnFloor
                + ",mCleanZonesOnFloor=" + mCleanZonesOnFloor
                + ",mShowValidLocationSelection=" + mShowValidLocationSelection
                + ",mCleanEverywhereDescriptor=" + mCleanEverywhereDescriptor
                + ",mConstLabel=" + mConstLabel
                + ",mErrorDialog=" + mErrorDialog
                + ",mEstimatedTimeMinutes=" + mEstimatedTimeMinutes
                + ",mLinkDescriptor=" + mLinkDescriptor
                + "}";
    }
}
