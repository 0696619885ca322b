/*
 * Carries the values a client screen is drawn from: a configuration name, localized header and tip
 * texts, icon ids, a list of robot items, an alert dialog and a visual id. Each field is final and
 * set once by the constructor, then read back through plain getters. equals, hashCode and toString
 * all walk the same nine fields in the same order, so two states with equal content compare and
 * hash alike.
 */
package com.ixvetix.core;

import java.util.ArrayList;

/**
 * AddRobotViewState: This class is used to tell the client what it needs to
 * display, and what interaction is allowed with the user.
 */
public final class AddRobotViewState {

    /**
     * These are the configuration names a caller can pass as the first constructor argument.
     * Neither the constructor nor equals checks that mConfiguration is one of them, so any string
     * is accepted and compared by content.
     */
    public final static String ACCOUNT_CONFIGURATION = "account";

    public final static String ROBOT_TYPE_ITEMS_LIST_CONFIGURATION = "robotTypeItemsList";

    public final static String ROBOT_ITEMS_LIST_CONFIGURATION = "robotItemsList";

    public final static String ROBOT_SEARCHING_CONFIGURATION = "robotSearching";

    public final static String SHOW_AGREEMENT_CONFIGURATION = "showAgreement";

    public final static String CHECK_AGREEMENT_CONFIGURATION = "checkAgreement";

    public final static String APP_FLIP_ALERT_CONFIGURATION = "appFlipAlert";

    public final static String BUG_REPORT_CONFIGURATION = "bugreport";

    /**
     * mConfiguration, mHeader and mItems must be non-null. equals and hashCode call methods on
     * them with no null check and would throw NullPointerException. The other six fields may be
     * null.
     */
    final String mConfiguration;
    final LocalizedStringDescriptor mHeader;
    final LocalizedStringDescriptor mTipsHeader;
    final LocalizedStringDescriptor mTipsBody;
    final String mLoginIconId;
    final String mHelpIconId;
    /**
     * The list passed in is the one kept and returned by getItems, so changing its contents after
     * construction changes what equals and hashCode report.
     */
    final ArrayList<RobotListItem> mItems;
    final AlertDialogViewState mAlertDialog;
    final String mVisualId;

    public AddRobotViewState(
        String configuration,
        LocalizedStringDescriptor header,
        LocalizedStringDescriptor tipsHeader,
        LocalizedStringDescriptor tipsBody,
        String loginIconId,
        String helpIconId,
        ArrayList<RobotListItem> items,
        AlertDialogViewState alertDialog,
        String visualId) {
        this.mConfiguration = configuration;
        this.mHeader = header;
        this.mTipsHeader = tipsHeader;
        this.mTipsBody = tipsBody;
        this.mLoginIconId = loginIconId;
        this.mHelpIconId = helpIconId;
        this.mItems = items;
        this.mAlertDialog = alertDialog;
        this.mVisualId = visualId;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public LocalizedStringDescriptor getHeader() {
        return mHeader;
    }

    public LocalizedStringDescriptor getTipsHeader() {
        return mTipsHeader;
    }

    public LocalizedStringDescriptor getTipsBody() {
        return mTipsBody;
    }

    public String getLoginIconId() {
        return mLoginIconId;
    }

    public String getHelpIconId() {
        return mHelpIconId;
    }

    public ArrayList<RobotListItem> getItems() {
        return mItems;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    public String getVisualId() {
        return mVisualId;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false before any field is read.
        if (!(obj instanceof AddRobotViewState)) {
            return false;
        }
        AddRobotViewState other = (AddRobotViewState) obj;
        // Fields are compared in declaration order, and the first mismatch returns false. The
        // three required fields use plain equals; the rest use the null-tolerant pattern below.
        if (!this.mConfiguration.equals(other.mConfiguration)) {
            return false;
        }
        if (!this.mHeader.equals(other.mHeader)) {
            return false;
        }
        // Two nulls match, and a null on only one side fails; otherwise the field's own equals
        // decides. For example, both tip headers null gives a match, while this one null and the
        // other set gives false.
        if (!(
            (this.mTipsHeader == null && other.mTipsHeader == null)
            || (this.mTipsHeader != null && this.mTipsHeader.equals(other.mTipsHeader)))
        ) {
            return false;
        }
        if (!(
            (this.mTipsBody == null && other.mTipsBody == null)
            || (this.mTipsBody != null && this.mTipsBody.equals(other.mTipsBody)))
        ) {
            return false;
        }
        if (!(
            (this.mLoginIconId == null && other.mLoginIconId == null)
            || (this.mLoginIconId != null && this.mLoginIconId.equals(other.mLoginIconId)))
        ) {
            return false;
        }
        if (!(
            (this.mHelpIconId == null && other.mHelpIconId == null)
            || (this.mHelpIconId != null && this.mHelpIconId.equals(other.mHelpIconId)))
        ) {
            return false;
        }
        // ArrayList equality goes element by element in order, so the same items in a different
        // order make the states unequal.
        if (!this.mItems.equals(other.mItems)) {
            return false;
        }
        if (!(
            (this.mAlertDialog == null && other.mAlertDialog == null)
            || (this.mAlertDialog != null && this.mAlertDialog.equals(other.mAlertDialog)))
        ) {
            return false;
        }
        if (!(
            (this.mVisualId == null && other.mVisualId == null)
            || (this.mVisualId != null && this.mVisualId.equals(other.mVisualId)))
        ) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash mirrors equals field for field, adding 0 for each null optional field. After
        // the first step it is 31 * 17 + the configuration hash, which is 527 + that hash. Each
        // later field multiplies the running total by 31 again, wrapping on int overflow.
        int hashCode = 17;
        hashCode = 31 * hashCode + mConfiguration.hashCode();
        hashCode = 31 * hashCode + mHeader.hashCode();
        hashCode = 31 * hashCode + (mTipsHeader == null ? 0 : mTipsHeader.hashCode());
        hashCode = 31 * hashCode + (mTipsBody == null ? 0 : mTipsBody.hashCode());
        hashCode = 31 * hashCode + (mLoginIconId == null ? 0 : mLoginIconId.hashCode());
        hashCode = 31 * hashCode + (mHelpIconId == null ? 0 : mHelpIconId.hashCode());
        hashCode = 31 * hashCode + mItems.hashCode();
        hashCode = 31 * hashCode + (mAlertDialog == null ? 0 : mAlertDialog.hashCode());
        hashCode = 31 * hashCode + (mVisualId == null ? 0 : mVisualId.hashCode());
        return hashCode;
    }

    @Override
    public String toString() {
        // String concatenation prints null for unset optional fields and uses each nested type's
        // own toString.
        return "AddRobotViewState{" +
            "mConfiguration=" + mConfiguration + "," +
            "mHeader=" + mHeader + "," +
            "mTipsHeader=" + mTipsHeader + "," +
            "mTipsBody=" + mTipsBody + "," +
            "mLoginIconId=" + mLoginIconId + "," +
            "mHelpIconId=" + mHelpIconId + "," +
            "mItems=" + mItems + "," +
            "mAlertDialog=" + mAlertDialog + "," +
            "mVisualId=" + mVisualId +
        "}";
    }
}
