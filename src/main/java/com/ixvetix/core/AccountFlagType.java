/*
 * Lists the account flag kinds used as keys in the flag maps; Unknown comes first, at ordinal 0.
 */
package com.ixvetix.core;

public enum AccountFlagType {
    Unknown,
    BetaViewed,
    BetaTipDismissed,
    AuroraOnboardingViewed,
    BoulderOnboardingViewed,
    BoulderObstacleImageReviewOnboardingViewed,
    BoulderDeepCleaningOnboardingViewed;
}
