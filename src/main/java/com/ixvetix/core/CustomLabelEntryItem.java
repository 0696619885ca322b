/*
 * Immutable entry for a custom label: its name plus two integer ids for a text field's description
 * and hint, stored as passed.
 */
package com.ixvetix.core;

public final class CustomLabelEntryItem {
    /*package*/ final String mLabelName;
    /*package*/ final int mTextFieldDescriptionId;
    /*package*/ final int mTextFieldHintId;

    /**
     * Makes no checks, so any int, including 0 or a negative value, is kept for the two ids.
     */
    public CustomLabelEntryItem(
            String labelName,
            int textFieldDescriptionId,
            int textFieldHintId) {
        this.mLabelName = labelName;
        this.mTextFieldDescriptionId = textFieldDescriptionId;
        this.mTextFieldHintId = textFieldHintId;
    }

    public String getLabelName() {
        return mLabelName;
    }

    public int getTextFieldDescriptionId() {
        return mTextFieldDescriptionId;
    }

    public int getTextFieldHintId() {
        return mTextFieldHintId;
    }

    @Override
    public String toString() {
        return "CustomLabelEntryItem{"
                + "mLabelName=" + mLabelName
                + ",mTextFieldDescriptionId=" + mTextFieldDescriptionId
                + ",mTextFieldHintId=" + mTextFieldHintId
                + "}";
    }
}
