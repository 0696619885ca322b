package com.ixvetix.core;

import java.util.ArrayList;

/**
 * Immutable snapshot of the Do Not Disturb list screen. The schedule list is stored and returned
 * as the caller's own instance, so it must not be changed after construction or equals and
 * hashCode will shift.
 */
public final class DoNotDisturbListViewState {
    /** Loading configuration */
    public static final String LOADING_CONFIGURATION = "Loading";
    /** Ready configuration */
    public static final String READY_CONFIGURATION = "Ready";
    /** Alert dialog configuration */
    public static final String ALERT_DIALOG_CONFIGURATION = "AlertDialog";
    /** The configuration string indicating the current view configuration */
    final String mConfiguration;
    /** Key to a localizable string for the header title */
    final String mHeaderTitleId;
    /** Renderable items for each DND schedule */
    final ArrayList<DoNotDisturbListItem> mDoNotDisturbItems;
    /** Button descriptor for the action button on this screen */
    final ButtonDescriptor mDndActionButton;
    /** Button descriptor for the DND help button on this screen */
    final ButtonDescriptor mDndHelpButton;
    /** Whether an update is in progress */
    final boolean mIsUpdateInProgress;
    /** Whether this screen is showing the "Creating card" */
    final boolean mShowCreatingCard;
    /** ID for the title of the creating card */
    final String mCreatingCardTitleId;
    /** ID for the description of the creating card */
    final String mCreatingCardDescriptionId;
    /** Optional dialog to display */
    final AlertDialogViewState mAlertDialog;
    /** Accessibility string for the "Create DND Schedule" button */
    final String mCreateDNDCardAccessibilityText;
    /** Accessibility string for the "edit" navigation action */
    final String mNavigationEditActionAccessibilityText;
    /** Optional alert banner to show */
    final BannerDescriptor mAlertBanner;

    /**
     * No null checks here. equals and hashCode dereference configuration, headerTitleId,
     * doNotDisturbItems, both buttons and both accessibility texts, so those must be non-null. The
     * creating-card title and description ids, alertDialog and alertBanner may be null.
     */
    public DoNotDisturbListViewState(
            String configuration,
            String headerTitleId,
            ArrayList<DoNotDisturbListItem> doNotDisturbItems,
            ButtonDescriptor actionButton,
            ButtonDescriptor helpButton,
            boolean isUpdateInProgress,
            boolean showCreatingCard,
            String creatingCardTitleId,
            String creatingCardDescriptionId,
            AlertDialogViewState alertDialog,
            String createDndCardAccessibilityText,
            String navigationEditActionAccessibilityText,
            BannerDescriptor alertBanner) {
        // configuration is expected to be one of the *_CONFIGURATION constants. It is compared by
        // String.equals, so an equal string from elsewhere matches too.
        mConfiguration = configuration;
        mHeaderTitleId = headerTitleId;
        mDoNotDisturbItems = doNotDisturbItems;
        mDndActionButton = actionButton;
        mDndHelpButton = helpButton;
        mIsUpdateInProgress = isUpdateInProgress;
        mShowCreatingCard = showCreatingCard;
        mCreatingCardTitleId = creatingCardTitleId;
        mCreatingCardDescriptionId = creatingCardDescriptionId;
        mAlertDialog = alertDialog;
        mCreateDNDCardAccessibilityText = createDndCardAccessibilityText;
        mNavigationEditActionAccessibilityText = navigationEditActionAccessibilityText;
        mAlertBanner = alertBanner;
    }

    /**
     * Get The configuration string indicating the current view configuration
     * @return The configuration value
     */
    public String getConfiguration() {
        return mConfiguration;
    }

    /**
     * Get Key to a localizable string for the header title
     * @return The headerTitleId value
     */
    public String getHeaderTitleId() {
        return mHeaderTitleId;
    }

    /**
     * Get Renderable items for each DND schedule
     * @return The doNotDisturbItems value
     */
    public ArrayList<DoNotDisturbListItem> getDoNotDisturbItems() {
        return mDoNotDisturbItems;
    }

    /**
     * Get Button descriptor for the action button on this screen
     * @return The dndActionButton value
     */
    public ButtonDescriptor getDndActionButton() {
        return mDndActionButton;
    }

    /**
     * Get Button descriptor for the DND help button on this screen
     * @return The dndHelpButton value
     */
    public ButtonDescriptor getDndHelpButton() {
        return mDndHelpButton;
    }

    /**
     * Get Whether an update is in progress
     * @return The isUpdateInProgress value
     */
    public boolean getIsUpdateInProgress() {
        return mIsUpdateInProgress;
    }

    /**
     * Get Whether this screen is showing the "Creating card"
     * @return The showCreatingCard value
     */
    public boolean getShowCreatingCard() {
        return mShowCreatingCard;
    }

    /**
     * Get ID for the title of the creating card
     * @return The creatingCardTitleId value
     */
    public String getCreatingCardTitleId() {
        return mCreatingCardTitleId;
    }

    /**
     * Get ID for the description of the creating card
     * @return The creatingCardDescriptionId value
     */
    public String getCreatingCardDescriptionId() {
        return mCreatingCardDescriptionId;
    }

    /**
     * Get Optional dialog to display
     * @return The alertDialog value
     */
    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    /**
     * Get Accessibility string for the "Create DND Schedule" button
     * @return The createDndCardAccessibilityText value
     */
    public String getCreateDNDCardAccessibilityText() {
        return mCreateDNDCardAccessibilityText;
    }

    /**
     * Get Accessibility string for the "edit" navigation action
     * @return The navigationEditActionAccessibilityText value
     */
    public String getNavigationEditActionAccessibilityText() {
        return mNavigationEditActionAccessibilityText;
    }

    /**
     * Get Optional alert banner to show
     * @return The alertBanner value
     */
    public BannerDescriptor getAlertBanner() {
        return mAlertBanner;
    }

    /**
     * A null argument fails the instanceof check, so equals(null) returns false rather than
     * throwing.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DoNotDisturbListViewState)) return false;
        DoNotDisturbListViewState other = (DoNotDisturbListViewState) obj;
        // Required fields are compared directly. Each optional field treats two nulls as equal and
        // null versus non-null as unequal. The list compares element by element in order.
        return (mConfiguration.equals(other.mConfiguration))
                && (mHeaderTitleId.equals(other.mHeaderTitleId))
                && (mDoNotDisturbItems.equals(other.mDoNotDisturbItems))
                && (mDndActionButton.equals(other.mDndActionButton))
                && (mDndHelpButton.equals(other.mDndHelpButton))
                && (mIsUpdateInProgress == other.mIsUpdateInProgress)
                && (mShowCreatingCard == other.mShowCreatingCard)
                && ((mCreatingCardTitleId == null && other.mCreatingCardTitleId == null) || (mCreatingCardTitleId != null && mCreatingCardTitleId.equals(other.mCreatingCardTitleId)))
                && ((mCreatingCardDescriptionId == null && other.mCreatingCardDescriptionId == null) || (mCreatingCardDescriptionId != null && mCreatingCardDescriptionId.equals(other.mCreatingCardDescriptionId)))
                && ((mAlertDialog == null && other.mAlertDialog == null) || (mAlertDialog != null && mAlertDialog.equals(other.mAlertDialog)))
                && (mCreateDNDCardAccessibilityText.equals(other.mCreateDNDCardAccessibilityText))
                && (mNavigationEditActionAccessibilityText.equals(other.mNavigationEditActionAccessibilityText))
                && ((mAlertBanner == null && other.mAlertBanner == null) || (mAlertBanner != null && mAlertBanner.equals(other.mAlertBanner)));
    }

    /**
     * Folds every field compared by equals into the hash, so equal states hash equally.
     */
    @Override
    public int hashCode() {
        // Each step is h * 31 + fieldHash, with int overflow simply wrapping. A null optional
        // field or a false flag adds 0, so that step is just h * 31.
        int h = 17;
        h = h * 31 + mConfiguration.hashCode();
        h = h * 31 + mHeaderTitleId.hashCode();
        h = h * 31 + mDoNotDisturbItems.hashCode();
        h = h * 31 + mDndActionButton.hashCode();
        h = h * 31 + mDndHelpButton.hashCode();
        // The two flags add 1 when true and 0 when false. Swapping their values changes the hash,
        // because the first is multiplied by 31 once more than the second.
        h = h * 31 + (mIsUpdateInProgress ? 1 : 0);
        h = h * 31 + (mShowCreatingCard ? 1 : 0);
        h = h * 31 + (mCreatingCardTitleId == null ? 0 : mCreatingCardTitleId.hashCode());
        h = h * 31 + (mCreatingCardDescriptionId == null ? 0 : mCreatingCardDescriptionId.hashCode());
        h = h * 31 + (mAlertDialog == null ? 0 : mAlertDialog.hashCode());
        h = h * 31 + mCreateDNDCardAccessibilityText.hashCode();
        h = h * 31 + mNavigationEditActionAccessibilityText.hashCode();
        h = h * 31 + (mAlertBanner == null ? 0 : mAlertBanner.hashCode());
        return h;
    }

    @Override
    public String toString() {
        // Null optional fields print as "null". The list and descriptors print through their own
        // toString.
        return "DoNotDisturbListViewState{mConfiguration=" + mConfiguration + "," + "mHeaderTitleId=" + mHeaderTitleId + "," + "mDoNotDisturbItems=" + mDoNotDisturbItems + "," + "mDndActionButton=" + mDndActionButton + "," + "mDndHelpButton=" + mDndHelpButton + "," + "mIsUpdateInProgress=" + mIsUpdateInProgress + "," + "mShowCreatingCard=" + mShowCreatingCard + "," + "mCreatingCardTitleId=" + mCreatingCardTitleId + "," + "mCreatingCardDescriptionId=" + mCreatingCardDescriptionId + "," + "mAlertDialog=" + mAlertDialog + "," + "mCreateDNDCardAccessibilityText=" + mCreateDNDCardAccessibilityText + "," + "mNavigationEditActionAccessibilityText=" + mNavigationEditActionAccessibilityText + "," + "mAlertBanner=" + mAlertBanner + "}";
    }
}
