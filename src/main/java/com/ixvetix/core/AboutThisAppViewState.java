package com.ixvetix.core;

public final class AboutThisAppViewState {
    /*package*/ final String mConfiguration;

    /**
     * Compare configurations with equals, since a configuration string built elsewhere need not be
     * the same object as this constant.
     */
    public static final String LOADING_CONFIGURATION = "Loading";

    public static final String READY_CONFIGURATION = "Ready";

    public static final String ERROR_CONFIGURATION = "Error";

    /*package*/ final LocalizedStringDescriptor mTitleText;

    /*package*/ final LocalizedStringDescriptor mAboutText;

    /*package*/ final LocalizedStringDescriptor mVersionText;

    /*package*/ final ResourceDescriptor mLogoIcon;

    /*package*/ final LocalizedStringDescriptor mCopyrightNoticesText;

    public AboutThisAppViewState(
            String configuration,
            LocalizedStringDescriptor titleText,
            LocalizedStringDescriptor aboutText,
            LocalizedStringDescriptor versionText,
            ResourceDescriptor logoIcon,
            LocalizedStringDescriptor copyrightNoticesText
    ) {
        this.mConfiguration = configuration;
        this.mTitleText = titleText;
        this.mAboutText = aboutText;
        this.mVersionText = versionText;
        this.mLogoIcon = logoIcon;
        this.mCopyrightNoticesText = copyrightNoticesText;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public LocalizedStringDescriptor getTitleText() {
        return mTitleText;
    }

    public LocalizedStringDescriptor getAboutText() {
        return mAboutText;
    }

    public LocalizedStringDescriptor getVersionText() {
        return mVersionText;
    }

    public ResourceDescriptor getLogoIcon() {
        return mLogoIcon;
    }

    public LocalizedStringDescriptor getCopyrightNoticesText() {
        return mCopyrightNoticesText;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AboutThisAppViewState)) {
            return false;
        }
        AboutThisAppViewState other = (AboutThisAppViewState) o;
        return this.mConfiguration.equals(other.mConfiguration)
                && this.mTitleText.equals(other.mTitleText)
                && this.mAboutText.equals(other.mAboutText)
                && this.mVersionText.equals(other.mVersionText)
                && this.mLogoIcon.equals(other.mLogoIcon)
                && (this.mCopyrightNoticesText == null ? other.mCopyrightNoticesText == null : this.mCopyrightNoticesText.equals(other.mCopyrightNoticesText));
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + mConfiguration.hashCode();
        result = 31 * result + mTitleText.hashCode();
        result = 31 * result + mAboutText.hashCode();
        result = 31 * result + mVersionText.hashCode();
        result = 31 * result + mLogoIcon.hashCode();
        result = 31 * result + (mCopyrightNoticesText == null ? 0 : mCopyrightNoticesText.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "AboutThisAppViewState{"
                + "mConfiguration=" + mConfiguration + ","
                + "mTitleText=" + mTitleText + ","
                + "mAboutText=" + mAboutText + ","
                + "mVersionText=" + mVersionText + ","
                + "mLogoIcon=" + mLogoIcon + ","
                + "mCopyrightNoticesText=" + mCopyrightNoticesText
                + "}";
    }
}
