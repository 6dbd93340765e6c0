/*
 * Maps a category onto ListSection: type becomes the subtitle, profiles become the tags, and the
 * exercises pass as the third argument.
 */
package com.calnovex.patient.models.activities

import com.squareup.moshi.JsonClass
import app.common.list.ListSection

@JsonClass(generateAdapter = true)
class ExerciseCategory constructor(
	title: String,
	type: String,
	val exercise: List<GenericActivity>,
	profiles: List<String>?
) : ListSection(
	title = title,
	subtitle = type,
	exercise,
	tags = profiles
)
