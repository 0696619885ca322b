/*
 * Immutable snapshot of the monitoring mission image screen: a configuration string from the three
 * constants, a header title, the image as raw bytes, an optional download icon id and an optional
 * alert dialog. The byte array is compared and hashed by content through java.util.Arrays. The two
 * leading strings must be non-null, because equals and hashCode call methods on them directly.
 */
package com.ixvetix.core;

import java.util.Arrays;

public final class MonitoringMissionImageViewState {
    public static final String LOADING_CONFIGURATION = "Loading";

    public static final String READY_CONFIGURATION = "Ready";

    public static final String ALERT_DIALOG_CONFIGURATION = "AlertDialog";

    public MonitoringMissionImageViewState(
            String configuration,
            String headerTitle,
            byte[] imageBinary,
            String downloadIconId,
            AlertDialogViewState alertDialog) {
        this.mConfiguration = configuration;
        this.mHeaderTitle = headerTitle;
        // Keeps the caller's array without copying it, and getImageBinary returns it as is, so
        // writing into the array changes this state's equals and hashCode.
        this.mImageBinary = imageBinary;
        this.mDownloadIconId = downloadIconId;
        this.mAlertDialog = alertDialog;
    }

    public String getConfiguration() {
        return this.mConfiguration;
    }

    public String getHeaderTitle() {
        return this.mHeaderTitle;
    }

    public byte[] getImageBinary() {
        return this.mImageBinary;
    }

    public String getDownloadIconId() {
        return this.mDownloadIconId;
    }

    public AlertDialogViewState getAlertDialog() {
        return this.mAlertDialog;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MonitoringMissionImageViewState)) {
            return false;
        }
        MonitoringMissionImageViewState other = (MonitoringMissionImageViewState)obj;
        // Arrays.equals compares the arrays byte by byte and counts two null arrays as equal, so
        // imageBinary may be null as long as it is null on both sides.
        return this.mConfiguration.equals(other.mConfiguration)
                && this.mHeaderTitle.equals(other.mHeaderTitle)
                && Arrays.equals(this.mImageBinary, other.mImageBinary)
                && ((this.mDownloadIconId == null && other.mDownloadIconId == null)
                || (this.mDownloadIconId != null && this.mDownloadIconId.equals(other.mDownloadIconId)))
                && ((this.mAlertDialog == null && other.mAlertDialog == null)
                || (this.mAlertDialog != null && this.mAlertDialog.equals(other.mAlertDialog)));
    }

    @Override
    public int hashCode() {
        int __result = 17;
        __result = 31 * __result + this.mConfiguration.hashCode();
        __result = 31 * __result + this.mHeaderTitle.hashCode();
        // Arrays.hashCode gives 0 for a null array and a content hash otherwise, which keeps
        // hashCode consistent with the Arrays.equals check.
        __result = 31 * __result + Arrays.hashCode(this.mImageBinary);
        __result = 31 * __result + (this.mDownloadIconId == null ? 0 : this.mDownloadIconId.hashCode());
        __result = 31 * __result + (this.mAlertDialog == null ? 0 : this.mAlertDialog.hashCode());
        return __result;
    }

    @Override
    public String toString() {
        // Concatenating a byte[] prints its type and identity hash rather than its bytes, so two
        // equal images can print differently.
        return "MonitoringMissionImageViewState{" +
                "mConfiguration=" + this.mConfiguration +
                "," + "mHeaderTitle=" + this.mHeaderTitle +
                "," + "mImageBinary=" + this.mImageBinary +
                "," + "mDownloadIconId=" + this.mDownloadIconId +
                "," + "mAlertDialog=" + this.mAlertDialog +
        "}";
    }

    /**
     * Final and package-private; set once in the constructor.
     */
    final String mConfiguration;

    final String mHeaderTitle;

    final byte[] mImageBinary;

    final String mDownloadIconId;

    final AlertDialogViewState mAlertDialog;
}
