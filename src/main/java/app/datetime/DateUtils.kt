/*
 * Converts between epoch milliseconds, Calendar objects and formatted strings, and answers
 * day-boundary questions about times in the default time zone. Most day checks reduce both times
 * to a boundary from getStartOfDay, getEndOfDay or getStartOfNextDay, and all three build their
 * calendar through toCalendar. Formatting goes through formatDate, which reformatDate,
 * formatDateRelative and formatDuration reuse. The only state is the lazily computed millisecond
 * constants; methods that need the current time read the system clock on each call.
 */
package app.datetime

import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateUtils {
    val millisPerMinute by lazy { 60000L }
    /**
     * Works out to 60000 × 1440 = 86,400,000, a fixed 24-hour day, so arithmetic with it shifts by
     * an hour across a daylight-saving change.
     */
    val millisPerDay by lazy { millisPerMinute * (60 * 24) }
    /**
     * Uses a fixed 365 days and ignores leap years.
     */
    val millisPerYear by lazy { millisPerDay * 365L }
    private val millisPer99Years by lazy { millisPerYear * 99 }
    val millisPerHour by lazy { 3600000L }
    private val millisPer100Years by lazy { millisPerYear * 100 }
    private val millisPer50Years by lazy { millisPerYear * 50 }


    companion object

    /**
     * Returns null when the text does not match the pattern or the pattern is invalid, because any
     * exception is swallowed; parsing uses the default locale and time zone.
     */
    fun parseToCalendar(date: String, format: String): Calendar? = try {
        val calendar = Calendar.getInstance(Locale.getDefault())
        val monthNfo = SimpleDateFormat(format, Locale.getDefault()).parse(date)
        if (monthNfo != null) {
            calendar.timeInMillis = monthNfo.time
            calendar
        } else null
    } catch (e: Exception) {
        null
    }

    fun getDayOfMonth(calendar: Calendar? = null): Int =
        (calendar ?: Calendar.getInstance()).get(Calendar.DAY_OF_MONTH)

    /**
     * month is zero-based like Calendar.MONTH, so month 1 with year 2024 returns 29.
     */
    fun getDaysInMonth(month: Int, year: Int): Int {
        val calendar = Calendar.getInstance()
        // avoid rolling over into the next month when today's day doesn't exist in the target month
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * The window is half-open and starts at local midnight today; with the default 7, it covers
     * today through the end of the sixth following day, and anything earlier today than midnight
     * is excluded.
     */
    fun isWithinDaysFromToday(millis: Long, daysFromToday: Int = 7): Boolean {
        val startOfToday = getStartOfDay(System.currentTimeMillis())
        val endDate = startOfToday + (millisPerDay * daysFromToday)
        return millis in startOfToday..<endDate
    }

    /**
     * Each time is moved to 23:59:59.000 of its own date, so two times match only when they fall
     * on the same calendar date.
     */
    fun isSameDay(millis1: Long, millis2: Long): Boolean {
        return getEndOfDay(millis1) == getEndOfDay(millis2)
    }

    fun isToday(millis: Long): Boolean {
        return getEndOfDay() == getEndOfDay(millis)
    }

    /**
     * Tomorrow is found by moving the current time to the start of the next day and taking the end
     * of that day.
     */
    fun isTomorrow(millis: Long): Boolean {
        return getEndOfDay(millis) == getEndOfDay(
            getStartOfNextDay(
                System.currentTimeMillis(),
            )
        )
    }

    /**
     * Compares dates, not times: today and the seven dates before it pass, eight days in all, and
     * future dates fail; on the 10th, the 3rd through the 10th pass.
     */
    fun isWithinLastWeek(millis: Long): Boolean {
        val date = Instant.ofEpochMilli(millis)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
        val today = LocalDate.now()
        val oneWeekAgo = today.minusDays(7)

        return !date.isAfter(today) && !date.isBefore(oneWeekAgo)
    }

    /**
     * There is no upper bound, so future times also pass; the lower bound is midnight of the date
     * reached by subtracting `days` fixed 24-hour days from now.
     */
    fun isWithinLastDays(millis: Long, days: Int = 7): Boolean {
        val sinceMillis = System.currentTimeMillis() - (millisPerDay * days)
        return millis >= getStartOfDay(sinceMillis)
    }

    /** Whole days from [millis] until now. */
    fun daysSince(millis: Long): Long = (System.currentTimeMillis() - millis) / millisPerDay

    /**
     * With no argument, toMillis() supplies the current time.
     */
    fun getStartOfDay(millis: Long = toMillis()): Long {
        val calendar = toCalendar(millis)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    fun getStartOfNextDay(millis: Long): Long {
        val calendar = toCalendar(millis)
        // add rolls over month and year ends, so Jan 31 becomes Feb 1 before the time is cleared.
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    /**
     * amPmStrings replaces the locale's markers printed for the `a` pattern letter.
     */
    fun formatDate(
        millis: Long,
        dateFormat: String,
        amPmStrings: Array<String> = arrayOf("AM", "PM"),
        timeZone: TimeZone = TimeZone.getDefault()
    ): String {
        val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
        val symbols = DateFormatSymbols(Locale.getDefault())
        symbols.amPmStrings = amPmStrings
        sdf.dateFormatSymbols = symbols
        sdf.timeZone = timeZone
        return sdf.format(Date(millis))
    }

    /** A request or completion time as the history shows it. */
    fun formatDuration(millis: Long): String = formatDate(millis, "MMM d, yyyy, h:mm a")

    /**
     * A null millis starts from now; adding calendar days keeps the wall-clock time across a
     * daylight-saving change.
     */
    fun addDays(days: Int, millis: Long?): Long {
        val fromMillis = millis ?: toMillis()
        val calendar = Calendar.getInstance().apply { timeInMillis = fromMillis }
        calendar.add(Calendar.DAY_OF_MONTH, days)
        return calendar.timeInMillis
    }

    /**
     * Calendar.add clamps the day, so adding 1 to Jan 31 gives the last day of February.
     */
    fun addMonths(months: Int, millis: Long?): Long {
        val fromMillis = millis ?: toMillis()
        val calendar = Calendar.getInstance().apply { timeInMillis = fromMillis }
        calendar.add(Calendar.MONTH, months)
        return calendar.timeInMillis
    }

    /**
     * Returns null when parseToCalendar fails.
     */
    fun reformatDate(
        date: String,
        currentFormat: String,
        targetFormat: String = "MMM d, yyyy"
    ): String? {
        return parseToCalendar(date, currentFormat)?.let {
            formatDate(it.timeInMillis, targetFormat)
        }
    }


    fun toMillis(calendar: Calendar? = null) =
        (calendar ?: toCalendar()).timeInMillis

    /**
     * The boundary is 23:59:59.000, so the final second's fraction lies past it; the equality
     * checks only need every time in a day to map to the same value.
     */
    fun getEndOfDay(millis: Long = System.currentTimeMillis()): Long {
        val calendar = toCalendar(millis)
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    /**
     * Dates in the current calendar year use shortFormat, which by default omits the year.
     */
    fun formatDateRelative(
        millis: Long, longFormat: String = "MMM d, yyyy",
        shortFormat: String = "MMM d"
    ): String {
        val currentDate = toCalendar()
        val year = toCalendar(millis).get(Calendar.YEAR)

        return if (year == currentDate.get(Calendar.YEAR)) {
            formatDate(millis, shortFormat)
        } else {
            formatDate(millis, longFormat)
        }
    }

    /**
     * The locale sets only calendar conventions; the time zone is still the JVM default.
     */
    fun toCalendar(millis: Long = System.currentTimeMillis()): Calendar =
        Calendar.getInstance(Locale.US).apply { timeInMillis = millis }

    /**
     * Gives the same result as getDayOfMonth.
     */
    fun getDayOfMonthOrNow(calendar: Calendar? = null) =
        (calendar ?: Calendar.getInstance()).get(Calendar.DAY_OF_MONTH)

    // Calendar.MONTH is zero-based
    fun getMonth(calendar: Calendar? = null) = (calendar ?: Calendar.getInstance()).get(Calendar.MONTH)

    fun getYear(calendar: Calendar? = null) = (calendar ?: Calendar.getInstance()).get(Calendar.YEAR)
}
