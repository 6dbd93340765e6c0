package schedule

import com.calnovex.provider.R

/** A day of a medication's schedule; an event's `day` holds them as bits, Monday the lowest. */
enum class Weekday(val labelRes: Int) {
    MONDAY(R.string.weekday_mon),
    TUESDAY(R.string.weekday_tue),
    WEDNESDAY(R.string.weekday_wed),
    THURSDAY(R.string.weekday_thu),
    FRIDAY(R.string.weekday_fri),
    SATURDAY(R.string.weekday_sat),
    SUNDAY(R.string.weekday_sun);

    companion object {
        fun fromDays(days: Int): List<Weekday> = values().filter { days and (1 shl it.ordinal) != 0 }
    }
}
