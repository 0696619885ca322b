/*
 * Immutable description of the message center header: optional title and accessory icons, required
 * title text, an optional filter descriptor and required accessibility text for the navigation
 * action. Equality and hashing walk all five fields in declaration order, with null-safe checks
 * only on the three optional ones. The nested filter descriptor in turn compares its options and
 * its selection.
 */
package com.ixvetix.core;

/**
 * Describes properties of a message center header.
 */
public final class MessageCenterHeaderViewDescriptor {
    /**
     * Describes properties of a message center header.
     */
    public MessageCenterHeaderViewDescriptor(
            /*package*/ ResourceDescriptor titleIcon,
            /*package*/ String titleText,
            /*package*/ MessageCenterFilterViewDescriptor filterViewDescriptor,
            /*package*/ ResourceDescriptor accessoryIcon,
            /*package*/ String navigationActionAccessibilityText) {
        mTitleIcon = titleIcon;
        mTitleText = titleText;
        // May be null. When present, it carries the full option list and the selected option.
        mFilterViewDescriptor = filterViewDescriptor;
        mAccessoryIcon = accessoryIcon;
        // The accessibility text must be non-null, since equals and hashCode dereference it
        // without a check.
        mNavigationActionAccessibilityText = navigationActionAccessibilityText;
    }

    public ResourceDescriptor getTitleIcon() {
        return mTitleIcon;
    }
    /*package*/ final ResourceDescriptor mTitleIcon;

    public String getTitleText() {
        return mTitleText;
    }
    /*package*/ final String mTitleText;

    public MessageCenterFilterViewDescriptor getFilterViewDescriptor() {
        return mFilterViewDescriptor;
    }
    /*package*/ final MessageCenterFilterViewDescriptor mFilterViewDescriptor;

    public ResourceDescriptor getAccessoryIcon() {
        return mAccessoryIcon;
    }
    /*package*/ final ResourceDescriptor mAccessoryIcon;

    public String getNavigationActionAccessibilityText() {
        return mNavigationActionAccessibilityText;
    }
    /*package*/ final String mNavigationActionAccessibilityText;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MessageCenterHeaderViewDescriptor)) {
            return false;
        }
        MessageCenterHeaderViewDescriptor otherMessageCenterHeaderViewDescriptor = (MessageCenterHeaderViewDescriptor) other;
        // Title text and accessibility text are compared with a direct equals and must be
        // non-null. The two icons and the filter descriptor match when both sides are null, or
        // when the left one is non-null and equal to the right.
        return (mTitleIcon == null && otherMessageCenterHeaderViewDescriptor.mTitleIcon == null || mTitleIcon != null && mTitleIcon.equals(otherMessageCenterHeaderViewDescriptor.mTitleIcon)) && mTitleText.equals(otherMessageCenterHeaderViewDescriptor.mTitleText) && (mFilterViewDescriptor == null && otherMessageCenterHeaderViewDescriptor.mFilterViewDescriptor == null || mFilterViewDescriptor != null && mFilterViewDescriptor.equals(otherMessageCenterHeaderViewDescriptor.mFilterViewDescriptor)) && (mAccessoryIcon == null && otherMessageCenterHeaderViewDescriptor.mAccessoryIcon == null || mAccessoryIcon != null && mAccessoryIcon.equals(otherMessageCenterHeaderViewDescriptor.mAccessoryIcon)) && mNavigationActionAccessibilityText.equals(otherMessageCenterHeaderViewDescriptor.mNavigationActionAccessibilityText);
    }

    @Override
    public int hashCode() {
        // Fold order is title icon, title text, filter descriptor, accessory icon, accessibility
        // text. The result is 486695567 (that is 17*31^5) plus each field hash times 31 raised to
        // the number of fields after it, and a null optional field adds 0.
        int result = 17;
        result = 31 * result + (mTitleIcon == null ? 0 : mTitleIcon.hashCode());
        result = 31 * result + mTitleText.hashCode();
        result = 31 * result + (mFilterViewDescriptor == null ? 0 : mFilterViewDescriptor.hashCode());
        result = 31 * result + (mAccessoryIcon == null ? 0 : mAccessoryIcon.hashCode());
        result = 31 * result + mNavigationActionAccessibilityText.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Nested descriptors print through their own toString, so a filter shows its options list
        // and selected option inline.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MessageCenterHeaderViewDescriptor{");
        stringBuilder.append("mTitleIcon=");
        stringBuilder.append(mTitleIcon);
        stringBuilder.append(",mTitleText=");
        stringBuilder.append(mTitleText);
        stringBuilder.append(",mFilterViewDescriptor=");
        stringBuilder.append(mFilterViewDescriptor);
        stringBuilder.append(",mAccessoryIcon=");
        stringBuilder.append(mAccessoryIcon);
        stringBuilder.append(",mNavigationActionAccessibilityText=");
        stringBuilder.append(mNavigationActionAccessibilityText);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
