// Stand-in for the AWS Android SDK's com.amazonaws.auth.AWSCredentials.
package com.amazonaws.auth;

public interface AWSCredentials {
    String getAWSAccessKeyId();

    String getAWSSecretKey();
}
