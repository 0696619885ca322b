/*
 * Wraps one AdvancedWifiSettings value for display, alongside string constants that name
 * individual settings entries.
 */
package com.ixvetix.core;

/**
 * AdvancedSettingsViewState: Advanced settings view state.
 */
public final class AdvancedSettingsViewState {

    public final static String IP_TITLE = "ip_settings";

    public final static String DHCP_TITLE = "ip_dhcp";

    public final static String STATIC_TITLE = "ip_static";

    public final static String MAC_TITLE = "mac_address_filter";

    public final static String STATIC_SETTINGS_TITLE = "static_settings";

    public final static String ADDR_TITLE = "ip_address";

    public final static String SUBNET_TITLE = "subnet_mask";

    public final static String GATEWAY_TITLE = "gateway";

    public final static String DNS1_TITLE = "dns1";

    public final static String DNS2_TITLE = "dns2";

    final AdvancedWifiSettings mValues;

    public AdvancedSettingsViewState(
        AdvancedWifiSettings values) {
        this.mValues = values;
    }

    public AdvancedWifiSettings getValues() {
        return mValues;
    }

    /**
     * There is no equals or hashCode override, so two instances compare by identity even when
     * their values match. toString defers to AdvancedWifiSettings.
     */
    @Override
    public String toString() {
        return "AdvancedSettingsViewState{" +
            "mValues=" + mValues +
        "}";
    }
}
