package com.ixvetix.core;

import java.util.ArrayList;

/**
 * This is the complete state for a view, which is used in order to populate and manage the screen interactions and manage the screen availability.
 *
*/
public final class PPFMainViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mScreenTitle;
    /*package*/ final boolean mIsRobotSeriesSelectorVisible;
    /*package*/ final boolean mIsCartButtonVisible;
    /*package*/ final ArrayList<PPFRobotSeriesGroup> mRobotGroups;
    /*package*/ final int mCurrentGroupSelectionIndex;
    /*package*/ final AlertDialogViewState mAlertDialog;
    /*package*/ final WebNavigationDescriptor mStoreUrl;
    /*package*/ final Integer mProductCartItemsCount;
    /*package*/ final Boolean mProductCartLoading;
    /*package*/ final PPFMainSingleRobotHeaderDescriptor mSingleRobotHeaderDescriptor;
    /*package*/ final Boolean mIsPromotionBannerVisible;
    /*package*/ final String mExploreAccessoriesHeader;
    /*package*/ final String mExploreAccessoriesLink;
    /*package*/ final String mShopAccessoriesLabelText;
    /*package*/ final String mDisclaimerLabelText;

    /**
     * The configuration, screen title, robot groups and the four accessory texts must not be null,
     * because equals and hashCode call methods on them directly. The alert dialog, store URL, cart
     * count, cart loading flag, header descriptor and banner flag may be null.
     */
    public PPFMainViewState(
            String configuration,
            String screenTitle,
            boolean isRobotSeriesSelectorVisible,
            boolean isCartButtonVisible,
            ArrayList<PPFRobotSeriesGroup> robotGroups,
            int currentGroupSelectionIndex,
            AlertDialogViewState alertDialog,
            WebNavigationDescriptor storeUrl,
            Integer productCartItemsCount,
            Boolean productCartLoading,
            PPFMainSingleRobotHeaderDescriptor singleRobotHeaderDescriptor,
            Boolean isPromotionBannerVisible,
            String exploreAccessoriesHeader,
            String exploreAccessoriesLink,
            String shopAccessoriesLabelText,
            String disclaimerLabelText) {
        this.mConfiguration = configuration;
        this.mScreenTitle = screenTitle;
        this.mIsRobotSeriesSelectorVisible = isRobotSeriesSelectorVisible;
        this.mIsCartButtonVisible = isCartButtonVisible;
        // The list is stored by reference, not copied. If the caller later changes it, the change
        // shows through this state and alters its equals and hashCode results.
        this.mRobotGroups = robotGroups;
        // No range check is made against the robot groups. Any int is accepted here, including a
        // negative index or one past the end of the list.
        this.mCurrentGroupSelectionIndex = currentGroupSelectionIndex;
        this.mAlertDialog = alertDialog;
        this.mStoreUrl = storeUrl;
        this.mProductCartItemsCount = productCartItemsCount;
        this.mProductCartLoading = productCartLoading;
        this.mSingleRobotHeaderDescriptor = singleRobotHeaderDescriptor;
        this.mIsPromotionBannerVisible = isPromotionBannerVisible;
        this.mExploreAccessoriesHeader = exploreAccessoriesHeader;
        this.mExploreAccessoriesLink = exploreAccessoriesLink;
        this.mShopAccessoriesLabelText = shopAccessoriesLabelText;
        this.mDisclaimerLabelText = disclaimerLabelText;
    }

    /**
     * Get a string identifying the current active configuration from the list of possible configurations:
     * Empty, Error, WebStoreLoading, WebStoreReady, PPFAvailabilityCheck, helpContentUnavailable, PPFLoading, PPFReady, ShowPPF
     */
    public String getConfiguration() {
        // Compare the result with the *_CONFIGURATION constants below using equals, not ==. The
        // match is case-sensitive.
        return mConfiguration;
    }

    /**
     * Get string identifier for the title of the screen, not globalized
     */
    public String getScreenTitle() {
        return mScreenTitle;
    }

    /**
     * Get indications on whether or not the series selector control should be displayed in the header
     */
    public boolean getIsRobotSeriesSelectorVisible() {
        return mIsRobotSeriesSelectorVisible;
    }

    /**
     * Get indications on whether or not the cart icon column should be displayed in the header
     */
    public boolean getIsCartButtonVisible() {
        return mIsCartButtonVisible;
    }

    /**
     * Get groups of robots, used for populating the robot series selector control in the header
     */
    public ArrayList<PPFRobotSeriesGroup> getRobotGroups() {
        // Returns the stored list itself, so changing it changes this state.
        return mRobotGroups;
    }

    /**
     * Get the initially chosen group
     */
    public int getCurrentGroupSelectionIndex() {
        return mCurrentGroupSelectionIndex;
    }

    /**
     * Gets a view state descriptor for an alert dialog, or nil in case none is required
     */
    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    /**
     * Get the store URL needed for the cart icon
     */
    public WebNavigationDescriptor getStoreUrl() {
        return mStoreUrl;
    }

    /**
     * Get the number of products in the cart, used for generating the cart icon badge, or nil if the badge should not be displayed
     */
    public Integer getProductCartItemsCount() {
        // Null and zero are different values here: in equals, null matches only null.
        return mProductCartItemsCount;
    }

    /**
     * Get indications on whether or not the cart is being loaded, used for spinner over the icon
     */
    public Boolean getProductCartLoading() {
        // Boxed, so there are three states; null is not equal to false.
        return mProductCartLoading;
    }

    /**
     * Get a descriptor for the currently selected robot information, title and description, titles for other relevant links
     */
    public PPFMainSingleRobotHeaderDescriptor getSingleRobotHeaderDescriptor() {
        return mSingleRobotHeaderDescriptor;
    }

    /**
     * Get an indication as to whether the promotion banner should be displayed
     */
    public Boolean getIsPromotionBannerVisible() {
        return mIsPromotionBannerVisible;
    }

    /**
     * Get the texts for the accessories section after the human interface part of the screen
     */
    public String getExploreAccessoriesHeader() {
        return mExploreAccessoriesHeader;
    }

    /**
     * Get the texts for the accessories section after the human interface part of the screen
     */
    public String getExploreAccessoriesLink() {
        return mExploreAccessoriesLink;
    }

    /**
     * Get the texts for the accessories section after the human interface part of the screen
     */
    public String getShopAccessoriesLabelText() {
        return mShopAccessoriesLabelText;
    }

    /**
     * Get the texts for the accessories section after the human interface part of the screen
     */
    public String getDisclaimerLabelText() {
        return mDisclaimerLabelText;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false without reading any field.
        if (!(other instanceof PPFMainViewState)) {
            return false;
        }
        PPFMainViewState o = (PPFMainViewState)other;
        // Required fields use plain equals. A nullable field matches only when both sides are null
        // or both hold equal values.
        return this.mConfiguration.equals(o.mConfiguration) && 
                this.mScreenTitle.equals(o.mScreenTitle) && 
                this.mIsRobotSeriesSelectorVisible == o.mIsRobotSeriesSelectorVisible && 
                this.mIsCartButtonVisible == o.mIsCartButtonVisible && 
                this.mRobotGroups.equals(o.mRobotGroups) && 
                this.mCurrentGroupSelectionIndex == o.mCurrentGroupSelectionIndex && 
                ( (this.mAlertDialog == null && o.mAlertDialog == null) || 
                    (this.mAlertDialog != null && this.mAlertDialog.equals(o.mAlertDialog)) 
                ) && 
                ( (this.mStoreUrl == null && o.mStoreUrl == null) || 
                    (this.mStoreUrl != null && this.mStoreUrl.equals(o.mStoreUrl)) 
                ) && 
                ( (this.mProductCartItemsCount == null && o.mProductCartItemsCount == null) || 
                    (this.mProductCartItemsCount != null && this.mProductCartItemsCount.equals(o.mProductCartItemsCount)) 
                ) && 
                ( (this.mProductCartLoading == null && o.mProductCartLoading == null) || 
                    (this.mProductCartLoading != null && this.mProductCartLoading.equals(o.mProductCartLoading)) 
                ) && 
                ( (this.mSingleRobotHeaderDescriptor == null && o.mSingleRobotHeaderDescriptor == null) || 
                    (this.mSingleRobotHeaderDescriptor != null && this.mSingleRobotHeaderDescriptor.equals(o.mSingleRobotHeaderDescriptor)) 
                ) && 
                ( (this.mIsPromotionBannerVisible == null && o.mIsPromotionBannerVisible == null) || 
                    (this.mIsPromotionBannerVisible != null && this.mIsPromotionBannerVisible.equals(o.mIsPromotionBannerVisible)) 
                ) && 
                this.mExploreAccessoriesHeader.equals(o.mExploreAccessoriesHeader) && 
                this.mExploreAccessoriesLink.equals(o.mExploreAccessoriesLink) && 
                this.mShopAccessoriesLabelText.equals(o.mShopAccessoriesLabelText) && 
                this.mDisclaimerLabelText.equals(o.mDisclaimerLabelText);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        // Fields are mixed with 17 and 31 in the same order as in equals. A field added to equals
        // must be added here too. Example: a configuration hash h gives 31 * 17 + h = 527 + h
        // after this step.
        __result = 31 * __result + this.mConfiguration.hashCode();
        __result = 31 * __result + this.mScreenTitle.hashCode();
        // Booleans add 1 or 0, and null fields below add 0. The arithmetic may overflow and wrap,
        // which is expected for a hash.
        __result = 31 * __result + (this.mIsRobotSeriesSelectorVisible ? 1 : 0);
        __result = 31 * __result + (this.mIsCartButtonVisible ? 1 : 0);
        __result = 31 * __result + this.mRobotGroups.hashCode();
        __result = 31 * __result + this.mCurrentGroupSelectionIndex;
        __result = 31 * __result + (this.mAlertDialog == null ? 0 : this.mAlertDialog.hashCode());
        __result = 31 * __result + (this.mStoreUrl == null ? 0 : this.mStoreUrl.hashCode());
        __result = 31 * __result + (this.mProductCartItemsCount == null ? 0 : this.mProductCartItemsCount.hashCode());
        __result = 31 * __result + (this.mProductCartLoading == null ? 0 : this.mProductCartLoading.hashCode());
        __result = 31 * __result + (this.mSingleRobotHeaderDescriptor == null ? 0 : this.mSingleRobotHeaderDescriptor.hashCode());
        __result = 31 * __result + (this.mIsPromotionBannerVisible == null ? 0 : this.mIsPromotionBannerVisible.hashCode());
        __result = 31 * __result + this.mExploreAccessoriesHeader.hashCode();
        __result = 31 * __result + this.mExploreAccessoriesLink.hashCode();
        __result = 31 * __result + this.mShopAccessoriesLabelText.hashCode();
        __result = 31 * __result + this.mDisclaimerLabelText.hashCode();
        return __result;
    }

    @Override
    public String toString() {
        // Lists and nested objects print through their own toString, and null fields print as
        // "null".
        return "PPFMainViewState{" +
                "mConfiguration=" + this.mConfiguration + "," +
                "mScreenTitle=" + this.mScreenTitle + "," +
                "mIsRobotSeriesSelectorVisible=" + this.mIsRobotSeriesSelectorVisible + "," +
                "mIsCartButtonVisible=" + this.mIsCartButtonVisible + "," +
                "mRobotGroups=" + this.mRobotGroups + "," +
                "mCurrentGroupSelectionIndex=" + this.mCurrentGroupSelectionIndex + "," +
                "mAlertDialog=" + this.mAlertDialog + "," +
                "mStoreUrl=" + this.mStoreUrl + "," +
                "mProductCartItemsCount=" + this.mProductCartItemsCount + "," +
                "mProductCartLoading=" + this.mProductCartLoading + "," +
                "mSingleRobotHeaderDescriptor=" + this.mSingleRobotHeaderDescriptor + "," +
                "mIsPromotionBannerVisible=" + this.mIsPromotionBannerVisible + "," +
                "mExploreAccessoriesHeader=" + this.mExploreAccessoriesHeader + "," +
                "mExploreAccessoriesLink=" + this.mExploreAccessoriesLink + "," +
                "mShopAccessoriesLabelText=" + this.mShopAccessoriesLabelText + "," +
                "mDisclaimerLabelText=" + this.mDisclaimerLabelText + "}";
    }

    /**
     * These are the values the configuration string may hold. Matching is by exact text, and
     * HELP_CONTENT_UNAVAILABLE is the only one that starts in lowercase.
     */
    public static final String EMPTY_CONFIGURATION = "Empty";

    public static final String ERROR_CONFIGURATION = "Error";

    public static final String WEB_STORE_LOADING_CONFIGURATION = "WebStoreLoading";

    public static final String WEB_STORE_READY_CONFIGURATION = "WebStoreReady";

    public static final String PPF_AVAILABILITY_CHECK_CONFIGURATION = "PPFAvailabilityCheck";

    public static final String HELP_CONTENT_UNAVAILABLE_CONFIGURATION = "helpContentUnavailable";

    public static final String PPF_LOADING_CONFIGURATION = "PPFLoading";

    public static final String PPF_READY_CONFIGURATION = "PPFReady";

    public static final String SHOW_PPF_CONFIGURATION = "ShowPPF";
}
