package com.ixvetix.core;

public final class HyperLinkActionDescriptor {
    /*package*/ final String mAction;
    /*package*/ final String mUrl;
    /*package*/ final LocalizedStringDescriptor mTitle;

    public HyperLinkActionDescriptor(
            String action,
            String url,
            LocalizedStringDescriptor title) {
        this.mAction = action;
        this.mUrl = url;
        this.mTitle = title;
    }

    public String getAction() {
        return mAction;
    }

    public String getUrl() {
        return mUrl;
    }

    public LocalizedStringDescriptor getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        return "HyperLinkActionDescriptor{"
                + "mAction=" + mAction
                + ",mUrl=" + mUrl
                + ",mTitle=" + mTitle
                + "}";
    }
}
