/*
 * Names one component event, EmptyPicks, as a string constant.
 */
package com.ixvetix.core;

/**
 * UI Component events
 *
*/
public abstract class PPFPicksComponentEvent extends UIComponentEvent {
    public static final String EMPTY_PICKS = "EmptyPicks";
}
