package app.text3

import com.squareup.moshi.Json

/** The parts of a date a date question asks for. */
enum class DateField {
    @Json(name = "date") DATE,
    @Json(name = "month") MONTH,
    @Json(name = "year") YEAR,
}
