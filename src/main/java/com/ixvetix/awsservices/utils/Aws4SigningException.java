package com.ixvetix.awsservices.utils;

/**
 * Class to represent an exception when signing a request.
 */
public class Aws4SigningException extends Exception {

    /**
     * Keeps the underlying failure as the cause so its stack trace stays attached to the signing
     * error.
     */
    public Aws4SigningException(String message, Throwable cause) {
        super(message, cause);
    }

    public Aws4SigningException(String message) {
        super(message);
    }
}
