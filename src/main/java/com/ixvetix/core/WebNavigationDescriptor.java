package com.ixvetix.core;

public final class WebNavigationDescriptor {
    public WebNavigationDescriptor() {
    }

    @Override
    public String toString() {
        return "WebNavigationDescriptor{"
                + "}";
    }
}
