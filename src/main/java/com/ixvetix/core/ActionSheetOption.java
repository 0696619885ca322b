/*
 * Describes one action-sheet entry: its localized title and the alertsUser flag, both fixed at
 * construction and exposed through getters and toString.
 */
package com.ixvetix.core;

public final class ActionSheetOption {
    /*package*/ final LocalizedStringDescriptor mTitle;
    /*package*/ final boolean mAlertsUser;

    public ActionSheetOption(
            LocalizedStringDescriptor title,
            boolean alertsUser) {
        this.mTitle = title;
        this.mAlertsUser = alertsUser;
    }

    public LocalizedStringDescriptor getTitle() {
        return mTitle;
    }

    public boolean getAlertsUser() {
        return mAlertsUser;
    }

    @Override
    public String toString() {
        return "ActionSheetOption{"
                + "mTitle=" + mTitle
                + ",mAlertsUser=" + mAlertsUser
                + "}";
    }
}
