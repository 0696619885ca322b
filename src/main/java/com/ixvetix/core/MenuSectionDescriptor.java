/*
 * Immutable wrapper around one ordered list of menu items, used as a section inside
 * MenuDescriptor. Equality, hashing and printing all delegate to that list.
 */
package com.ixvetix.core;

import java.util.ArrayList;

/**
 * Describes a section within a hamburger menu
 */
public final class MenuSectionDescriptor {
    /**
     * Describes a section within a hamburger menu
     */
    public MenuSectionDescriptor(
            /*package*/ ArrayList<MenuItemDescriptor> menuItems) {
        // The list is kept as given, not copied. It must be non-null, since equals and hashCode
        // call it directly.
        mMenuItems = menuItems;
    }

    public ArrayList<MenuItemDescriptor> getMenuItems() {
        return mMenuItems;
    }
    /*package*/ final ArrayList<MenuItemDescriptor> mMenuItems;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MenuSectionDescriptor)) {
            return false;
        }
        MenuSectionDescriptor otherMenuSectionDescriptor = (MenuSectionDescriptor) other;
        return mMenuItems.equals(otherMenuSectionDescriptor.mMenuItems);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // With one field the hash is 17*31 + listHash, that is 527 + listHash. An empty ArrayList
        // hashes to 1, giving 528.
        result = 31 * result + mMenuItems.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MenuSectionDescriptor{");
        stringBuilder.append("mMenuItems=");
        stringBuilder.append(mMenuItems);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
