/*
 * Builds readable text summaries from event lists and logged items, pulling all wording from
 * Android string and plural resources. Event summaries sort events by name and write one line per
 * event with its dose, total taken count and frequency. Schedule summaries group vital logs by
 * name and send each group to one of three formatters, chosen by the group key: packed value
 * pairs, frequency levels or decimal numbers. Each of these formatters finds the earliest and
 * latest log times and picks a same-day or multi-day template by comparing their start of day.
 * Every date goes through one fixed pattern via DateUtils.
 */
package app.summary

import com.calnovex.provider.R
import schedule.Weekday
import android.content.Context
import com.calnovex.provider.models.Event
import app.datetime.DateUtils
import model.item.CopyItem
import model.item.SymptomItem
import model.item.VitalItem
import java.text.DecimalFormat

//Helper that creates readable summaries from raw event and vitals log lists.

class SummaryFormatter(
    private val context: Context,
    private val dateUtils: DateUtils
){

    /**
     * Returns null for a null or empty list. The header plural is chosen by events.size and filled
     * with patientName and the count, and the final trim drops the trailing newline.
     */
    fun formatEventSummary(events: List<Event>?, patientName: String): String? {
        if (events.isNullOrEmpty()) return null
        val header = context.resources.getQuantityString(
            R.plurals.eventsHeader,
            events.size
        )
        val builder = StringBuilder(String.format(header, patientName, events.size))
        builder.append("\n")
        // sortedWith returns a new sorted list, so the caller's list keeps its order.
        for (event in events.sortedWith(EventNameComparator())) {
            val name = event.name
            val dose = event.dose
            // A null asNeeded counts as false.
            val asNeeded = event.asNeeded == true
            // This stays empty for as-needed events, so their lines never get a count segment.
            var timesTaken = ""
            val freq: String = when {
                asNeeded -> context.getString(
                    R.string.asNeeded
                )
                else -> {
                    // Sum of all record counts, blank (left out) when the event has no records
                    timesTaken = event.record?.keys?.sumOf { event.record?.get(it) ?: 0 }?.toString().orEmpty()
                    // A null day gives a blank frequency, and blank segments are skipped when the
                    // line is built.
                    val weekdays = event.day?.let { Weekday.fromDays(it) }
                    when {
                        weekdays == null -> ""
                        // A full set of seven weekdays collapses to the single every-day label.
                        weekdays.size == 7 -> context.getString(R.string.everyDay)
                        else -> weekdays.joinToString(" ") { it.labelRes.let(context::getString) }
                    }
                }
            }
            // Segments are comma-joined in a fixed order: an event "A" with dose "10mg" and
            // records {x=2, y=1} on every day gives "A, 10mg, 3x, " followed by the every-day
            // label.
            builder.append(name)
            if (dose != null) {
                builder.append(String.format(", %s", dose))
            }
            if (timesTaken.isNotBlank()) {
                builder.append(String.format(", %sx", timesTaken))
            }
            if (freq.isNotBlank()) builder.append(String.format(", %s", freq))
            builder.append("\n")
        }
        return builder.toString().trim()
    }

    /**
     * Formats a group whose values pack two numbers into one value, with the unit after each
     * number. A single log shows its own pair and date, and several logs show a min–max range for
     * each number.
     */
    private fun formatTimedEntry(name: String, logs: List<CopyItem>): String {
        val itemData = logs.map { it.itemData as VitalItem }
        if (logs.size == 1) {
            val vitalItem = itemData.first()
            val timeFormatted = formatDate(vitalItem.time)
            // The value is converted to Long before unpacking, so any fractional part is dropped.
            val value = unpackPair(vitalItem.value.toLong())
            val vitalString = context.getString(R.string.pairedValueFormat).format(
                value.first.toString(),
                vitalItem.unit,
                value.second.toString(),
                vitalItem.unit
            )
            return formatLine(name, timeFormatted, vitalString)
        }
        val minTime = itemData.minOfOrNull { it.time } ?: 0L
        val maxTime = itemData.maxOfOrNull { it.time } ?: 0L
        val fromValues = itemData.map { unpackPair(it.value.toLong()) }
        val firsts = fromValues.map { it.first }
        val seconds = fromValues.map { it.second }
        val minFirst = firsts.minOrNull()
        val maxFirst = firsts.maxOrNull()
        val minSecond = seconds.minOrNull()
        val maxSecond = seconds.maxOrNull()
        val unit = itemData[0].unit
        // If any format call throws, the group becomes just a newline instead of a line.
        return try {
            val range1 = context.getString(R.string.numberRangeFormat).format(minFirst, maxFirst)
            val range2 = context.getString(R.string.numberRangeFormat).format(minSecond, maxSecond)
            val formatted = context.getString(R.string.pairedValueFormat).format(range1, unit, range2, unit)
            // Times are compared by start of day: logs at 08:00 and 20:00 on the same date use the
            // same-day template, while logs on different dates get a date range.
            if (dateUtils.getStartOfDay(minTime) == dateUtils.getStartOfDay(maxTime)) {
                formatCountDetail(name, logs.size, minTime, formatted)
            } else {
                formatRangeDetail(name, logs.size, minTime, maxTime, formatted)
            }
        } catch (ignored: Exception) {
            "\n"
        }
    }

    // Splits a packed value into bits 16-23 and bits 0-7
    private fun unpackPair(packed: Long): Pair<Long, Long> {
        // Example: 7864400 (0x780050) unpacks to (120, 80), and bits 8–15 are ignored.
        return ((packed shr 16) and 0xFF) to (packed and 0xFF)
    }

    /**
     * Formats a group of plain numeric readings. The "0.#" pattern keeps at most one fractional
     * digit, so 72.0 prints as "72" and 36.5 as "36.5".
     */
    private fun formatDecimalEntry(name: String, logs: List<CopyItem>): String {
        val itemData = logs.map { it.itemData as VitalItem }
        if (logs.size == 1) {
            val vitalItem = itemData.first()
            val timeFormatted = formatDate(vitalItem.time)
            val unit = vitalItem.unit
            val vitalString = context.getString(R.string.valueWithUnitFormat).format(
                DecimalFormat("0.#").format(vitalItem.value),
                unit
            )
            return formatLine(name, timeFormatted, vitalString)
        }
        val minTime = itemData.minOfOrNull { it.time } ?: 0L
        val maxTime = itemData.maxOfOrNull { it.time } ?: 0L
        val values = itemData.map { it.value }
        val minVal = values.minOrNull() ?: 0f
        val maxVal = values.maxOrNull() ?: 0f
        val minString = DecimalFormat("0.#").format(minVal)
        val maxString = DecimalFormat("0.#").format(maxVal)
        // The unit is taken from the first log only and applied to both ends of the range.
        val unit = itemData[0].unit
        return try {
            val rangeString = context.getString(R.string.valueRangeFormat).format(
                minString,
                unit,
                maxString,
                unit
            )
            if (dateUtils.getStartOfDay(minTime) == dateUtils.getStartOfDay(maxTime)) {
                formatCountDetail(name, logs.size, minTime, rangeString)
            } else {
                formatRangeDetail(name, logs.size, minTime, maxTime, rangeString)
            }
        } catch (e: Exception) {
            "\n"
        }
    }

    /**
     * Formats a group whose values are frequency levels. Each value is truncated to Int and mapped
     * to a label, and a multi-log group shows the labels for its lowest and highest levels.
     */
    private fun formatRangeEntry(name: String, logs: List<CopyItem>): String {
        val itemData = logs.map { it.itemData as VitalItem }
        if (logs.size == 1) {
            val vitalItem = itemData.first()
            val timeFormatted = formatDate(vitalItem.time)
            return formatLine(name, timeFormatted, frequencyLabel(vitalItem.value.toInt()))
        }
        val minTime = itemData.minOfOrNull { it.time } ?: 0L
        val maxTime = itemData.maxOfOrNull { it.time } ?: 0L
        val values = itemData.map { it.value }
        val maxValue = values.maxOrNull() ?: 0f
        val minValue = values.minOrNull() ?: 0f
        return try {
            val freqString = context.getString(R.string.frequencyRangeFormat).format(
                frequencyLabel(minValue.toInt()),
                frequencyLabel(maxValue.toInt())
            )
            if (dateUtils.getStartOfDay(minTime) == dateUtils.getStartOfDay(maxTime)) {
                formatCountDetail(name, logs.size, minTime, freqString)
            } else {
                formatRangeDetail(name, logs.size, minTime, maxTime, freqString)
            }
        } catch (e: Exception) {
            "\n"
        }
    }

    /**
     * Same-day template: name, log count, the earliest date and the value text.
     */
    private fun formatCountDetail(name: String, count: Int, minTime: Long, value: String): String {
        return context.getString(R.string.sameDayEntryFormat).format(
            name,
            count,
            formatDate(minTime),
            value
        )
    }

    /**
     * Multi-day template: the date range string is built first and then passed as a single
     * argument.
     */
    private fun formatRangeDetail(name: String, count: Int, minTime: Long, maxTime: Long, value: String): String {
        return context.getString(R.string.multiDayEntryFormat).format(
            name,
            count,
            context.getString(R.string.dateRangeFormat).format(
                formatDate(minTime),
                formatDate(maxTime)
            ),
            value
        )
    }

    /**
     * The count is fixed at 1, and timeAgo receives a formatted date.
     */
    private fun formatLine(name: String, timeAgo: String, value: String): String {
        return context.getString(R.string.singleEntryFormat).format(
            name,
            1,
            timeAgo,
            value
        )
    }

    // The group key is the string resource of the vital's title
    private fun formatGroupEntry(group: Map.Entry<Int, List<CopyItem>>): String {
        // Keys equal to the blood pressure title go to the packed-pair formatter, and keys equal
        // to the frequency title go to the level formatter. Any other key falls through to the
        // decimal formatter, and the key is resolved as a string resource in every branch.
        return when (group.key) {
            R.string.bloodPressure -> {
                val groupName = context.getString(group.key)
                formatTimedEntry(groupName, group.value)
            }
            R.string.frequencyVitalTitle -> {
                val groupName = context.getString(group.key)
                formatRangeEntry(groupName, group.value)
            }
            else -> {
                val groupName = context.getString(group.key)
                formatDecimalEntry(groupName, group.value)
            }
        }
    }

    /**
     * Only 0, 1 and 2 have their own labels, so 3, 10 or any negative value all get the "other"
     * label.
     */
    private fun frequencyLabel(value: Int): String {
        return context.getString(
            when (value) {
                0 -> R.string.frequencyZero
                1 -> R.string.frequencyOne
                2 -> R.string.frequencyTwo
                else -> R.string.frequencyOther
            }
        )
    }

    /**
     * Numbers questions from 1 and ends every line with a newline, the last included. An empty
     * list gives an empty string.
     */
    fun formatQuestions(questions: List<String>): String {
        val formatted = StringBuilder()
        questions.forEachIndexed { index, question ->
            formatted.append("${index + 1}. $question").append("\n")
        }
        return formatted.toString()
    }

    /**
     * Returns null for an empty list. Doses are grouped by symptom name in order of first
     * appearance, and each group is written as a leading space, its plural-chosen text and a
     * closing semicolon.
     */
    fun formatGroupedDoses(patientName: String, src: List<CopyItem>): String? {
        if (src.isEmpty()) return null
        val doses = StringBuilder(context.getString(R.string.dosesHeader).format(patientName))
        src.groupBy { (it.itemData as SymptomItem).name }.forEach {
            doses.append(" ")
            // A single dose shows its own date. Two or more doses always show an earliest–latest
            // range, even when both dates are the same.
            val date = if (it.value.size == 1) {
                formatDate((it.value[0].itemData as SymptomItem).time)
            } else {
                val times = it.value.map { dose -> (dose.itemData as SymptomItem).time }
                context.getString(R.string.dateRangeFormat).format(
                    formatDate(times.minOrNull() ?: 0L),
                    formatDate(times.maxOrNull() ?: 0L)
                )
            }
            doses.append(context.resources.getQuantityText(R.plurals.doseCount, it.value.size).toString().format(
                it.key,
                it.value.size,
                date
            ))
            doses.append(";")
        }
        return doses.toString()
    }

    /**
     * Returns null for an empty list. It writes a header and then one line per vital group, and
     * any group that fails to format adds only a newline, leaving a blank line.
     */
    fun formatSchedule(
        patientName: String,
        src: List<CopyItem>
    ): String? {
        if (src.isEmpty()) return null
        val schedule = StringBuilder(context.getString(R.string.scheduleHeader).format(patientName))
        schedule.append("\n")
        src.groupBy { (it.itemData as VitalItem).name }
            .forEach {
                schedule.append(formatGroupEntry(it)).append("\n")
            }
        return schedule.toString()
    }

    /**
     * Every summary date uses this pattern: abbreviated month, day of month and four-digit year.
     */
    private fun formatDate(millis: Long) = dateUtils.formatDate(millis, "MMM d, yyyy")

    class EventNameComparator : Comparator<Event> {
        // compareValues uses the natural order of names and puts a null name before any non-null
        // one.
        override fun compare(o1: Event, o2: Event): Int {
            return compareValues(o1.name, o2.name)
        }
    }

}
