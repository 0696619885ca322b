/*
 * Holds one firmware release entry as read-only data. The fields are private and there is no
 * constructor or setter, so each getter returns the field exactly as it was filled from outside. A
 * fresh instance gives null for every string and 0 for every int.
 */
package com.ixvetix.home.model.rest;

/**
 * Representation of the value field for the information response received when a query for latest firmware is made.
 */
public class FirmwareUpdateItemValueV2 {
    private String version;
    private String sku;
    private String notes;
    private String releaseDate;
    private String downloadUrl;
    private String metapackageUrl;
    private String deploymentMpkg;
    private String track;
    /**
     * Both priorities are primitive ints, so an entry whose value was never filled reads as 0
     * rather than null.
     */
    private int provisioningPriority;
    private int otaPriority;
    private String signing;
    private int fused;
    private int expectedDownloadTime;
    private int expectedInstallationTime;

    public String getVersion() {
        return version;
    }

    public String getSku() {
        return sku;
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

    public String getMetapackageUrl() {
        return metapackageUrl;
    }

    /**
     * Returns the deploymentMpkg field; only the getter spells the name out in full.
     */
    public String getDeploymentMetapackage() {
        return deploymentMpkg;
    }

    public String getTrack() {
        return track;
    }

    public int getProvisioningPriority() {
        return provisioningPriority;
    }

    public int getOtaPriority() {
        return otaPriority;
    }

    public String getSigning() {
        return signing;
    }

    public int getFused() {
        return fused;
    }

    public int getExpectedDownloadTime() {
        return expectedDownloadTime;
    }

    public int getExpectedInstallationTime() {
        return expectedInstallationTime;
    }
}
