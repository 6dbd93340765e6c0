/*
 * Converts JSON objects to ContentResponse and back through Moshi, using one list adapter per key,
 * all built once from the supplied Moshi instance. Reading walks the object key by key, matches
 * names against a fixed option table, and records in a bitmask whether "feature" appeared. That
 * mask decides between calling the ContentResponse constructor directly and going through a
 * default-arguments constructor, which is looked up reflectively and cached in a volatile field.
 * Writing emits all eleven keys in one fixed order.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.calnovex.patient.models.Menu
import com.calnovex.patient.models.Profile
import com.calnovex.patient.models.Provider
import com.calnovex.patient.models.activities.ExerciseCategory
import com.calnovex.patient.models.activities.MindfulnessCategory
import com.calnovex.patient.models.activities.YogaCategory
import com.calnovex.patient.models.learn.ArticleCategory
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentResponse>() {
  /**
   * The position in this table is the index selectName returns, so the order must match branches 0
   * to 10 in fromJson; a key not listed here falls to the -1 branch and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appointment_question",
      "article", "exercise", "feature", "menu", "mindfulness", "other_symptom", "symptom", "yoga",
      "profiles", "providers")

  /**
   * The last argument of each adapter lookup is the Kotlin property name that Moshi can report in
   * errors, not the JSON key.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "appointmentQuestion")

  private val listOfArticleCategoryAdapter:
      JsonAdapter<List<ArticleCategory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ArticleCategory::class.java), emptySet(), "article")

  private val listOfExerciseCategoryAdapter:
      JsonAdapter<List<ExerciseCategory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ExerciseCategory::class.java), emptySet(), "exercise")

  private val listOfAnyAdapter: JsonAdapter<List<Any>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "feature")

  private val listOfMenuAdapter: JsonAdapter<List<Menu>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Menu::class.java), emptySet(),
      "menu")

  private val listOfMindfulnessCategoryAdapter:
      JsonAdapter<List<MindfulnessCategory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MindfulnessCategory::class.java), emptySet(), "mindfulness")

  /**
   * This adapter serves both other_symptom and symptom, since both hold the same element type.
   */
  private val listOfSymptomContentAdapter:
      JsonAdapter<List<SymptomContent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SymptomContent::class.java), emptySet(), "otherSymptom")

  private val listOfYogaCategoryAdapter: JsonAdapter<List<YogaCategory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, YogaCategory::class.java),
      emptySet(), "yoga")

  private val listOfProfileAdapter: JsonAdapter<List<Profile>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Profile::class.java), emptySet(),
      "profiles")

  private val listOfProviderAdapter: JsonAdapter<List<Provider>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Provider::class.java),
      emptySet(), "providers")

  @Volatile
  private var constructorRef: Constructor<ContentResponse>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ContentResponse").append(')') }

  override fun fromJson(reader: JsonReader): ContentResponse {
    var appointmentQuestion: List<String>? = null
    var article: List<ArticleCategory>? = null
    var exercise: List<ExerciseCategory>? = null
    var feature: List<Any>? = null
    var menu: List<Menu>? = null
    var mindfulness: List<MindfulnessCategory>? = null
    var otherSymptom: List<SymptomContent>? = null
    var symptom: List<SymptomContent>? = null
    var yoga: List<YogaCategory>? = null
    var profiles: List<Profile>? = null
    var providers: List<Provider>? = null
    // The mask tracks which constructor parameters still need their defaults: -1 sets all 32 bits,
    // and only the feature branch clears one.
    var mask0 = -1
    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one. Each adapter's result,
    // null included, is stored as is.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> appointmentQuestion = listOfStringAdapter.fromJson(reader)
        1 -> article = listOfArticleCategoryAdapter.fromJson(reader)
        2 -> exercise = listOfExerciseCategoryAdapter.fromJson(reader)
        3 -> {
          feature = listOfAnyAdapter.fromJson(reader)
          // Clear bit 3 so the default value of feature is not applied
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> menu = listOfMenuAdapter.fromJson(reader)
        5 -> mindfulness = listOfMindfulnessCategoryAdapter.fromJson(reader)
        6 -> otherSymptom = listOfSymptomContentAdapter.fromJson(reader)
        7 -> symptom = listOfSymptomContentAdapter.fromJson(reader)
        8 -> yoga = listOfYogaCategoryAdapter.fromJson(reader)
        9 -> profiles = listOfProfileAdapter.fromJson(reader)
        10 -> providers = listOfProviderAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff7 is -9, meaning every bit except bit 3. For {"feature":[]}, mask0 ends as -1 and
    // -9 = -9 and takes this direct path, while {} leaves mask0 at -1 and takes the reflective
    // one.
    if (mask0 == 0xfffffff7.toInt()) {
      return ContentResponse(
          appointmentQuestion = appointmentQuestion,
          article = article,
          exercise = exercise,
          feature = feature,
          menu = menu,
          mindfulness = mindfulness,
          otherSymptom = otherSymptom,
          symptom = symptom,
          yoga = yoga,
          profiles = profiles,
          providers = providers
      )
    } else {
      // feature was absent: use the synthetic constructor that fills in its default value
      val localConstructor: Constructor<ContentResponse> = this.constructorRef
          ?: ContentResponse::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, List::class.java, List::class.java, List::class.java,
          List::class.java, List::class.java, List::class.java, List::class.java,
          List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the looked-up signature: the eleven lists in declaration order, then
      // mask0, whose set bits select defaults, then null for the trailing marker parameter.
      return localConstructor.newInstance(
          appointmentQuestion,
          article,
          exercise,
          feature,
          menu,
          mindfulness,
          otherSymptom,
          symptom,
          yoga,
          profiles,
          providers,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of being written as JSON null; callers that need null output use
   * the nullSafe wrapper named in the message.
   */
  override fun toJson(writer: JsonWriter, value_: ContentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written whether or not it was present when the object was read, and null lists
    // also pass through their adapters.
    writer.beginObject()
    writer.name("appointment_question")
    listOfStringAdapter.toJson(writer, value_.appointmentQuestion)
    writer.name("article")
    listOfArticleCategoryAdapter.toJson(writer, value_.article)
    writer.name("exercise")
    listOfExerciseCategoryAdapter.toJson(writer, value_.exercise)
    writer.name("feature")
    listOfAnyAdapter.toJson(writer, value_.feature)
    writer.name("menu")
    listOfMenuAdapter.toJson(writer, value_.menu)
    writer.name("mindfulness")
    listOfMindfulnessCategoryAdapter.toJson(writer, value_.mindfulness)
    writer.name("other_symptom")
    listOfSymptomContentAdapter.toJson(writer, value_.otherSymptom)
    writer.name("symptom")
    listOfSymptomContentAdapter.toJson(writer, value_.symptom)
    writer.name("yoga")
    listOfYogaCategoryAdapter.toJson(writer, value_.yoga)
    writer.name("profiles")
    listOfProfileAdapter.toJson(writer, value_.profiles)
    writer.name("providers")
    listOfProviderAdapter.toJson(writer, value_.providers)
    writer.endObject()
  }
}
