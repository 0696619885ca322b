/*
 * Declares three constant timer kinds, with no fields or behavior.
 */
package com.ixvetix.home.model;

public enum MissionTimerType
{
    MISSION_TIMER_MSSNM,
    MISSION_TIMER_EXPIREM,
    MISSION_TIMER_RECHRGM,
}
