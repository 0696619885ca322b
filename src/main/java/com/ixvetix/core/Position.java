/*
 * Immutable x/y point of two doubles whose equals and hashCode are both built from the two
 * coordinates.
 */
package com.ixvetix.core;

//! Position record.
/** 
 *  Record representing a position/location in 2D space. Currently this is 
 *  a position in x/y coordinates.
*/
public final class Position {
    /*package*/ final double mX;
    /*package*/ final double mY;

    public Position(
            double x,
            double y) {
        this.mX = x;
        this.mY = y;
    }

    public double getX() {
        return mX;
    }

    public double getY() {
        return mY;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Position))
            return false;
        Position other = (Position)obj;
        // Raw == on doubles treats 0.0 and -0.0 as equal and makes any NaN coordinate unequal,
        // even to the same instance.
        return this.mX == other.mX && this.mY == other.mY;
    }

    @Override
    public int hashCode() {
        int result = 17;
        long temp;
        temp = Double.doubleToLongBits(this.mX);
        // Folds the 64-bit pattern to an int by XORing its high and low halves, then adds it to 31
        // times the running value.
        result = 31 * result + ((int) (temp ^ (temp >>> 32)));
        temp = Double.doubleToLongBits(this.mY);
        result = 31 * result + ((int) (temp ^ (temp >>> 32)));
        return result;
    }

    @Override
    public String toString() {
        return "Position{" +
                "mX=" + mX +
                ",mY=" + mY +
        "}";
    }
}
