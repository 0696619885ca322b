package com.ixvetix.core;

import java.util.ArrayList;

public final class ProductSelectorListViewState {
    /*package*/ final String mTitle;
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<String> mProductSelectorItems;

    public ProductSelectorListViewState(
            String title,
            String configuration,
            ArrayList<String> productSelectorItems) {
        this.mTitle = title;
        this.mConfiguration = configuration;
        this.mProductSelectorItems = productSelectorItems;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public ArrayList<String> getProductSelectorItems() {
        return mProductSelectorItems;
    }

    @Override
    public String toString() {
        return "ProductSelectorListViewState{"
                + "mTitle=" + mTitle
                + ",mConfiguration=" + mConfiguration
                + ",mProductSelectorItems=" + mProductSelectorItems
                + "}";
    }
}
