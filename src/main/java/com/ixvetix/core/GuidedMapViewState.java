/*
 * Immutable description of the guided map screen: close button visibility, title, checklist,
 * button text and description. Values are stored exactly as passed. The checklist getter returns
 * the same ArrayList instance, so a change to that list is visible to every holder of this state.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class GuidedMapViewState {
    /*package*/ final boolean mCloseButtonVisibility;
    /*package*/ final String mTitleText;
    /*package*/ final ArrayList<GuidedMapCheckListItem> mCheckList;
    /*package*/ final String mButtonText;
    /*package*/ final String mDescriptionText;

    /**
     * Arguments are assigned in order. The three String parameters (title, button and description)
     * can be swapped silently, since their types match.
     */
    public GuidedMapViewState(
            boolean closeButtonVisibility,
            String titleText,
            ArrayList<GuidedMapCheckListItem> checkList,
            String buttonText,
            String descriptionText) {
        this.mCloseButtonVisibility = closeButtonVisibility;
        this.mTitleText = titleText;
        this.mCheckList = checkList;
        this.mButtonText = buttonText;
        this.mDescriptionText = descriptionText;
    }

    public boolean getCloseButtonVisibility() {
        return mCloseButtonVisibility;
    }

    public String getTitleText() {
        return mTitleText;
    }

    public ArrayList<GuidedMapCheckListItem> getCheckList() {
        return mCheckList;
    }

    public String getButtonText() {
        return mButtonText;
    }

    public String getDescriptionText() {
        return mDescriptionText;
    }

    @Override
    public String toString() {
        // Concatenation prints a null field as null and renders the checklist through
        // ArrayList.toString as a bracketed list of item strings.
        return "GuidedMapViewState{"
                + "mCloseButtonVisibility=" + mCloseButtonVisibility
                + ",mTitleText=" + mTitleText
                + ",mCheckList=" + mCheckList
                + ",mButtonText=" + mButtonText
                + ",mDescriptionText=" + mDescriptionText
                + "}";
    }
}
