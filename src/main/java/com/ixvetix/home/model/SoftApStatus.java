/*
 * Soft access point states keyed by ordinal, so reordering the constants changes their ids; fromId
 * maps unknown ids to OFF.
 */
package com.ixvetix.home.model;

public enum SoftApStatus {
    OFF,
    ON,
    STARTED_ONE,
    STARTED_N;

    public static SoftApStatus fromId(int aId) {
        for (SoftApStatus s : SoftApStatus.values()) {
            if (s.ordinal()==aId) {
                return s;
            }
        }
        return OFF;
    }
}
