/*
 * Bundles an EmailVerificationStrings provider, three flags and a configuration string into one
 * snapshot, which EmailVerificationViewModel.currentState returns. The flags cover banner
 * visibility, whether a new code may be sent, and whether the code is invalid.
 */
package com.ixvetix.core;

public final class EmailVerificationViewState {
    /*package*/ final EmailVerificationStrings mStrings;
    /*package*/ final boolean mIsSendCodeBannerVisible;
    /*package*/ final boolean mCanSendNewCode;
    /*package*/ final boolean mIsCodeInvalid;
    /*package*/ final String mConfiguration;

    /**
     * The strings field is an EmailVerificationStrings object, not resolved text. Reading a label
     * through this state still goes through that object's getters, which in CppProxy call native
     * code each time.
     */
    public EmailVerificationViewState(
            EmailVerificationStrings strings,
            boolean isSendCodeBannerVisible,
            boolean canSendNewCode,
            boolean isCodeInvalid,
            String configuration) {
        this.mStrings = strings;
        this.mIsSendCodeBannerVisible = isSendCodeBannerVisible;
        this.mCanSendNewCode = canSendNewCode;
        this.mIsCodeInvalid = isCodeInvalid;
        this.mConfiguration = configuration;
    }

    public EmailVerificationStrings getStrings() {
        return mStrings;
    }

    public boolean isSendCodeBannerVisible() {
        return mIsSendCodeBannerVisible;
    }

    /**
     * Uses a get prefix rather than is, unlike the other two flags, so callers must use
     * getCanSendNewCode.
     */
    public boolean getCanSendNewCode() {
        return mCanSendNewCode;
    }

    public boolean isCodeInvalid() {
        return mIsCodeInvalid;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "EmailVerificationViewState{"
                + "mStrings=" + mStrings
                + ",mIsSendCodeBannerVisible=" + mIsSendCodeBannerVisible
                + ",mCanSendNewCode=" + mCanSendNewCode
                + ",mIsCodeInvalid=" + mIsCodeInvalid
                + ",mConfiguration=" + mConfiguration
                + "}";
    }
}
