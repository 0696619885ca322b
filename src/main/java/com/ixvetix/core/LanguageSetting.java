/*
 * Robot language settings: the list of available languages, the selected language, an initialized
 * flag for each of these, and a flag for OTAV2 language support. The values are stored together
 * but not cross-checked, so the selected language need not appear in the list.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class LanguageSetting {
    /*package*/ final ArrayList<RobotLanguage> mAvailableRobotLanguages;
    /*package*/ final RobotLanguage mSelectedLanguage;
    /*package*/ final boolean mIsAvailableRobotLanguagesInitialized;
    /*package*/ final boolean mIsSelectedLanguageInitialized;
    /*package*/ final boolean mIsLanguageOTAV2Supported;

    public LanguageSetting(
            ArrayList<RobotLanguage> availableRobotLanguages,
            RobotLanguage selectedLanguage,
            boolean isAvailableRobotLanguagesInitialized,
            boolean isSelectedLanguageInitialized,
            boolean isLanguageOTAV2Supported) {
        this.mAvailableRobotLanguages = availableRobotLanguages;
        this.mSelectedLanguage = selectedLanguage;
        // The initialized flags are stored independently of the values they describe. A false flag
        // can sit beside a non-null list or language, and the class enforces no link between them.
        this.mIsAvailableRobotLanguagesInitialized = isAvailableRobotLanguagesInitialized;
        this.mIsSelectedLanguageInitialized = isSelectedLanguageInitialized;
        this.mIsLanguageOTAV2Supported = isLanguageOTAV2Supported;
    }

    public ArrayList<RobotLanguage> getAvailableRobotLanguages() {
        // Returns the stored list itself, so changes made through it are visible to every holder
        // of this setting.
        return mAvailableRobotLanguages;
    }

    public RobotLanguage getSelectedLanguage() {
        return mSelectedLanguage;
    }

    public boolean isAvailableRobotLanguagesInitialized() {
        return mIsAvailableRobotLanguagesInitialized;
    }

    public boolean isSelectedLanguageInitialized() {
        return mIsSelectedLanguageInitialized;
    }

    public boolean isLanguageOTAV2Supported() {
        return mIsLanguageOTAV2Supported;
    }

    @Override
    public String toString() {
        return "LanguageSetting{"
                + "mAvailableRobotLanguages=" + mAvailableRobotLanguages
                + ",mSelectedLanguage=" + mSelectedLanguage
                + ",mIsAvailableRobotLanguagesInitialized=" + mIsAvailableRobotLanguagesInitialized
                + ",mIsSelectedLanguageInitialized=" + mIsSelectedLanguageInitialized
                + ",mIsLanguageOTAV2Supported=" + mIsLanguageOTAV2Supported
                + "}";
    }
}
