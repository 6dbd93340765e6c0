/*
 * Reads and writes EnrollPatientRequest.Batch, whose last three properties have defaults. fromJson
 * records in a bit mask which of those keys appeared; when all three were seen it calls the
 * ordinary constructor. Otherwise it looks up Kotlin's default-argument constructor by reflection,
 * caches it in constructorRef and passes the mask, so omitted properties take their defaults.
 * toJson writes all six properties in declaration order.
 */
package com.calnovex.provider.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "RedundantVisibilityModifier", "SpellCheckingInspection",
    "PropertyName", "DEPRECATION_ERROR", "VIRTUAL_MEMBER_HIDDEN"
)
public class EnrollPatientRequest_BatchJsonAdapter(moshi: Moshi) :
    JsonAdapter<EnrollPatientRequest.Batch>() {
  @Volatile
  private var constructorRef: Constructor<EnrollPatientRequest.Batch>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("name", "email", "phone",
      "profile", "schedule", "connect")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  private val profileAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "profile")

  private val scheduleAdapter: JsonAdapter<List<EnrollPatientRequest.Schedule>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      EnrollPatientRequest.Schedule::class.java), emptySet(), "schedule")

  private val connectAdapter: JsonAdapter<List<EnrollPatientRequest.Connect>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      EnrollPatientRequest.Connect::class.java), emptySet(), "connect")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("EnrollPatientRequest.Batch").append(')') }

  public override fun fromJson(reader: JsonReader): EnrollPatientRequest.Batch {
    var name: String? = null
    var email: String? = null
    var phone: String? = null
    var profile: List<String>? = null
    var schedule: List<EnrollPatientRequest.Schedule>? = null
    var connect: List<EnrollPatientRequest.Connect>? = null
    // All bits start set; reading profile, schedule or connect clears bit 3, 4 or 5, matching
    // their parameter positions. A bit still set tells the constructor to use that parameter's
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> name = stringAdapter.fromJson(reader)
        1 -> email = stringAdapter.fromJson(reader)
        2 -> phone = stringAdapter.fromJson(reader)
        3 -> {
          profile = profileAdapter.fromJson(reader)
          // Clears bit 3 only; a JSON null here still clears it, passing an explicit null instead
          // of the default.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          schedule = scheduleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          connect = connectAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffc7 is every bit set except 3, 4 and 5, meaning all three defaulted keys were read.
    // Example: input with only "name" and "profile" leaves mask0 at 0xfffffff7, so the else branch
    // runs with schedule and connect defaulted.
    return if (mask0 == 0xffffffc7.toInt()) {
      EnrollPatientRequest.Batch(
          name = name,
          email = email,
          phone = phone,
          profile = profile,
          schedule = schedule,
          connect = connect
      )
    } else {
      // Six property types, then the int mask and the marker type that Kotlin's default-argument
      // constructor takes; this must match Batch's declaration or getDeclaredConstructor throws
      // NoSuchMethodException.
      val localConstructor: Constructor<EnrollPatientRequest.Batch> = this.constructorRef ?: run {
          val tempConstructor = EnrollPatientRequest.Batch::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java, String::class.java, List::class.java, List::class.java,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          )
          this.constructorRef = tempConstructor
          tempConstructor
      }
      // Bits 0 to 2 stay set, but name, email and phone have no defaults, so the passed values are
      // used for them; the trailing null fills the marker parameter.
      localConstructor.newInstance(
          name,
          email,
          phone,
          profile,
          schedule,
          connect,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: EnrollPatientRequest.Batch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("profile")
    profileAdapter.toJson(writer, value_.profile)
    writer.name("schedule")
    scheduleAdapter.toJson(writer, value_.schedule)
    writer.name("connect")
    connectAdapter.toJson(writer, value_.connect)
    writer.endObject()
  }
}
