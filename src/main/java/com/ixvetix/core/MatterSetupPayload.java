/*
 * Holds a Matter accessory setup payload as an immutable value of seven primitive fields.
 * MatterDataUseCase.startMatterCommissioning yields instances through a Future, and
 * MatterHandler.setupAccessory takes one as input. Every field is set once in the constructor, so
 * equality, hashing and text depend only on those seven numbers.
 */
package com.ixvetix.core;

/** Defines data type to describe Matter accessory setup payload */
public final class MatterSetupPayload {
    /** The version value */
    final byte mVersion;

    /** The vendor ID value */
    final int mVendorId;

    /** The product ID value */
    final int mProductId;

    /** The custom flow value */
    final byte mCustomFlow;

    /** The discovery capabilities bitmask value */
    final short mDiscoveryCapabilitiesBitmask;

    /** The device discriminator value */
    final short mDiscriminator;

    /** The setup passcode value */
    final int mPasscode;


    /**
     * Values are stored as given with no range checks; the byte and short parameters force callers
     * to narrow wider values themselves, since Java will not do so implicitly.
     */
    public MatterSetupPayload(
            byte version,
            int vendorId,
            int productId,
            byte customFlow,
            short discoveryCapabilitiesBitmask,
            short discriminator,
            int passcode) {
        mVersion = version;
        mVendorId = vendorId;
        mProductId = productId;
        mCustomFlow = customFlow;
        mDiscoveryCapabilitiesBitmask = discoveryCapabilitiesBitmask;
        mDiscriminator = discriminator;
        mPasscode = passcode;
    }

    public byte getVersion() { return mVersion; }

    public int getVendorId() { return mVendorId; }

    public int getProductId() { return mProductId; }

    public byte getCustomFlow() { return mCustomFlow; }

    public short getDiscoveryCapabilitiesBitmask() { return mDiscoveryCapabilitiesBitmask; }

    public short getDiscriminator() { return mDiscriminator; }

    public int getPasscode() { return mPasscode; }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MatterSetupPayload)) return false;

        MatterSetupPayload other = (MatterSetupPayload) obj;

        // Two payloads are equal only when all seven primitives match under ==.
        return this.mVersion == other.mVersion &&
            this.mVendorId == other.mVendorId &&
            this.mProductId == other.mProductId &&
            this.mCustomFlow == other.mCustomFlow &&
            this.mDiscoveryCapabilitiesBitmask == other.mDiscoveryCapabilitiesBitmask &&
            this.mDiscriminator == other.mDiscriminator &&
            this.mPasscode == other.mPasscode;
    }

    @Override
    public int hashCode() {
        int __result = 17;
        // Byte and Short hash codes equal the value widened to int, so a version of -1 adds -1
        // here just as the int fields below add their own values; sums that exceed int range wrap
        // around.
        __result = 31 * __result + java.lang.Byte.valueOf(mVersion).hashCode();
        __result = 31 * __result + mVendorId;
        __result = 31 * __result + mProductId;
        __result = 31 * __result + java.lang.Byte.valueOf(mCustomFlow).hashCode();
        __result = 31 * __result + java.lang.Short.valueOf(mDiscoveryCapabilitiesBitmask).hashCode();
        __result = 31 * __result + java.lang.Short.valueOf(mDiscriminator).hashCode();
        __result = 31 * __result + mPasscode;
        return __result;
    }

    @Override
    public String toString() {
        // byte and short fields print as signed decimals, so a version stored from (byte) 0xFF
        // appears as -1.
        return "MatterSetupPayload{"
                + "mVersion=" + mVersion
                + ",mVendorId=" + mVendorId
                + ",mProductId=" + mProductId
                + ",mCustomFlow=" + mCustomFlow
                + ",mDiscoveryCapabilitiesBitmask=" + mDiscoveryCapabilitiesBitmask
                + ",mDiscriminator=" + mDiscriminator
                + ",mPasscode=" + mPasscode
                + "}";
    }
}
