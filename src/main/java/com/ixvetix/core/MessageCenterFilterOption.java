/*
 * Immutable filter choice for the message center that pairs a display name with an id, both
 * compared by value.
 */
package com.ixvetix.core;

/**
 * Describes a filtering option in the message center
 */
public final class MessageCenterFilterOption {
    /**
     * Describes a filtering option in the message center
     */
    public MessageCenterFilterOption(
            /*package*/ String displayName,
            /*package*/ String id) {
        mDisplayName = displayName;
        mId = id;
    }

    public String getDisplayName() {
        return mDisplayName;
    }
    /*package*/ final String mDisplayName;

    public String getId() {
        return mId;
    }
    /*package*/ final String mId;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MessageCenterFilterOption)) {
            return false;
        }
        MessageCenterFilterOption otherMessageCenterFilterOption = (MessageCenterFilterOption) other;
        // Both fields are dereferenced, so neither may be null. Two options with the same id but
        // different display names are not equal.
        return mDisplayName.equals(otherMessageCenterFilterOption.mDisplayName) && mId.equals(otherMessageCenterFilterOption.mId);
    }

    @Override
    public int hashCode() {
        // The hash is 31*(17*31 + nameHash) + idHash, that is 16337 + 31*nameHash + idHash.
        int result = 17;
        result = 31 * result + mDisplayName.hashCode();
        result = 31 * result + mId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Prints as MessageCenterFilterOption{mDisplayName=...,mId=...} with no spaces.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MessageCenterFilterOption{");
        stringBuilder.append("mDisplayName=");
        stringBuilder.append(mDisplayName);
        stringBuilder.append(",mId=");
        stringBuilder.append(mId);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
