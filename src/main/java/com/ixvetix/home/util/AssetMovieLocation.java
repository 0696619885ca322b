package com.ixvetix.home.util;

/**
 * Location identifiers to reference behavior + objective combinations for asset movies.
 */
public enum AssetMovieLocation {

    /**
     * Each value is a key into AssetMovieFactory's per-SKU maps, and not every SKU maps every
     * value.
     */
    Provisioning_Connecting,
    Provisioning_Checklist,
    Provisioning_Dock_Placement,
    Provisioning_Activate,
    Provisioning_Wifi_Error,
    Provisioning_Remote_Connection,
    Provisioning_Reboot_Error,
    Provisioning_AddRobot,
    Provisioning_Success,
    Provisioning_No_Robots_Found,
    PMap_First_Cleaning,
    PMap_Getting_Ready,
    SWUpdate_OTA
}
