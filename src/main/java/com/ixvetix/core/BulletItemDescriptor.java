/*
 * Bullet item holding two localized string descriptors in final fields, one for the bullet icon
 * and one for the text, both stored as given.
 */
package com.ixvetix.core;

public final class BulletItemDescriptor {
    /*package*/ final LocalizedStringDescriptor mBulletIcon;
    /*package*/ final LocalizedStringDescriptor mText;

    public BulletItemDescriptor(
            LocalizedStringDescriptor bulletIcon,
            LocalizedStringDescriptor text) {
        this.mBulletIcon = bulletIcon;
        this.mText = text;
    }

    public LocalizedStringDescriptor getBulletIcon() {
        return mBulletIcon;
    }

    public LocalizedStringDescriptor getText() {
        return mText;
    }

    /**
     * The icon comes first and then the text, matching the constructor's parameter order.
     */
    @Override
    public String toString() {
        return "BulletItemDescriptor{"
                + "mBulletIcon=" + mBulletIcon
                + ",mText=" + mText
                + "}";
    }
}
