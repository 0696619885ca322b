package com.ixvetix.core;

/**
 * An enum to represent the obstacle review status
 */
public enum ObstacleReviewStatus {
    /**
     * Ordinals follow declaration order, so inserting or reordering constants changes them.
     */
    ReadyForReview,
    PartiallyReviewed,
    TimeExpired,
    NotLatestMission,
    NoImages,
    Completed,
    Error,
    Unknown
}
