package com.ixvetix.home.model.rest;

/**
 * Representation of the response received when a query for the latest app versions is made.
 */
public class AppVersionItemList {

    /**
     * The latest version of the Android app; null when the response has none.
     */
    public AppVersionItemValue android;
}
