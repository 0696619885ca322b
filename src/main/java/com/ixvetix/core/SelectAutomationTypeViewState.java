package com.ixvetix.core;

public final class SelectAutomationTypeViewState {
    /*package*/ final String mHeaderTitleId;

    public SelectAutomationTypeViewState(
            String headerTitleId) {
        this.mHeaderTitleId = headerTitleId;
    }

    public String getHeaderTitleId() {
        return mHeaderTitleId;
    }

    @Override
    public String toString() {
        return "SelectAutomationTypeViewState{"
                + "mHeaderTitleId=" + mHeaderTitleId
                + "}";
    }
}
