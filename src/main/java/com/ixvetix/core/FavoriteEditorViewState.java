/*
 * Immutable snapshot of what a favorite editor screen shows. The constructor takes seventeen
 * values in a fixed order, the getters return them unchanged, and toString prints them all.
 * Nothing is derived or validated here: values such as the name character limit and whether saving
 * is allowed arrive already computed.
 */
package com.ixvetix.core;

/**
 * All fields are final and package-private, so code in the same package can read them directly or
 * through the getters. final fixes the references, not the objects they point to.
 */
public final class FavoriteEditorViewState {
    /*package*/ final AlertDialogViewState mAlertDialog;
    /*package*/ final String mTitle;
    /*package*/ final String mFavoriteName;
    /*package*/ final int mFavoriteColorIndex;
    /*package*/ final boolean mIsDeleteVisible;
    /*package*/ final boolean mIsCollapsible;
    /*package*/ final boolean mShowProgressSpinner;
    /*package*/ final int mFavoriteNameCharacterLimit;
    /*package*/ final String mConfiguration;
    /*package*/ final boolean mCanSave;
    /*package*/ final String mColorLabelId;
    /*package*/ final String mDeleteButtonId;
    /*package*/ final String mEstimatedMinutesToClean;
    /*package*/ final String mNamePlaceholderId;
    /*package*/ final String mSaveButtonId;
    /*package*/ final LocalizedStringDescriptor mFavoriteNameCharacterLimitWarning;
    /*package*/ final LocalizedStringDescriptor mFavoriteNameInstructions;

    /**
     * Arguments must follow the field order exactly. There are eight Strings, four booleans and
     * two ints, so swapping two neighbours of the same type still compiles.
     */
    public FavoriteEditorViewState(
            AlertDialogViewState alertDialog,
            String title,
            String favoriteName,
            int favoriteColorIndex,
            boolean isDeleteVisible,
            boolean isCollapsible,
            boolean showProgressSpinner,
            int favoriteNameCharacterLimit,
            String configuration,
            boolean canSave,
            String colorLabelId,
            String deleteButtonId,
            String estimatedMinutesToClean,
            String namePlaceholderId,
            String saveButtonId,
            LocalizedStringDescriptor favoriteNameCharacterLimitWarning,
            LocalizedStringDescriptor favoriteNameInstructions) {
        // References are stored as given, with no null checks and no defensive copies.
        this.mAlertDialog = alertDialog;
        this.mTitle = title;
        this.mFavoriteName = favoriteName;
        // Kept as a plain int with no bounds check against any color list.
        this.mFavoriteColorIndex = favoriteColorIndex;
        this.mIsDeleteVisible = isDeleteVisible;
        this.mIsCollapsible = isCollapsible;
        this.mShowProgressSpinner = showProgressSpinner;
        // Holds only the limit; nothing here compares the length of mFavoriteName against it.
        this.mFavoriteNameCharacterLimit = favoriteNameCharacterLimit;
        this.mConfiguration = configuration;
        this.mCanSave = canSave;
        this.mColorLabelId = colorLabelId;
        this.mDeleteButtonId = deleteButtonId;
        // Kept as a String, so the minutes arrive already formatted and cannot be used in
        // arithmetic without parsing.
        this.mEstimatedMinutesToClean = estimatedMinutesToClean;
        this.mNamePlaceholderId = namePlaceholderId;
        this.mSaveButtonId = saveButtonId;
        this.mFavoriteNameCharacterLimitWarning = favoriteNameCharacterLimitWarning;
        this.mFavoriteNameInstructions = favoriteNameInstructions;
    }

    /**
     * Returns the same object the constructor received, so any change to it shows through every
     * holder of this snapshot.
     */
    public AlertDialogViewState getAlertDialog() {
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

    /**
     * Boolean getters use is for fields whose names start with Is and get for the rest, as in
     * getShowProgressSpinner and getCanSave.
     */
    public boolean isDeleteVisible() {
        return mIsDeleteVisible;
    }

    public boolean isCollapsible() {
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

    public boolean getCanSave() {
        return mCanSave;
    }

    public String getColorLabelId() {
        return mColorLabelId;
    }

    public String getDeleteButtonId() {
        return mDeleteButtonId;
    }

    public String getEstimatedMinutesToClean() {
        return mEstimatedMinutesToClean;
    }

    public String getNamePlaceholderId() {
        return mNamePlaceholderId;
    }

    public String getSaveButtonId() {
        return mSaveButtonId;
    }

    /**
     * Returns the stored descriptor as-is; resolving it to text happens elsewhere.
     */
    public LocalizedStringDescriptor getFavoriteNameCharacterLimitWarning() {
        return mFavoriteNameCharacterLimitWarning;
    }

    public LocalizedStringDescriptor getFavoriteNameInstructions() {
        return mFavoriteNameInstructions;
    }

    @Override
    public String toString() {
        // Built by string concatenation, so a null field prints as null instead of throwing, and
        // nested objects appear through their own toString.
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
                + ",mCanSave=" + mCanSave
                + ",mColorLabelId=" + mColorLabelId
                + ",mDeleteButtonId=" + mDeleteButtonId
                + ",mEstimatedMinutesToClean=" + mEstimatedMinutesToClean
                + ",mNamePlaceholderId=" + mNamePlaceholderId
                + ",mSaveButtonId=" + mSaveButtonId
                + ",mFavoriteNameCharacterLimitWarning=" + mFavoriteNameCharacterLimitWarning
                + ",mFavoriteNameInstructions=" + mFavoriteNameInstructions
                + "}";
    }
}
