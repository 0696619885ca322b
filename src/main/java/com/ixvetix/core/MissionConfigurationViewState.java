/*
 * Immutable value holder for a mission-configuration screen. It carries a configuration string, a
 * form, the selectable rooms and clean zones on the floor, the active map id and version, two
 * preference-modal payloads, an error dialog and an asset name. The constructor sets every field
 * once and the getters hand them back unchanged. equals, hashCode and toString all walk the same
 * ten fields in the same order, so two states built from equal parts compare and hash alike. The
 * public string constants label screen phases, but nothing in this class checks that the
 * configuration holds one of them.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class MissionConfigurationViewState {
    /**
     * String specifying that iAuto is loading settings
     */
    public static final String LOADING_SETTINGS = "LoadingSettings";

    /**
     * String specifying that iAuto is loading maps
     */
    public static final String LOADING_MAPS_LIST = "LoadingMapsList";

    /**
     * String specifying that iAuto is loading map details
     */
    public static final String LOADING_MAP_DETAILS = "LoadingMapDetails";

    /**
     * String specifying that iAuto is displaying area preferences
     */
    public final static String AREA_PREFERENCES = "AreaPreferences";

    /**
     * String specifying that iAuto is displaying clean everywhere preferences
     */
    public final static String CLEAN_EVERYWHERE_PREFERENCES = "CleanEverywherePreferences";

    /**
     * String specifying that iAuto has still learning map to initiate the flow with
     */
    public final static String STILL_LEARNING = "StillLearning";

    /**
     * String specifying that iAuto has no maps to initiate the flow with
     */
    public final static String NO_MAPS_FOUND = "NoMapsFoundMission";

    /**
     * String specifying that iAuto won't start a flow because maps are disabled
     */
    public final static String MAPS_DISABLED = "MapsDisabledMission";

    /**
     * String specifying that iAuto won't start a flow because maps are not supported
     */
    public final static String MAPS_NOT_SUPPORTED = "MapsNotSupportedMission";

    /**
     * String specifying that iAuto is ready for a directed room mission
     */
    public final static String DIRECTED_ROOM_CLEANING = "DirectedMission";

    /**
     * String specifying that iAuto is ready for a clean everywhere mission
     */
    public final static String CLEAN_EVERYWHERE = "CleanEverywhere";

    /**
     * equals and hashCode use this field without a null check, so they need it to be non-null; the
     * same holds for the form and both area lists below.
     */
    final String mConfiguration;
    final GenericForm mMissionConfigurationGenericForm;
    /**
     * This is the list passed to the constructor, not a copy, so changing that list later also
     * changes what equals, hashCode and toString see for this state.
     */
    final ArrayList<SelectableMapArea> mRoomsOnFloor;
    final ArrayList<SelectableMapArea> mCleanZonesOnFloor;
    /**
     * This field and the five after it may be null: equals counts two nulls as a match, and
     * hashCode adds 0 for a null.
     */
    final String mActiveMapId;
    final String mActiveMapVersion;
    final CleanEverywherePreferencesModalData mCleanEverywherePreferencesModalData;
    final AreaPreferencesModalData mAreaPreferencesModalData;
    final AlertDialogViewState mErrorDialog;
    final String mAssetName;

    /**
     * The constructor only assigns references and checks nothing. A state built with null for any
     * of the first four arguments therefore throws NullPointerException from equals or hashCode.
     */
    public MissionConfigurationViewState(
            String configuration,
            GenericForm missionConfigurationGenericForm,
            ArrayList<SelectableMapArea> roomsOnFloor,
            ArrayList<SelectableMapArea> cleanZonesOnFloor,
            String activeMapId,
            String activeMapVersion,
            CleanEverywherePreferencesModalData cleanEverywherePreferencesModalData,
            AreaPreferencesModalData areaPreferencesModalData,
            AlertDialogViewState errorDialog,
            String assetName) {
        this.mConfiguration = configuration;
        this.mMissionConfigurationGenericForm = missionConfigurationGenericForm;
        this.mRoomsOnFloor = roomsOnFloor;
        this.mCleanZonesOnFloor = cleanZonesOnFloor;
        this.mActiveMapId = activeMapId;
        this.mActiveMapVersion = activeMapVersion;
        this.mCleanEverywherePreferencesModalData = cleanEverywherePreferencesModalData;
        this.mAreaPreferencesModalData = areaPreferencesModalData;
        this.mErrorDialog = errorDialog;
        this.mAssetName = assetName;
    }

    public String getConfiguration() { return mConfiguration; }

    public GenericForm getMissionConfigurationGenericForm() { return mMissionConfigurationGenericForm; }

    public ArrayList<SelectableMapArea> getRoomsOnFloor() { return mRoomsOnFloor; }

    public ArrayList<SelectableMapArea> getCleanZonesOnFloor() { return mCleanZonesOnFloor; }

    public String getActiveMapId() { return mActiveMapId; }

    public String getActiveMapVersion() { return mActiveMapVersion; }

    public CleanEverywherePreferencesModalData getCleanEverywherePreferencesModalData() { return mCleanEverywherePreferencesModalData; }

    public AreaPreferencesModalData getAreaPreferencesModalData() { return mAreaPreferencesModalData; }

    public AlertDialogViewState getErrorDialog() { return mErrorDialog; }

    public String getAssetName() { return mAssetName; }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false before any field is read;
        // the class is final, so no subclass can make the comparison asymmetric.
        if (!(obj instanceof MissionConfigurationViewState)) {
            return false;
        }
        MissionConfigurationViewState rhs = (MissionConfigurationViewState) obj;
        // Each nullable field uses the same test: both null is a match, otherwise the left value
        // must be non-null and equal the right one. The && chain stops at the first field that
        // differs.
        return mConfiguration.equals(rhs.mConfiguration) &&
                mMissionConfigurationGenericForm.equals(rhs.mMissionConfigurationGenericForm) &&
                mRoomsOnFloor.equals(rhs.mRoomsOnFloor) &&
                mCleanZonesOnFloor.equals(rhs.mCleanZonesOnFloor) &&
                ((mActiveMapId == null && rhs.mActiveMapId == null) ||
                        (mActiveMapId != null && mActiveMapId.equals(rhs.mActiveMapId))) &&
                ((mActiveMapVersion == null && rhs.mActiveMapVersion == null) ||
                        (mActiveMapVersion != null && mActiveMapVersion.equals(rhs.mActiveMapVersion))) &&
                ((mCleanEverywherePreferencesModalData == null && rhs.mCleanEverywherePreferencesModalData == null) ||
                        (mCleanEverywherePreferencesModalData != null && mCleanEverywherePreferencesModalData.equals(rhs.mCleanEverywherePreferencesModalData))) &&
                ((mAreaPreferencesModalData == null && rhs.mAreaPreferencesModalData == null) ||
                        (mAreaPreferencesModalData != null && mAreaPreferencesModalData.equals(rhs.mAreaPreferencesModalData))) &&
                ((mErrorDialog == null && rhs.mErrorDialog == null) ||
                        (mErrorDialog != null && mErrorDialog.equals(rhs.mErrorDialog))) &&
                ((mAssetName == null && rhs.mAssetName == null) ||
                        (mAssetName != null && mAssetName.equals(rhs.mAssetName)));
    }

    @Override
    public int hashCode() {
        // Folds the same fields equals uses, starting from 17 and multiplying by 31 at each step,
        // so equal states give equal hashes. Example: a configuration whose hash is h starts the
        // value at 17*31 + h = 527 + h. Each later field multiplies the running value by 31 before
        // adding its own hash, and int overflow wraps silently.
        int hash = 17;
        hash = 31 * hash + mConfiguration.hashCode();
        hash = 31 * hash + mMissionConfigurationGenericForm.hashCode();
        hash = 31 * hash + mRoomsOnFloor.hashCode();
        hash = 31 * hash + mCleanZonesOnFloor.hashCode();
        // A null adds 0, which matches equals treating two nulls as the same value.
        hash = 31 * hash + (mActiveMapId == null ? 0 : mActiveMapId.hashCode());
        hash = 31 * hash + (mActiveMapVersion == null ? 0 : mActiveMapVersion.hashCode());
        hash = 31 * hash + (mCleanEverywherePreferencesModalData == null ? 0 : mCleanEverywherePreferencesModalData.hashCode());
        hash = 31 * hash + (mAreaPreferencesModalData == null ? 0 : mAreaPreferencesModalData.hashCode());
        hash = 31 * hash + (mErrorDialog == null ? 0 : mErrorDialog.hashCode());
        hash = 31 * hash + (mAssetName == null ? 0 : mAssetName.hashCode());
        return hash;
    }

    @Override
    public String toString() {
        // Builds debug text by concatenation; null fields print as "null", and lists and nested
        // objects use their own toString.
        return "MissionConfigurationViewState{" +
                "mConfiguration=" + mConfiguration +
                ",mMissionConfigurationGenericForm=" + mMissionConfigurationGenericForm +
                ",mRoomsOnFloor=" + mRoomsOnFloor +
                ",mCleanZonesOnFloor=" + mCleanZonesOnFloor +
                ",mActiveMapId=" + mActiveMapId +
                ",mActiveMapVersion=" + mActiveMapVersion +
                ",mCleanEverywherePreferencesModalData=" + mCleanEverywherePreferencesModalData +
                ",mAreaPreferencesModalData=" + mAreaPreferencesModalData +
                ",mErrorDialog=" + mErrorDialog +
                ",mAssetName=" + mAssetName +
                "}";
    }
}
