// Stand-in for the AWS Android SDK's com.amazonaws.http.HttpMethodName.
package com.amazonaws.http;

public enum HttpMethodName {
    GET, POST, PUT, DELETE, HEAD, PATCH
}
