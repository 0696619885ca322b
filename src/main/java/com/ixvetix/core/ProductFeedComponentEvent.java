/*
 * Abstract UIComponentEvent subclass holding, as string constants, the three event names of the
 * product feed component.
 */
package com.ixvetix.core;

/**
 * Event names of the product feed component.
 */
@SuppressWarnings({"WeakerAccess", "UnnecessaryInterfaceModifier", "unused"})
public abstract class ProductFeedComponentEvent extends UIComponentEvent {
    public static final String PRODUCT_FEED_LOADED = "ProductFeedLoaded";
    public static final String EMPTY_PRODUCT_FEED = "EmptyProductFeed";
    public static final String STORE_BUTTON_CLICKED = "StoreButtonClicked";
}
