/*
 * Converts `Content` to and from JSON. Each of its ten properties is a string-keyed map handled by
 * a per-type map adapter from Moshi. `fromJson` stores each recognised map, leaves absent or
 * JSON-null entries as null, and skips unknown names with their values. No property is required,
 * so parsing never raises `missingProperty`. `toJson` writes all ten names in one fixed order.
 * Adding a category means touching the options list, a new adapter field, a local, a `when`
 * branch, the constructor call and `toJson` together.
 */
package com.calnovex.provider.models

import com.calnovex.models.questionnaire.QuestionnaireV2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ContentJsonAdapter is generated using square
 */

class ContentJsonAdapter(moshi: Moshi) : JsonAdapter<Content>() {
  /**
   * Indexes run from 0 for "appointment" to 9 for "yoga" and must match the `when` branches in
   * `fromJson`.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appointment", "checklist",
      "profile", "questionnaire", "symptom", "vital","mindfulness", "article", "exercise", "yoga")

  /**
   * `MutableMap::class.java` is `java.util.Map` on the JVM, so this asks Moshi for a `Map<String,
   * Appointment>` adapter whose values are read by the `Appointment` adapter.
   */
  private val appointmentAdapter: JsonAdapter<Map<String, Appointment>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Appointment::class.java), emptySet(), "appointment")

  private val checklistAdapter: JsonAdapter<Map<String, Checklist>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Checklist::class.java), emptySet(), "checklist")

  private val profileAdapter: JsonAdapter<Map<String, Profile>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Profile::class.java), emptySet(), "profile")

  private val questionnaireAdapter: JsonAdapter<Map<String, QuestionnaireV2>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      QuestionnaireV2::class.java), emptySet(), "questionnaire")

  private val symptomAdapter: JsonAdapter<Map<String, Symptom>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Symptom::class.java), emptySet(), "symptom")

  private val vitalAdapter: JsonAdapter<Map<String, Vital>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Vital::class.java), emptySet(), "vital")
    /**
     * The remaining four map adapters follow the same pattern as the six above.
     */
    private val mindfulnessAdapter: JsonAdapter<Map<String, Mindfulness>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            Mindfulness::class.java), emptySet(), "mindfulness")
    private val articleAdapter: JsonAdapter<Map<String, Article>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            Article::class.java), emptySet(), "article")
    private val exerciseAdapter: JsonAdapter<Map<String, Exercise>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            Exercise::class.java), emptySet(), "exercise")
    private val yogaAdapter: JsonAdapter<Map<String, Yoga>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            Yoga::class.java), emptySet(), "yoga")

  override fun toString(): String = "GeneratedJsonAdapter(Content)"

  override fun fromJson(reader: JsonReader): Content {
    // Each local stays null until its name is seen, which is also the value passed on for an
    // absent category.
    var appointment: Map<String, Appointment>? = null
    var checklist: Map<String, Checklist>? = null
    var profile: Map<String, Profile>? = null
    var questionnaire: Map<String, QuestionnaireV2>? = null
    var symptom: Map<String, Symptom>? = null
    var vital: Map<String, Vital>? = null
    // The local is spelled `mindfullness` but feeds the `mindfulness` constructor parameter.
    var mindfullness: Map<String, Mindfulness>? = null
    var article: Map<String, Article>? = null
    var exercise: Map<String, Exercise>? = null
    var yoga: Map<String, Yoga>? = null

     reader.beginObject()
     while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here leaves the map null, exactly as if the name were absent; no error is
        // raised.
        0 -> appointment = appointmentAdapter.fromJson(reader)
        1 -> checklist = checklistAdapter.fromJson(reader)
        2 -> profile = profileAdapter.fromJson(reader)
        3 -> questionnaire = questionnaireAdapter.fromJson(reader)
        4 -> symptom = symptomAdapter.fromJson(reader)
        5 -> vital = vitalAdapter.fromJson(reader)
        6 -> mindfullness = mindfulnessAdapter.fromJson(reader)
        7 -> article = articleAdapter.fromJson(reader)
        8 -> exercise = exerciseAdapter.fromJson(reader)
        9 -> yoga = yogaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
     reader.endObject()
    // Named arguments make the order of `exercise` and `article` here irrelevant to which property
    // each fills.
    return Content(
        appointment = appointment,
        checklist = checklist,
        profile = profile,
        questionnaire = questionnaire,
        symptom = symptom,
        vital = vital,
        mindfulness = mindfullness,
        exercise = exercise,
        article = article,
        yoga = yoga

    )
  }

  override fun toJson(writer: JsonWriter, value_: Content?) {
    // Not null-safe on its own; wrap with `nullSafe()` to accept a null `Content`.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
     // All ten names are always written; null maps appear as JSON null only if the writer
     // serializes nulls.
     writer.beginObject()
    writer.name("appointment")
    appointmentAdapter.toJson(writer, value_.appointment)

    writer.name("checklist")
    checklistAdapter.toJson(writer, value_.checklist)

    writer.name("profile")
    profileAdapter.toJson(writer, value_.profile)

    writer.name("questionnaire")
    questionnaireAdapter.toJson(writer, value_.questionnaire)

    writer.name("symptom")
    symptomAdapter.toJson(writer, value_.symptom)

    writer.name("vital")
    vitalAdapter.toJson(writer, value_.vital)

    writer.name("mindfulness")
    mindfulnessAdapter.toJson(writer, value_.mindfulness)

    writer.name("article")
    articleAdapter.toJson(writer, value_.article)

    writer.name("exercise")
    exerciseAdapter.toJson(writer, value_.exercise)

    writer.name("yoga")
    yogaAdapter.toJson(writer, value_.yoga)

     writer.endObject()
  }
}
