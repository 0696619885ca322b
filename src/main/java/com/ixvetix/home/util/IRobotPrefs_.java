/*
 * Gives typed access to one private SharedPreferences file named "IRobotPrefs", which holds ten
 * keys: the install identity, first-run and version tracking, onboarding state, two country flags
 * and a training-intro flag. Each reader method on the outer class wraps one key together with its
 * default, and a read returns that default until the key is written. Writes go through edit(),
 * then one or more chained field puts on the editor, then apply or commit. The key strings must
 * match between reader and editor, or a write would land under a key the reader never looks at.
 */
package com.ixvetix.home.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class IRobotPrefs_ extends SharedPreferencesHelper {

    public IRobotPrefs_(Context context) {
        // Mode 0 is MODE_PRIVATE, so only this app can read the file. Every instance, whatever
        // Context built it, opens the same named file and sees the same values.
        super(context.getSharedPreferences("IRobotPrefs", 0));
    }

    /**
     * Each call makes a new editor over the same preferences. Puts queued on it are stored only
     * once that editor is applied or committed.
     */
    public IRobotPrefsEditor_ edit() {
        return new IRobotPrefsEditor_(getSharedPreferences());
    }

    public StringPrefField installationId() {
        // Until something writes it, a read returns "unspecified", so callers can tell a missing
        // id from a stored one by comparing against that string.
        return stringField("installationId", "unspecified");
    }

    public BooleanPrefField firstTimeInstall() {
        // Defaults to true, so a fresh install reads as a first install until false is stored.
        return booleanField("firstTimeInstall", true);
    }

    public IntPrefField storedVersionCode() {
        // A value of 0 means no version has been stored yet, so it compares below any positive
        // version code.
        return intField("storedVersionCode", 0);
    }

    public BooleanPrefField shouldShowNewFeaturePopup() {
        return booleanField("shouldShowNewFeaturePopup", false);
    }

    public BooleanPrefField shouldShowExistingUserOnboardingIntro() {
        return booleanField("shouldShowExistingUserOnboardingIntro", false);
    }

    public BooleanPrefField onboardingCompleted() {
        return booleanField("onboardingCompleted", false);
    }

    public IntPrefField onboardingCompletedVersion() {
        // Like storedVersionCode, this defaults to 0, so an unset value sits below any positive
        // version code.
        return intField("onboardingCompletedVersion", 0);
    }

    public BooleanPrefField isCountryUS() {
        // The two country flags are separate keys that both default to false. Nothing here stops
        // both from being false, or both true, at the same time.
        return booleanField("isCountryUS", false);
    }

    public BooleanPrefField isCountryEU() {
        return booleanField("isCountryEU", false);
    }

    public BooleanPrefField hasSeenPmapTrainingIntro() {
        return booleanField("hasSeenPmapTrainingIntro", false);
    }

    /**
     * Every field method is typed with this editor class, so each put returns the editor and
     * several puts can be chained before apply or commit.
     */
    public static final class IRobotPrefsEditor_ extends EditorHelper<IRobotPrefsEditor_> {

        /**
         * This constructor is package-private, so code outside this package gets an editor only
         * through edit().
         */
        IRobotPrefsEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<IRobotPrefsEditor_> installationId() {
            // Editor fields take no default; the defaults live only in the reader methods above.
            return stringField("installationId");
        }

        public BooleanPrefEditorField<IRobotPrefsEditor_> firstTimeInstall() {
            return booleanField("firstTimeInstall");
        }

        public IntPrefEditorField<IRobotPrefsEditor_> storedVersionCode() {
            return intField("storedVersionCode");
        }

        public BooleanPrefEditorField<IRobotPrefsEditor_> shouldShowNewFeaturePopup() {
            return booleanField("shouldShowNewFeaturePopup");
        }

        public BooleanPrefEditorField<IRobotPrefsEditor_> shouldShowExistingUserOnboardingIntro() {
            return booleanField("shouldShowExistingUserOnboardingIntro");
        }

        public BooleanPrefEditorField<IRobotPrefsEditor_> onboardingCompleted() {
            return booleanField("onboardingCompleted");
        }

        public IntPrefEditorField<IRobotPrefsEditor_> onboardingCompletedVersion() {
            return intField("onboardingCompletedVersion");
        }

        public BooleanPrefEditorField<IRobotPrefsEditor_> isCountryUS() {
            return booleanField("isCountryUS");
        }

        public BooleanPrefEditorField<IRobotPrefsEditor_> isCountryEU() {
            return booleanField("isCountryEU");
        }

        public BooleanPrefEditorField<IRobotPrefsEditor_> hasSeenPmapTrainingIntro() {
            return booleanField("hasSeenPmapTrainingIntro");
        }
    }
}
