/*
 * Bundles the values a favorites list view is drawn from: a configuration string, an index to
 * scroll to, header, navigation and tip texts, a flag for showing the tip item, an optional error
 * dialog and the list of favorite items. The constructor sets every field once and the getters
 * return them unchanged. Nothing here computes or checks a value, and toString prints each field
 * for logs.
 */
package com.ixvetix.core;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class FavoriteListViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final int mScrollToFavoriteItemIndex;
    /*package*/ final String mFavoriteTipCardAccessibilityText;
    /*package*/ final String mListHeaderTitle;
    /*package*/ final String mNavigationActionTitle;
    /*package*/ final boolean mShouldDisplayTipItem;
    /*package*/ final String mTipItemActionTitle;
    /*package*/ final String mTipItemDescription;
    /*package*/ final AlertDialogViewState mErrorDialog;
    /*package*/ final ArrayList<FavoriteListItem> mFavoriteItems;

    /**
     * Accepts every input as given: a negative or out-of-range scroll index and null strings are
     * kept. Only errorDialog is marked nullable, so a caller reading the other fields should not
     * assume a null check was made.
     */
    public FavoriteListViewState(
            String configuration,
            int scrollToFavoriteItemIndex,
            String favoriteTipCardAccessibilityText,
            String listHeaderTitle,
            String navigationActionTitle,
            boolean shouldDisplayTipItem,
            String tipItemActionTitle,
            String tipItemDescription,
            @Nullable AlertDialogViewState errorDialog,
            ArrayList<FavoriteListItem> favoriteItems) {
        this.mConfiguration = configuration;
        this.mScrollToFavoriteItemIndex = scrollToFavoriteItemIndex;
        this.mFavoriteTipCardAccessibilityText = favoriteTipCardAccessibilityText;
        this.mListHeaderTitle = listHeaderTitle;
        this.mNavigationActionTitle = navigationActionTitle;
        this.mShouldDisplayTipItem = shouldDisplayTipItem;
        this.mTipItemActionTitle = tipItemActionTitle;
        this.mTipItemDescription = tipItemDescription;
        this.mErrorDialog = errorDialog;
        // The list is stored, not copied, so later edits by whoever built it show through
        // getFavoriteItems.
        this.mFavoriteItems = favoriteItems;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public int getScrollToFavoriteItemIndex() {
        return mScrollToFavoriteItemIndex;
    }

    public String getFavoriteTipCardAccessibilityText() {
        return mFavoriteTipCardAccessibilityText;
    }

    public String getListHeaderTitle() {
        return mListHeaderTitle;
    }

    public String getNavigationActionTitle() {
        return mNavigationActionTitle;
    }

    public boolean getShouldDisplayTipItem() {
        return mShouldDisplayTipItem;
    }

    public String getTipItemActionTitle() {
        return mTipItemActionTitle;
    }

    public String getTipItemDescription() {
        return mTipItemDescription;
    }

    /**
     * May be null, matching the nullable constructor argument; check before use.
     */
    @Nullable
    public AlertDialogViewState getErrorDialog() {
        return mErrorDialog;
    }

    public ArrayList<FavoriteListItem> getFavoriteItems() {
        return mFavoriteItems;
    }

    @Override
    public String toString() {
        // Prints fields in declaration order; a null field prints as null and nested objects use
        // their own toString.
        return "FavoriteListViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mScrollToFavoriteItemIndex=" + mScrollToFavoriteItemIndex
                + ",mFavoriteTipCardAccessibilityText=" + mFavoriteTipCardAccessibilityText
                + ",mListHeaderTitle=" + mListHeaderTitle
                + ",mNavigationActionTitle=" + mNavigationActionTitle
                + ",mShouldDisplayTipItem=" + mShouldDisplayTipItem
                + ",mTipItemActionTitle=" + mTipItemActionTitle
                + ",mTipItemDescription=" + mTipItemDescription
                + ",mErrorDialog=" + mErrorDialog
                + ",mFavoriteItems=" + mFavoriteItems
                + "}";
    }
}
