/*
 * Converts ActivityInfo<T> to and from JSON, with the adapter for the suggest value chosen at
 * construction from the single type argument passed in. Reading fills four nullable locals from
 * matched keys and skips unknown ones. It then applies the model's defaults for any key that never
 * appeared. Writing emits all four keys in a fixed order.
 */
package com.calnovex.patient.models.activities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Type

@Suppress("DEPRECATION", "UNCHECKED_CAST", "ArrayInDataClass", "RedundantVisibilityModifier")
class ActivityInfoJsonAdapter<T> constructor(
	moshi: Moshi,
	types: Array<Type>
) : JsonAdapter<ActivityInfo<T>>() {
	/**
	 * Exactly one Type must be given because ActivityInfo has a single type parameter; for
	 * example, ActivityInfo<Article> passes Article.
	 */
	init {
		require(types.size == 1) { "TypeVariable mismatch: Expecting ${1} type for generic type variables [T], but received ${types.size}" }
	}

	private val options: JsonReader.Options = JsonReader.Options.of(
		"unread",
		"suggest",
		"data",
		"count"
	)

	private val unreadAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
		Types.newParameterizedType(List::class.java, String::class.java),
		emptySet(), "unread"
	)

	/**
	 * Typed as nullable because suggest may be null in both directions.
	 */
	private val suggestAdapter: JsonAdapter<T?> = moshi.adapter(
		types[0],
		emptySet(), "suggest"
	)

	private val dataAdapter: JsonAdapter<List<PhysicalActivity>> = moshi.adapter(
		Types.newParameterizedType(
			List::class.java,
			PhysicalActivity::class.java
		), emptySet(), "data")

	private val countAdapter: JsonAdapter<Int> = moshi.adapter(
		Int::class.java, emptySet(),
		"count"
	)

	public override fun toString(): String = "GeneratedJsonAdapter(" + "ActivityInfo" + ")"

	@Throws(IOException::class)
	public override fun fromJson(reader: JsonReader): ActivityInfo<T> {
		var unread: List<String>? = null
		var suggest: T? = null
		var data: List<PhysicalActivity>? = null
		var count: Int? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}

				0 -> unread = this.unreadAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("unread", "unread", reader)

				// The only field read with no null check, so "suggest": null keeps it null.
				1 -> suggest = this.suggestAdapter.fromJson(reader)

				2 -> data = this.dataAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("data_", "data", reader)

				3 -> count = this.countAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("count", "count", reader)
			}
		}

		reader.endObject()

		// Missing keys take defaults: an object with only "count": 3 yields empty unread and data
		// lists, a null suggest and count 3.
		return ActivityInfo<T>(
			unread = unread ?: ArrayList(),
			suggest = suggest,
			data = data ?: ArrayList(),
			count = count ?: 0
		)
	}

	/**
	 * Null values throw here, so callers that need nulls must wrap this adapter with nullSafe().
	 */
	public override fun toJson(writer: JsonWriter, value: ActivityInfo<T>?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.apply {
			writeActivityInfo(value)
		}
	}

	private fun JsonWriter.writeActivityInfo(activity: ActivityInfo<T>) {
		beginObject()

		name("unread")
		unreadAdapter.toJson(this, activity.unread)

		name("suggest")
		suggestAdapter.toJson(this, activity.suggest)

		name("data")
		dataAdapter.toJson(this, activity.data)

		name("count")
		countAdapter.toJson(this, activity.count)

		endObject()
	}
}
