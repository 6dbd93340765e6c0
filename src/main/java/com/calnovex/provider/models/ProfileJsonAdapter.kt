/*
 * Converts Profile objects to and from JSON objects with Moshi, giving each field to a child
 * adapter obtained from the supplied Moshi when the adapter is built. fromJson walks the object's
 * keys, matches each one against the options table to choose the field, and builds the Profile
 * once the object closes. toJson hands off to writeProfile, which writes all sixteen keys in a
 * fixed order. The order of options sets the indices used in fromJson's when branches, so the two
 * must change together. Only title and id are required; every other field stays null when it is
 * absent.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.calnovex.models.questionnaire.QuestionnaireV2
import com.squareup.moshi.internal.Util

class ProfileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Profile>() {
    /**
     * selectName returns a key's position in this list, so "title" is 0 and "survey_questionnaire"
     * is 15; reordering it without renumbering the when branches in fromJson sends values to the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "appointment",
            "article", "description", "events", "exercise", "feature", "id", "mindfulness",
            "questionnaire", "subtitle", "symptom", "type", "yoga", "provider", "survey_questionnaire")

    /**
     * Shared by title and id. Both reject JSON null through explicit checks in fromJson, not
     * through this adapter's declared non-null type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val appointmentsAdapter: JsonAdapter<List<Appointment>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Appointment::class.java), emptySet(), "appointment")

    private val articlesAdapter: JsonAdapter<List<Article>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Article::class.java), emptySet(), "article")

    /**
     * Shared by description, subtitle and type, all of which may be null.
     */
    private val optionalStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "description")

    private val eventsAdapter: JsonAdapter<List<Event>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Event::class.java), emptySet(), "events")

    private val exercisesAdapter: JsonAdapter<List<Exercise>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Exercise::class.java), emptySet(), "exercise")

    private val featuresAdapter: JsonAdapter<List<Feature>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Feature::class.java), emptySet(), "feature")

    /**
     * Elements are read as untyped values, which lets yoga reuse this adapter.
     */
    private val mindfulnessAdapter: JsonAdapter<List<Any>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Any::class.java), emptySet(), "mindfulness")

    private val questionnairesAdapter: JsonAdapter<List<QuestionnaireV2>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            QuestionnaireV2::class.java), emptySet(), "questionnaire")

    private val symptomsAdapter: JsonAdapter<List<Symptom>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Symptom::class.java), emptySet(), "symptom")

    /**
     * Also used for survey_questionnaire, since both fields are lists of strings.
     */
    private val providerAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "provider")

    override fun toString(): String {
        // A capacity of 29 is the exact result length: 21 for the prefix, 7 for Profile and 1 for
        // the closing parenthesis.
        val sb = StringBuilder(29)
        sb.append("GeneratedJsonAdapter(")
        sb.append("Profile")
        sb.append(')')
        return sb.toString()
    }


    /**
     * Hands off to writeProfile, which also holds the null check.
     */
    override fun toJson(writer: JsonWriter, value_: Profile?) {
        writeProfile(writer, value_)
    }

    /**
     * Reads one JSON object. Keys may come in any order, a repeated key keeps its last value, and
     * keys not in options are skipped along with their values. An explicit null for title or id
     * throws as soon as it is read, while a missing title or id throws only after the object is
     * closed.
     */
    override fun fromJson(reader: JsonReader): Profile? {
        var title: String? = null
        var id: String? = null
        reader.beginObject()
        var appointments: List<Appointment>? = null
        var articles: List<Article>? = null
        var description: String? = null
        var events: List<Event>? = null
        var exercises: List<Exercise>? = null
        var features: List<Feature>? = null
        var mindfulness: List<Any>? = null
        var questionnaires: List<QuestionnaireV2>? = null
        var subtitle: String? = null
        var symptoms: List<Symptom>? = null
        var type: String? = null
        var yoga: List<Any>? = null
        var providers: List<String>? = null
        var surveyQuestionnaireIds: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value must be skipped so the reader stays positioned
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    appointments = appointmentsAdapter.fromJson(reader)
                }
                2 -> {
                    articles = articlesAdapter.fromJson(reader)
                }
                3 -> {
                    description = optionalStringAdapter.fromJson(reader)
                }
                4 -> {
                    events = eventsAdapter.fromJson(reader)
                }
                5 -> {
                    exercises = exercisesAdapter.fromJson(reader)
                }
                6 -> {
                    features = featuresAdapter.fromJson(reader)
                }
                7 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                8 -> {
                    mindfulness = mindfulnessAdapter.fromJson(reader)
                }
                9 -> {
                    questionnaires = questionnairesAdapter.fromJson(reader)
                }
                10 -> {
                    subtitle = optionalStringAdapter.fromJson(reader)
                }
                11 -> {
                    symptoms = symptomsAdapter.fromJson(reader)
                }
                12 -> {
                    type = optionalStringAdapter.fromJson(reader)
                }
                13 -> {
                    yoga = mindfulnessAdapter.fromJson(reader)
                }
                14 -> {
                    providers = providerAdapter.fromJson(reader)
                }
                15 -> {
                    surveyQuestionnaireIds = providerAdapter.fromJson(reader)
                }
            }
        }
        // endObject runs before the required checks, so a missing property is detected only after
        // the whole object, unknown keys included, has been consumed.
        reader.endObject()
        // Constructor arguments are positional, so this order must match Profile's parameters; for
        // example, id is the eighth argument.
        val result = Profile(title ?: throw Util.missingProperty("title", "title", reader),
                appointments, articles, description, events,
                exercises, features, id ?: throw Util.missingProperty("id", "id", reader),
                mindfulness,
                questionnaires, subtitle, symptoms, type, yoga,
                providers,
                surveyQuestionnaireIds)
        return result
    }

    /**
     * Throws on a null Profile instead of writing null, so callers that need null output must wrap
     * the adapter with nullSafe. Null lists and strings are still handed to their adapters, so
     * whether those keys appear depends on the writer's null serialization setting.
     */
    fun writeProfile(writer: JsonWriter, value_: Profile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("appointment")
        appointmentsAdapter.toJson(writer, value_.appointments)
        writer.name("article")
        articlesAdapter.toJson(writer, value_.articles)
        writer.name("description")
        optionalStringAdapter.toJson(writer, value_.description)
        writer.name("events")
        eventsAdapter.toJson(writer, value_.events)
        writer.name("exercise")
        exercisesAdapter.toJson(writer, value_.exercises)
        writer.name("feature")
        featuresAdapter.toJson(writer, value_.features)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("mindfulness")
        mindfulnessAdapter.toJson(writer, value_.mindfulness)
        writer.name("questionnaire")
        questionnairesAdapter.toJson(writer, value_.questionnaires)
        writer.name("subtitle")
        optionalStringAdapter.toJson(writer, value_.subtitle)
        writer.name("symptom")
        symptomsAdapter.toJson(writer, value_.symptoms)
        writer.name("type")
        optionalStringAdapter.toJson(writer, value_.type)
        writer.name("yoga")
        mindfulnessAdapter.toJson(writer, value_.yoga)
        writer.name("provider")
        providerAdapter.toJson(writer, value_.providers)
        // The key survey_questionnaire is filled from surveyQuestionnaireIds, so renaming the
        // property leaves the JSON key unchanged.
        writer.name("survey_questionnaire")
        providerAdapter.toJson(writer, value_.surveyQuestionnaireIds)
        writer.endObject()
    }

}
