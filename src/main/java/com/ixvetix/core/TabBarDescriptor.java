/*
 * Describes a tab bar as an ordered list of item descriptors plus the id of the selected item.
 * Nothing checks that the selected id matches an item's id or that the list is non-empty; both are
 * stored as given.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class TabBarDescriptor {
    /*package*/ final ArrayList<TabBarItemDescriptor> mTabBarItems;
    /*package*/ final String mSelectedTabBarItemId;

    public TabBarDescriptor(
            ArrayList<TabBarItemDescriptor> tabBarItems,
            String selectedTabBarItemId) {
        this.mTabBarItems = tabBarItems;
        this.mSelectedTabBarItemId = selectedTabBarItemId;
    }

    public ArrayList<TabBarItemDescriptor> getTabBarItems() {
        return mTabBarItems;
    }

    public String getSelectedTabBarItemId() {
        return mSelectedTabBarItemId;
    }

    @Override
    public String toString() {
        return "TabBarDescriptor{"
                + "mTabBarItems=" + mTabBarItems
                + ",mSelectedTabBarItemId=" + mSelectedTabBarItemId
                + "}";
    }
}
