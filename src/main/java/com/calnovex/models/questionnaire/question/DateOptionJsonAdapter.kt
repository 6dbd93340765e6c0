/*
 * Reads and writes DateOption JSON with Moshi. While reading, fromJson records in a bit mask which
 * of the defaulted parameters month, date and year were present. It calls the constructor directly
 * when all three were seen. Otherwise it calls Kotlin's synthetic default-argument constructor,
 * found by reflection and cached. toJson always writes the four keys in a fixed order.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DateOptionJsonAdapter(
	moshi: Moshi
) : JsonAdapter<DateOption>() {
	private val options: JsonReader.Options = JsonReader.Options.of(
		"id", "month",
		"date", "year"
	)

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(
		String::class.java,
		emptySet(), "id"
	)

	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
		Int::class.javaObjectType,
		emptySet(), "month"
	)

	/**
	 * Volatile makes a constructor cached by one thread visible to others; two threads racing here
	 * only repeat the same lookup.
	 */
	@Volatile
	private var constructorCache: Constructor<DateOption>? = null

	override fun fromJson(reader: JsonReader): DateOption {
		var id: String? = null
		var month: Int? = null
		var date: Int? = null
		var year: Int? = null
		// Starts with every bit set; bits 1, 2 and 3 belong to month, date and year, and id has no
		// bit because it has no default.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"id", "id",
					reader
				)

				1 -> {
					month = nullableIntAdapter.fromJson(reader)
					mask0 = mask0 and 2.inv()
				}

				2 -> {
					date = nullableIntAdapter.fromJson(reader)
					mask0 = mask0 and 4.inv()
				}

				3 -> {
					year = nullableIntAdapter.fromJson(reader)
					mask0 = mask0 and 8.inv()
				}

				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Bits still set in the mask mark parameters that were absent and take their defaults.
		return if (mask0 == -0xf) {
			// With all three keys read, -1 and ~2 and ~4 and ~8 gives -15, which is -0xf; with
			// only month read, the mask is -3 and the else branch runs.
			DateOption(
				id = id ?: throw Util.missingProperty("id", "id", reader),
				month = month,
				date = date,
				year = year
			)
		} else {
			// The parameter types are the constructor's own parameters followed by an int mask and
			// the marker, the shape of Kotlin's synthetic default constructor.
			val localConstructor: Constructor<DateOption>? = this.constructorCache
				?: DateOption::class.java.getDeclaredConstructor(
					String::class.java,
					Int::class.javaObjectType, Int::class.javaObjectType,
					Int::class.javaObjectType,
					Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
				).also {
					this.constructorCache = it;
				}
			// The final null fills the marker slot; id is checked here as well because the mask
			// does not track it.
			localConstructor!!.newInstance(
				id ?: throw Util.missingProperty("id", "id", reader),
				month, date, year, mask0, null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: DateOption?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value.id)
		writer.name("month")
		nullableIntAdapter.toJson(writer, value.month)
		writer.name("date")
		nullableIntAdapter.toJson(writer, value.date)
		writer.name("year")
		nullableIntAdapter.toJson(writer, value.year)
		writer.endObject()
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(" + "DateOption" + ")"
	}
}
