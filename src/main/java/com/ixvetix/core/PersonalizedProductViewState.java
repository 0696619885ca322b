/*
 * Holds one product's display values as an immutable bundle: the constructor stores its eight
 * arguments unchanged in final fields, each getter returns one field, and toString lists them all
 * in declaration order. Of the two prices, only the discounted one is a boxed Double, so it can be
 * absent while the original price always has a value.
 */
package com.ixvetix.core;

public final class PersonalizedProductViewState {
    /*package*/ final String mProductName;
    /*package*/ final String mPromotionLabelText;
    /*package*/ final String mCurrencyCode;
    /*package*/ final double mOriginalPrice;
    /*package*/ final Double mDiscountedPrice;
    /*package*/ final String mSfccId;
    /*package*/ final String mDisBaseImageUrl;
    /*package*/ final Object mArg7;

    public PersonalizedProductViewState(
            String productName,
            String promotionLabelText,
            String currencyCode,
            double originalPrice,
            Double discountedPrice,
            String sfccId,
            String disBaseImageUrl,
            Object arg7) {
        this.mProductName = productName;
        this.mPromotionLabelText = promotionLabelText;
        this.mCurrencyCode = currencyCode;
        this.mOriginalPrice = originalPrice;
        this.mDiscountedPrice = discountedPrice;
        this.mSfccId = sfccId;
        this.mDisBaseImageUrl = disBaseImageUrl;
        this.mArg7 = arg7;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getPromotionLabelText() {
        return mPromotionLabelText;
    }

    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    public double getOriginalPrice() {
        return mOriginalPrice;
    }

    public Double getDiscountedPrice() {
        return mDiscountedPrice;
    }

    public String getSfccId() {
        return mSfccId;
    }

    public String getDisBaseImageUrl() {
        return mDisBaseImageUrl;
    }

    public Object getArg7() {
        return mArg7;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, so a state with no discount shows
        // mDiscountedPrice=null; the double prints in Java's default form, e.g. 19.9 or 20.0, not
        // as a currency string.
        return "PersonalizedProductViewState{"
                + "mProductName=" + mProductName
                + ",mPromotionLabelText=" + mPromotionLabelText
                + ",mCurrencyCode=" + mCurrencyCode
                + ",mOriginalPrice=" + mOriginalPrice
                + ",mDiscountedPrice=" + mDiscountedPrice
                + ",mSfccId=" + mSfccId
                + ",mDisBaseImageUrl=" + mDisBaseImageUrl
                + ",mArg7=" + mArg7
                + "}";
    }
}
