/*
 * Immutable pairing of the available message center filter options with the selected option, which
 * may be null. Equality, hashing and printing cover both fields by value.
 */
package com.ixvetix.core;

import java.util.ArrayList;

/**
 * Describes properties of a message center filter option.
 */
public final class MessageCenterFilterViewDescriptor {
    /**
     * Describes properties of a message center filter option.
     */
    public MessageCenterFilterViewDescriptor(
            /*package*/ ArrayList<MessageCenterFilterOption> filterOptions,
            /*package*/ MessageCenterFilterOption selectedOption) {
        mFilterOptions = filterOptions;
        // The selected option is held apart from the list, and nothing here checks that it is one
        // of the list's entries.
        mSelectedOption = selectedOption;
    }

    public ArrayList<MessageCenterFilterOption> getFilterOptions() {
        return mFilterOptions;
    }
    /*package*/ final ArrayList<MessageCenterFilterOption> mFilterOptions;

    public MessageCenterFilterOption getSelectedOption() {
        return mSelectedOption;
    }
    /*package*/ final MessageCenterFilterOption mSelectedOption;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MessageCenterFilterViewDescriptor)) {
            return false;
        }
        MessageCenterFilterViewDescriptor otherMessageCenterFilterViewDescriptor = (MessageCenterFilterViewDescriptor) other;
        // The options list must be non-null and compares in order. The selections match when both
        // are null, or when the left one equals the right through MessageCenterFilterOption's
        // comparison of display name and id.
        return mFilterOptions.equals(otherMessageCenterFilterViewDescriptor.mFilterOptions) && (mSelectedOption == null && otherMessageCenterFilterViewDescriptor.mSelectedOption == null || mSelectedOption != null && mSelectedOption.equals(otherMessageCenterFilterViewDescriptor.mSelectedOption));
    }

    @Override
    public int hashCode() {
        int result = 17;
        // This gives 16337 + 31*listHash + selectedHash, where a null selection contributes 0. For
        // example, an empty list with no selection yields 16337 + 31*1 = 16368.
        result = 31 * result + mFilterOptions.hashCode();
        result = 31 * result + (mSelectedOption == null ? 0 : mSelectedOption.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MessageCenterFilterViewDescriptor{");
        stringBuilder.append("mFilterOptions=");
        stringBuilder.append(mFilterOptions);
        stringBuilder.append(",mSelectedOption=");
        stringBuilder.append(mSelectedOption);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
