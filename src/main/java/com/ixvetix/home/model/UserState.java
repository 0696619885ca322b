package com.ixvetix.home.model;

import android.text.TextUtils;

/**
 * Enumeration of States of Robot used by the Application
 */
@Deprecated
public enum UserState {
    /**
     * Stopped state
     */
    STOP("stop"),
    /**
     * Charge state
     */
    CHARGE("charge"),
    /**
     * Cleaning state
     */
    RUN("run"),
    /**
     * Stuck state
     */
    STUCK("stuck"),
    HOME_POST_MISSION("hmPostMsn"),
    HOME_MID_MISSION("hmMidMsn"),
    HOME_USER_DOCK_COMMANDED("hmUsrDock"),
    HOME_USER_CHARGE_COMMANDED("hmUsrChrg"),
    CHARGE_ERROR("chgerr");

    private final String mJsonString;

    private UserState (String state) {
        mJsonString = state;
    }

    private String getJsonString() {
        return mJsonString;
    }

    /**
     * Accepts either the numeric ordinal or the JSON name of a state.
     */
    public static UserState fromString(String state) {
        // Digit strings are decoded by ordinal, so the constant order is part of the format. An
        // empty string passes isDigitsOnly and then makes parseInt throw. So does a digit run too
        // large for an int.
        if (TextUtils.isDigitsOnly(state)) {
            return forCode(Integer.parseInt(state));
        } else {
            return forName(state);
        }
    }

    private static UserState forCode(int code) {
        for (UserState userState : values()) {
            if (userState.ordinal()==code) {
                return userState;
            }
        }
        return STOP;
    }

    private static UserState forName(String state) {
        for (UserState userState : values()) {
            if (userState.getJsonString().equalsIgnoreCase(state)) {
                return userState;
            }
        }
        // An unmatched name falls back to STOP, the same as an unmatched ordinal.
        return STOP;
    }

}
