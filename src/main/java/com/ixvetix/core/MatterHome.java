/*
 * Describes one Matter home as a value: an ID, a name, a primary flag and its accessories, with
 * equality, hashing and text all built from those four fields. The fields are final, but the
 * accessory list is kept and returned as the very ArrayList passed to the constructor. Changes
 * made to that list through the caller or the getter therefore show up in this home and alter what
 * equals and hashCode return.
 */
package com.ixvetix.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/** Defines data type to describe Matter home */
public final class MatterHome {
    /** ID of the home */
    @NonNull
    final String mId;

    /** Name of the home */
    @NonNull
    final String mName;

    /** whether or not the home is a primary home */
    final boolean mIsPrimary;

    /** An array of matter accessories */
    @NonNull
    final ArrayList<MatterAccessory> mAccessories;


    public MatterHome(
            @NonNull String id,
            @NonNull String name,
            boolean isPrimary,
            @NonNull ArrayList<MatterAccessory> accessories) {
        mId = id;
        mName = name;
        mIsPrimary = isPrimary;
        mAccessories = accessories;
    }

    @NonNull
    public String getId() { return mId; }

    @NonNull
    public String getName() { return mName; }

    public boolean getIsPrimary() { return mIsPrimary; }

    @NonNull
    public ArrayList<MatterAccessory> getAccessories() { return mAccessories; }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false instead of throwing.
        if (!(obj instanceof MatterHome)) return false;

        MatterHome other = (MatterHome) obj;

        // mId, mName and mAccessories are dereferenced without checks, so they must be non-null as
        // annotated; the lists compare element by element in order.
        return this.mId.equals(other.mId) &&
            this.mName.equals(other.mName) &&
            this.mIsPrimary == other.mIsPrimary &&
            this.mAccessories.equals(other.mAccessories);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        __result = 31 * __result + mId.hashCode();
        __result = 31 * __result + mName.hashCode();
        // The flag adds 1 or 0, matching equals, which compares mIsPrimary directly.
        __result = 31 * __result + (mIsPrimary ? 1 : 0);
        __result = 31 * __result + mAccessories.hashCode();
        return __result;
    }

    @Override
    public String toString() {
        return "MatterHome{"
                + "mId=" + mId
                + ",mName=" + mName
                + ",mIsPrimary=" + mIsPrimary
                + ",mAccessories=" + mAccessories
                + "}";
    }
}
