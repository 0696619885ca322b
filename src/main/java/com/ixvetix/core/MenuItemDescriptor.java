/*
 * Immutable menu entry holding an id, a localized title and an optional icon, compared, hashed and
 * printed by value. MenuSectionDescriptor lists these, and MenuDescriptor also holds one as its
 * selected item.
 */
package com.ixvetix.core;

/**
 * Describes an item within a hamburger menu
 */
public final class MenuItemDescriptor {
    /**
     * Describes an item within a hamburger menu
     */
    public MenuItemDescriptor(
            /*package*/ String id,
            /*package*/ LocalizedStringDescriptor title,
            /*package*/ ResourceDescriptor icon) {
        mId = id;
        mTitle = title;
        mIcon = icon;
    }

    public String getId() {
        return mId;
    }
    /*package*/ final String mId;

    public LocalizedStringDescriptor getTitle() {
        return mTitle;
    }
    /*package*/ final LocalizedStringDescriptor mTitle;

    public ResourceDescriptor getIcon() {
        return mIcon;
    }
    /*package*/ final ResourceDescriptor mIcon;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MenuItemDescriptor)) {
            return false;
        }
        MenuItemDescriptor otherMenuItemDescriptor = (MenuItemDescriptor) other;
        // Id and title must be non-null because they are dereferenced. Only the icon may be null,
        // and two null icons are equal.
        return mId.equals(otherMenuItemDescriptor.mId) && mTitle.equals(otherMenuItemDescriptor.mTitle) && (mIcon == null && otherMenuItemDescriptor.mIcon == null || mIcon != null && mIcon.equals(otherMenuItemDescriptor.mIcon));
    }

    @Override
    public int hashCode() {
        // The result is 17*31^3 + 31^2*idHash + 31*titleHash + iconHash, that is 506447 plus the
        // weighted field hashes. A null icon adds 0.
        int result = 17;
        result = 31 * result + mId.hashCode();
        result = 31 * result + mTitle.hashCode();
        result = 31 * result + (mIcon == null ? 0 : mIcon.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Output looks like MenuItemDescriptor{mId=...,mTitle=...,mIcon=...}, and a null icon
        // prints as null.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MenuItemDescriptor{");
        stringBuilder.append("mId=");
        stringBuilder.append(mId);
        stringBuilder.append(",mTitle=");
        stringBuilder.append(mTitle);
        stringBuilder.append(",mIcon=");
        stringBuilder.append(mIcon);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
