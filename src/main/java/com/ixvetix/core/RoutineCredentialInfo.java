/*
 * Holds two final references, a connect info object and an environment name string, readable
 * through getters or directly from within the package. Neither argument is checked, so either may
 * be null, and toString then prints the text null for it.
 */
package com.ixvetix.core;

public final class RoutineCredentialInfo {
    /*package*/ final IftttConnectInfo mIftttConnectInfo;
    /*package*/ final String mAwsEnvironmentName;

    public RoutineCredentialInfo(
            IftttConnectInfo iftttConnectInfo,
            String awsEnvironmentName) {
        this.mIftttConnectInfo = iftttConnectInfo;
        this.mAwsEnvironmentName = awsEnvironmentName;
    }

    public IftttConnectInfo getIftttConnectInfo() {
        return mIftttConnectInfo;
    }

    public String getAwsEnvironmentName() {
        return mAwsEnvironmentName;
    }

    @Override
    public String toString() {
        return "RoutineCredentialInfo{"
                + "mIftttConnectInfo=" + mIftttConnectInfo
                + ",mAwsEnvironmentName=" + mAwsEnvironmentName
                + "}";
    }
}
