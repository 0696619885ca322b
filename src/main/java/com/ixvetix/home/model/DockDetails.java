/*
 * Serializable holder for a dock's id, firmware version, last update date and serial number, all
 * public and changeable after construction.
 */
package com.ixvetix.home.model;

import java.io.Serializable;
import java.util.Date;

public class DockDetails implements Serializable {
    public String dockId;
    public String firmwareVersion;
    public Date lastUpdateDate;
    public String serialNumber;

    public DockDetails(String dockId, String firmwareVersion, Date lastUpdateDate, String serialNumber) {
        this.dockId = dockId;
        this.firmwareVersion = firmwareVersion;
        this.lastUpdateDate = lastUpdateDate;
        this.serialNumber = serialNumber;
    }
}
