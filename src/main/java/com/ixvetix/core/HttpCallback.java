/*
 * Abstract two-way result callback: onFailure gets a status code and an Error, onSuccess gets an
 * HttpResponse.
 */
package com.ixvetix.core;

public abstract class HttpCallback {
    public abstract void onFailure(int statusCode, Error error);

    public abstract void onSuccess(HttpResponse response);
}
