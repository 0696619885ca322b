/*
 * Describes a hyperlink action by an action string, a url, a localized title descriptor and a
 * HyperLinkFlow. All are set once in the constructor and shown by toString.
 */
package com.ixvetix.core;

public final class HyperLinkActionDescriptor {
    /*package*/ final String mAction;
    /*package*/ final String mUrl;
    /*package*/ final LocalizedStringDescriptor mTitle;
    /*package*/ final HyperLinkFlow mFlow;

    /**
     * No argument is checked, so a null flow or title is stored as is and prints as "null" in
     * toString.
     */
    public HyperLinkActionDescriptor(
            String action,
            String url,
            LocalizedStringDescriptor title,
            HyperLinkFlow flow) {
        this.mAction = action;
        this.mUrl = url;
        this.mTitle = title;
        this.mFlow = flow;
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

    public HyperLinkFlow getFlow() {
        return mFlow;
    }

    @Override
    public String toString() {
        return "HyperLinkActionDescriptor{"
                + "mAction=" + mAction
                + ",mUrl=" + mUrl
                + ",mTitle=" + mTitle
                + ",mFlow=" + mFlow
                + "}";
    }
}
