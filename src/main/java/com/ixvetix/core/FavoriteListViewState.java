package com.ixvetix.core;

public final class FavoriteListViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final int mScrollToFavoriteItemIndex;

    public FavoriteListViewState(
            String configuration,
            int scrollToFavoriteItemIndex) {
        this.mConfiguration = configuration;
        this.mScrollToFavoriteItemIndex = scrollToFavoriteItemIndex;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public int getScrollToFavoriteItemIndex() {
        return mScrollToFavoriteItemIndex;
    }

    @Override
    public String toString() {
        return "FavoriteListViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mScrollToFavoriteItemIndex=" + mScrollToFavoriteItemIndex
                + "}";
    }
}
