/*
 * Read-only queries over stored app preferences: install identity, version codes, onboarding
 * progress and region checks.
 */
package com.ixvetix.home.util;

public interface IRobotPrefs {

    int storedVersionCode();

    boolean firstTimeInstall();

    boolean hasSeenPmapTrainingIntro();

    String installationId();

    boolean onboardingCompleted();

    boolean isCountryUS();

    boolean isCountryEU();

    int onboardingCompletedVersion();

    boolean shouldShowExistingUserOnboardingIntro();

    boolean shouldShowNewFeaturePopup();
}
