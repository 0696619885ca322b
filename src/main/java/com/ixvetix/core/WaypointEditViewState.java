/*
 * Snapshot of the waypoint name editing screen. It holds title texts as LocalizedStringDescriptor,
 * the list of selectable names, an optional alert dialog, save and loading flags, the typed custom
 * name and error messages. Only the subtitle and alert dialog are handled as possibly null in
 * equals and hashCode. Every other reference field is dereferenced directly and must be non-null
 * for those methods to work.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class WaypointEditViewState {

    final LocalizedStringDescriptor mTitle;

    /**
     * May be null. Two states that both have a null subtitle count as equal here.
     */
    final LocalizedStringDescriptor mSubtitle;

    final LocalizedStringDescriptor mSaveButtonTitle;

    final ArrayList<LabelingListItem> mAvailableWaypointNames;

    /**
     * May be null, handled the same way as the subtitle in equals and hashCode.
     */
    final AlertDialogViewState mAlertDialog;

    final boolean mCanSave;

    final boolean mLoading;

    final String mCustomName;

    /**
     * List order matters to equals, so the same messages in a different order make states unequal.
     */
    final ArrayList<String> mErrorMessages;

    /**
     * Lists are stored as the objects passed in, not copies. Changing them afterwards alters
     * equals and hashCode.
     */
    public WaypointEditViewState(LocalizedStringDescriptor title, LocalizedStringDescriptor subtitle, LocalizedStringDescriptor saveButtonTitle, ArrayList<LabelingListItem> availableWaypointNames, AlertDialogViewState alertDialog, boolean canSave, boolean loading, String customName, ArrayList<String> errorMessages) {
        this.mTitle = title;
        this.mSubtitle = subtitle;
        this.mSaveButtonTitle = saveButtonTitle;
        this.mAvailableWaypointNames = availableWaypointNames;
        this.mAlertDialog = alertDialog;
        this.mCanSave = canSave;
        this.mLoading = loading;
        this.mCustomName = customName;
        this.mErrorMessages = errorMessages;
    }

    public LocalizedStringDescriptor getTitle() {
        return mTitle;
    }

    public LocalizedStringDescriptor getSubtitle() {
        return mSubtitle;
    }

    public LocalizedStringDescriptor getSaveButtonTitle() {
        return mSaveButtonTitle;
    }

    public ArrayList<LabelingListItem> getAvailableWaypointNames() {
        return mAvailableWaypointNames;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    public boolean getCanSave() {
        return mCanSave;
    }

    public boolean getLoading() {
        return mLoading;
    }

    public String getCustomName() {
        return mCustomName;
    }

    public ArrayList<String> getErrorMessages() {
        return mErrorMessages;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WaypointEditViewState)) {
            return false;
        }
        WaypointEditViewState other = (WaypointEditViewState) o;
        // Each null-safe clause holds when both fields are null, or when this one is non-null and
        // equals the other. If only this field is null, the clause is false.
        return this.mTitle.equals(other.mTitle)
                && (this.mSubtitle == null && other.mSubtitle == null || this.mSubtitle != null && this.mSubtitle.equals(other.mSubtitle))
                && this.mSaveButtonTitle.equals(other.mSaveButtonTitle)
                && this.mAvailableWaypointNames.equals(other.mAvailableWaypointNames)
                && (this.mAlertDialog == null && other.mAlertDialog == null || this.mAlertDialog != null && this.mAlertDialog.equals(other.mAlertDialog))
                && this.mCanSave == other.mCanSave
                && this.mLoading == other.mLoading
                && this.mCustomName.equals(other.mCustomName)
                && this.mErrorMessages.equals(other.mErrorMessages);
    }

    @Override
    public int hashCode() {
        int ret = 17;
        ret = 31 * ret + mTitle.hashCode();
        // A null subtitle contributes 0, matching equals, which treats two nulls as equal.
        ret = 31 * ret + (mSubtitle == null ? 0 : mSubtitle.hashCode());
        ret = 31 * ret + mSaveButtonTitle.hashCode();
        ret = 31 * ret + mAvailableWaypointNames.hashCode();
        ret = 31 * ret + (mAlertDialog == null ? 0 : mAlertDialog.hashCode());
        ret = 31 * ret + (mCanSave ? 1 : 0);
        ret = 31 * ret + (mLoading ? 1 : 0);
        ret = 31 * ret + mCustomName.hashCode();
        ret = 31 * ret + mErrorMessages.hashCode();
        return ret;
    }

    @Override
    public String toString() {
        return "WaypointEditViewState"
                + "{"
                + "mTitle=" + mTitle
                + ",mSubtitle=" + mSubtitle
                + ",mSaveButtonTitle=" + mSaveButtonTitle
                + ",mAvailableWaypointNames=" + mAvailableWaypointNames
                + ",mAlertDialog=" + mAlertDialog
                + ",mCanSave=" + mCanSave
                + ",mLoading=" + mLoading
                + ",mCustomName=" + mCustomName
                + ",mErrorMessages=" + mErrorMessages
                + "}";
    }
}
