package com.ixvetix.home;

/**
 * The build's constants, as the Android build generates them; the build name is the one that
 * IRUtils.getBuildType names.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
}
