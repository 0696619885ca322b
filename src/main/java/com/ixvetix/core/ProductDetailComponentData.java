/*
 * Immutable value holder for one product on the product detail page: name, short and long
 * descriptions, web URL, sfcc id, currency, original and optional discounted price, two image
 * lists, stock level and promotion texts. Every field is set once in the constructor and read back
 * through getters, and equals, hashCode and toString walk the same thirteen fields in the same
 * order. The two lists are stored and returned by reference, so whoever supplied them shares them
 * with this object. Seven reference fields are dereferenced without null checks in equals and
 * hashCode and must be non-null; mDiscountedPrice, mDisBaseImageUrls, mPromotionText and
 * mPromotionLabelText may be null.
 */
package com.ixvetix.core;

import java.util.ArrayList;

/**
 * Part of the product detail page. Contains the product detail itself, stock level and other useful information.
 */
@SuppressWarnings("unused")
public final class ProductDetailComponentData {

    final String mProductName;
    final String mProductDescription;
    final String mProductLongDescription;
    final String mProductUrlWithUTM;
    final String mSfccId;
    final String mCurrencyCode;
    final double mOriginalPrice;
    /**
     * Boxed so it can be null; equals and hashCode treat null as a value of its own, equal only to
     * another null and hashing to 0.
     */
    final Double mDiscountedPrice;
    /**
     * Held by reference, not copied, so later changes the caller makes to this list show up in the
     * getter, equals and hashCode.
     */
    final ArrayList<String> mProductImages;
    final ArrayList<String> mDisBaseImageUrls;
    final int mStockLevel;
    final String mPromotionText;
    final String mPromotionLabelText;

    /**
     * Assigns each argument straight to its field with no validation, so a null passed for one of
     * the seven non-nullable reference fields is only noticed when equals or hashCode dereferences
     * it.
     */
    public ProductDetailComponentData(
            String productName,
            String productDescription,
            String productLongDescription,
            String productUrlWithUTM,
            String sfccId,
            String currencyCode,
            double originalPrice,
            final Double discountedPrice,
            ArrayList<String> productImages,
            ArrayList<String> disBaseImageUrls,
            int stockLevel,
            String promotionText,
            String promotionLabelText) {
        mProductName = productName;
        mProductDescription = productDescription;
        mProductLongDescription = productLongDescription;
        mProductUrlWithUTM = productUrlWithUTM;
        mSfccId = sfccId;
        mCurrencyCode = currencyCode;
        mOriginalPrice = originalPrice;
        mDiscountedPrice = discountedPrice;
        mProductImages = productImages;
        mDisBaseImageUrls = disBaseImageUrls;
        mStockLevel = stockLevel;
        mPromotionText = promotionText;
        mPromotionLabelText = promotionLabelText;
    }

    // product name
    public String getProductName() {
        return mProductName;
    }

    // short description of the product
    public String getProductDescription() {
        return mProductDescription;
    }

    // detailed product description
    public String getProductLongDescription() {
        return mProductLongDescription;
    }

    // url with UTM for webview navigation
    public String getProductUrlWithUTM() {
        return mProductUrlWithUTM;
    }

    // sfcc ID
    public String getSfccId() {
        return mSfccId;
    }

    // currency code
    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    // product price without discounts (in the currency provided in the currencyCode)
    public double getOriginalPrice() {
        return mOriginalPrice;
    }

    // discounted price of the product (in the currency provided in the currencyCode)
    public Double getDiscountedPrice() {
        return mDiscountedPrice;
    }

    // list of the product images
    public ArrayList<String> getProductImages() {
        // Returns the stored list itself, so edits made through it change this object's equality
        // and hash.
        return mProductImages;
    }

    // distribution base urls of each Image
    public ArrayList<String> getDisBaseImageUrls() {
        return mDisBaseImageUrls;
    }

    // stock level of the product
    public int getStockLevel() { return mStockLevel; }

    // promotion text
    public String getPromotionText() { return mPromotionText; }

    // promotion label text
    public String getPromotionLabelText() { return mPromotionLabelText; }
    /**
     * instanceof is false for null, so equals(null) returns false without touching any field.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProductDetailComponentData)) {
            return false;
        }
        ProductDetailComponentData other = (ProductDetailComponentData) o;
        // Nullable fields match when both are null, or when this side is non-null and equals the
        // other. mOriginalPrice uses primitive ==, while mDiscountedPrice uses Double.equals. The
        // lists are equal only when they hold equal strings in the same order. The && chain stops
        // at the first field that differs.
        return this.mProductName.equals(other.mProductName)
            && this.mProductDescription.equals(other.mProductDescription)
            && this.mProductLongDescription.equals(other.mProductLongDescription)
            && this.mProductUrlWithUTM.equals(other.mProductUrlWithUTM)
            && this.mSfccId.equals(other.mSfccId)
            && this.mCurrencyCode.equals(other.mCurrencyCode)
            && this.mOriginalPrice == other.mOriginalPrice
            && ((this.mDiscountedPrice == null && other.mDiscountedPrice == null) || (this.mDiscountedPrice != null && this.mDiscountedPrice.equals(other.mDiscountedPrice)))
            && this.mProductImages.equals(other.mProductImages)
            && ((this.mDisBaseImageUrls == null && other.mDisBaseImageUrls == null) || (this.mDisBaseImageUrls != null && this.mDisBaseImageUrls.equals(other.mDisBaseImageUrls)))
            && this.mStockLevel == other.mStockLevel
            && ((this.mPromotionText == null && other.mPromotionText == null) || (this.mPromotionText != null && this.mPromotionText.equals(other.mPromotionText)))
            && ((this.mPromotionLabelText == null && other.mPromotionLabelText == null) || (this.mPromotionLabelText != null && this.mPromotionLabelText.equals(other.mPromotionLabelText)));
    }

    @Override
    public int hashCode() {
        // Starts at 17, then for each field multiplies the running value by 31 and adds that
        // field's hash, in the same order as equals; null fields add 0. For example, if the
        // product name hashes to 5, the value after the first step is 31*17+5 = 532. Int overflow
        // wraps silently, so the result can be negative.
        int hash = 17;
        hash = 31 * hash + this.mProductName.hashCode();
        hash = 31 * hash + this.mProductDescription.hashCode();
        hash = 31 * hash + this.mProductLongDescription.hashCode();
        hash = 31 * hash + this.mProductUrlWithUTM.hashCode();
        hash = 31 * hash + this.mSfccId.hashCode();
        hash = 31 * hash + this.mCurrencyCode.hashCode();
        // Boxing lets Double.hashCode fold the 64-bit pattern of the price into an int.
        hash = 31 * hash + ((Double)this.mOriginalPrice).hashCode();
        hash = 31 * hash + (this.mDiscountedPrice == null ? 0 : this.mDiscountedPrice.hashCode());
        hash = 31 * hash + this.mProductImages.hashCode();
        hash = 31 * hash + (this.mDisBaseImageUrls == null ? 0 : this.mDisBaseImageUrls.hashCode());
        // Integer.hashCode is the value itself, so a stock level of 3 adds exactly 3.
        hash = 31 * hash + ((Integer)this.mStockLevel).hashCode();
        hash = 31 * hash + (this.mPromotionText == null ? 0 : this.mPromotionText.hashCode());
        hash = 31 * hash + (this.mPromotionLabelText == null ? 0 : this.mPromotionLabelText.hashCode());
        return hash;
    }

    /**
     * Produces one line listing every field in declaration order; nulls print as null and lists
     * print through ArrayList.toString as bracketed, comma-separated items.
     */
    @Override
    public String toString() {
        return "ProductDetailComponentData"
            + "{mProductName=" + mProductName
            + ",mProductDescription=" + mProductDescription
            + ",mProductLongDescription=" + mProductLongDescription
            + ",mProductUrlWithUTM=" + mProductUrlWithUTM
            + ",mSfccId=" + mSfccId
            + ",mCurrencyCode=" + mCurrencyCode
            + ",mOriginalPrice=" + mOriginalPrice
            + ",mDiscountedPrice=" + mDiscountedPrice
            + ",mProductImages=" + mProductImages
            + ",mDisBaseImageUrls=" + mDisBaseImageUrls
            + ",mStockLevel=" + mStockLevel
            + ",mPromotionText=" + mPromotionText
            + ",mPromotionLabelText=" + mPromotionLabelText
            + "}";
    }
}
