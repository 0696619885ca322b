/*
 * Bundles what the main content view renders: a configuration string, the main menu and the tab
 * bar, all fixed at construction. AppMainContentViewModel returns it from currentState and
 * getCurrentState.
 */
package com.ixvetix.core;

public final class AppMainContentViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final MenuDescriptor mMainMenu;
    /*package*/ final TabBarDescriptor mTabBar;

    /**
     * Arguments are kept as given; a null menu or tab bar is stored without complaint.
     */
    public AppMainContentViewState(
            String configuration,
            MenuDescriptor mainMenu,
            TabBarDescriptor tabBar) {
        this.mConfiguration = configuration;
        this.mMainMenu = mainMenu;
        this.mTabBar = tabBar;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public MenuDescriptor getMainMenu() {
        return mMainMenu;
    }

    public TabBarDescriptor getTabBar() {
        return mTabBar;
    }

    @Override
    public String toString() {
        return "AppMainContentViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mMainMenu=" + mMainMenu
                + ",mTabBar=" + mTabBar
                + "}";
    }
}
