/*
 * Holds one household's name and description as an immutable pair with value equality and a
 * matching hash.
 */
package com.ixvetix.core;

/**
 * Household List Item
 */
@SuppressWarnings("unused")
public final class HouseholdListItem {

    /**
     * Name of the Household
     */
    final String mName;

    /**
     * Description of the Household
     */
    final String mDesc;

    public HouseholdListItem(String name, String desc) {
        this.mName = name;
        this.mDesc = desc;
    }

    public String getName() {
        return mName;
    }

    public String getDesc() {
        return mDesc;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof HouseholdListItem)) {
            return false;
        }
        HouseholdListItem other = (HouseholdListItem) obj;
        // Both fields must be non-null in this object, because calling equals on a null field
        // throws NullPointerException.
        return mName.equals(other.mName)
                && mDesc.equals(other.mDesc);
    }

    @Override
    public int hashCode() {
        // Worked: the result is 31 * (31 * 17 + name hash) + desc hash, which is 16337 + 31 * name
        // hash + desc hash, wrapping on overflow.
        int result = 17;
        result = 31 * result + mName.hashCode();
        result = 31 * result + mDesc.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "HouseholdListItem{" +
                "mName=" + mName +
                ",mDesc=" + mDesc +
                "}";
    }
}
