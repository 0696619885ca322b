/*
 * Holds the product feed screen's state. It keeps the configuration, empty-feed, header and
 * open-in-store link text, the list of products to display, and a descriptor for the feed list
 * toggle. All fields are final and set once by the constructor, and the getters return them
 * directly.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class PersonalizedProductFeedViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mEmptyFeedText;
    /*package*/ final String mHeaderText;
    /*package*/ final ArrayList<PersonalizedProductViewState> mDisplayProducts;
    /*package*/ final String mOpenInStoreLinkText;
    /*package*/ final FeedListToggleDescriptor mFeedListToggleDescriptor;

    /**
     * No argument is checked, so a null passed in is stored, returned later by its getter and
     * printed as null.
     */
    public PersonalizedProductFeedViewState(
            String configuration,
            String emptyFeedText,
            String headerText,
            ArrayList<PersonalizedProductViewState> displayProducts,
            String openInStoreLinkText,
            FeedListToggleDescriptor feedListToggleDescriptor) {
        this.mConfiguration = configuration;
        this.mEmptyFeedText = emptyFeedText;
        this.mHeaderText = headerText;
        this.mDisplayProducts = displayProducts;
        this.mOpenInStoreLinkText = openInStoreLinkText;
        this.mFeedListToggleDescriptor = feedListToggleDescriptor;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getEmptyFeedText() {
        return mEmptyFeedText;
    }

    public String getHeaderText() {
        return mHeaderText;
    }

    /**
     * Returns the same list the constructor received, not a copy, so edits made through it change
     * this state.
     */
    public ArrayList<PersonalizedProductViewState> getDisplayProducts() {
        return mDisplayProducts;
    }

    public String getOpenInStoreLinkText() {
        return mOpenInStoreLinkText;
    }

    public FeedListToggleDescriptor getFeedListToggleDescriptor() {
        return mFeedListToggleDescriptor;
    }

    @Override
    public String toString() {
        // The product list prints through ArrayList's toString, which calls each element's
        // toString in order.
        return "PersonalizedProductFeedViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mEmptyFeedText=" + mEmptyFeedText
                + ",mHeaderText=" + mHeaderText
                + ",mDisplayProducts=" + mDisplayProducts
                + ",mOpenInStoreLinkText=" + mOpenInStoreLinkText
                + ",mFeedListToggleDescriptor=" + mFeedListToggleDescriptor
                + "}";
    }
}
