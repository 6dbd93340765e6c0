/*
 * Converts BubbleQuestion to and from JSON with Moshi, one key at a time. fromJson decodes each
 * recognised key into a local variable, skips unknown keys, and then calls the constructor. Only
 * type and id are required; every other field stays nullable. toJson writes all fourteen keys in a
 * fixed order. The per-type adapters are resolved from the given Moshi once, when the adapter is
 * built, and reused on every call.
 */
package com.calnovex.models.questionnaire.question

import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BubbleQuestionJsonAdapter(
	moshi: Moshi
) : JsonAdapter<BubbleQuestion>() {
	/**
	 * The position of each name here is the index selectName returns in fromJson; inserting or
	 * reordering a name means renumbering the when branches to match.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"type", "id", "question", "title", "subheader", "other", "single", "ref_question", "options",
		"validations", "option", "question_image", "archive", "category_type"
	)

	private val typeAdapter: JsonAdapter<QuestionType> = moshi.adapter(
		QuestionType::class.java,
		emptySet(), "type"
	)

	/**
	 * Typed non-null, but fromJson still returns null for a JSON null, which the id branch turns
	 * into an error.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(
		String::class.java,
		emptySet(), "id"
	)

	/**
	 * The trailing string only labels error messages; this one adapter also reads title,
	 * subheader, ref_question, question_image and category_type.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
		String::class.java,
		emptySet(), "question"
	)

	/**
	 * javaObjectType asks for the boxed Boolean adapter, which accepts JSON null where the
	 * primitive one would fail.
	 */
	private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
		Boolean::class.javaObjectType,
		emptySet(), "other"
	)

	private val optionsAdapter: JsonAdapter<List<SelectionOptionV2>?> = moshi.adapter(
		Types.newParameterizedType(
			List::class.java,
			SelectionOptionV2::class.java
		),
		emptySet(), "options"
	)

	private val validationsAdapter: JsonAdapter<List<TextValue>?> = moshi.adapter(
		Types.newParameterizedType(
			List::class.java,
			TextValue::class.java
		),
		emptySet(), "validations"
	)

	private val optionAdapter: JsonAdapter<List<String>?> = moshi.adapter(
		Types.newParameterizedType(List::class.java, String::class.java),
		emptySet(), "option"
	)

	/**
	 * Keys may appear in any order, and a repeated key overwrites the earlier value:
	 * {"id":"a","id":"b"} yields id "b".
	 */
	override fun fromJson(reader: JsonReader): BubbleQuestion {
		var type: QuestionType? = null
		var id: String? = null
		var question: String? = null
		var title: String? = null
		var subheader: String? = null
		var other: Boolean? = null
		var single: Boolean? = null
		var refQuestion: String? = null
		var options: List<SelectionOptionV2>? = null
		var validations: List<TextValue>? = null
		var option: List<String>? = null
		var questionImage: String? = null
		var archive: Boolean? = null
		var categoryType: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Known names are consumed and mapped to their index; an unknown name gives -1 and is
			// left unread.
			when (reader.selectName(this.options)) {
				// An explicit null type fails here at once; an absent type fails only after
				// endObject, through missingProperty.
				0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"type", "type",
					reader
				)

				1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"id", "id",
					reader
				)

				// Optional keys end up null both when absent and when explicitly null, so the two
				// cases cannot be told apart afterwards.
				2 -> question = nullableStringAdapter.fromJson(reader)
				3 -> title = nullableStringAdapter.fromJson(reader)
				4 -> subheader = nullableStringAdapter.fromJson(reader)
				5 -> other = nullableBooleanAdapter.fromJson(reader)
				6 -> single = nullableBooleanAdapter.fromJson(reader)
				7 -> refQuestion = nullableStringAdapter.fromJson(reader)
				8 -> options = optionsAdapter.fromJson(reader)
				9 -> validations = validationsAdapter.fromJson(reader)
				10 -> option = optionAdapter.fromJson(reader)
				11 -> questionImage = nullableStringAdapter.fromJson(reader)
				12 -> archive = nullableBooleanAdapter.fromJson(reader)
				13 -> categoryType = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Consumes the name selectName left in place; skipValue then discards its
					// value, including any nested object or array.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Both options and option pass through unchanged; converting option into structured
		// options happens only in BubbleQuestion.withOptions.
		return BubbleQuestion(
			type = type ?: throw Util.missingProperty("type", "type", reader),
			id = id ?: throw Util.missingProperty("id", "id", reader),
			question = question,
			title = title,
			subheader = subheader,
			other = other,
			single = single,
			refQuestion = refQuestion,
			options = options,
			validations = validations,
			option = option,
			questionImage = questionImage,
			archive = archive,
			categoryType = categoryType
		)
	}

	override fun toJson(writer: JsonWriter, value: BubbleQuestion?) {
		if (value == null) {
			// The adapter itself never accepts null; a nullSafe wrapper is what writes JSON null.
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
		writer.name("single")
		nullableBooleanAdapter.toJson(writer, value.single)
		writer.name("ref_question")
		nullableStringAdapter.toJson(writer, value.refQuestion)
		writer.name("options")
		// value.options is the non-null property, so a question read without an options key is
		// written back with an empty array rather than null.
		optionsAdapter.toJson(writer, value.options)
		writer.name("validations")
		validationsAdapter.toJson(writer, value.validations)
		writer.name("option")
		optionAdapter.toJson(writer, value.option)
		writer.name("question_image")
		nullableStringAdapter.toJson(writer, value.questionImage)
		writer.name("archive")
		nullableBooleanAdapter.toJson(writer, value.archive)
		writer.name("category_type")
		nullableStringAdapter.toJson(writer, value.categoryType)
		writer.endObject()
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(" + "BubbleQuestion" + ")"
	}
}
