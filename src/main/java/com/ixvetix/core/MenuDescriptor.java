/*
 * Immutable description of a hamburger menu: an id, ordered sections of items, and an optional
 * icon, title and selected item. Equality and hashing cover all five fields. Sections and items
 * compare by value in turn through MenuSectionDescriptor and MenuItemDescriptor.
 */
package com.ixvetix.core;

import java.util.ArrayList;

/**
 * Describes a hamburger menu
 */
public final class MenuDescriptor {
    /**
     * Describes a hamburger menu
     */
    public MenuDescriptor(
            /*package*/ String id,
            /*package*/ ArrayList<MenuSectionDescriptor> menuSections,
            /*package*/ ResourceDescriptor icon,
            /*package*/ LocalizedStringDescriptor title,
            /*package*/ MenuItemDescriptor selectedItem) {
        mId = id;
        // Stored without copying. A later change to this list alters what getMenuSections returns
        // and the results of equals and hashCode.
        mMenuSections = menuSections;
        mIcon = icon;
        mTitle = title;
        mSelectedItem = selectedItem;
    }

    public String getId() {
        return mId;
    }
    /*package*/ final String mId;

    public ArrayList<MenuSectionDescriptor> getMenuSections() {
        return mMenuSections;
    }
    /*package*/ final ArrayList<MenuSectionDescriptor> mMenuSections;

    public ResourceDescriptor getIcon() {
        return mIcon;
    }
    /*package*/ final ResourceDescriptor mIcon;

    public LocalizedStringDescriptor getTitle() {
        return mTitle;
    }
    /*package*/ final LocalizedStringDescriptor mTitle;

    /**
     * The selected item is a separate MenuItemDescriptor, not an index, and nothing here checks
     * that it appears in any section.
     */
    public MenuItemDescriptor getSelectedItem() {
        return mSelectedItem;
    }
    /*package*/ final MenuItemDescriptor mSelectedItem;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MenuDescriptor)) {
            return false;
        }
        MenuDescriptor otherMenuDescriptor = (MenuDescriptor) other;
        // Id and sections are dereferenced directly and must be non-null. Icon, title and selected
        // item may be null, and two nulls count as equal. Sections compare in order, so the same
        // sections in a different order give a different menu.
        return mId.equals(otherMenuDescriptor.mId) && mMenuSections.equals(otherMenuDescriptor.mMenuSections) && (mIcon == null && otherMenuDescriptor.mIcon == null || mIcon != null && mIcon.equals(otherMenuDescriptor.mIcon)) && (mTitle == null && otherMenuDescriptor.mTitle == null || mTitle != null && mTitle.equals(otherMenuDescriptor.mTitle)) && (mSelectedItem == null && otherMenuDescriptor.mSelectedItem == null || mSelectedItem != null && mSelectedItem.equals(otherMenuDescriptor.mSelectedItem));
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Fold order is id, sections, icon, title, selected item. A null optional field adds 0
        // before the next multiply by 31.
        result = 31 * result + mId.hashCode();
        result = 31 * result + mMenuSections.hashCode();
        result = 31 * result + (mIcon == null ? 0 : mIcon.hashCode());
        result = 31 * result + (mTitle == null ? 0 : mTitle.hashCode());
        result = 31 * result + (mSelectedItem == null ? 0 : mSelectedItem.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MenuDescriptor{");
        stringBuilder.append("mId=");
        stringBuilder.append(mId);
        stringBuilder.append(",mMenuSections=");
        stringBuilder.append(mMenuSections);
        stringBuilder.append(",mIcon=");
        stringBuilder.append(mIcon);
        stringBuilder.append(",mTitle=");
        stringBuilder.append(mTitle);
        stringBuilder.append(",mSelectedItem=");
        stringBuilder.append(mSelectedItem);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
