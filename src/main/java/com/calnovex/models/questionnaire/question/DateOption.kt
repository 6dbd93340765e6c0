/*
 * Holds one identified date choice whose month, date and year parts may each be missing. Equality
 * and hashing compare all four fields, and toString renders the value as JSON.
 */
package com.calnovex.models.questionnaire.question

import app.questionnaire3.HasId
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DateOption(
    override val id: String,
    val month: Int? = null,
    val date: Int? = null,
    val year: Int? = null,
) : HasId {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DateOption) return false

		if (id != other.id) return false
		if (month != other.month) return false
		if (date != other.date) return false
		if (year != other.year) return false

		return true
	}

	/**
	 * Uses the 31-multiplier scheme over the same fields as equals, so equal options hash equally;
	 * a null part contributes 0.
	 */
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + (month?.hashCode() ?: 0)
		result = 31 * result + (date?.hashCode() ?: 0)
		result = 31 * result + (year?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		// Builds a new Moshi and looks up the adapter for this JsonClass type on every call, so
		// printing repeats that work each time.
		return Moshi.Builder().build().adapter(DateOption::class.java).toJson(this)
	}
}
