package com.ixvetix.home.model.rest;

import java.util.ArrayList;
import java.util.List;

/**
 * Representation of the information response received when a query for latest firmware is made.
 */
public class FirmwareUpdateItemListV2 {
    /**
     * Starts as an empty list, not null, so it can be iterated when nothing replaces it.
     */
    public List<FirmwareUpdateItemValueV2> firmware = new ArrayList<>();
}
