// Stand-in for the IFTTT Connect SDK's ErrorResponse (not served).
package com.ifttt.connect.api;

public final class ErrorResponse {
    public final String code;
    public final String message;

    public ErrorResponse(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
