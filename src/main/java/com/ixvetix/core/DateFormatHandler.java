/*
 * Abstract date and time formatting service with no implementation here. It converts between
 * strings and day lists or times, formats timestamps with DateStyle choices or a DateFormatter,
 * formats minute counts, and derives durations and end times from Time24HourDescriptor values.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public abstract class DateFormatHandler {
    public abstract ArrayList<Integer> convertStringToDays(String formattedDays);

    public abstract int convertTimeToInt(String time);

    public abstract String formatDaysOfTheWeek(ArrayList<Integer> days, boolean shouldConsolidateDays);

    public abstract String formatDaysOfTheWeekLongFormat(ArrayList<Integer> days, boolean shouldConsolidateDays);

    public abstract String formatEstimateTime(long minutes);

    public abstract String formatTime(int hour, int minute);

    public abstract String formatTimeToHourMinutesDisplay(long minutes);

    /**
     * The timestamp is an int, so values above Integer.MAX_VALUE (2147483647) cannot be passed
     * here. formatTimestampWithFormatter takes a long instead.
     */
    public abstract String formatTimestamp(int timestamp, DateStyle dateStyle, DateStyle timeStyle, boolean relativeFormatRequired);

    public abstract String formatTimestampUTC(int timestamp, DateStyle dateStyle, DateStyle timeStyle, boolean relativeFormatRequired);

    public abstract String formatTimestampWithFormatter(long timestamp, DateFormatter formatter);

    public abstract int getDurationFromStartAndEndTime(Time24HourDescriptor startTime, Time24HourDescriptor endTime);

    public abstract Time24HourDescriptor getEndTimeFromStartAndDurationTime(Time24HourDescriptor startTime, int duration);

    public abstract String getNextTimeText();

    public abstract String getTimeInHoursOrMinutes(long minutes);

    public abstract int retrieveCurrentDay();
}
