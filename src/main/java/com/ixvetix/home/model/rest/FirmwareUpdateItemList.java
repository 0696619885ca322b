package com.ixvetix.home.model.rest;

import java.util.ArrayList;

/**
 * Representation of the information response received when a query for firmware updates is made.
 */
public class FirmwareUpdateItemList {

    public ArrayList<FirmwareUpdateItemValue> firmwareUpdateItems = new ArrayList<>();
}
