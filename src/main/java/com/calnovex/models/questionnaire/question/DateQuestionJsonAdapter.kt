/*
 * Moshi adapter that turns JSON objects into DateQuestion and back. fromJson matches each key
 * against the ten names in options and stores the decoded values in local variables. It then
 * builds the question, failing if type or id is missing or null. toJson writes the same ten keys
 * in the same order. The field adapters are resolved once per adapter instance from the supplied
 * Moshi.
 */
package com.calnovex.models.questionnaire.question

import app.text3.DateField
import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DateQuestionJsonAdapter(
	moshi: Moshi
) : JsonAdapter<DateQuestion>() {
	/**
	 * These positions must match the when branches in fromJson: "prompt" is index 7, so moving it
	 * shifts the archive and category_type branches too.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"type", "id", "question", "title", "subheader",
		"other", "validations", "prompt", "archive", "category_type"
	)

	private val typeAdapter: JsonAdapter<QuestionType> = moshi.adapter(
		QuestionType::class.java,
		emptySet(), "type"
	)

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(
		String::class.java,
		emptySet(), "id"
	)

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
		String::class.java,
		emptySet(), "question"
	)

	private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
		Boolean::class.javaObjectType,
		emptySet(), "other"
	)

	private val validationsAdapter: JsonAdapter<List<TextValue>?> = moshi.adapter(
		Types.newParameterizedType(
			List::class.java,
			TextValue::class.java
		),
		emptySet(), "validations"
	)

	/**
	 * Elements are decoded by whatever adapter Moshi holds for DateField; a JSON null list stays
	 * null.
	 */
	private val promptAdapter: JsonAdapter<List<DateField>?> = moshi.adapter(
		Types.newParameterizedType(
			List::class.java,
			DateField::class.java
		),
		emptySet(), "prompt"
	)

	/**
	 * No single, ref_question or option keys are listed here, so such keys in the input fall into
	 * the -1 branch and are dropped.
	 */
	override fun fromJson(reader: JsonReader): DateQuestion {
		var type: QuestionType? = null
		var id: String? = null
		var question: String? = null
		var title: String? = null
		var subheader: String? = null
		var other: Boolean? = null
		var validations: List<TextValue>? = null
		var prompt: List<DateField>? = null
		var archive: Boolean? = null
		var categoryType: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// Rejects an explicit JSON null for type at once; a missing type is caught only
				// after endObject.
				0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"type", "type",
					reader
				)

				1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"id", "id",
					reader
				)

				2 -> question = nullableStringAdapter.fromJson(reader)
				3 -> title = nullableStringAdapter.fromJson(reader)
				4 -> subheader = nullableStringAdapter.fromJson(reader)
				5 -> other = nullableBooleanAdapter.fromJson(reader)
				6 -> validations = validationsAdapter.fromJson(reader)
				7 -> prompt = promptAdapter.fromJson(reader)
				8 -> archive = nullableBooleanAdapter.fromJson(reader)
				9 -> categoryType = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// selectName leaves an unknown name unread, so both the name and its value
					// must be skipped to move on.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Optional fields pass through as read, so an absent key and an explicit null both arrive
		// as null.
		return DateQuestion(
			type = type ?: throw Util.missingProperty("type", "type", reader),
			id = id ?: throw Util.missingProperty("id", "id", reader),
			question = question,
			title = title,
			subheader = subheader,
			other = other,
			validations = validations,
			prompt = prompt,
			archive = archive,
			categoryType = categoryType
		)
	}

	override fun toJson(writer: JsonWriter, value: DateQuestion?) {
		// Null is rejected instead of written; wrapping with nullSafe is what allows JSON null.
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("type")
		typeAdapter.toJson(writer, value.type)
		writer.name("id")
		stringAdapter.toJson(writer, value.id)
		writer.name("question")
		nullableStringAdapter.toJson(writer, value.question)
		writer.name("title")
		nullableStringAdapter.toJson(writer, value.title)
		writer.name("subheader")
		nullableStringAdapter.toJson(writer, value.subheader)
		writer.name("other")
		nullableBooleanAdapter.toJson(writer, value.other)
		writer.name("validations")
		validationsAdapter.toJson(writer, value.validations)
		writer.name("prompt")
		// A null prompt appears as JSON null only when the writer serializes nulls; otherwise both
		// the name and the value are left out.
		promptAdapter.toJson(writer, value.prompt)
		writer.name("archive")
		nullableBooleanAdapter.toJson(writer, value.archive)
		writer.name("category_type")
		nullableStringAdapter.toJson(writer, value.categoryType)
		writer.endObject()
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(" + "DateQuestion" + ")"
	}
}
