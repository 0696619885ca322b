package com.ixvetix.home.model;

import com.ixvetix.core.SoftwareVersion;

/**
 * The system data that a robot's local protocol reads, handed to a RobotDataHandler.
 */
public class RobotSystem {

    private SoftwareVersion softwareVersion;

    public SoftwareVersion getSoftwareVersion() {
        return softwareVersion;
    }

    public void updateSoftwareVersion(SoftwareVersion softwareVersion) {
        this.softwareVersion = softwareVersion;
    }
}
