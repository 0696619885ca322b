package com.ixvetix.home.util;

import java.util.Locale;

public final class DataConverterHelper {

    private DataConverterHelper() {
    }

    /**
     * One octet as two lower-case hex digits, as in a BSSID.
     */
    public static String intToHex(int value) {
        return String.format(Locale.US, "%02x", value & 0xFF);
    }
}
