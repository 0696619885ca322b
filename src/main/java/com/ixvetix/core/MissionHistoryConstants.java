package com.ixvetix.core;

public final class MissionHistoryConstants {
    /** Maximum number of missions in the history list */
    public final static int HISTORY_LIST_MAX_SIZE = 30;

    /** Maximum number of missions on the history shelf */
    public final static int HISTORY_SHELF_MAX_SIZE = 5;

    /**
     * No instance state, so every instance is alike and toString prints empty braces.
     */
    public MissionHistoryConstants() {
    }

    @Override
    public String toString() {
        return "MissionHistoryConstants{" +
                "}";
    }
}
