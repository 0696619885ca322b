package com.ixvetix.core;

public final class EmailVerificationViewState {
    /*package*/ final EmailVerificationStrings mStrings;
    /*package*/ final boolean mIsSendCodeBannerVisible;
    /*package*/ final boolean mIsCodeInvalid;

    public EmailVerificationViewState(
            EmailVerificationStrings strings,
            boolean isSendCodeBannerVisible,
            boolean isCodeInvalid) {
        this.mStrings = strings;
        this.mIsSendCodeBannerVisible = isSendCodeBannerVisible;
        this.mIsCodeInvalid = isCodeInvalid;
    }

    public EmailVerificationStrings getStrings() {
        return mStrings;
    }

    public boolean getIsSendCodeBannerVisible() {
        return mIsSendCodeBannerVisible;
    }

    public boolean getIsCodeInvalid() {
        return mIsCodeInvalid;
    }

    @Override
    public String toString() {
        return "EmailVerificationViewState{"
                + "mStrings=" + mStrings
                + ",mIsSendCodeBannerVisible=" + mIsSendCodeBannerVisible
                + ",mIsCodeInvalid=" + mIsCodeInvalid
                + "}";
    }
}
