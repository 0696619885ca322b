/*
 * Abstract HTTPS requester that takes a method, URL, headers, body, timeout and an
 * HttpsRequestCallback, and also accepts a country code.
 */
package com.ixvetix.core;

import java.util.HashMap;

public abstract class AuthenticatedHttpsRequestor {
    public abstract void request(String method, String url, HashMap<String, String> headers, byte[] body, double timeout, HttpsRequestCallback callback);

    public abstract void setCountryCode(String countryCode);
}
