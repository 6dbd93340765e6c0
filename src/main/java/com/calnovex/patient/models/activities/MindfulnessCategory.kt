/*
 * Groups a list of GenericActivity items under a title and type, passing these and the optional
 * profiles to ListSection.
 */
package com.calnovex.patient.models.activities

import app.common.list.ListSection
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MindfulnessCategory(
    title: String,
    type: String,
    val mindfulness: List<GenericActivity>,
    profiles: List<String>?) : ListSection(title, type, mindfulness, profiles)
