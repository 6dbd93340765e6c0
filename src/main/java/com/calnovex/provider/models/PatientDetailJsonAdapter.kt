/*
 * Converts PatientDetail to and from JSON with Moshi, handing each of eight keys to a child
 * adapter that is looked up once from the Moshi instance at construction. fromJson reads the
 * object's keys in any order and matches each one by its index in options. Keys it does not know
 * are skipped, and keys that are absent leave their field null, so no field is required. toJson
 * writes all eight keys in a fixed order whether or not their values are null.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PatientDetailJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PatientDetail>() {
    /**
     * Each name's position here is the index that selectName returns, so the order must match the
     * branches 0 to 7 in fromJson; inserting or moving a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("patient",
            "event",
            "content",
            "schedule",
            "message",
            "ticket",
            "survey",
            "recommendation")

    /**
     * Handles the Patient value under "patient"; the third argument is the property name Moshi
     * puts in its error messages.
     */
    private val nullableProviderAdapter: JsonAdapter<Patient> = moshi.adapter(Patient::class.java,
            emptySet(), "patient")

    /**
     * Types.newParameterizedType builds the List<Event> type, so Moshi resolves an element adapter
     * for Event rather than treating the list as raw.
     */
    private val nullableListOfEventAdapter: JsonAdapter<List<Event>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java),
            emptySet(), "event")

    private val nullableContentAdapter: JsonAdapter<Content> = moshi.adapter(Content::class.java,
            emptySet(), "content")

    private val nullableListOfScheduleAdapter: JsonAdapter<List<Schedule>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Schedule::class.java),
            emptySet(), "schedule")

    private val nullableListOfProviderMessageAdapter: JsonAdapter<List<ProviderMessage>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProviderMessage::class.java),
            emptySet(), "message")

    private val nullableListOfTicketAdapter: JsonAdapter<List<Ticket>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Ticket::class.java),
            emptySet(), "ticket")

    private val nullableListOfSurveyEventAdapter: JsonAdapter<List<SurveyEvent>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SurveyEvent::class.java),
            emptySet(), "survey")

    private val nullableListOfRecommendationAdapter: JsonAdapter<List<Recommendation>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Recommendation::class.java),
            emptySet(), "recommendation")

    /**
     * Every field starts as null and is replaced only when its key appears; if a key appears
     * twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): PatientDetail? {
        var patient: Patient? = null
        var event: List<Event>? = null
        var content: Content? = null
        var schedule: List<Schedule>? = null
        var message: List<ProviderMessage>? = null
        var ticket: List<Ticket>? = null
        var survey: List<SurveyEvent>? = null
        var recommendation: List<Recommendation>? = null
        reader.beginObject()
        loop@while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> patient = nullableProviderAdapter.fromJson(reader)
                1 -> event = nullableListOfEventAdapter.fromJson(reader)
                2 -> content = nullableContentAdapter.fromJson(reader)
                3 -> schedule = nullableListOfScheduleAdapter.fromJson(reader)
                4 -> message = nullableListOfProviderMessageAdapter.fromJson(reader)
                5 -> ticket = nullableListOfTicketAdapter.fromJson(reader)
                6 -> survey = nullableListOfSurveyEventAdapter.fromJson(reader)
                7 -> recommendation = nullableListOfRecommendationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: skipName alone would leave the value as the next
                    // token, and the loop would then misread it as a name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; it is reached only once hasNext reports that no members
        // remain.
        reader.endObject()
        // The arguments are positional, so their order must follow PatientDetail's constructor
        // parameters exactly.
        return PatientDetail(patient, event, content, schedule, message, ticket, survey,
                recommendation)
    }

    /**
     * A null top-level value is rejected here; callers that need to write null must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PatientDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is handed to its adapter even when it is null, so the output always contains
        // all eight names.
        writer.beginObject()
        writer.name("patient")
        nullableProviderAdapter.toJson(writer, value_.patient)
        writer.name("event")
        nullableListOfEventAdapter.toJson(writer, value_.event)
        writer.name("content")
        nullableContentAdapter.toJson(writer, value_.content)
        writer.name("schedule")
        nullableListOfScheduleAdapter.toJson(writer, value_.schedule)
        writer.name("message")
        nullableListOfProviderMessageAdapter.toJson(writer, value_.message)
        writer.name("ticket")
        nullableListOfTicketAdapter.toJson(writer, value_.ticket)
        writer.name("survey")
        nullableListOfSurveyEventAdapter.toJson(writer, value_.survey)
        writer.name("recommendation")
        nullableListOfRecommendationAdapter.toJson(writer, value_.recommendation)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PatientDetail)"
}
