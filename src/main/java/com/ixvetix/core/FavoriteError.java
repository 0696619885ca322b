/*
 * Value type with no fields; toString always yields FavoriteError{}.
 */
package com.ixvetix.core;

public final class FavoriteError {
    public FavoriteError() {
    }

    @Override
    public String toString() {
        return "FavoriteError{"
                + "}";
    }
}
