/*
 * Banner value holding a localized text descriptor and an icon id string in final fields, both
 * stored exactly as passed in, nulls included.
 */
package com.ixvetix.core;

public final class BannerDescriptor {
    /*package*/ final LocalizedStringDescriptor mBannerText;
    /*package*/ final String mIconId;

    public BannerDescriptor(
            LocalizedStringDescriptor bannerText,
            String iconId) {
        this.mBannerText = bannerText;
        this.mIconId = iconId;
    }

    public LocalizedStringDescriptor getBannerText() {
        return mBannerText;
    }

    public String getIconId() {
        return mIconId;
    }

    /**
     * With iconId "x" and null text, this yields "BannerDescriptor{mBannerText=null,mIconId=x}".
     */
    @Override
    public String toString() {
        return "BannerDescriptor{"
                + "mBannerText=" + mBannerText
                + ",mIconId=" + mIconId
                + "}";
    }
}
