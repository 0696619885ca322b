/*
 * Immutable snapshot of the monitoring mission details screen. It holds a configuration string
 * naming the mode (the loading, ready or alert dialog constant), a header title id, a
 * delete-availability flag and the media list items. It also holds optional empty-list text and
 * image ids, an optional alert dialog and an optional activity indicator text id. equals and
 * hashCode treat the first four fields as required and the last four as nullable, and together
 * they decide when two states describe the same screen.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class MonitoringMissionDetailsViewState {
    /**
     * equals compares configuration values with String.equals, so matching against these constants
     * is exact and case-sensitive.
     */
    public static final String LOADING_CONFIGURATION = "Loading";

    public static final String READY_CONFIGURATION = "Ready";

    public static final String ALERT_DIALOG_CONFIGURATION = "AlertDialog";

    public MonitoringMissionDetailsViewState(
            String configuration,
            String headerTitle,
            boolean isDeleteButtonAvailable,
            ArrayList<MissionMediaListItem> missionMediaListItems,
            String noMediaItemsTextId,
            String noMediaItemsImageId,
            AlertDialogViewState alertDialog,
            String activityIndicatorTextId) {
        this.mConfiguration = configuration;
        // The constructor parameter headerTitle is stored in mHeaderTitleId and read back through
        // getHeaderTitleId.
        this.mHeaderTitleId = headerTitle;
        this.mIsDeleteButtonAvailable = isDeleteButtonAvailable;
        // Stores the caller's list reference without copying it, and the getter hands out that
        // same list, so later changes to the list alter this state's equals and hashCode.
        this.mMissionMediaListItems = missionMediaListItems;
        this.mNoMediaItemsTextId = noMediaItemsTextId;
        this.mNoMediaItemsImageId = noMediaItemsImageId;
        this.mAlertDialog = alertDialog;
        this.mActivityIndicatorTextId = activityIndicatorTextId;
    }

    public String getConfiguration() {
        return this.mConfiguration;
    }

    public String getHeaderTitleId() {
        return this.mHeaderTitleId;
    }

    public boolean getIsDeleteButtonAvailable() {
        return this.mIsDeleteButtonAvailable;
    }

    public ArrayList<MissionMediaListItem> getMissionMediaListItems() {
        return this.mMissionMediaListItems;
    }

    public String getNoMediaItemsTextId() {
        return this.mNoMediaItemsTextId;
    }

    public String getNoMediaItemsImageId() {
        return this.mNoMediaItemsImageId;
    }

    public AlertDialogViewState getAlertDialog() {
        return this.mAlertDialog;
    }

    public String getActivityIndicatorTextId() {
        return this.mActivityIndicatorTextId;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MonitoringMissionDetailsViewState)) {
            return false;
        }
        MonitoringMissionDetailsViewState other = (MonitoringMissionDetailsViewState)obj;
        // The first four fields are compared with no null checks, so a null configuration, header
        // title id or list in this object throws NullPointerException. Each nullable field that
        // follows matches when both sides are null, or when this side is non-null and equals the
        // other. A non-null value never matches a null one, because equals(null) returns false.
        return this.mConfiguration.equals(other.mConfiguration)
                && this.mHeaderTitleId.equals(other.mHeaderTitleId)
                && this.mIsDeleteButtonAvailable == other.mIsDeleteButtonAvailable
                && this.mMissionMediaListItems.equals(other.mMissionMediaListItems)
                && ((this.mNoMediaItemsTextId == null && other.mNoMediaItemsTextId == null)
                || (this.mNoMediaItemsTextId != null && this.mNoMediaItemsTextId.equals(other.mNoMediaItemsTextId)))
                && ((this.mNoMediaItemsImageId == null && other.mNoMediaItemsImageId == null)
                || (this.mNoMediaItemsImageId != null && this.mNoMediaItemsImageId.equals(other.mNoMediaItemsImageId)))
                && ((this.mAlertDialog == null && other.mAlertDialog == null)
                || (this.mAlertDialog != null && this.mAlertDialog.equals(other.mAlertDialog)))
                && ((this.mActivityIndicatorTextId == null && other.mActivityIndicatorTextId == null)
                || (this.mActivityIndicatorTextId != null && this.mActivityIndicatorTextId.equals(other.mActivityIndicatorTextId)));
    }

    @Override
    public int hashCode() {
        int __result = 17;
        __result = 31 * __result + this.mConfiguration.hashCode();
        __result = 31 * __result + this.mHeaderTitleId.hashCode();
        // The boolean adds 1 or 0. Five more folds by 31 follow, so two states that differ only in
        // the delete flag have hashes that differ by 31^5 = 28629151 (modulo 2^32).
        __result = 31 * __result + ( this.mIsDeleteButtonAvailable ? 1 : 0);
        __result = 31 * __result + this.mMissionMediaListItems.hashCode();
        // A null optional field adds 0 to the fold, which agrees with equals treating two nulls as
        // equal.
        __result = 31 * __result + (this.mNoMediaItemsTextId == null ? 0 : this.mNoMediaItemsTextId.hashCode());
        __result = 31 * __result + (this.mNoMediaItemsImageId == null ? 0 : this.mNoMediaItemsImageId.hashCode());
        __result = 31 * __result + (this.mAlertDialog == null ? 0 : this.mAlertDialog.hashCode());
        __result = 31 * __result + (this.mActivityIndicatorTextId == null ? 0 : this.mActivityIndicatorTextId.hashCode());
        return __result;
    }

    @Override
    public String toString() {
        // The list and the alert dialog appear through their own toString results, and null fields
        // print as "null".
        return "MonitoringMissionDetailsViewState{" +
                "mConfiguration=" + this.mConfiguration +
                "," + "mHeaderTitleId=" + this.mHeaderTitleId +
                "," + "mIsDeleteButtonAvailable=" + this.mIsDeleteButtonAvailable +
                "," + "mMissionMediaListItems=" + this.mMissionMediaListItems +
                "," + "mNoMediaItemsTextId=" + this.mNoMediaItemsTextId +
                "," + "mNoMediaItemsImageId=" + this.mNoMediaItemsImageId +
                "," + "mAlertDialog=" + this.mAlertDialog +
                "," + "mActivityIndicatorTextId=" + this.mActivityIndicatorTextId +
        "}";
    }

    /**
     * All fields are final and package-private, and are set only in the constructor.
     */
    final String mConfiguration;

    final String mHeaderTitleId;

    final boolean mIsDeleteButtonAvailable;

    final ArrayList<MissionMediaListItem> mMissionMediaListItems;

    final String mNoMediaItemsTextId;

    final String mNoMediaItemsImageId;

    final AlertDialogViewState mAlertDialog;

    final String mActivityIndicatorTextId;
}
