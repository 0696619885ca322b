/*
 * Holds one Matter accessory's id, name, manufacturer and node id in final String fields, with
 * equality and hashing over all four.
 */
package com.ixvetix.core;

public final class MatterAccessory {

    final String mId;
    final String mName;
    final String mManufacturer;
    final String mMatterNodeId;

    public MatterAccessory(String mId, String mName, String mManufacturer, String mMatterNodeId) {
        this.mId = mId;
        this.mName = mName;
        this.mManufacturer = mManufacturer;
        this.mMatterNodeId = mMatterNodeId;
    }

    public String getId() {
        return this.mId;
    }

    public String getName() {
        return this.mName;
    }

    public String getManufacturer() {
        return this.mManufacturer;
    }

    public String getMatterNodeId() {
        return this.mMatterNodeId;
    }

    @Override
    public boolean equals(Object other) {
        boolean equal = false;
        if (other instanceof MatterAccessory) {
            MatterAccessory lhs = this;
            MatterAccessory rhs = (MatterAccessory)(other);
            // mId and mName are treated as required because equals is called on them directly, so
            // a null in this object's mId or mName throws NullPointerException; manufacturer and
            // node id match when both sides are null or both are equal.
            equal =  ((lhs.mId.equals(rhs.mId))
                    && (lhs.mName.equals(rhs.mName))
                    && (lhs.mManufacturer == null && rhs.mManufacturer == null || lhs.mManufacturer != null && lhs.mManufacturer.equals(rhs.mManufacturer))
                    && (lhs.mMatterNodeId == null && rhs.mMatterNodeId == null || lhs.mMatterNodeId != null && lhs.mMatterNodeId.equals(rhs.mMatterNodeId)));
        }

        return equal;
    }

    @Override
    public int hashCode() {
        // Seed 17 and multiplier 31 fold the four fields in declaration order; null optional
        // fields add 0, which agrees with equals treating two nulls as equal.
        int result = 17;
        result = 31 * result + mId.hashCode();
        result = 31 * result + mName.hashCode();
        result = 31 * result + (mManufacturer == null ? 0 : mManufacturer.hashCode());
        result = 31 * result + (mMatterNodeId == null ? 0 : mMatterNodeId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "MatterAccessory{" +
                "mId=" + mId + "," +
                "mName=" + mName + "," +
                "mManufacturer=" + mManufacturer + "," +
                "mMatterNodeId=" + mMatterNodeId +
                "}";
    }
}
