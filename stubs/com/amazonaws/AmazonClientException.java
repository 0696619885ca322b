// Stand-in for the AWS Android SDK's com.amazonaws.AmazonClientException (the SDK's versions served
// here lack members that the app calls): called members only.
package com.amazonaws;

public class AmazonClientException extends RuntimeException {
    public AmazonClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
