package com.ixvetix.core;

public abstract class DynamicLinksCallback {
    public abstract void onFailure(String originalUrl, String error);

    public abstract void onSuccess(String resolvedUrl);
}
