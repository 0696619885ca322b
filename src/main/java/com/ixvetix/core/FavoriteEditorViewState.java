package com.ixvetix.core;

public final class FavoriteEditorViewState {
    /*package*/ final FavoriteEditorViewState mAlertDialog;
    /*package*/ final String mTitle;
    /*package*/ final String mFavoriteName;
    /*package*/ final int mFavoriteColorIndex;
    /*package*/ final boolean mIsDeleteVisible;
    /*package*/ final boolean mIsCollapsible;
    /*package*/ final boolean mShowProgressSpinner;
    /*package*/ final int mFavoriteNameCharacterLimit;
    /*package*/ final String mConfiguration;

    public FavoriteEditorViewState(
            FavoriteEditorViewState alertDialog,
            String title,
            String favoriteName,
            int favoriteColorIndex,
            boolean isDeleteVisible,
            boolean isCollapsible,
            boolean showProgressSpinner,
            int favoriteNameCharacterLimit,
            String configuration) {
        this.mAlertDialog = alertDialog;
        this.mTitle = title;
        this.mFavoriteName = favoriteName;
        this.mFavoriteColorIndex = favoriteColorIndex;
        this.mIsDeleteVisible = isDeleteVisible;
        this.mIsCollapsible = isCollapsible;
        this.mShowProgressSpinner = showProgressSpinner;
        this.mFavoriteNameCharacterLimit = favoriteNameCharacterLimit;
        this.mConfiguration = configuration;
    }

    public FavoriteEditorViewState getAlertDialog() {
        return mAlertDialog;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getFavoriteName() {
        return mFavoriteName;
    }

    public int getFavoriteColorIndex() {
        return mFavoriteColorIndex;
    }

    public boolean getIsDeleteVisible() {
        return mIsDeleteVisible;
    }

    public boolean getIsCollapsible() {
        return mIsCollapsible;
    }

    public boolean getShowProgressSpinner() {
        return mShowProgressSpinner;
    }

    public int getFavoriteNameCharacterLimit() {
        return mFavoriteNameCharacterLimit;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "FavoriteEditorViewState{"
                + "mAlertDialog=" + mAlertDialog
                + ",mTitle=" + mTitle
                + ",mFavoriteName=" + mFavoriteName
                + ",mFavoriteColorIndex=" + mFavoriteColorIndex
                + ",mIsDeleteVisible=" + mIsDeleteVisible
                + ",mIsCollapsible=" + mIsCollapsible
                + ",mShowProgressSpinner=" + mShowProgressSpinner
                + ",mFavoriteNameCharacterLimit=" + mFavoriteNameCharacterLimit
                + ",mConfiguration=" + mConfiguration
                + "}";
    }
}
