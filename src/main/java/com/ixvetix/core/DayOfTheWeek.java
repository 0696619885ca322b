/*
 * Seven weekday constants starting at Sunday, so ordinal 0 is Sunday and ordinal 6 is Saturday.
 */
package com.ixvetix.core;

public enum DayOfTheWeek {
    Sunday,
    Monday,
    Tuesday,
    Wednesday,
    Thursday,
    Friday,
    Saturday;
}
