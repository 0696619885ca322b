/*
 * Maps integer security codes onto Wi-Fi security types and display labels: fromCode turns a code
 * into a constant, and toString(Context) turns a constant into a localized string resource.
 */
package com.ixvetix.home.model;

import android.content.Context;

import com.ixvetix.home.R;

public enum SecurityType {
    NONE(0),
    WEP_OPEN(1),
    WEP_SHARED(2),
    WPA(3),
    WPA2(4),
    WPA_WPA2_MIXED(5),
    EAP_TLS(6),
    WILDCARD(7);

    private final int id;

    SecurityType(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    /**
     * Linear search over all constants; an unmatched code such as 9 or -1 yields NONE rather than
     * null.
     */
    public static SecurityType fromCode(int code) {
        for (SecurityType s : SecurityType.values()) {
            if (s.id()==code) {
                return s;
            }
        }
        return NONE;
    }

    @Override
    public String toString() {
        return name();
    }

    /**
     * Only ids 0 to 5 have their own label, so EAP_TLS and WILDCARD fall through to the unknown
     * label.
     */
    public String toString(Context c) {
        switch (id) {
            case 1:
                return c.getString(R.string.security_type_wep_open);
            case 2:
                return c.getString(R.string.security_type_wep_shared);
            case 3:
                return c.getString(R.string.security_type_wpa);
            case 4:
                return c.getString(R.string.security_type_wpa2);
            case 5:
                return c.getString(R.string.security_type_wpa_wpa2_mixed);
            case 0:
                return c.getString(R.string.security_type_none);
        }
        return c.getString(R.string.security_type_unknown);
    }
}
