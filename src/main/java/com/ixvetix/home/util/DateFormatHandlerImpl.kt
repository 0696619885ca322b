/*
 * Turns Unix-second timestamps, hour and minute pairs, minute counts and lists of weekday indices
 * into localized display strings, and parses some of those strings back. The timestamp methods
 * build a Joda DateTime, in the default zone or in UTC, and pass it to dateTimeToString, which can
 * replace the date part with a today, yesterday or tomorrow label. Methods that load string
 * resources get the application context from AppUtils.getApp() on each call. When it is null they
 * return an empty string or list; dateTimeToString instead just leaves out the relative label.
 * Weekdays are indices 0 to 6, and the device's 12/24-hour setting decides how clock times are
 * formatted and parsed.
 */
package com.ixvetix.home.util

import com.ixvetix.core.DateFormatHandler
import com.ixvetix.core.DateFormatter
import com.ixvetix.core.DateStyle
import com.ixvetix.core.Time24HourDescriptor
import com.ixvetix.core.platform.application.AppUtils
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeFieldType
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

internal class DateFormatHandlerImpl : DateFormatHandler() {

    private companion object {
        const val MINUTES_PER_HOUR = 60
    }

    override fun formatTimestamp(
        timestamp: Int,
        dateStyle: DateStyle,
        timeStyle: DateStyle,
        relativeFormatRequired: Boolean,
    ): String {
        // The seconds are multiplied by a Long literal so the millisecond value is computed as a
        // Long. In Int arithmetic, any timestamp above 2,147,483 seconds would overflow.
        val dateTime = DateTime(timestamp * 1000L, DateTimeZone.getDefault())
        return dateTimeToString(dateTime, dateStyle, timeStyle, relativeFormatRequired)
    }

    override fun formatTimestampUTC(
        timestamp: Int,
        dateStyle: DateStyle,
        timeStyle: DateStyle,
        relativeFormatRequired: Boolean,
    ): String {
        // Same conversion as formatTimestamp, but the fields are read in UTC, so the printed clock
        // time ignores the device zone.
        val dateTime = DateTime(timestamp * 1000L, DateTimeZone.UTC)
        return dateTimeToString(
            dateTime,
            dateStyle,
            timeStyle,
            relativeFormatRequired
        )
    }

    /**
     * Combines an optional relative-day label with a Joda style pattern made of one date character
     * and one time character. Example: a time earlier today with dateStyle Medium and timeStyle
     * Short gives pattern "-S" and a result like "Today, 3:45 PM". The same call for a time last
     * week gives "MS" and prints both parts.
     */
    fun dateTimeToString(
        dateTime: DateTime,
        dateStyle: DateStyle,
        timeStyle: DateStyle,
        relativeFormatRequired: Boolean,
    ): String {
        val context = AppUtils.getApp()?.applicationContext

        // The label is computed only when it is requested and a context exists to load it;
        // otherwise the date part is printed normally.
        val relativeFormattedStr = if (relativeFormatRequired && context != null) {
            val currentDateTime = DateTime.now()
            // Both values are cut to the start of their day, so the count is in calendar days, not
            // 24-hour spans: 23:50 yesterday to 00:10 today gives 1. A dateTime after now gives a
            // negative count, so -1 means tomorrow, and any other distance gives no label.
            when (Days.daysBetween(
                dateTime.withTimeAtStartOfDay(),
                currentDateTime.withTimeAtStartOfDay()
            ).days) {
                -1 -> context.getString(R.string.tomorrow)
                0 -> context.getString(R.string.today)
                1 -> context.getString(R.string.yesterday)
                else -> ""
            }
        } else {
            ""
        }

        // Joda style characters: S = short, M = medium, L = long, - = omitted
        val dateFormat = if (relativeFormattedStr.isNotEmpty()) {
            "-"
        } else {
            // MediumNoYear shares the Joda medium style character with Medium.
            when (dateStyle) {
                DateStyle.None -> "-"
                DateStyle.Short -> "S"
                DateStyle.Medium, DateStyle.MediumNoYear -> "M"
                DateStyle.Long -> "L"
            }
        }
        val timeFormat = when (timeStyle) {
            DateStyle.None -> "-"
            DateStyle.Short -> "S"
            DateStyle.Medium, DateStyle.MediumNoYear -> "M"
            DateStyle.Long -> "L"
        }
        val pattern = dateFormat + timeFormat

        // When the date part is replaced or omitted and there is no time style, nothing is left to
        // print. The result is then the relative label alone, or an empty string if there is none.
        if (pattern.length != 2 || pattern == "--") {
            return relativeFormattedStr
        }

        val dateStr = DateTimeFormat.forStyle(pattern).print(dateTime)
        if (relativeFormattedStr.isNotEmpty()) {
            return "$relativeFormattedStr, $dateStr"
        }

        return dateStr
    }

    override fun formatTime(hour: Int, minute: Int): String {
        // Out-of-range input, such as hour 24 or minute 60, returns an empty string before the
        // Joda setters could reject it.
        if (hour < 0 || hour >= 24 || minute < 0 || minute >= MINUTES_PER_HOUR) {
            return ""
        }

        // Only hour and minute are printed by either pattern, so the current date in
        // LocalDateTime() does not matter. Example: 13 and 5 gives "13:05" with the 24-hour
        // setting, or "1:05 PM" in an English locale otherwise.
        val dateTime = LocalDateTime().withHourOfDay(hour).withMinuteOfHour(minute)
        val date = dateTime.toDate()
        val use24HourTime = android.text.format.DateFormat.is24HourFormat(
            AppUtils.getApp()?.applicationContext
        )
        val format = if (use24HourTime) "HH:mm" else "h:mm a"
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        return sdf.format(date)
    }

    /**
     * Inverse of formatTime: returns minutes since midnight. The text must match the pattern for
     * the current 12/24-hour setting, because SimpleDateFormat.parse throws ParseException on text
     * it cannot parse. Example: "1:30 PM" in 12-hour mode gives 13 * 60 + 30 = 810.
     */
    override fun convertTimeToInt(time: String): Int {
        if (time.isEmpty()) {
            return 0
        }
        val use24HourTime = android.text.format.DateFormat.is24HourFormat(
            AppUtils.getApp()?.applicationContext
        )
        val format = if (use24HourTime) "HH:mm" else "h:mm a"

        val calendar = Calendar.getInstance()
        SimpleDateFormat(format, Locale.getDefault())
            .parse(time)?.let { calendar.time = it } ?: return 0

        return (calendar[Calendar.HOUR_OF_DAY] * MINUTES_PER_HOUR) + calendar[Calendar.MINUTE]
    }

    /**
     * Puts "~" in front of the hour and minute text for positive values. Zero or negative minutes,
     * or a missing context, give an empty string.
     */
    override fun formatEstimateTime(minutes: Long): String {
        return AppUtils.getApp()?.applicationContext?.let {
            if (minutes > 0L) {
                "~${formatTimeToHourMinutesDisplay(minutes)}"
            } else ""
        } ?: ""
    }

    /**
     * Splits the minutes into whole hours and leftover minutes, then picks a resource by which
     * parts are nonzero. 135 gives 2 and 15 with "hours_hr_minutes_min", 120 gives 2 with
     * "hours_hr", and 45 and 0 both go to "minutes_min". A null lookup result becomes an empty
     * string.
     */
    override fun formatTimeToHourMinutesDisplay(minutes: Long): String {
        val context = AppUtils.getApp()?.applicationContext ?: return ""
        val min = minutes % MINUTES_PER_HOUR
        val hour = minutes / MINUTES_PER_HOUR
        return if (hour > 0 && min > 0) {
            DynamicResourcesUtils.getFormattedString(context, "hours_hr_minutes_min", hour, min)
        } else if (hour > 0) {
            DynamicResourcesUtils.getFormattedString(context, "hours_hr", hour)
        } else {
            DynamicResourcesUtils.getFormattedString(context, "minutes_min", min)
        } ?: ""
    }

    /**
     * The short and long variants differ only in which string array supplies the day names.
     */
    override fun formatDaysOfTheWeek(
        days: ArrayList<Int>?,
        shouldConsolidateDays: Boolean
    ): String = getDaysOfTheWeek(days, shouldConsolidateDays, false)

    override fun formatDaysOfTheWeekLongFormat(
        days: ArrayList<Int>?,
        shouldConsolidateDays: Boolean
    ): String = getDaysOfTheWeek(days, shouldConsolidateDays, true)

    /**
     * Builds a comma-joined list of day names, using each value as a direct index into the name
     * array. With consolidation on, an empty list gives the never label, and a list covering all
     * seven days gives the every-day label instead of the list.
     */
    private fun getDaysOfTheWeek(
        days: ArrayList<Int>?,
        shouldConsolidateDays: Boolean,
        longFormat: Boolean,
    ): String {
        val context = AppUtils.getApp()?.applicationContext
        if (context == null || days == null) return ""

        if (shouldConsolidateDays && days.isEmpty()) {
            return context.resources.getString(R.string.schedule_onetime_never_label)
        }

        val daysString: Array<String> = if (longFormat) {
            context.resources.getStringArray(R.array.days)
        } else {
            context.resources.getStringArray(R.array.days_abbreviated)
        }

        val stringBuilder = StringBuilder()
        var sumOfAllDays = 0
        for ((index, day) in days.withIndex()) {
            // Any index outside 0 to 6 discards the whole result, so a single bad entry returns an
            // empty string.
            if (day < 0 || day >= 7) {
                return ""
            }

            if (shouldConsolidateDays) {
                // Sets the bit for this day in a mask. A repeated day sets the same bit again, so
                // [0..6] with or without duplicates reaches 127 (binary 1111111).
                sumOfAllDays = sumOfAllDays or (1 shl day)
            }

            // Capitalize day string
            val dayOfWeek = daysString[day].lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase() }
            val daysOfWeekString = if (index == 0) {
                dayOfWeek
            } else {
                // Items after the first go through the comma_before_list_item format, so the
                // separator comes from resources.
                context.getString(R.string.comma_before_list_item, dayOfWeek)
            }

            stringBuilder.append(daysOfWeekString)
        }

        val allDaysSelected = shouldConsolidateDays && sumOfAllDays == 127
        if (allDaysSelected) {
            return context.getString(R.string.onboarding_schedule_title)
        }

        return stringBuilder.toString()
    }

    /**
     * Reverses getDaysOfTheWeek. Text equal to the every-day label gives 0 through 6. Otherwise
     * the text is split on the comma resource, and each trimmed, uppercased token is matched first
     * against the abbreviated names, then against the uppercased full names. Unmatched tokens are
     * dropped, duplicates are kept, and the result is sorted in ascending order.
     */
    override fun convertStringToDays(formattedDays: String): ArrayList<Int> {
        val context = AppUtils.getApp()?.applicationContext ?: return arrayListOf()
        val days = ArrayList<Int>()
        val everyDay = context.getString(R.string.onboarding_schedule_title)

        if (formattedDays == everyDay) {
            for (index in 0..6) {
                days.add(index)
            }
            return days
        }

        val abbreviatedDaysList = context.resources.getStringArray(R.array.days_abbreviated)
        val daysOfWeek = context.resources.getStringArray(R.array.days).map { it.uppercase(Locale.getDefault()) }
        val comma = context.getString(R.string.comma)
        val formattedDaysList = formattedDays.split(comma)

        for (day in formattedDaysList) {
            val dayUpper = day.uppercase(Locale.getDefault()).trim()
            var index = abbreviatedDaysList.indexOf(dayUpper)

            if (index == -1) {
                index = daysOfWeek.indexOf(dayUpper)
            }

            if (index != -1) {
                days.add(index)
            }
        }

        days.sort()

        return days
    }

    /**
     * Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 gives 0 for
     * Sunday through 6 for Saturday; the locale does not change these constants.
     */
    override fun retrieveCurrentDay(): Int {
        val calendar = Calendar.getInstance(Locale.getDefault())
        val day = calendar.get(Calendar.DAY_OF_WEEK)

        return day - 1
    }

    override fun getNextTimeText(): String {
        return AppUtils.getApp()?.applicationContext?.let {
            it.getString(R.string.next_time)
        } ?: ""
    }

    /**
     * Shows either minutes or whole hours, never both. 45 gives minutes_min with 45, 90 gives
     * hours_hr with 1 (the 30 minutes are dropped), and 150 gives hours_hrs with 2.
     */
    override fun getTimeInHoursOrMinutes(minutes: Long): String {
        val context = AppUtils.getApp()?.applicationContext ?: return ""
        val hours = minutes / 60
        val minute = minutes % 60

        return when (hours) {
            0L -> context.getString(R.string.minutes_min, minute)
            1L -> context.getString(R.string.hours_hr, hours)
            else -> context.getString(R.string.hours_hrs, hours)
        }
    }

    /**
     * The timestamp is in seconds. Without a template, this falls back to style-based formatting,
     * using None and no relative label for missing fields. With a template, the "j" placeholder
     * becomes "H" or "h" depending on the device setting. In 12-hour mode " a" is appended only
     * when hideAMPM is explicitly false, so a null value hides it too; for example, "MMM d, j:mm"
     * becomes "MMM d, h:mm a".
     */
    override fun formatTimestampWithFormatter(timestamp: Long, formatter: DateFormatter): String {
        return if (formatter.dateTemplate == null) {
            formatTimestamp(
                timestamp.toInt(),
                formatter.dateStyle ?: DateStyle.None,
                formatter.timeStyle ?: DateStyle.None,
                formatter.doesRelativeDateFormatting ?: false
            )
        } else {
            val dateTime = DateTime(timestamp * 1000L, DateTimeZone.getDefault())
            val use24HourTime = android.text.format.DateFormat.is24HourFormat(
                AppUtils.getApp()?.applicationContext
            )
            val dateTemplate = if (use24HourTime) {
                formatter.dateTemplate!!.replace("j", "H")
            } else {
                formatter.dateTemplate!!.replace("j", "h") +
                        if (formatter.hideAMPM != null && !formatter.hideAMPM!!) " a" else ""
            }
            val sdf = SimpleDateFormat(dateTemplate, Locale.getDefault())
            sdf.format(dateTime.toDate())
        }
    }

    /**
     * Adds the duration in minutes to a wall-clock time and keeps only hour and minute, so results
     * wrap past midnight: 23:30 plus 90 gives 01:00.
     */
    override fun getEndTimeFromStartAndDurationTime(
        startTime: Time24HourDescriptor, duration: Int
    ): Time24HourDescriptor {
        val endTime = LocalDateTime().withHourOfDay(startTime.hour).withMinuteOfHour(startTime.minute)
            .plusMinutes(duration)
        return Time24HourDescriptor(endTime.hourOfDay, endTime.minuteOfHour)
    }

    /**
     * Subtracts the start from the end on one clock and reads the minute of the day. This gives
     * the forward distance modulo one day: 22:30 to 01:15 gives 165, and equal times give 0.
     */
    override fun getDurationFromStartAndEndTime(
        startTime: Time24HourDescriptor, endTime: Time24HourDescriptor
    ): Int {
        val startTimeFieldType = LocalDateTime()
            .withHourOfDay(endTime.hour)
            .withMinuteOfHour(endTime.minute)
            .minusHours(startTime.hour)
            .minusMinutes(startTime.minute)
        val durationMinutes = startTimeFieldType.get(DateTimeFieldType.minuteOfDay())

        return durationMinutes
    }
}
