/*
 * Maps LoginRequest to and from JSON and honours the constructor defaults for mfa and duration.
 * fromJson collects fields into locals and records in mask0 which defaulted properties appeared.
 * It then calls the primary constructor when both appeared, and otherwise a reflective constructor
 * that takes the mask and supplies defaults. email, password and device are required and reject
 * null, while duration accepts null.
 */
package com.calnovex.auth.request

import app.auth.mfa.MFAMode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LoginRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "password", "device",
      "mfa", "duration")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val mFAModeAdapter: JsonAdapter<MFAMode> = moshi.adapter(MFAMode::class.java, emptySet(),
      "mfa")

  /**
   * The boxed Long type lets a JSON null be read as a null duration.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "duration")

  // Cached constructor taking the default-value mask, looked up on first use.
  @Volatile
  private var constructorRef: Constructor<LoginRequest>? = null

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LoginRequest").append(')') }

  public override fun fromJson(reader: JsonReader): LoginRequest {
    var email: String? = null
    var password: String? = null
    var device: String? = null
    var mfa: MFAMode? = null
    var duration: Long? = null
    // Every bit starts set, meaning "use the default", and reading mfa clears bit 3 (value 8)
    // while reading duration clears bit 4 (value 16).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          email = stringAdapter.fromJson(reader)
          if (email == null) {
            throw Util.unexpectedNull("email", "email", reader)
          }
        }
        1 -> {
          password = stringAdapter.fromJson(reader)
          if (password == null) {
            throw Util.unexpectedNull("password", "password", reader)
          }
        }
        2 -> {
          device = stringAdapter.fromJson(reader)
          if (device == null) {
            throw Util.unexpectedNull("device", "device", reader)
          }
        }
        3 -> {
          mfa = mFAModeAdapter.fromJson(reader)
          if (mfa == null) {
            throw Util.unexpectedNull("mfa", "mfa", reader)
          }
          // The bit is cleared only after the null check, so a cleared bit 3 means mfa is non-null
          // and the cast below holds.
          mask0 = mask0 and (8).inv()
        }
        4 -> {
          duration = nullableLongAdapter.fromJson(reader)
          // Even an explicit JSON null counts as present here.
          mask0 = mask0 and (16).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both defaulted properties were present, so the primary constructor can be used.
    if (mask0 == 0xffffffe7.toInt()) {
      return LoginRequest(
          email = email ?: throw Util.missingProperty("email", "email", reader),
          password = password ?: throw Util.missingProperty("password", "password", reader),
          device = device ?: throw Util.missingProperty("device", "device", reader),
          mfa = mfa as MFAMode,
          duration = duration
      )
    } else {
      // For example, a body with only email, password and device leaves mask0 at -1, so PHONE and
      // null are both substituted. A body with mfa but no duration gives 0xfffffff7, so only
      // duration is defaulted.
      val localConstructor: Constructor<LoginRequest> = this.constructorRef ?:
          LoginRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, MFAMode::class.java, Long::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The constructor is looked up on first need and then stored, and two racing threads may
          // each perform the lookup.
          this.constructorRef = it }
      // The trailing null fills the marker parameter, and mfa is null here only while bit 3 is
      // still set, so its default replaces it.
      return localConstructor.newInstance(
          email ?: throw Util.missingProperty("email", "email", reader),
          password ?: throw Util.missingProperty("password", "password", reader),
          device ?: throw Util.missingProperty("device", "device", reader), mfa, duration, mask0,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: LoginRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("device")
    stringAdapter.toJson(writer, value.device)
    writer.name("mfa")
    mFAModeAdapter.toJson(writer, value.mfa)
    writer.name("duration")
    nullableLongAdapter.toJson(writer, value.duration)
    writer.endObject()
  }
}
