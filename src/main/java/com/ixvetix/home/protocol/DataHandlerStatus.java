package com.ixvetix.home.protocol;

/**
 * An enum to distinguish different types of statuses that can be sent by the
 * data handler when using the reportStatus method.<br>
 * <br>
 * SUCCESS is the status for good status<br>
 * NETWORK_ERROR is the status that is sent if there is an error contacting the cloud / robot.<br>
 * SSL_ERROR is the status that is sent if there is an error with the SSL certificate from the cloud.
 * <br>
 *
 */
public enum DataHandlerStatus {
    /**
     * Indicates that the status is reporting no error
     */
    SUCCESS,
    /**
     * Indicates that the status is reporting an error contacting the cloud /
     * robot
     */
    NETWORK_ERROR,
    /**
     * Indicates that the status is reporting an error with the SSL certificate
     * when contacting the cloud
     */
    SSL_ERROR,
    /**
     * Indicates that the status is reporting a JSON error.
     */
    JSON_ERROR,
    /**
     * indicates password used for posting to robot is wrong.
     */
    PASSWORD_ERROR,
    /**
     * Like every constant except SUCCESS, this reports a failure. Being last, it has the highest
     * ordinal, so inserting constants before it changes its ordinal().
     */
    HTTPS_UNAVAILABLE_ERROR

}
