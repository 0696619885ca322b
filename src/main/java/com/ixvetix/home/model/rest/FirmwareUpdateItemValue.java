package com.ixvetix.home.model.rest;

/**
 * Representation of one firmware update of the response received when a query for firmware
 * updates is made. Unfilled strings read as null and unfilled ints as 0.
 */
public class FirmwareUpdateItemValue {
    private String version;
    private String notes;
    private String releaseDate;
    private String downloadUrl;
    private String deploymentMetapackage;
    private int priority;
    private int expectedDownloadTime;
    private int expectedInstallationTime;

    public String getVersion() {
        return version;
    }

    public String getNotes() {
        return notes;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDeploymentMetapackage() {
        return deploymentMetapackage;
    }

    public int getPriority() {
        return priority;
    }

    public int getExpectedDownloadTime() {
        return expectedDownloadTime;
    }

    public int getExpectedInstallationTime() {
        return expectedInstallationTime;
    }
}
