/*
 * Carries one snapshot of a robot-status screen. It holds enabled flags and localized titles for
 * the screen's actions, texts for a skip alert, icon and visibility flags, and a configuration
 * string. It also holds a link action, dock-control menu items, product status items, an optional
 * reboot dialog and the main status content. Every field is final and set once by the 45-argument
 * constructor. Getters return the stored references without copying, and toString prints every
 * field in declaration order. RobotStatusViewModel returns instances of this type from its state
 * reads, and code in this package may read the fields directly.
 */
package com.ixvetix.core;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Declared final, so it cannot be subclassed. There are no setters, so changing any value means
 * building a new instance.
 */
public final class RobotStatusViewState {
    /*package*/ final boolean mIsSendHomeActionEnabled;
    /*package*/ final boolean mIsLocateActionEnabled;
    /*package*/ final boolean mIsEmptyBinActionEnabled;
    /*package*/ final boolean mIsEndStreamActionEnabled;
    /*package*/ final boolean mIsViewStreamActionEnabled;
    /*package*/ final boolean mIsDriveActionEnabled;
    /*package*/ final boolean mIsRefillTankActionEnabled;
    /*package*/ final boolean mIsPadWashActionEnabled;
    /*package*/ final boolean mIsStopPadDryActionEnabled;
    /*package*/ final boolean mIsDockSelfCleanEnabled;
    /*package*/ final boolean mIsEndNowActionEnabled;
    /*package*/ final boolean mIsPauseActionEnabled;
    /*package*/ final boolean mIsResumeActionEnabled;
    /*package*/ final boolean mIsSkipActionEnabled;
    /*package*/ final LocalizedStringDescriptor mSkipAlertTitle;
    /*package*/ final LocalizedStringDescriptor mSkipAlertDetailText;
    /*package*/ final LocalizedStringDescriptor mSkipAlertButtonText;
    /*package*/ final boolean mMidMissionTimelineIconIsShown;
    /*package*/ final boolean mChildLockIconIsShown;
    /*package*/ final boolean mAccessMapEditorIsHidden;
    /*package*/ final String mConfiguration;
    /*package*/ final boolean mIsRebootActionEnabled;
    /*package*/ final boolean mIsTroubleshootingActionEnabled;
    /*package*/ final HyperLinkActionDescriptor mLinkButtonAction;
    /*package*/ final ArrayList<DockControlMenuItem> mDockControlMenuItems;
    /*package*/ final LocalizedStringDescriptor mDockControlsActionTitle;
    /*package*/ final LocalizedStringDescriptor mDockSelfCleanActionTitle;
    /*package*/ final LocalizedStringDescriptor mDriveActionTitle;
    /*package*/ final LocalizedStringDescriptor mEmptyBinActionTitle;
    /*package*/ final LocalizedStringDescriptor mEndNowActionTitle;
    /*package*/ final LocalizedStringDescriptor mEndStreamActionTitle;
    /*package*/ final LocalizedStringDescriptor mLocateActionTitle;
    /*package*/ final LocalizedStringDescriptor mPadWashActionTitle;
    /*package*/ final LocalizedStringDescriptor mPauseActionTitle;
    /*package*/ final LocalizedStringDescriptor mRebootActionTitle;
    /*package*/ final LocalizedStringDescriptor mRefillTankActionTitle;
    /*package*/ final LocalizedStringDescriptor mResumeActionTitle;
    /*package*/ final LocalizedStringDescriptor mSendHomeActionTitle;
    /*package*/ final LocalizedStringDescriptor mSkipActionTitle;
    /*package*/ final LocalizedStringDescriptor mStopPadDryActionTitle;
    /*package*/ final LocalizedStringDescriptor mTroubleshootingActionTitle;
    /*package*/ final LocalizedStringDescriptor mViewStreamActionTitle;
    /*package*/ final ArrayList<ProductStatusItem> mProductStatusDescriptors;
    /*package*/ final AlertDialogViewState mRebootAlertDialog;
    /*package*/ final StatusContentDescriptor mStatusContent;

    public RobotStatusViewState(
            boolean isSendHomeActionEnabled,
            boolean isLocateActionEnabled,
            boolean isEmptyBinActionEnabled,
            boolean isEndStreamActionEnabled,
            boolean isViewStreamActionEnabled,
            boolean isDriveActionEnabled,
            boolean isRefillTankActionEnabled,
            boolean isPadWashActionEnabled,
            boolean isStopPadDryActionEnabled,
            boolean isDockSelfCleanEnabled,
            boolean isEndNowActionEnabled,
            boolean isPauseActionEnabled,
            boolean isResumeActionEnabled,
            boolean isSkipActionEnabled,
            LocalizedStringDescriptor skipAlertTitle,
            LocalizedStringDescriptor skipAlertDetailText,
            LocalizedStringDescriptor skipAlertButtonText,
            boolean midMissionTimelineIconIsShown,
            boolean childLockIconIsShown,
            boolean accessMapEditorIsHidden,
            String configuration,
            boolean isRebootActionEnabled,
            boolean isTroubleshootingActionEnabled,
            HyperLinkActionDescriptor linkButtonAction,
            ArrayList<DockControlMenuItem> dockControlMenuItems,
            LocalizedStringDescriptor dockControlsActionTitle,
            LocalizedStringDescriptor dockSelfCleanActionTitle,
            LocalizedStringDescriptor driveActionTitle,
            LocalizedStringDescriptor emptyBinActionTitle,
            LocalizedStringDescriptor endNowActionTitle,
            LocalizedStringDescriptor endStreamActionTitle,
            LocalizedStringDescriptor locateActionTitle,
            LocalizedStringDescriptor padWashActionTitle,
            LocalizedStringDescriptor pauseActionTitle,
            LocalizedStringDescriptor rebootActionTitle,
            LocalizedStringDescriptor refillTankActionTitle,
            LocalizedStringDescriptor resumeActionTitle,
            LocalizedStringDescriptor sendHomeActionTitle,
            LocalizedStringDescriptor skipActionTitle,
            LocalizedStringDescriptor stopPadDryActionTitle,
            LocalizedStringDescriptor troubleshootingActionTitle,
            LocalizedStringDescriptor viewStreamActionTitle,
            ArrayList<ProductStatusItem> productStatusDescriptors,
            @Nullable AlertDialogViewState rebootAlertDialog,
            StatusContentDescriptor statusContent) {
        // The first fourteen arguments are action flags in a fixed order. For example, a call
        // starting true, false stores send-home enabled and locate disabled.
        this.mIsSendHomeActionEnabled = isSendHomeActionEnabled;
        this.mIsLocateActionEnabled = isLocateActionEnabled;
        this.mIsEmptyBinActionEnabled = isEmptyBinActionEnabled;
        this.mIsEndStreamActionEnabled = isEndStreamActionEnabled;
        this.mIsViewStreamActionEnabled = isViewStreamActionEnabled;
        this.mIsDriveActionEnabled = isDriveActionEnabled;
        this.mIsRefillTankActionEnabled = isRefillTankActionEnabled;
        this.mIsPadWashActionEnabled = isPadWashActionEnabled;
        this.mIsStopPadDryActionEnabled = isStopPadDryActionEnabled;
        this.mIsDockSelfCleanEnabled = isDockSelfCleanEnabled;
        this.mIsEndNowActionEnabled = isEndNowActionEnabled;
        this.mIsPauseActionEnabled = isPauseActionEnabled;
        this.mIsResumeActionEnabled = isResumeActionEnabled;
        this.mIsSkipActionEnabled = isSkipActionEnabled;
        // The three skip alert texts are separate fields from mSkipActionTitle.
        this.mSkipAlertTitle = skipAlertTitle;
        this.mSkipAlertDetailText = skipAlertDetailText;
        this.mSkipAlertButtonText = skipAlertButtonText;
        this.mMidMissionTimelineIconIsShown = midMissionTimelineIconIsShown;
        this.mChildLockIconIsShown = childLockIconIsShown;
        this.mAccessMapEditorIsHidden = accessMapEditorIsHidden;
        // Stored as an opaque string; nothing here parses it.
        this.mConfiguration = configuration;
        // Passing isRebootActionEnabled as true does not create a dialog. mRebootAlertDialog is a
        // separate argument and may be null even when this flag is true.
        this.mIsRebootActionEnabled = isRebootActionEnabled;
        this.mIsTroubleshootingActionEnabled = isTroubleshootingActionEnabled;
        // The link button action is stored as given; this class neither resolves nor validates it.
        this.mLinkButtonAction = linkButtonAction;
        // The caller's list object itself is kept, not a copy. Changing that list after
        // construction therefore changes what getDockControlMenuItems returns.
        this.mDockControlMenuItems = dockControlMenuItems;
        // Seventeen title descriptors follow in alphabetical order of their action names, from
        // dock controls to view stream. The parameter list uses the same order, and callers must
        // match it positionally.
        this.mDockControlsActionTitle = dockControlsActionTitle;
        this.mDockSelfCleanActionTitle = dockSelfCleanActionTitle;
        this.mDriveActionTitle = driveActionTitle;
        this.mEmptyBinActionTitle = emptyBinActionTitle;
        this.mEndNowActionTitle = endNowActionTitle;
        this.mEndStreamActionTitle = endStreamActionTitle;
        this.mLocateActionTitle = locateActionTitle;
        this.mPadWashActionTitle = padWashActionTitle;
        this.mPauseActionTitle = pauseActionTitle;
        this.mRebootActionTitle = rebootActionTitle;
        this.mRefillTankActionTitle = refillTankActionTitle;
        this.mResumeActionTitle = resumeActionTitle;
        this.mSendHomeActionTitle = sendHomeActionTitle;
        this.mSkipActionTitle = skipActionTitle;
        this.mStopPadDryActionTitle = stopPadDryActionTitle;
        this.mTroubleshootingActionTitle = troubleshootingActionTitle;
        this.mViewStreamActionTitle = viewStreamActionTitle;
        // Kept by reference like the dock-control list; the getter hands out this same ArrayList.
        this.mProductStatusDescriptors = productStatusDescriptors;
        // The only value annotated @Nullable, so a null here is expected and callers of
        // getRebootAlertDialog must check before use.
        this.mRebootAlertDialog = rebootAlertDialog;
        // Stored last. A call that passes fewer than 45 arguments does not compile, so adding a
        // field breaks every positional caller at build time.
        this.mStatusContent = statusContent;
    }

    /**
     * The is-prefixed action flag accessors simply return the stored value; they never consult the
     * matching title or any other field.
     */
    public boolean isSendHomeActionEnabled() {
        return mIsSendHomeActionEnabled;
    }

    public boolean isLocateActionEnabled() {
        return mIsLocateActionEnabled;
    }

    public boolean isEmptyBinActionEnabled() {
        return mIsEmptyBinActionEnabled;
    }

    public boolean isEndStreamActionEnabled() {
        return mIsEndStreamActionEnabled;
    }

    public boolean isViewStreamActionEnabled() {
        return mIsViewStreamActionEnabled;
    }

    public boolean isDriveActionEnabled() {
        return mIsDriveActionEnabled;
    }

    public boolean isRefillTankActionEnabled() {
        return mIsRefillTankActionEnabled;
    }

    public boolean isPadWashActionEnabled() {
        return mIsPadWashActionEnabled;
    }

    public boolean isStopPadDryActionEnabled() {
        return mIsStopPadDryActionEnabled;
    }

    public boolean isDockSelfCleanEnabled() {
        return mIsDockSelfCleanEnabled;
    }

    public boolean isEndNowActionEnabled() {
        return mIsEndNowActionEnabled;
    }

    public boolean isPauseActionEnabled() {
        return mIsPauseActionEnabled;
    }

    public boolean isResumeActionEnabled() {
        return mIsResumeActionEnabled;
    }

    /**
     * The skip flag and the three skip alert texts are independent values; nothing here requires
     * the texts to be present when the flag is true.
     */
    public boolean isSkipActionEnabled() {
        return mIsSkipActionEnabled;
    }

    /**
     * The skip alert accessors return the stored descriptors, which can be null because the
     * constructor accepted anything.
     */
    public LocalizedStringDescriptor getSkipAlertTitle() {
        return mSkipAlertTitle;
    }

    public LocalizedStringDescriptor getSkipAlertDetailText() {
        return mSkipAlertDetailText;
    }

    public LocalizedStringDescriptor getSkipAlertButtonText() {
        return mSkipAlertButtonText;
    }

    /**
     * Uses a get prefix, unlike the is-prefixed action flags, so search for both forms when
     * renaming.
     */
    public boolean getMidMissionTimelineIconIsShown() {
        return mMidMissionTimelineIconIsShown;
    }

    public boolean getChildLockIconIsShown() {
        return mChildLockIconIsShown;
    }

    public boolean getAccessMapEditorIsHidden() {
        return mAccessMapEditorIsHidden;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    /**
     * The reboot and troubleshooting flags sit after the configuration string in both storage and
     * constructor order, not with the other action flags.
     */
    public boolean isRebootActionEnabled() {
        return mIsRebootActionEnabled;
    }

    public boolean isTroubleshootingActionEnabled() {
        return mIsTroubleshootingActionEnabled;
    }

    /**
     * Returned as stored; what the descriptor does is defined by HyperLinkActionDescriptor, not
     * here.
     */
    public HyperLinkActionDescriptor getLinkButtonAction() {
        return mLinkButtonAction;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this state
     * for every other holder. Callers that need to edit it should work on a copy.
     */
    public ArrayList<DockControlMenuItem> getDockControlMenuItems() {
        return mDockControlMenuItems;
    }

    /**
     * Of the seventeen titles, this is the only one without a matching enabled flag; the other
     * sixteen each pair with an is-prefixed Enabled accessor.
     */
    public LocalizedStringDescriptor getDockControlsActionTitle() {
        return mDockControlsActionTitle;
    }

    public LocalizedStringDescriptor getDockSelfCleanActionTitle() {
        return mDockSelfCleanActionTitle;
    }

    public LocalizedStringDescriptor getDriveActionTitle() {
        return mDriveActionTitle;
    }

    public LocalizedStringDescriptor getEmptyBinActionTitle() {
        return mEmptyBinActionTitle;
    }

    public LocalizedStringDescriptor getEndNowActionTitle() {
        return mEndNowActionTitle;
    }

    public LocalizedStringDescriptor getEndStreamActionTitle() {
        return mEndStreamActionTitle;
    }

    public LocalizedStringDescriptor getLocateActionTitle() {
        return mLocateActionTitle;
    }

    public LocalizedStringDescriptor getPadWashActionTitle() {
        return mPadWashActionTitle;
    }

    public LocalizedStringDescriptor getPauseActionTitle() {
        return mPauseActionTitle;
    }

    public LocalizedStringDescriptor getRebootActionTitle() {
        return mRebootActionTitle;
    }

    public LocalizedStringDescriptor getRefillTankActionTitle() {
        return mRefillTankActionTitle;
    }

    public LocalizedStringDescriptor getResumeActionTitle() {
        return mResumeActionTitle;
    }

    public LocalizedStringDescriptor getSendHomeActionTitle() {
        return mSendHomeActionTitle;
    }

    public LocalizedStringDescriptor getSkipActionTitle() {
        return mSkipActionTitle;
    }

    public LocalizedStringDescriptor getStopPadDryActionTitle() {
        return mStopPadDryActionTitle;
    }

    public LocalizedStringDescriptor getTroubleshootingActionTitle() {
        return mTroubleshootingActionTitle;
    }

    /**
     * Last of the title accessors; like the others it may return null, since the constructor
     * checks nothing.
     */
    public LocalizedStringDescriptor getViewStreamActionTitle() {
        return mViewStreamActionTitle;
    }

    /**
     * Shared the same way as the dock-control list: the returned ArrayList is the one stored.
     */
    public ArrayList<ProductStatusItem> getProductStatusDescriptors() {
        return mProductStatusDescriptors;
    }

    /**
     * The annotation on the getter matches the constructor parameter, so Android lint nullness
     * checks flag any unguarded use of the result.
     */
    @Nullable
    public AlertDialogViewState getRebootAlertDialog() {
        // Returns null whenever the constructor received null.
        return mRebootAlertDialog;
    }

    public StatusContentDescriptor getStatusContent() {
        // Returned by reference, like every other field.
        return mStatusContent;
    }

    /**
     * Prints all 45 fields in declaration order under their m-prefixed names. Nested descriptors,
     * lists and the dialog print through their own toString, so output length grows with the list
     * contents.
     */
    @Override
    public String toString() {
        // String concatenation turns any null field into the text null instead of throwing, so
        // toString works on a partially filled state.
        return "RobotStatusViewState{"
                + "mIsSendHomeActionEnabled=" + mIsSendHomeActionEnabled
                + ",mIsLocateActionEnabled=" + mIsLocateActionEnabled
                + ",mIsEmptyBinActionEnabled=" + mIsEmptyBinActionEnabled
                + ",mIsEndStreamActionEnabled=" + mIsEndStreamActionEnabled
                + ",mIsViewStreamActionEnabled=" + mIsViewStreamActionEnabled
                + ",mIsDriveActionEnabled=" + mIsDriveActionEnabled
                + ",mIsRefillTankActionEnabled=" + mIsRefillTankActionEnabled
                + ",mIsPadWashActionEnabled=" + mIsPadWashActionEnabled
                + ",mIsStopPadDryActionEnabled=" + mIsStopPadDryActionEnabled
                + ",mIsDockSelfCleanEnabled=" + mIsDockSelfCleanEnabled
                + ",mIsEndNowActionEnabled=" + mIsEndNowActionEnabled
                + ",mIsPauseActionEnabled=" + mIsPauseActionEnabled
                + ",mIsResumeActionEnabled=" + mIsResumeActionEnabled
                + ",mIsSkipActionEnabled=" + mIsSkipActionEnabled
                + ",mSkipAlertTitle=" + mSkipAlertTitle
                + ",mSkipAlertDetailText=" + mSkipAlertDetailText
                + ",mSkipAlertButtonText=" + mSkipAlertButtonText
                + ",mMidMissionTimelineIconIsShown=" + mMidMissionTimelineIconIsShown
                + ",mChildLockIconIsShown=" + mChildLockIconIsShown
                + ",mAccessMapEditorIsHidden=" + mAccessMapEditorIsHidden
                + ",mConfiguration=" + mConfiguration
                + ",mIsRebootActionEnabled=" + mIsRebootActionEnabled
                + ",mIsTroubleshootingActionEnabled=" + mIsTroubleshootingActionEnabled
                + ",mLinkButtonAction=" + mLinkButtonAction
                + ",mDockControlMenuItems=" + mDockControlMenuItems
                + ",mDockControlsActionTitle=" + mDockControlsActionTitle
                + ",mDockSelfCleanActionTitle=" + mDockSelfCleanActionTitle
                + ",mDriveActionTitle=" + mDriveActionTitle
                + ",mEmptyBinActionTitle=" + mEmptyBinActionTitle
                + ",mEndNowActionTitle=" + mEndNowActionTitle
                + ",mEndStreamActionTitle=" + mEndStreamActionTitle
                + ",mLocateActionTitle=" + mLocateActionTitle
                + ",mPadWashActionTitle=" + mPadWashActionTitle
                + ",mPauseActionTitle=" + mPauseActionTitle
                + ",mRebootActionTitle=" + mRebootActionTitle
                + ",mRefillTankActionTitle=" + mRefillTankActionTitle
                + ",mResumeActionTitle=" + mResumeActionTitle
                + ",mSendHomeActionTitle=" + mSendHomeActionTitle
                + ",mSkipActionTitle=" + mSkipActionTitle
                + ",mStopPadDryActionTitle=" + mStopPadDryActionTitle
                + ",mTroubleshootingActionTitle=" + mTroubleshootingActionTitle
                + ",mViewStreamActionTitle=" + mViewStreamActionTitle
                + ",mProductStatusDescriptors=" + mProductStatusDescriptors
                + ",mRebootAlertDialog=" + mRebootAlertDialog
                + ",mStatusContent=" + mStatusContent
                + "}";
    }
}
