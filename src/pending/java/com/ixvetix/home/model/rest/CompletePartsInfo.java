package com.ixvetix.home.model.rest;

import java.util.Arrays;

/**
 * @deprecated Representation of the information received for a complete set of parts information.
 */
@Deprecated
public class CompletePartsInfo {
    public String buyPartsUrl = "";
    /**
     * No default here, so this stays null unless the response sets it; Arrays.toString then prints
     * "null".
     */
    public CategoryInfo[] maintenance;

    public CompletePartsInfo() {
    }

    @Override
    public String toString() {
        return "CompletePartsInfo{"
                + "buyPartsUrl='" + buyPartsUrl + '\''
                + ", maintenance=" + Arrays.toString(maintenance)
                + '}';
    }
}
