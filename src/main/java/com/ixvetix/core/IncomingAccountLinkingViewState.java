package com.ixvetix.core;

/** View state consumed by the UI to be rendered by the client. */
public final class IncomingAccountLinkingViewState {
    /** State while loading. */
    public static final String LOADING_CONFIGURATION = "Loading";
    /** State when ready. */
    public static final String READY_CONFIGURATION = "Ready";
    /**
     * mConfiguration is expected to be LOADING_CONFIGURATION or READY_CONFIGURATION, but nothing
     * here checks it. Every String field is dereferenced by equals and hashCode, so none may be
     * null. An empty string is fine.
     */
    final String mConfiguration;
    final String mProfileImageId;
    final String mUserEmailText;
    final String mSwitchAccountLinkTextId;
    final String mViewTitle;
    final String mViewDescription;
    final String mViewHeaderImageId;
    final String mLinkButtonTextId;
    final String mCancelButtonTextId;
    final boolean mIsUpdateInProgress;

    /**
     * @param configuration State of the view, i.e. loading, ready etc.
     * @param profileImageId Key to refer to the profile image.
     * @param userEmailText Text that represents the user's account.
     * @param switchAccountLinkTextId Key to refer to the account switcher text.
     * @param viewTitle Key to refer to the view title text.
     * @param viewDescription Key to refer to the text description that goes with view title.
     * @param viewHeaderImageId Key to refer to the header image of the view.
     * @param linkButtonTextId Key to refer to the link button text.
     * @param cancelButtonTextId Key to refer to the cancel button text id.
     * @param isUpdateInProgress True if an update is in progress.
     */
    public IncomingAccountLinkingViewState(String configuration,
                                           String profileImageId,
                                           String userEmailText,
                                           String switchAccountLinkTextId,
                                           String viewTitle,
                                           String viewDescription,
                                           String viewHeaderImageId,
                                           String linkButtonTextId,
                                           String cancelButtonTextId,
                                           boolean isUpdateInProgress) {
        // Values are stored as given, with no validation or copying. Strings are immutable, so the
        // state cannot change after construction.
        mConfiguration = configuration;
        mProfileImageId = profileImageId;
        mUserEmailText = userEmailText;
        mSwitchAccountLinkTextId = switchAccountLinkTextId;
        mViewTitle = viewTitle;
        mViewDescription = viewDescription;
        mViewHeaderImageId = viewHeaderImageId;
        mLinkButtonTextId = linkButtonTextId;
        mCancelButtonTextId = cancelButtonTextId;
        mIsUpdateInProgress = isUpdateInProgress;
    }

    /** State of the view, i.e. loading, ready etc. */
    public String getConfiguration() {
        return mConfiguration;
    }

    /** Key to refer to the profile image. */
    public String getProfileImageId() {
        return mProfileImageId;
    }

    /** Text that represents the user's account. */
    public String getUserEmailText() {
        return mUserEmailText;
    }

    /** Key to refer to the account switcher text. */
    public String getSwitchAccountLinkTextId() {
        return mSwitchAccountLinkTextId;
    }

    /** Key to refer to the view title text. */
    public String getViewTitle() {
        return mViewTitle;
    }

    /** Key to refer to the text description that goes with view title. */
    public String getViewDescription() {
        return mViewDescription;
    }

    /** Key to refer to the header image of the view. */
    public String getViewHeaderImageId() {
        return mViewHeaderImageId;
    }

    /** Key to refer to the link button text. */
    public String getLinkButtonTextId() {
        return mLinkButtonTextId;
    }

    /** Key to refer to the cancel button text id. */
    public String getCancelButtonTextId() {
        return mCancelButtonTextId;
    }

    /** True if an update is in progress. */
    public boolean getIsUpdateInProgress() {
        return mIsUpdateInProgress;
    }

    @Override
    public boolean equals(Object other) {
        // A null argument fails the instanceof test, so equals(null) returns false.
        if (!(other instanceof IncomingAccountLinkingViewState)) {
            return false;
        }
        IncomingAccountLinkingViewState o = (IncomingAccountLinkingViewState) other;
        // All ten fields take part, and configuration strings match case-sensitively. A field
        // added to the class must be added here, in hashCode and in toString, or equal states
        // could hash differently.
        return mConfiguration.equals(o.mConfiguration)
                && mProfileImageId.equals(o.mProfileImageId)
                && mUserEmailText.equals(o.mUserEmailText)
                && mSwitchAccountLinkTextId.equals(o.mSwitchAccountLinkTextId)
                && mViewTitle.equals(o.mViewTitle)
                && mViewDescription.equals(o.mViewDescription)
                && mViewHeaderImageId.equals(o.mViewHeaderImageId)
                && mLinkButtonTextId.equals(o.mLinkButtonTextId)
                && mCancelButtonTextId.equals(o.mCancelButtonTextId)
                && mIsUpdateInProgress == o.mIsUpdateInProgress;
    }

    @Override
    public int hashCode() {
        int ret = 17;
        // This uses the same fields in the same order as equals. Int overflow wraps, which is
        // harmless for a hash.
        ret = 31 * ret + mConfiguration.hashCode();
        ret = 31 * ret + mProfileImageId.hashCode();
        ret = 31 * ret + mUserEmailText.hashCode();
        ret = 31 * ret + mSwitchAccountLinkTextId.hashCode();
        ret = 31 * ret + mViewTitle.hashCode();
        ret = 31 * ret + mViewDescription.hashCode();
        ret = 31 * ret + mViewHeaderImageId.hashCode();
        ret = 31 * ret + mLinkButtonTextId.hashCode();
        ret = 31 * ret + mCancelButtonTextId.hashCode();
        // The boolean contributes 1 or 0.
        ret = 31 * ret + (mIsUpdateInProgress ? 1 : 0);

        return ret;
    }

    @Override
    public String toString() {
        // mUserEmailText is printed verbatim, so logging this state writes the user's email text.
        return "IncomingAccountLinkingViewState{"
            + "mConfiguration=" + mConfiguration + ","
            + "mProfileImageId=" + mProfileImageId + ","
            + "mUserEmailText=" + mUserEmailText + ","
            + "mSwitchAccountLinkTextId=" + mSwitchAccountLinkTextId + ","
            + "mViewTitle=" + mViewTitle + ","
            + "mViewDescription=" + mViewDescription + ","
            + "mViewHeaderImageId=" + mViewHeaderImageId + ","
            + "mLinkButtonTextId=" + mLinkButtonTextId + ","
            + "mCancelButtonTextId=" + mCancelButtonTextId + ","
            + "mIsUpdateInProgress=" + mIsUpdateInProgress
            + "}";
    }
}
