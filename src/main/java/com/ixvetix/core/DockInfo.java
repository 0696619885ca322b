package com.ixvetix.core;

/**
 * Information about a dock.
 */
public final class DockInfo {
    /** SKU of the dock */
    final String mDockSku;
    /** Position of the dock */
    final Point mGeometry;
    /** Orientation of the dock */
    final double mOrientation;

    /**
     * geometry must be non-null because equals and hashCode dereference it. dockSku may be null.
     */
    public DockInfo(
            String dockSku,
            Point geometry,
            double orientation) {
        mDockSku = dockSku;
        mGeometry = geometry;
        mOrientation = orientation;
    }

    /**
     * Get SKU of the dock
     * @return The dockSku value
     */
    public String getDockSku() {
        return mDockSku;
    }

    /**
     * Get Position of the dock
     * @return The geometry value
     */
    public Point getGeometry() {
        return mGeometry;
    }

    /**
     * Get Orientation of the dock
     * @return The orientation value
     */
    public double getOrientation() {
        return mOrientation;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DockInfo)) return false;
        DockInfo other = (DockInfo) obj;
        // Two null SKUs count as equal. Orientation is compared with ==.
        return ((mDockSku == null && other.mDockSku == null) || (mDockSku != null && mDockSku.equals(other.mDockSku)))
                && (mGeometry.equals(other.mGeometry))
                && (mOrientation == other.mOrientation);
    }

    @Override
    public int hashCode() {
        int h = 17;
        h = h * 31 + (mDockSku == null ? 0 : mDockSku.hashCode());
        h = h * 31 + mGeometry.hashCode();
        // Folds the 64-bit pattern into an int by XORing its high and low halves. For 1.0 the bits
        // are 0x3FF0000000000000, giving 0x3FF00000.
        h = h * 31 + (int)(Double.doubleToLongBits(mOrientation) ^ (Double.doubleToLongBits(mOrientation) >>> 32));
        return h;
    }

    @Override
    public String toString() {
        return "DockInfo{mDockSku=" + mDockSku + "," + "mGeometry=" + mGeometry + "," + "mOrientation=" + mOrientation + "}";
    }
}
