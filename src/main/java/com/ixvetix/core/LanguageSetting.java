package com.ixvetix.core;

import java.util.ArrayList;

public final class LanguageSetting {
    /*package*/ final ArrayList<RobotLanguage> mAvailableRobotLanguages;
    /*package*/ final RobotLanguage mSelectedLanguage;

    public LanguageSetting(
            ArrayList<RobotLanguage> availableRobotLanguages,
            RobotLanguage selectedLanguage) {
        this.mAvailableRobotLanguages = availableRobotLanguages;
        this.mSelectedLanguage = selectedLanguage;
    }

    public ArrayList<RobotLanguage> getAvailableRobotLanguages() {
        return mAvailableRobotLanguages;
    }

    public RobotLanguage getSelectedLanguage() {
        return mSelectedLanguage;
    }

    @Override
    public String toString() {
        return "LanguageSetting{"
                + "mAvailableRobotLanguages=" + mAvailableRobotLanguages
                + ",mSelectedLanguage=" + mSelectedLanguage
                + "}";
    }
}
