/*
 * Immutable text bundle for the message center settings view: a title, a detail text and a
 * call-to-action title. All three are required and compared by value.
 */
package com.ixvetix.core;

/**
 * Describes properties of the message center settings
 */
public final class MessageCenterSettingsViewDescriptor {
    /**
     * Describes properties of the message center settings
     */
    public MessageCenterSettingsViewDescriptor(
            /*package*/ String titleText,
            /*package*/ String detailText,
            /*package*/ String callToActionTitle) {
        mTitleText = titleText;
        mDetailText = detailText;
        mCallToActionTitle = callToActionTitle;
    }

    public String getTitleText() {
        return mTitleText;
    }
    /*package*/ final String mTitleText;

    public String getDetailText() {
        return mDetailText;
    }
    /*package*/ final String mDetailText;

    public String getCallToActionTitle() {
        return mCallToActionTitle;
    }
    /*package*/ final String mCallToActionTitle;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MessageCenterSettingsViewDescriptor)) {
            return false;
        }
        MessageCenterSettingsViewDescriptor otherMessageCenterSettingsViewDescriptor = (MessageCenterSettingsViewDescriptor) other;
        // All three strings are dereferenced directly, so each must be non-null. Comparison is
        // case-sensitive String equality field by field and stops at the first mismatch.
        return mTitleText.equals(otherMessageCenterSettingsViewDescriptor.mTitleText) && mDetailText.equals(otherMessageCenterSettingsViewDescriptor.mDetailText) && mCallToActionTitle.equals(otherMessageCenterSettingsViewDescriptor.mCallToActionTitle);
    }

    @Override
    public int hashCode() {
        // This gives 17*31^3 + 31^2*titleHash + 31*detailHash + ctaHash, that is 506447 plus the
        // weighted hashes, wrapping on int overflow.
        int result = 17;
        result = 31 * result + mTitleText.hashCode();
        result = 31 * result + mDetailText.hashCode();
        result = 31 * result + mCallToActionTitle.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Prints as
        // MessageCenterSettingsViewDescriptor{mTitleText=...,mDetailText=...,mCallToActionTitle=...}
        // with no spaces after the commas.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MessageCenterSettingsViewDescriptor{");
        stringBuilder.append("mTitleText=");
        stringBuilder.append(mTitleText);
        stringBuilder.append(",mDetailText=");
        stringBuilder.append(mDetailText);
        stringBuilder.append(",mCallToActionTitle=");
        stringBuilder.append(mCallToActionTitle);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
