/*
 * Wraps a String-to-String map of robot error help entries. The map is stored and returned as the
 * same HashMap instance, so a change made through the getter alters this object too.
 */
package com.ixvetix.core;

import java.util.HashMap;

public final class HelpContentInfo {
    /*package*/ final HashMap<String, String> mRobotErrorHelpLinks;

    public HelpContentInfo(
            HashMap<String, String> robotErrorHelpLinks) {
        this.mRobotErrorHelpLinks = robotErrorHelpLinks;
    }

    public HashMap<String, String> getRobotErrorHelpLinks() {
        return mRobotErrorHelpLinks;
    }

    @Override
    public String toString() {
        return "HelpContentInfo{"
                + "mRobotErrorHelpLinks=" + mRobotErrorHelpLinks
                + "}";
    }
}
