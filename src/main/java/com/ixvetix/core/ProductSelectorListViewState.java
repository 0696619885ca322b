/*
 * Snapshot of a product selector list in final fields: a title, a configuration string, the list
 * of ProductSelectorListItem entries and mProductListTtile, stored as passed and printed in that
 * order by toString.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class ProductSelectorListViewState {
    /*package*/ final String mTitle;
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<ProductSelectorListItem> mProductSelectorItems;
    /*package*/ final String mProductListTtile;

    public ProductSelectorListViewState(
            String title,
            String configuration,
            ArrayList<ProductSelectorListItem> productSelectorItems,
            String productListTtile) {
        this.mTitle = title;
        this.mConfiguration = configuration;
        // Stores the caller's list reference itself and getProductSelectorItems returns that same
        // list, so adding or removing items through either reference changes what this state
        // reports, despite the final field.
        this.mProductSelectorItems = productSelectorItems;
        this.mProductListTtile = productListTtile;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public ArrayList<ProductSelectorListItem> getProductSelectorItems() {
        return mProductSelectorItems;
    }

    public String getProductListTtile() {
        return mProductListTtile;
    }

    @Override
    public String toString() {
        return "ProductSelectorListViewState{"
                + "mTitle=" + mTitle
                + ",mConfiguration=" + mConfiguration
                + ",mProductSelectorItems=" + mProductSelectorItems
                + ",mProductListTtile=" + mProductListTtile
                + "}";
    }
}
