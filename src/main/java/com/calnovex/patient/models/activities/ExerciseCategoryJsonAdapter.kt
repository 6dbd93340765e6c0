/*
 * Reads and writes ExerciseCategory JSON, whose keys differ from the section properties they end
 * up in. fromJson collects title, type, exercise and profiles, skipping unknown keys, and then
 * requires the first three. toJson reads back subtitle and tags to produce "type" and "profiles".
 */
package com.calnovex.patient.models.activities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

@Suppress("DEPRECATION", "UNCHECKED_CAST", "ArrayInDataClass", "RedundantVisibilityModifier", "unused")
class ExerciseCategoryJsonAdapter constructor(moshi: Moshi) : JsonAdapter<ExerciseCategory>() {
	private val options: JsonReader.Options = JsonReader.Options.of(
		"title",
		"type",
		"exercise",
		"profiles"
	)

	/**
	 * Shared by both string fields, title and type.
	 */
	private val titleAdapter: JsonAdapter<String> = moshi.adapter(
		String::class.java, emptySet(),
		"title"
	)

	private val exerciseAdapter: JsonAdapter<List<GenericActivity>> = moshi.adapter(
		Types.newParameterizedType(
			List::class.java,
			GenericActivity::class.java
		), emptySet(), "exercise")

	private val profilesAdapter: JsonAdapter<List<String>> = moshi.adapter(
		Types.newParameterizedType(
			List::class.java,
			String::class.java
		), emptySet(), "profiles")

	public override fun toString(): String = "GeneratedJsonAdapter(" + "ExerciseCategory" + ")"

	@Throws(IOException::class)
	public override fun fromJson(reader: JsonReader): ExerciseCategory {
		reader.beginObject()

		var title: String? = null
		var type: String? = null
		var exercise: List<GenericActivity>? = null
		var profiles: List<String>? = null

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}

				0 -> title = titleAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("title", "title", reader)

				1 -> type = titleAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("type", "type", reader)

				2 -> exercise = exerciseAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("exercise", "exercise", reader)

				// Profiles may be absent or null, which gives a category with null tags.
				3 -> profiles = profilesAdapter.fromJson(reader)
			}
		}

		reader.endObject()

		// For example, {"title":"Core","type":"strength","exercise":[]} yields a section titled
		// Core with subtitle strength and no tags, while dropping "type" throws missingProperty.
		return ExerciseCategory(
			title = title
				?: throw Util.missingProperty("title", "title", reader),
			type = type
				?: throw Util.missingProperty("type", "type", reader),

			exercise = exercise
				?: throw Util.missingProperty("exercise", "exercise", reader),

			profiles = profiles
		)
	}

	public override fun toJson(writer: JsonWriter, value: ExerciseCategory?) {
		// Null values throw; wrap the adapter in nullSafe() to allow them.
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.apply {
			beginObject()

			name("title")
			titleAdapter.toJson(this, value.title)

			name("type")
			// The type key is written from subtitle, mirroring how the constructor stored it.
			titleAdapter.toJson(this, value.subtitle)

			name("exercise")
			exerciseAdapter.toJson(this, value.exercise)

			name("profiles")
			// Tags come from ListSection and are written under "profiles", matching the key
			// fromJson reads them from.
			profilesAdapter.toJson(this, value.tags)
			endObject()
		}
	}
}
