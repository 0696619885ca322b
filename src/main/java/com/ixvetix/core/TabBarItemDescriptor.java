/*
 * Describes one tab: its id, the UI component it shows, an icon string, a localized title and a
 * menu attached to the title, all fixed at construction and read through getters.
 */
package com.ixvetix.core;

public final class TabBarItemDescriptor {
    /*package*/ final String mId;
    /*package*/ final UIComponentDescriptor mComponent;
    /*package*/ final String mIcon;
    /*package*/ final LocalizedStringDescriptor mTitle;
    /*package*/ final MenuDescriptor mTitleMenu;

    public TabBarItemDescriptor(
            String id,
            UIComponentDescriptor component,
            String icon,
            LocalizedStringDescriptor title,
            MenuDescriptor titleMenu) {
        this.mId = id;
        this.mComponent = component;
        this.mIcon = icon;
        this.mTitle = title;
        this.mTitleMenu = titleMenu;
    }

    public String getId() {
        return mId;
    }

    public UIComponentDescriptor getComponent() {
        return mComponent;
    }

    public String getIcon() {
        return mIcon;
    }

    public LocalizedStringDescriptor getTitle() {
        return mTitle;
    }

    public MenuDescriptor getTitleMenu() {
        return mTitleMenu;
    }

    @Override
    public String toString() {
        // Nested descriptors print through their own toString, so one item's output grows with the
        // size of its component descriptor, and a null title menu prints as null.
        return "TabBarItemDescriptor{"
                + "mId=" + mId
                + ",mComponent=" + mComponent
                + ",mIcon=" + mIcon
                + ",mTitle=" + mTitle
                + ",mTitleMenu=" + mTitleMenu
                + "}";
    }
}
