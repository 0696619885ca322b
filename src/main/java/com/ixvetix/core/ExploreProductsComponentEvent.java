/*
 * Names one event type, a product row click, as a string constant.
 */
package com.ixvetix.core;

public abstract class ExploreProductsComponentEvent extends UIComponentEvent {
    public static final String PRODUCT_ROW_CLICKED = "ProductRowClicked";
}
