/*
 * Declares the contract for a source of AWS session credentials. Implementations hand out
 * credentials or throw the nested checked exception, clear and check cached credentials, record
 * whether authentication succeeded and keep the last failure reason, and report an
 * SSL-verification switch and a Regions lookup by key.
 */
package com.ixvetix.awsservices.auth;

import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.regions.Regions;

public interface IrobotSessionCredentialsProvider {
    AWSSessionCredentials getSessionCredentials() throws CredentialsUnavailableException;
    void clearCredentials();
    boolean shouldDisableSSLVerification();
    Regions getRegions(String key);
    boolean areCachedCredentialsValid();
    void authenticationFailed();
    void authenticationSucceeded();
    CredentialsUnavailableException getAuthenticationFailedReason();

    public class CredentialsUnavailableException extends Exception {
        public CredentialsUnavailableException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }
    }
}
