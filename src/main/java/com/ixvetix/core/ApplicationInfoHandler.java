/*
 * Declares one abstract query that reports a LocationAccessLevel, for a subclass to implement.
 */
package com.ixvetix.core;

public abstract class ApplicationInfoHandler {
    public abstract LocationAccessLevel getLocationAccessLevel();
}
