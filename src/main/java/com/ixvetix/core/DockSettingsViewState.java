package com.ixvetix.core;

import java.util.ArrayList;

/**
 * The view state of the menu for selecting dock settings.
 */
public final class DockSettingsViewState {
    /** The ready configuration */
    public static final String READY_CONFIGURATION = "Ready";
    /** The terminal configuration */
    public static final String TERMINAL_CONFIGURATION = "Terminal";
    /** The configuration string indicating which state is currently active */
    final String mConfiguration;
    /** The state's title */
    final LocalizedStringDescriptor mTitle;
    /** All of the user's dock settings for selection */
    final ArrayList<MenuItemDescriptor> mDockSettings;

    /**
     * configuration and dockSettings must be non-null because equals and hashCode dereference
     * them. title may be null.
     */
    public DockSettingsViewState(
            String configuration,
            LocalizedStringDescriptor title,
            ArrayList<MenuItemDescriptor> dockSettings) {
        // configuration is expected to be READY_CONFIGURATION or TERMINAL_CONFIGURATION. It is
        // matched by String.equals.
        mConfiguration = configuration;
        mTitle = title;
        mDockSettings = dockSettings;
    }

    /**
     * Get The configuration string indicating which state is currently active
     * @return The configuration value
     */
    public String getConfiguration() {
        return mConfiguration;
    }

    /**
     * Get The state's title
     * @return The title value
     */
    public LocalizedStringDescriptor getTitle() {
        return mTitle;
    }

    /**
     * Get All of the user's dock settings for selection
     * @return The dockSettings value
     */
    public ArrayList<MenuItemDescriptor> getDockSettings() {
        return mDockSettings;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DockSettingsViewState)) return false;
        DockSettingsViewState other = (DockSettingsViewState) obj;
        // Two null titles count as equal. The settings list compares element by element in order.
        return (mConfiguration.equals(other.mConfiguration))
                && ((mTitle == null && other.mTitle == null) || (mTitle != null && mTitle.equals(other.mTitle)))
                && (mDockSettings.equals(other.mDockSettings));
    }

    @Override
    public int hashCode() {
        int h = 17;
        h = h * 31 + mConfiguration.hashCode();
        // A null title adds 0, so that step is just h * 31.
        h = h * 31 + (mTitle == null ? 0 : mTitle.hashCode());
        h = h * 31 + mDockSettings.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "DockSettingsViewState{mConfiguration=" + mConfiguration + "," + "mTitle=" + mTitle + "," + "mDockSettings=" + mDockSettings + "}";
    }
}
