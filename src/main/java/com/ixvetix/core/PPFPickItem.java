/*
 * Immutable value for one pick entry: three string keys, a primitive price, an optional discounted
 * price and a currency string. The constructor stores each argument as given, and equals, hashCode
 * and toString all read every one of the six fields.
 */
package com.ixvetix.core;

/**
 * A descriptor for items that should appear in the Pick list.
 *
*/
public final class PPFPickItem {
    /*package*/ final String mTitleId;
    /*package*/ final String mTextId;
    /*package*/ final String mImageId;
    /*package*/ final double mPrice;
    /*package*/ final Double mDiscountedPrice;
    /*package*/ final String mCurrency;

    /**
     * No argument is checked here, but equals and hashCode call methods on titleId, textId,
     * imageId and currency, so those four must be non-null; only discountedPrice is compared and
     * hashed in a null-tolerant way.
     */
    public PPFPickItem(
            String titleId,
            String textId,
            String imageId,
            double price,
            Double discountedPrice,
            String currency) {
        this.mTitleId = titleId;
        this.mTextId = textId;
        this.mImageId = imageId;
        this.mPrice = price;
        this.mDiscountedPrice = discountedPrice;
        this.mCurrency = currency;
    }

    /**
     * Get key used for Title of Pick
     */
    public String getTitleId() {
        return mTitleId;
    }

    /**
     * Get key used for Description of Pick
     */
    public String getTextId() {
        return mTextId;
    }

    /**
     * Get key used for Image of Pick
     */
    public String getImageId() {
        return mImageId;
    }

    /**
     * Get Price number
     */
    public double getPrice() {
        return mPrice;
    }

    /**
     * Get Discounted Price number
     */
    public Double getDiscountedPrice() {
        // May be null; equals and hashCode treat a null discounted price as an ordinary value
        // rather than an error.
        return mDiscountedPrice;
    }

    /**
     * Get Currency string
     */
    public String getCurrency() {
        return mCurrency;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PPFPickItem)) {
            return false;
        }
        PPFPickItem o = (PPFPickItem)other;
        // The primitive price is compared with ==, while the boxed discounted price goes through
        // the null check below and then Double.equals.
        return this.mTitleId.equals(o.mTitleId) && 
                this.mTextId.equals(o.mTextId) && 
                this.mImageId.equals(o.mImageId) && 
                this.mPrice == o.mPrice && 
                ( (this.mDiscountedPrice == null && o.mDiscountedPrice == null) || 
                    (this.mDiscountedPrice != null && this.mDiscountedPrice.equals(o.mDiscountedPrice)) 
                ) && 
                this.mCurrency.equals(o.mCurrency);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        __result = 31 * __result + this.mTitleId.hashCode();
        __result = 31 * __result + this.mTextId.hashCode();
        __result = 31 * __result + this.mImageId.hashCode();
        // Folds the 64-bit pattern of the price into an int by XOR-ing its high and low halves,
        // the same as Double.hashCode; for example, 1.0 has bits 0x3FF0000000000000, giving
        // 0x3FF00000 ^ 0 = 0x3FF00000.
        __result = 31 * __result + (int)(Double.doubleToLongBits(this.mPrice) ^ (Double.doubleToLongBits(this.mPrice) >>> 32));
        // A null discounted price contributes 0 to the hash.
        __result = 31 * __result + (this.mDiscountedPrice == null ? 0 : this.mDiscountedPrice.hashCode());
        __result = 31 * __result + this.mCurrency.hashCode();
        return __result;
    }

    @Override
    public String toString() {
        // String concatenation prints a null discounted price as "null".
        return "PPFPickItem{" +
                "mTitleId=" + this.mTitleId + "," +
                "mTextId=" + this.mTextId + "," +
                "mImageId=" + this.mImageId + "," +
                "mPrice=" + this.mPrice + "," +
                "mDiscountedPrice=" + this.mDiscountedPrice + "," +
                "mCurrency=" + this.mCurrency + "}";
    }
}
