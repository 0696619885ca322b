/*
 * Holds one snapshot of a screen's display state. It carries a configuration string chosen from
 * the three constants, a loading flag, a header image, texts and flags for a setting row and a map
 * selection row, optional dialogs and a visible row count. All fourteen fields are final, set once
 * in the constructor and read through matching getters. equals, hashCode and toString each cover
 * every field, so two states built from equal inputs compare equal and hash alike.
 */
package com.ixvetix.core;

public final class EveryTimeTeamingViewState {

    /**
     * Candidate values for mConfiguration; equals compares configurations by string content, so an
     * equal string from elsewhere matches these constants.
     */
    public static final String LOADING_CONFIGURATION = "Loading";

    public static final String ERROR_CONFIGURATION = "Error";

    public static final String READY_CONFIGURATION = "Ready";

    /**
     * Required: equals and hashCode call methods on it directly, so a null here makes them throw
     * NullPointerException.
     */
    final String mConfiguration;

    final boolean mShowLoading;

    /**
     * Required for the same reason as mConfiguration: equals and hashCode dereference it without a
     * null check.
     */
    final ResourceDescriptor mHeaderImage;

    /**
     * Required; dereferenced directly by equals and hashCode.
     */
    final LocalizedStringDescriptor mSettingRowTitle;

    /**
     * Required; dereferenced directly by equals and hashCode.
     */
    final LocalizedStringDescriptor mSettingRowDetails;

    /**
     * Optional: equals treats two nulls as equal, and hashCode counts null as 0.
     */
    final AlertDialogViewState mSettingRowDisabledDialog;

    final boolean mIsSettingRowToggleEnabled;

    /**
     * Required; dereferenced directly by equals and hashCode.
     */
    final LocalizedStringDescriptor mMapSelectionRowTitle;

    /**
     * Required; equals calls String.equals on it and hashCode calls its hashCode.
     */
    final String mMapSelectionRowDetail;

    final boolean mMapSelectionRowDisabled;

    final boolean mIsMapSelectionRowHidden;

    /**
     * Optional, compared and hashed null-safely like mSettingRowDisabledDialog.
     */
    final String mLinkedCleaningInProgressDesc;

    /**
     * Optional, compared and hashed null-safely.
     */
    final AlertDialogViewState mErrorDialog;

    /**
     * Compared with == and added to hashCode unchanged; the class places no bound on its range.
     */
    final int mNumberOfVisibleRows;

    /**
     * Stores each argument by reference in the field of the same name with no validation, so
     * callers must supply non-null values for the required fields.
     */
    public EveryTimeTeamingViewState(
            String mConfiguration,
            boolean mShowLoading,
            ResourceDescriptor mHeaderImage,
            LocalizedStringDescriptor mSettingRowTitle,
            LocalizedStringDescriptor mSettingRowDetails,
            AlertDialogViewState mSettingRowDisabledDialog,
            boolean mIsSettingRowToggleEnabled,
            LocalizedStringDescriptor mMapSelectionRowTitle,
            String mMapSelectionRowDetail,
            boolean mMapSelectionRowDisabled,
            boolean mIsMapSelectionRowHidden,
            String mLinkedCleaningInProgressDesc,
            AlertDialogViewState mErrorDialog,
            int mNumberOfVisibleRows) {
        this.mConfiguration = mConfiguration;
        this.mShowLoading = mShowLoading;
        this.mHeaderImage = mHeaderImage;
        this.mSettingRowTitle = mSettingRowTitle;
        this.mSettingRowDetails = mSettingRowDetails;
        this.mSettingRowDisabledDialog = mSettingRowDisabledDialog;
        this.mIsSettingRowToggleEnabled = mIsSettingRowToggleEnabled;
        this.mMapSelectionRowTitle = mMapSelectionRowTitle;
        this.mMapSelectionRowDetail = mMapSelectionRowDetail;
        this.mMapSelectionRowDisabled = mMapSelectionRowDisabled;
        this.mIsMapSelectionRowHidden = mIsMapSelectionRowHidden;
        this.mLinkedCleaningInProgressDesc = mLinkedCleaningInProgressDesc;
        this.mErrorDialog = mErrorDialog;
        this.mNumberOfVisibleRows = mNumberOfVisibleRows;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public boolean getShowLoading() {
        return mShowLoading;
    }

    public ResourceDescriptor getHeaderImage() {
        return mHeaderImage;
    }

    public LocalizedStringDescriptor getSettingRowTitle() {
        return mSettingRowTitle;
    }

    public LocalizedStringDescriptor getSettingRowDetails() {
        return mSettingRowDetails;
    }

    public AlertDialogViewState getSettingRowDisabledDialog() {
        return mSettingRowDisabledDialog;
    }

    public boolean getIsSettingRowToggleEnabled() {
        return mIsSettingRowToggleEnabled;
    }

    public LocalizedStringDescriptor getMapSelectionRowTitle() {
        return mMapSelectionRowTitle;
    }

    public String getMapSelectionRowDetail() {
        return mMapSelectionRowDetail;
    }

    public boolean getMapSelectionRowDisabled() {
        return mMapSelectionRowDisabled;
    }

    public boolean getIsMapSelectionRowHidden() {
        return mIsMapSelectionRowHidden;
    }

    public String getLinkedCleaningInProgressDesc() {
        return mLinkedCleaningInProgressDesc;
    }

    public AlertDialogViewState getErrorDialog() {
        return mErrorDialog;
    }

    public int getNumberOfVisibleRows() {
        return mNumberOfVisibleRows;
    }

    @Override
    public boolean equals(Object obj) {
        // Covers null too, since instanceof is false for null.
        if (!(obj instanceof EveryTimeTeamingViewState)) {
            return false;
        }
        EveryTimeTeamingViewState other = (EveryTimeTeamingViewState) obj;
        // The && chain stops at the first differing field; the three optional fields use a
        // both-null-or-equal test, while the rest are dereferenced on this side.
        return (
            this.mConfiguration.equals(other.mConfiguration)
                && this.mShowLoading == other.mShowLoading
                && this.mHeaderImage.equals(other.mHeaderImage)
                && this.mSettingRowTitle.equals(other.mSettingRowTitle)
                && this.mSettingRowDetails.equals(other.mSettingRowDetails)
                && (
                    (this.mSettingRowDisabledDialog == null && other.mSettingRowDisabledDialog == null)
                    || (this.mSettingRowDisabledDialog != null && this.mSettingRowDisabledDialog.equals(other.mSettingRowDisabledDialog))
                )
                && this.mIsSettingRowToggleEnabled == other.mIsSettingRowToggleEnabled
                && this.mMapSelectionRowTitle.equals(other.mMapSelectionRowTitle)
                && this.mMapSelectionRowDetail.equals(other.mMapSelectionRowDetail)
                && this.mMapSelectionRowDisabled == other.mMapSelectionRowDisabled
                && this.mIsMapSelectionRowHidden == other.mIsMapSelectionRowHidden
                && (
                    (this.mLinkedCleaningInProgressDesc == null && other.mLinkedCleaningInProgressDesc == null)
                    || (this.mLinkedCleaningInProgressDesc != null && this.mLinkedCleaningInProgressDesc.equals(other.mLinkedCleaningInProgressDesc))
                )
                && (
                    (this.mErrorDialog == null && other.mErrorDialog == null)
                    || (this.mErrorDialog != null && this.mErrorDialog.equals(other.mErrorDialog))
                )
                && this.mNumberOfVisibleRows == other.mNumberOfVisibleRows
        );
    }

    @Override
    public int hashCode() {
        // Starts at 17, then for each field in declaration order multiplies by 31 and adds that
        // field's part: booleans add 1 or 0, optional fields add 0 when null, and int overflow
        // wraps silently. Example: two states differing only in mShowLoading get hashes differing
        // by 31^12, wrapped to int, because twelve more steps follow it.
        int hashCode = 17;
        hashCode = hashCode * 31 + this.mConfiguration.hashCode();
        hashCode = hashCode * 31 + (mShowLoading ? 1 : 0);
        hashCode = hashCode * 31 + mHeaderImage.hashCode();
        hashCode = hashCode * 31 + mSettingRowTitle.hashCode();
        hashCode = hashCode * 31 + mSettingRowDetails.hashCode();
        hashCode = hashCode * 31 + (mSettingRowDisabledDialog == null ? 0 : mSettingRowDisabledDialog.hashCode());
        hashCode = hashCode * 31 + (mIsSettingRowToggleEnabled ? 1 : 0);
        hashCode = hashCode * 31 + mMapSelectionRowTitle.hashCode();
        hashCode = hashCode * 31 + mMapSelectionRowDetail.hashCode();
        hashCode = hashCode * 31 + (mMapSelectionRowDisabled ? 1 : 0);
        hashCode = hashCode * 31 + (mIsMapSelectionRowHidden ? 1 : 0);
        hashCode = hashCode * 31 + (mLinkedCleaningInProgressDesc == null ? 0 : mLinkedCleaningInProgressDesc.hashCode());
        hashCode = hashCode * 31 + (mErrorDialog == null ? 0 : mErrorDialog.hashCode());
        hashCode = hashCode * 31 + mNumberOfVisibleRows;
        return hashCode;
    }

    @Override
    public String toString() {
        // Prints every field as name=value separated by commas; null fields print as null, and
        // nested values use their own toString.
        return "EveryTimeTeamingViewState{"
                + "mConfiguration=" + mConfiguration + ","
                + "mShowLoading=" + mShowLoading + ","
                + "mHeaderImage=" + mHeaderImage + ","
                + "mSettingRowTitle=" + mSettingRowTitle + ","
                + "mSettingRowDetails=" + mSettingRowDetails + ","
                + "mSettingRowDisabledDialog=" + mSettingRowDisabledDialog + ","
                + "mIsSettingRowToggleEnabled=" + mIsSettingRowToggleEnabled + ","
                + "mMapSelectionRowTitle=" + mMapSelectionRowTitle + ","
                + "mMapSelectionRowDetail=" + mMapSelectionRowDetail + ","
                + "mMapSelectionRowDisabled=" + mMapSelectionRowDisabled + ","
                + "mIsMapSelectionRowHidden=" + mIsMapSelectionRowHidden + ","
                + "mLinkedCleaningInProgressDesc=" + mLinkedCleaningInProgressDesc + ","
                + "mErrorDialog=" + mErrorDialog + ","
                + "mNumberOfVisibleRows=" + mNumberOfVisibleRows
            + "}";
    }

}
