package com.ixvetix.core.platform.utils;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.Nullable;

import com.ixvetix.core.platform.resources.DynamicResourcesUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Durations and dates as the app shows them.
 */
public class DateTimeUtils {

    /**
     * @return "2 hr 5 min", "2 hr" or "5 min"
     */
    public static String getHoursMinutesString(int minutes, Context context) {
        int hours = minutes / 60;
        int rest = minutes % 60;
        if (hours > 0 && rest > 0) {
            return DynamicResourcesUtils.getFormattedString(context, "hours_hr_minutes_min", hours, rest);
        } else if (hours > 0) {
            return DynamicResourcesUtils.getFormattedString(context, "hours_hr", hours);
        }
        return DynamicResourcesUtils.getFormattedString(context, "minutes_min", rest);
    }

    /**
     * @param formatKey the string resource that formats the hours and the minutes
     */
    public static String getHoursMinutesString(int minutes, String formatKey, Context context) {
        return DynamicResourcesUtils.getFormattedString(context, formatKey, minutes / 60, minutes % 60);
    }

    /**
     * @param formatKey the string resource that formats the minutes and the seconds
     */
    public static String getMinutesSecondsString(int seconds, String formatKey, Context context) {
        return DynamicResourcesUtils.getFormattedString(context, formatKey, seconds / 60, seconds % 60);
    }

    /**
     * @return "Today" or "Yesterday" for those days, otherwise the date in the medium format
     */
    public static String convertDateToDayOrDateFormat(Context context, @Nullable Date date) {
        if (date == null) {
            return "";
        }
        if (DateUtils.isToday(date.getTime())) {
            return DynamicResourcesUtils.getString(context, "today");
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        if (day.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return DynamicResourcesUtils.getString(context, "yesterday");
        }
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }

    /**
     * @return the date with its time, both short, such as "3/5/24, 4:07 PM"
     */
    public static String getDateWithBriefDetailFormat(Context context, @Nullable Date date) {
        if (date == null) {
            return "";
        }
        return DateUtils.formatDateTime(context, date.getTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_TIME);
    }

    /**
     * Turns a "yyyy-MM-dd" date into the medium date format; other text comes back as is.
     */
    public static String convertDateStringFormat(String dateString) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateString);
            return date == null ? dateString : DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
        } catch (ParseException e) {
            return dateString;
        }
    }
}
