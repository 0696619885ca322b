/*
 * Immutable snapshot of what the product detail page needs at one moment: a configuration string
 * naming the page's mode, optional product data, button and stock flags, cart count and loading
 * flag, banner text, an optional alert dialog, the cart item limit and three display strings.
 * Values are set once in the constructor and exposed through getters. equals and hashCode compare
 * field by field, so two snapshots with the same content are equal. mConfiguration,
 * mOutOfStockText, mViewFullDetailsText and mAddToCartButtonText are dereferenced without null
 * checks and must be non-null; the other object fields may be null.
 */
package com.ixvetix.core;

/**
 * ViewState for ProductDetailPageViewModel
 */
@SuppressWarnings("unused")
public final class ProductDetailPageViewState {

    /**
     * Values meant for mConfiguration; the constructor does not check that the string is one of
     * them, and equals compares by content, so an equal literal matches the constant.
     */
    public final static String LOADING_CONFIGURATION = "Loading";
    public final static String READY_CONFIGURATION = "Ready";
    public final static String ERROR_CONFIGURATION = "Error";

    /**
     * Cart operation modes, also plain strings; nothing in this class ties them to the boolean or
     * count fields.
     */
    public final static String ADDING_TO_CART_CONFIGURATION = "AddingToCart";
    public final static String UPDATING_IN_CART_CONFIGURATION = "UpdatingInCart";
    public final static String UPDATE_CART_FAILED_CONFIGURATION = "UpdateCartFailed";

    public final static String MAX_ITEMS_EXCEEDED_CONFIGURATION = "MaxItemsExceeded";
    public final static String REMOVING_FROM_CART_CONFIGURATION = "RemovingFromCart";


    final String mConfiguration;
    /**
     * May be null; equals delegates to ProductDetailComponentData.equals, so separate but equal
     * product objects make the snapshots compare equal.
     */
    final ProductDetailComponentData mProductComponent;
    final boolean mIsAddToCartButtonEnabled;
    final String mCompatibilityDescription;
    final boolean mIsOutOfStock;

    /**
     * Boxed so null is possible; equals and hashCode keep null distinct from 0.
     */
    final Integer mProductCartItemsCount;
    /**
     * Boxed so null is possible and stays distinct from false.
     */
    final Boolean mProductCartLoading;
    final String mItemAddedBannerText;
    /**
     * May be null; compared through AlertDialogViewState.equals.
     */
    final AlertDialogViewState mAlertDialog;
    /**
     * Filled from the constructor parameter maxItemsInCart.
     */
    final int mMaxItemsInCartLimitation;

    final String mOutOfStockText;

    final String mViewFullDetailsText;
    final String mAddToCartButtonText;

    /**
     * Stores each argument unchanged with no validation or copying; parameters follow the field
     * order, and maxItemsInCart is the only one whose name differs from its field.
     */
    public ProductDetailPageViewState(
        String configuration,
        ProductDetailComponentData productComponent,
        boolean isAddToCartButtonEnabled,
        String compatibilityDescription,
        boolean isOutOfStock,
        Integer productCartItemsCount,
        Boolean productCartLoading,
        String itemAddedBannerText,
        AlertDialogViewState alertDialog,
        final int maxItemsInCart,

        final String outOfStockText,

        final String viewFullDetailsText,
        final String addToCartButtonText) {
        mConfiguration = configuration;
        mProductComponent = productComponent;
        mIsAddToCartButtonEnabled = isAddToCartButtonEnabled;
        mCompatibilityDescription = compatibilityDescription;
        mIsOutOfStock = isOutOfStock;

        mProductCartItemsCount = productCartItemsCount;
        mProductCartLoading = productCartLoading;
        mItemAddedBannerText = itemAddedBannerText;
        mAlertDialog = alertDialog;
        mMaxItemsInCartLimitation = maxItemsInCart;
        mOutOfStockText = outOfStockText;
        mViewFullDetailsText = viewFullDetailsText;
        mAddToCartButtonText = addToCartButtonText;
    }

    // configuration
    public String getConfiguration() {
        return mConfiguration;
    }

    // product component
    public ProductDetailComponentData getProductComponent() {
        return mProductComponent;
    }

    // indicates if the button should be enabled
    public boolean getIsAddToCartButtonEnabled() {
        return mIsAddToCartButtonEnabled;
    }

    // product compatibility description
    public String getCompatibilityDescription() {
        return mCompatibilityDescription;
    }

    // whether the product is out of stock
    public boolean getIsOutOfStock() {
        return mIsOutOfStock;
    }

    // cart Item Count
    public Integer getProductCartItemsCount() {
        return mProductCartItemsCount;
    }

    // loading State
    public Boolean getProductCartLoading() {
        return mProductCartLoading;
    }

    // item added in cart banner
    public String getItemAddedBannerText() { return mItemAddedBannerText; }

    // alert dialog view state
    public AlertDialogViewState getAlertDialog() { return mAlertDialog; }

    // max items that can be added to the cart
    public int getMaxItemsInCartLimitation() { return mMaxItemsInCartLimitation; }

    // out of stock text
    public String getOutOfStockText() {
        return mOutOfStockText;
    }

    // view full details text
    public String getViewFullDetailsText() {
        return mViewFullDetailsText;
    }

    // add to cart button text
    public String getAddToCartButtonText() {
        return mAddToCartButtonText;
    }
    /**
     * instanceof makes equals return false for null and for other types.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProductDetailPageViewState)) {
            return false;
        }
        ProductDetailPageViewState other = (ProductDetailPageViewState) o;
        // Nullable fields match when both are null or when this side is non-null and equals the
        // other; primitives use ==. The && chain ends at the first differing field.
        return this.mConfiguration.equals(other.mConfiguration)
            && ((this.mProductComponent == null && other.mProductComponent == null) || (this.mProductComponent != null && this.mProductComponent.equals(other.mProductComponent)))
            && this.mIsAddToCartButtonEnabled == other.mIsAddToCartButtonEnabled
            && ((this.mCompatibilityDescription == null && other.mCompatibilityDescription == null) || (this.mCompatibilityDescription != null && this.mCompatibilityDescription.equals(other.mCompatibilityDescription)))
            && this.mIsOutOfStock == other.mIsOutOfStock
            && ((this.mProductCartItemsCount == null && other.mProductCartItemsCount == null) || (this.mProductCartItemsCount != null && this.mProductCartItemsCount.equals(other.mProductCartItemsCount)))
            && ((this.mProductCartLoading == null && other.mProductCartLoading == null) || (this.mProductCartLoading != null && this.mProductCartLoading.equals(other.mProductCartLoading)))
            && ((this.mItemAddedBannerText == null && other.mItemAddedBannerText == null) || (this.mItemAddedBannerText != null && this.mItemAddedBannerText.equals(other.mItemAddedBannerText)))
            && ((this.mAlertDialog == null && other.mAlertDialog == null) || (this.mAlertDialog != null && this.mAlertDialog.equals(other.mAlertDialog)))
            && this.mMaxItemsInCartLimitation == other.mMaxItemsInCartLimitation
            && this.mOutOfStockText.equals(other.mOutOfStockText)
            && this.mViewFullDetailsText.equals(other.mViewFullDetailsText)
            && this.mAddToCartButtonText.equals(other.mAddToCartButtonText);
    }

    @Override
    public int hashCode() {
        // Same 17 and 31 fold as ProductDetailComponentData, over the field order used by equals;
        // null fields add 0.
        int hash = 17;
        hash = 31 * hash + this.mConfiguration.hashCode();
        hash = 31 * hash + (this.mProductComponent == null ? 0 : this.mProductComponent.hashCode());
        // Booleans add 1 or 0, not Boolean.hashCode's 1231 or 1237; if the running hash is 100
        // here, true gives 3101 and false gives 3100.
        hash = 31 * hash + ((this.mIsAddToCartButtonEnabled ? 1 : 0));
        hash = 31 * hash + (this.mCompatibilityDescription == null ? 0 : this.mCompatibilityDescription.hashCode());
        hash = 31 * hash + ((this.mIsOutOfStock ? 1 : 0));
        hash = 31 * hash + (this.mProductCartItemsCount == null ? 0 : this.mProductCartItemsCount.hashCode());
        hash = 31 * hash + (this.mProductCartLoading == null ? 0 : this.mProductCartLoading.hashCode());
        hash = 31 * hash + (this.mItemAddedBannerText == null ? 0 : this.mItemAddedBannerText.hashCode());
        hash = 31 * hash + (this.mAlertDialog == null ? 0 : this.mAlertDialog.hashCode());
        // Integer.hashCode is the value itself, so a limit of 10 adds 10.
        hash = 31 * hash + ((Integer)this.mMaxItemsInCartLimitation).hashCode();
        hash = 31 * hash + this.mOutOfStockText.hashCode();
        hash = 31 * hash + this.mViewFullDetailsText.hashCode();
        hash = 31 * hash + this.mAddToCartButtonText.hashCode();
        return hash;
    }

    /**
     * One-line dump of every field in declaration order; nested objects print through their own
     * toString, and nulls print as null.
     */
    @Override
    public String toString() {
        return "ProductDetailPageViewState"
            + "{mConfiguration=" + mConfiguration
            + ",mProductComponent=" + mProductComponent
            + ",mIsAddToCartButtonEnabled=" + mIsAddToCartButtonEnabled
            + ",mCompatibilityDescription=" + mCompatibilityDescription
            + ",mIsOutOfStock=" + mIsOutOfStock
            + ",mProductCartItemsCount=" + mProductCartItemsCount
            + ",mProductCartLoading=" + mProductCartLoading
            + ",mItemAddedBannerText=" + mItemAddedBannerText
            + ",mAlertDialog=" + mAlertDialog
            + ",mMaxItemsInCartLimitation=" + mMaxItemsInCartLimitation
            + ",mOutOfStockText=" + mOutOfStockText
            + ",mViewFullDetailsText=" + mViewFullDetailsText
            + ",mAddToCartButtonText=" + mAddToCartButtonText
            + "}";
    }
}
