/*
 * Converts the activity dashboard response between JSON and its model by reading and writing
 * fields in a fixed order. fromJson matches each key against a fixed option list and hands the
 * value to a per-type adapter built once from the Moshi instance. After the object closes, it
 * checks the required fields. toJson writes the same six keys in a fixed order. One adapter for
 * ActivityInfo<GenericActivity> serves exercise, yoga and mindfulness, so those three share one
 * shape.
 */
package com.calnovex.patient.models.activities

import com.calnovex.patient.models.learn.Article
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

@Suppress("DEPRECATION", "UNCHECKED_CAST", "ArrayInDataClass", "RedundantVisibilityModifier", "unused")
class ActivityDashboardResponseJsonAdapter constructor(moshi: Moshi) :
	JsonAdapter<ActivityDashboardResponse>() {
	/**
	 * Index order here must match the when branches in fromJson, so "walking" is 0 and "event" is
	 * 5.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"walking",
		"article",
		"exercise",
		"yoga",
		"mindfulness",
		"event"
	)

	private val walkingAdapter: JsonAdapter<Walking> = moshi.adapter<Walking>(
		Walking::class.java, emptySet(),
		"walking"
	)

	private val articleAdapter: JsonAdapter<ActivityInfo<Article>> = moshi.adapter<ActivityInfo<Article>>(
		Types.newParameterizedType(
			ActivityInfo::class.java,
			Article::class.java
		), emptySet(), "article"
	)

	/**
	 * Also used for yoga and mindfulness, which have the same parameterized type.
	 */
	private val exerciseAdapter: JsonAdapter<ActivityInfo<GenericActivity>> = moshi.adapter(
		Types.newParameterizedType(
			ActivityInfo::class.java,
			GenericActivity::class.java
		), emptySet(), "exercise"
	)

	private val dataAdapter: JsonAdapter<List<PhysicalActivity>> = moshi.adapter(
		Types.newParameterizedType(
			List::class.java,
			PhysicalActivity::class.java
		), emptySet(), "data")

	@Throws(IOException::class)
	public override fun fromJson(reader: JsonReader): ActivityDashboardResponse {
		var walking: Walking? = null
		var article: ActivityInfo<Article>? = null
		var exercise: ActivityInfo<GenericActivity>? = null
		var yoga: ActivityInfo<GenericActivity>? = null
		var mindfulness: ActivityInfo<GenericActivity>? = null
		var data: List<PhysicalActivity>? = null

		reader.beginObject()
		while (reader.hasNext()) {
			// Unknown keys give -1 and are skipped along with their value, so extra server fields
			// do not fail parsing.
			when (reader.selectName(this.options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}

				// An explicit null for walking throws, while an absent walking key falls back to
				// Walking() below.
				0 -> walking = this.walkingAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("walking", "walking", reader)

				1 -> article = this.articleAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("article", "article", reader)

				2 -> exercise = this.exerciseAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("exercise", "exercise", reader)

				3 -> yoga = this.exerciseAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("yoga", "yoga", reader)

				4 -> mindfulness = this.exerciseAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("mindfulness", "mindfulness", reader)

				// No null check here: "event": null leaves data null, which the model accepts.
				5 -> data = this.dataAdapter.fromJson(reader)
			}
		}

		reader.endObject()

		// Article, exercise, yoga and mindfulness must all appear. For example, a body with only
		// "walking" and "event" throws missingProperty for article first.
		return ActivityDashboardResponse(
			walking = walking ?: Walking(),
			article = article
				?: throw Util.missingProperty("article", "article", reader),

			exercise = exercise
				?: throw Util.missingProperty("exercise", "exercise", reader),

			yoga = yoga
				?: throw Util.missingProperty("yoga", "yoga", reader),

			mindfulness = mindfulness ?: throw Util.missingProperty(
				"mindfulness", "mindfulness", reader
			),
			data = data
		)
	}

	public override fun toJson(writer: JsonWriter, value: ActivityDashboardResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.apply {
			writeResponse(value)
		}
	}

	/**
	 * Writes every property, including walking when it holds the default, so output always carries
	 * all six keys.
	 */
	private fun JsonWriter.writeResponse(response: ActivityDashboardResponse) {
		beginObject()

		name("walking")
		walkingAdapter.toJson(this, response.walking)

		name("article")
		articleAdapter.toJson(this, response.article)

		name("exercise")
		exerciseAdapter.toJson(this, response.exercise)

		name("yoga")
		exerciseAdapter.toJson(this, response.yoga)

		name("mindfulness")
		exerciseAdapter.toJson(this, response.mindfulness)

		name("event")
		dataAdapter.toJson(this, response.data)

		endObject()
	}

	public override fun toString(): String = "GeneratedJsonAdapter(ActivityDashboardResponse)"
}
