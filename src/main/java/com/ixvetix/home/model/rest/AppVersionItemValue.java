package com.ixvetix.home.model.rest;

/**
 * Representation of the information response received when a query for latest version is made.
 */
public class AppVersionItemValue {

    /**
     * Fields the response leaves out keep these defaults: an empty version and priority 1.
     */
    public String version = "";

    public int priority = 1;
}
