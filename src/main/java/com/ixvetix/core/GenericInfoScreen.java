/*
 * Immutable description of an info screen: optional media, title, body, a list of buttons, an
 * activity indicator and a dialog state, set once by the constructor and exposed through getters.
 * Value equality and hashing use every field; the button list must be non-null, while the other
 * five may be null.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class GenericInfoScreen {
    final ResourceDescriptor mVisualMedia;
    final String mTitle;
    final String mBody;
    final ArrayList<ButtonDescriptor> mButtons;
    final ActivityIndicatorDescriptor mActivityIndicatorDescriptor;
    final AlertDialogViewState mDialogViewState;

    /**
     * Keeps the buttons list by reference, so later changes the caller makes to that list show up
     * in this screen and in its equals and hashCode results.
     */
    public GenericInfoScreen (
        ResourceDescriptor visualMedia,
        String title,
        String body,
        ArrayList<ButtonDescriptor> buttons,
        ActivityIndicatorDescriptor activityIndicatorDescriptor,
        AlertDialogViewState dialogViewState)
    {
        this.mVisualMedia = visualMedia;
        this.mTitle = title;
        this.mBody = body;
        this.mButtons = buttons;
        this.mActivityIndicatorDescriptor = activityIndicatorDescriptor;
        this.mDialogViewState = dialogViewState;
    }
    public ResourceDescriptor getVisualMedia() {
        return mVisualMedia;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getBody() {
        return mBody;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<ButtonDescriptor> getButtons() {
        return mButtons;
    }

    public ActivityIndicatorDescriptor getActivityIndicatorDescriptor() {
        return mActivityIndicatorDescriptor;
    }

    public AlertDialogViewState getDialogViewState() {
        return mDialogViewState;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GenericInfoScreen)) {
          return false;
        }

        GenericInfoScreen other = (GenericInfoScreen) obj;

        // Nullable fields match when both are null or when this side's value equals the other's;
        // mButtons is compared directly, so a null list here throws, and the list comparison
        // follows ArrayList.equals, which checks elements in order.
        return  (mVisualMedia == null && other.mVisualMedia == null || (mVisualMedia != null && mVisualMedia.equals(other.mVisualMedia))) &&
                (mTitle == null && other.mTitle == null || (mTitle != null && mTitle.equals(other.mTitle))) &&
                (mBody == null && other.mBody == null || (mBody != null && mBody.equals(other.mBody))) &&
                mButtons.equals(other.mButtons) &&
                (mActivityIndicatorDescriptor == null && other.mActivityIndicatorDescriptor == null || (mActivityIndicatorDescriptor != null && mActivityIndicatorDescriptor.equals(other.mActivityIndicatorDescriptor))) &&
                (mDialogViewState == null && other.mDialogViewState == null || (mDialogViewState != null && mDialogViewState.equals(other.mDialogViewState)));
    }

    @Override
    public int hashCode() {
        // Seed 527, then hash*31 plus each field's hash, using 0 for null; the buttons' hash comes
        // from the list's own element-by-element hash, so reordering buttons changes it.
        int hashCode = 527;

        hashCode = (hashCode*31) + (mVisualMedia == null ? 0 : mVisualMedia.hashCode());
        hashCode = (hashCode*31) + (mTitle == null ? 0 : mTitle.hashCode());
        hashCode = (hashCode*31) + (mBody == null ? 0 : mBody.hashCode());
        hashCode = (hashCode*31) + mButtons.hashCode();
        hashCode = (hashCode*31) + (mActivityIndicatorDescriptor == null ? 0 : mActivityIndicatorDescriptor.hashCode());
        hashCode = (hashCode*31) + (mDialogViewState == null ? 0 : mDialogViewState.hashCode());
        return hashCode;
    }

    @Override
    public String toString() {
        return "GenericInfoScreen{" +
            "mVisualMedia=" + mVisualMedia + "," +
            "mTitle=" + mTitle + "," +
            "mBody=" + mBody + "," +
            "mButtons=" + mButtons + "," +
            "mActivityIndicatorDescriptor=" + mActivityIndicatorDescriptor + "," +
            "mDialogViewState=" + mDialogViewState +
        "}";
    }
}
