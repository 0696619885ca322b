package com.ixvetix.core;

import java.util.ArrayList;

public final class ZoneEditViewState {
    /*package*/ final String mScreenId;
    /*package*/ final ArrayList<String> mErrorMessages;

    public ZoneEditViewState(
            String screenId,
            ArrayList<String> errorMessages) {
        this.mScreenId = screenId;
        this.mErrorMessages = errorMessages;
    }

    public String getScreenId() {
        return mScreenId;
    }

    public ArrayList<String> getErrorMessages() {
        return mErrorMessages;
    }

    @Override
    public String toString() {
        return "ZoneEditViewState{"
                + "mScreenId=" + mScreenId
                + ",mErrorMessages=" + mErrorMessages
                + "}";
    }
}
