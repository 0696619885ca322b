package com.ixvetix.core.platform.network.exceptions;

/**
 * The robot refused the credentials of a local request (HTTP 401).
 */
public class PasswordException extends Exception {
    public PasswordException(String message) {
        super(message);
    }
}
