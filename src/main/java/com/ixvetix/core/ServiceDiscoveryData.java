/*
 * Carries one srvcDeployId string, stored as passed with no validation and printed by toString
 * after mSrvcDeployId=.
 */
package com.ixvetix.core;

public final class ServiceDiscoveryData {
    /*package*/ final String mSrvcDeployId;

    public ServiceDiscoveryData(
            String srvcDeployId) {
        this.mSrvcDeployId = srvcDeployId;
    }

    public String getSrvcDeployId() {
        return mSrvcDeployId;
    }

    @Override
    public String toString() {
        return "ServiceDiscoveryData{"
                + "mSrvcDeployId=" + mSrvcDeployId
                + "}";
    }
}
