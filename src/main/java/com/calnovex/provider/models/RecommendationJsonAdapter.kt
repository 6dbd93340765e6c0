/*
 * Converts a Recommendation to and from a JSON object of seven keys, where only id and schedule_id
 * must be present and non-null. fromJson stores each recognised key in a local variable, reads its
 * value through one of five adapters taken from the Moshi instance at construction, and builds the
 * model once the object closes. The five optional fields stay null when their keys are absent or
 * hold null. One RecommendationItem list adapter serves both history and recommendation, so both
 * lists parse items the same way. toJson emits all seven keys in the same order as options.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecommendationJsonAdapter(moshi: Moshi) : JsonAdapter<Recommendation>() {

    /**
     * Branches 0 to 6 in fromJson are positions in this list. The JSON names schedule_id and
     * feedback_enabled differ from the property names, so the list, the branches and toJson must
     * be kept in step.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "schedule_id", "feedback_enabled", "history", "recommendation", "feedback", "meta")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val listStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "feedbackEnabled")
    /**
     * Shared by history and recommendation; each element is read through the adapter Moshi
     * resolves for RecommendationItem.
     */
    private val listItemAdapter: JsonAdapter<List<RecommendationItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RecommendationItem::class.java), emptySet(), "history")
    /**
     * Reads the feedback object as a map of String keys to String values.
     */
    private val mapAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "feedback")
    private val listMetaAdapter: JsonAdapter<List<Meta>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Meta::class.java), emptySet(), "meta")

    override fun fromJson(reader: JsonReader): Recommendation {
        var id: String? = null
        var scheduleId: String? = null
        var feedbackEnabled: List<String>? = null
        var history: List<RecommendationItem>? = null
        var recommendation: List<RecommendationItem>? = null
        var feedback: Map<String, String>? = null
        var meta: List<Meta>? = null

        reader.beginObject()
        // A later duplicate key replaces the earlier value; for example, two history entries leave
        // only the second list.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // Unexpected-null errors name both the Kotlin property and the JSON key, as
                    // the scheduleId check below shows with schedule_id.
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    scheduleId = stringAdapter.fromJson(reader)
                    if (scheduleId == null) throw Util.unexpectedNull("scheduleId", "schedule_id", reader)
                }
                2 -> {
                    feedbackEnabled = listStringAdapter.fromJson(reader)
                    // This field is nullable, so no null check needed.
                }
                3 -> {
                    history = listItemAdapter.fromJson(reader)
                    // This field is nullable, so no null check needed.
                }
                4 -> {
                    recommendation = listItemAdapter.fromJson(reader)
                    // This field is nullable, so no null check needed.
                }
                5 -> {
                    feedback = mapAdapter.fromJson(reader)
                    // This field is nullable, so no null check needed.
                }
                6 -> {
                    meta = listMetaAdapter.fromJson(reader)
                    // This field is nullable, so no null check needed.
                }
                -1 -> {
                    // An unrecognised key is consumed name and value together, so the loop resumes
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only the two required fields are checked here. For example,
        // {"id":"r1","schedule_id":"s1"} yields a Recommendation whose five optional fields are
        // all null.
        return Recommendation(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            scheduleId = scheduleId ?: throw Util.missingProperty("scheduleId", "schedule_id", reader),
            feedbackEnabled = feedbackEnabled,
            history = history,
            recommendation = recommendation,
            feedback = feedback,
            meta = meta
        )
    }

    override fun toJson(writer: JsonWriter, value: Recommendation?) {
        // A null Recommendation is refused, but its nullable optional fields are passed to their
        // adapters as null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("schedule_id")
        stringAdapter.toJson(writer, value.scheduleId)
        writer.name("feedback_enabled")
        listStringAdapter.toJson(writer, value.feedbackEnabled)
        writer.name("history")
        listItemAdapter.toJson(writer, value.history)
        writer.name("recommendation")
        listItemAdapter.toJson(writer, value.recommendation)
        writer.name("feedback")
        mapAdapter.toJson(writer, value.feedback)
        writer.name("meta")
        listMetaAdapter.toJson(writer, value.meta)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Recommendation)"
    }
}
