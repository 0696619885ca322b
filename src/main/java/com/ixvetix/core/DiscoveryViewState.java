/*
 * Holds everything needed to draw one discovery screen, all set once in the constructor: a
 * configuration string naming the screen mode, the discovered items, title and button labels, info
 * items, help URL, alert dialog and error code. equals and hashCode span all eleven fields. They
 * treat configuration and the item list as required and the rest as nullable, so two states with
 * equal content compare equal and a changed state can be detected.
 */
package com.ixvetix.core;

import java.util.ArrayList;

/**
 * The state of a discovery view.
 */
@SuppressWarnings("unused")
public final class DiscoveryViewState {

    /**
     * Show AppFlip alert
     */
    public static final String APP_FLIP_ALERT_CONFIGURATION = "AppFlipAlert";

    /**
     * Discovery manual AP selection
     */
    public static final String MANUAL_A_P_SELECT_CONFIGURATION = "ManualApSelect";

    /**
     * Discovery no robots found
     */
    public static final String NO_ROBOTS_FOUND_CONFIGURATION = "NoRobotsFound";

    /**
     * Discovery assets list
     */
    public static final String ASSETS_LIST_CONFIGURATION = "AssetsList";

    /**
     * Discovery show help view
     */
    public static final String SHOW_HELP_CONTENT_CONFIGURATION = "ShowHelpContentConfiguration";

    /**
     * Discovery show bug report view
     */
    public static final String SHOW_BUG_REPORT_CONFIGURATION = "ShowBugReportConfiguration";

    /**
     * The view mode: Manual AP Select, Robot or Home Base select, etc (see
     * Above)
     */
    final String mConfiguration;

    /**
     * Existing assets.
     */
    final ArrayList<DiscoveredListItem> mDiscoveredItems;

    /**
     * Title
     */
    final LocalizedStringDescriptor mTitle;

    /**
     * Sub-Heading
     */
    final LocalizedStringDescriptor mSubheaderId;

    /**
     * Manual AP or No Assets Instructions Items
     */
    final ArrayList<LocalizedStringDescriptor> mInfoItems;

    /**
     * Primary button label
     */
    final LocalizedStringDescriptor mButtonId;

    /**
     * Info Screen Descriptor
     */
    final InfoScreenDescriptor mInfoScreenDescriptor;

    /**
     * Secondary button label
     */
    final LocalizedStringDescriptor mSecondaryButtonId;

    /**
     * Help URL
     */
    final String mHelpUrl;

    /**
     * present alert dialog
     */
    final AlertDialogViewState mAlertDialog;

    /**
     * Error code
     */
    final String mErrorCode;

    /**
     * References are stored as given, not copied, so both ArrayLists stay shared with the caller.
     * Changing them afterwards changes this state and its hashCode.
     */
    public DiscoveryViewState(String configarg, ArrayList<DiscoveredListItem> discoveredItemsarg, LocalizedStringDescriptor titlearg,
            LocalizedStringDescriptor subheaderIdarg, ArrayList<LocalizedStringDescriptor> infoItemsarg, LocalizedStringDescriptor buttonIdarg,
            InfoScreenDescriptor infoScreenDescriptorarg, LocalizedStringDescriptor secondaryButtonIdarg, String helpUrlarg, AlertDialogViewState alertDialogarg,
            String errorCodearg) {
        mConfiguration = configarg;
        mDiscoveredItems = discoveredItemsarg;
        mTitle = titlearg;
        mSubheaderId = subheaderIdarg;
        mInfoItems = infoItemsarg;
        mButtonId = buttonIdarg;
        mInfoScreenDescriptor = infoScreenDescriptorarg;
        mSecondaryButtonId = secondaryButtonIdarg;
        mHelpUrl = helpUrlarg;
        mAlertDialog = alertDialogarg;
        mErrorCode = errorCodearg;
    }

    /**
     * Compare the result with the constants above using equals, not ==, because equals is what
     * this class itself uses and an incoming String need not be the same instance.
     */
    public String getConfiguration() {
        return mConfiguration;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it also modifies this state.
     */
    public ArrayList<DiscoveredListItem> getDiscoveredItems() {
        return mDiscoveredItems;
    }

    public LocalizedStringDescriptor getTitle() {
        return mTitle;
    }

    public LocalizedStringDescriptor getSubheaderId() {
        return mSubheaderId;
    }

    /**
     * Unlike getDiscoveredItems, this may return null, since equals and hashCode treat mInfoItems
     * as optional.
     */
    public ArrayList<LocalizedStringDescriptor> getInfoItems() {
        return mInfoItems;
    }

    public LocalizedStringDescriptor getButtonId() {
        return mButtonId;
    }

    public InfoScreenDescriptor getInfoScreenDescriptor() {
        return mInfoScreenDescriptor;
    }

    public LocalizedStringDescriptor getSecondaryButtonId() {
        return mSecondaryButtonId;
    }

    public String getHelpUrl() {
        return mHelpUrl;
    }

    /**
     * The alert dialog is optional; null is valid and compares equal to another null.
     */
    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument or an object of any other type returns false before the cast.
        if (!(o instanceof DiscoveryViewState)) {
            return false;
        }
        DiscoveryViewState other = (DiscoveryViewState) o;
        // mConfiguration and mDiscoveredItems are dereferenced without checks, so a null in either
        // throws NullPointerException. The item lists compare element by element, in order,
        // through DiscoveredListItem.equals.
        return this.mConfiguration.equals(other.mConfiguration)
                && this.mDiscoveredItems.equals(other.mDiscoveredItems)
                && (this.mTitle == null && other.mTitle == null || this.mTitle != null && this.mTitle.equals(other.mTitle))
                && (this.mSubheaderId == null && other.mSubheaderId == null || this.mSubheaderId != null && this.mSubheaderId.equals(other.mSubheaderId))
                && (this.mInfoItems == null && other.mInfoItems == null || this.mInfoItems != null && this.mInfoItems.equals(other.mInfoItems))
                && (this.mButtonId == null && other.mButtonId == null || this.mButtonId != null && this.mButtonId.equals(other.mButtonId))
                && (this.mInfoScreenDescriptor == null && other.mInfoScreenDescriptor == null || this.mInfoScreenDescriptor != null && this.mInfoScreenDescriptor
                        .equals(other.mInfoScreenDescriptor))
                && (this.mSecondaryButtonId == null && other.mSecondaryButtonId == null || this.mSecondaryButtonId != null && this.mSecondaryButtonId
                        .equals(other.mSecondaryButtonId))
                && (this.mHelpUrl == null && other.mHelpUrl == null || this.mHelpUrl != null && this.mHelpUrl.equals(other.mHelpUrl))
                && (this.mAlertDialog == null && other.mAlertDialog == null || this.mAlertDialog != null && this.mAlertDialog.equals(other.mAlertDialog))
                && (this.mErrorCode == null && other.mErrorCode == null || this.mErrorCode != null && this.mErrorCode.equals(other.mErrorCode))
;
    }

    @Override
    public int hashCode() {
        // Uses the same field order and null rule as equals. Example: with an empty item list
        // (list hash 1) and every optional field null, ret is 31*(527+c)+1 = 16338+31c after two
        // steps, where c is the configuration hash. Each of the nine nulls then multiplies by 31
        // and adds 0, with int overflow wrapping.
        int ret = 17;
        ret = 31 * ret + mConfiguration.hashCode();
        ret = 31 * ret + mDiscoveredItems.hashCode();
        ret = 31 * ret + (mTitle == null ? 0 : mTitle.hashCode());
        ret = 31 * ret + (mSubheaderId == null ? 0 : mSubheaderId.hashCode());
        ret = 31 * ret + (mInfoItems == null ? 0 : mInfoItems.hashCode());
        ret = 31 * ret + (mButtonId == null ? 0 : mButtonId.hashCode());
        ret = 31 * ret + (mInfoScreenDescriptor == null ? 0 : mInfoScreenDescriptor.hashCode());
        ret = 31 * ret + (mSecondaryButtonId == null ? 0 : mSecondaryButtonId.hashCode());
        ret = 31 * ret + (mHelpUrl == null ? 0 : mHelpUrl.hashCode());
        ret = 31 * ret + (mAlertDialog == null ? 0 : mAlertDialog.hashCode());
        ret = 31 * ret + (mErrorCode == null ? 0 : mErrorCode.hashCode());
        return ret;
    }

    @Override
    public String toString() {
        // Lists print through ArrayList.toString, which calls each DiscoveredListItem.toString,
        // and null fields print as null.
        StringBuilder sb = new StringBuilder();
        sb.append("DiscoveryViewState");
        sb.append("{mConfiguration=").append(mConfiguration);
        sb.append(",mDiscoveredItems=").append(mDiscoveredItems);
        sb.append(",mTitle=").append(mTitle);
        sb.append(",mSubheaderId=").append(mSubheaderId);
        sb.append(",mInfoItems=").append(mInfoItems);
        sb.append(",mButtonId=").append(mButtonId);
        sb.append(",mInfoScreenDescriptor=").append(mInfoScreenDescriptor);
        sb.append(",mSecondaryButtonId=").append(mSecondaryButtonId);
        sb.append(",mHelpUrl=").append(mHelpUrl);
        sb.append(",mAlertDialog=").append(mAlertDialog);
        sb.append(",mErrorCode=").append(mErrorCode);
        sb.append("}");
        return sb.toString();
    }
}
