/*
 * Defines a value class with no fields, whose toString always prints RecommendedZoneInfo{}.
 */
package com.ixvetix.core;

public final class RecommendedZoneInfo {
    public RecommendedZoneInfo() {
    }

    @Override
    public String toString() {
        return "RecommendedZoneInfo{"
                + "}";
    }
}
