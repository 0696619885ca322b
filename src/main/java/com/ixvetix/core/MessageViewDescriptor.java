package com.ixvetix.core;

/**
 * One row in the message list. Equality covers all ten fields, including the two flags.
 */
public final class MessageViewDescriptor {
    /**
     * The message identifier.
     */
    final String mId;

    /**
     * The identifier of the asset the message refers to, usable as a filter
     * for the message center items.
     */
    final String mAssetId;

    /**
     * A small supplementary icon for the message or asset.
     */
    final ResourceDescriptor mTitleIcon;

    /**
     * The primary descriptor of the message.
     */
    final String mTitleText;

    /**
     * The string representation of the message timestamp.
     */
    final String mTimestamp;

    /**
     * A large icon previewing the asset.
     */
    final ResourceDescriptor mAccessoryIcon;

    /**
     * The detail text describing the content of the message.
     */
    final String mDetailText;

    /**
     * A flag indicating if the message has yet to be read by the user.
     */
    final boolean mIsBadged;

    /**
     * A flag indicating if the message may be manually dismissed from a view.
     */
    final boolean mIsDismissable;

    /**
     * Accessibility text for the navigation action of the item.
     */
    final String mNavigationActionAccessibilityText;

    /**
     * Only titleIcon and accessoryIcon may be null. The six string fields are dereferenced in
     * equals and hashCode without null checks.
     */
    public MessageViewDescriptor(String id, String assetId, ResourceDescriptor titleIcon, String titleText, String timestamp, ResourceDescriptor accessoryIcon, String detailText, boolean isBadged, boolean isDismissable, String navigationActionAccessibilityText) {
        this.mId = id;
        this.mAssetId = assetId;
        this.mTitleIcon = titleIcon;
        this.mTitleText = titleText;
        this.mTimestamp = timestamp;
        this.mAccessoryIcon = accessoryIcon;
        this.mDetailText = detailText;
        this.mIsBadged = isBadged;
        this.mIsDismissable = isDismissable;
        this.mNavigationActionAccessibilityText = navigationActionAccessibilityText;
    }

    /**
     * The message identifier.
     */
    public String getId() {
        return mId;
    }

    /**
     * The identifier of the asset the message refers to, usable as a filter
     * for the message center items.
     */
    public String getAssetId() {
        return mAssetId;
    }

    /**
     * A small supplementary icon for the message or asset.
     */
    public ResourceDescriptor getTitleIcon() {
        return mTitleIcon;
    }

    /**
     * The primary descriptor of the message.
     */
    public String getTitleText() {
        return mTitleText;
    }

    /**
     * The string representation of the message timestamp.
     */
    public String getTimestamp() {
        return mTimestamp;
    }

    /**
     * A large icon previewing the asset.
     */
    public ResourceDescriptor getAccessoryIcon() {
        return mAccessoryIcon;
    }

    /**
     * The detail text describing the content of the message.
     */
    public String getDetailText() {
        return mDetailText;
    }

    /**
     * A flag indicating if the message has yet to be read by the user.
     */
    public boolean getIsBadged() {
        return mIsBadged;
    }

    /**
     * A flag indicating if the message may be manually dismissed from a view.
     */
    public boolean getIsDismissable() {
        return mIsDismissable;
    }

    /**
     * Accessibility text for the navigation action of the item.
     */
    public String getNavigationActionAccessibilityText() {
        return mNavigationActionAccessibilityText;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MessageViewDescriptor)) {
            return false;
        }
        MessageViewDescriptor other = (MessageViewDescriptor) obj;
        // Icons are compared null-safely, and the flags with ==. Every other field needs a
        // non-null value on this side, or equals throws.
        return ((this.mId.equals(other.mId)) && ((this.mAssetId.equals(other.mAssetId)) && (((this.mTitleIcon == null && other.mTitleIcon == null) || (this.mTitleIcon != null && this.mTitleIcon.equals(other.mTitleIcon))) && ((this.mTitleText.equals(other.mTitleText)) && ((this.mTimestamp.equals(other.mTimestamp)) && (((this.mAccessoryIcon == null && other.mAccessoryIcon == null) || (this.mAccessoryIcon != null && this.mAccessoryIcon.equals(other.mAccessoryIcon))) && ((this.mDetailText.equals(other.mDetailText)) && ((this.mIsBadged == other.mIsBadged) && ((this.mIsDismissable == other.mIsDismissable) && (this.mNavigationActionAccessibilityText.equals(other.mNavigationActionAccessibilityText)))))))))));
    }

    @Override
    public int hashCode() {
        int h = 17;
        h = h * 31 + mId.hashCode();
        h = h * 31 + mAssetId.hashCode();
        // The multiply is done before the null check, so a missing title icon still shifts the
        // hash and adds 0. That keeps positions aligned with the other fields.
        h *= 31;
        int mTitleIcon_h = 0;
        if (mTitleIcon != null) {
            mTitleIcon_h = mTitleIcon.hashCode();
        }
        h += mTitleIcon_h;
        h = h * 31 + mTitleText.hashCode();
        h = h * 31 + mTimestamp.hashCode();
        // Same pattern as the title icon: a null accessory icon contributes 0 after the shift.
        h *= 31;
        int mAccessoryIcon_h = 0;
        if (mAccessoryIcon != null) {
            mAccessoryIcon_h = mAccessoryIcon.hashCode();
        }
        h += mAccessoryIcon_h;
        h = h * 31 + mDetailText.hashCode();
        // Flags fold in as 1 or 0. A badged message differs from an unbadged one by 31^3 = 29791
        // in the final hash, all else equal.
        h = h * 31 + (mIsBadged ? 1 : 0);
        h = h * 31 + (mIsDismissable ? 1 : 0);
        h = h * 31 + mNavigationActionAccessibilityText.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "MessageViewDescriptor{" + "mId=" + mId + "," + "mAssetId=" + mAssetId + "," + "mTitleIcon=" + mTitleIcon + "," + "mTitleText=" + mTitleText + "," + "mTimestamp=" + mTimestamp + "," + "mAccessoryIcon=" + mAccessoryIcon + "," + "mDetailText=" + mDetailText + "," + "mIsBadged=" + mIsBadged + "," + "mIsDismissable=" + mIsDismissable + "," + "mNavigationActionAccessibilityText=" + mNavigationActionAccessibilityText + "}";
    }
}
