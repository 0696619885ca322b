/*
 * Single abstract request method that takes the request parts, a double timeout and an
 * HttpsRequestCallback.
 */
package com.ixvetix.core;

import java.util.HashMap;

public abstract class HttpsRequestor {
    public abstract void request(String method, String url, HashMap<String, String> headers, byte[] body, double timeout, HttpsRequestCallback callback);
}
