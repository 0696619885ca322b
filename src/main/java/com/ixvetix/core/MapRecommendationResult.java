package com.ixvetix.core;

public final class MapRecommendationResult {
    public MapRecommendationResult() {
    }

    @Override
    public String toString() {
        return "MapRecommendationResult{"
                + "}";
    }
}
