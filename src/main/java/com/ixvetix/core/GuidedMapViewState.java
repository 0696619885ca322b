package com.ixvetix.core;

public final class GuidedMapViewState {
    /*package*/ final boolean mCloseButtonVisibility;
    /*package*/ final String mTitleText;
    /*package*/ final String mCheckList;

    public GuidedMapViewState(
            boolean closeButtonVisibility,
            String titleText,
            String checkList) {
        this.mCloseButtonVisibility = closeButtonVisibility;
        this.mTitleText = titleText;
        this.mCheckList = checkList;
    }

    public boolean getCloseButtonVisibility() {
        return mCloseButtonVisibility;
    }

    public String getTitleText() {
        return mTitleText;
    }

    public String getCheckList() {
        return mCheckList;
    }

    @Override
    public String toString() {
        return "GuidedMapViewState{"
                + "mCloseButtonVisibility=" + mCloseButtonVisibility
                + ",mTitleText=" + mTitleText
                + ",mCheckList=" + mCheckList
                + "}";
    }
}
