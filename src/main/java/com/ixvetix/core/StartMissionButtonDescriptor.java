/*
 * Describes one button on the start-mission screen by a disabled flag and a title;
 * StartMissionViewState uses it for both the save-as-favorite and start-now buttons.
 */
package com.ixvetix.core;

public final class StartMissionButtonDescriptor {
    /*package*/ final boolean mIsDisabled;
    /*package*/ final String mTitle;

    public StartMissionButtonDescriptor(
            boolean isDisabled,
            String title) {
        this.mIsDisabled = isDisabled;
        this.mTitle = title;
    }

    /**
     * True means disabled, so callers negate it to decide whether the button is enabled.
     */
    public boolean isDisabled() {
        return mIsDisabled;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        return "StartMissionButtonDescriptor{"
                + "mIsDisabled=" + mIsDisabled
                + ",mTitle=" + mTitle
                + "}";
    }
}
