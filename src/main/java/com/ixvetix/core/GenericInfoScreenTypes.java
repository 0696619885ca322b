/*
 * String keys naming the info screen kinds; the class holds only constants, so toString always
 * prints empty braces.
 */
package com.ixvetix.core;

public final class GenericInfoScreenTypes {

    public static final String EXAMPLE = "Example";

    // Asset related screens
    public static final String LOCATE_ASSET = "LocateRobotScreen";
    public static final String ASSET_SOFTWARE_UPDATE = "AssetSoftwareUpdate";
    public static final String FACTORY_RESET_ASSET = "FactoryResetAsset";
    public static final String REBOOT_ASSET = "RebotAsset";

    @Override
    public String toString() {
        return "GenericInfoScreenTypes{" +
        "}";
    }
}
