/*
 * Wraps one FavoriteAccessoryItemType for a list row; the constructor stores it unchanged and
 * toString prints it.
 */
package com.ixvetix.core;

public final class FavoriteListAccessoryItem {
    /*package*/ final FavoriteAccessoryItemType mAccessoryType;

    /**
     * No null check, so a null type is stored and later printed as null.
     */
    public FavoriteListAccessoryItem(
            FavoriteAccessoryItemType accessoryType) {
        this.mAccessoryType = accessoryType;
    }

    public FavoriteAccessoryItemType getAccessoryType() {
        return mAccessoryType;
    }

    @Override
    public String toString() {
        return "FavoriteListAccessoryItem{"
                + "mAccessoryType=" + mAccessoryType
                + "}";
    }
}
