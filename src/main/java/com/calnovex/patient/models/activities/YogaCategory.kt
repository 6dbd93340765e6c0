package com.calnovex.patient.models.activities

import com.squareup.moshi.JsonClass
import app.common.list.ListSection

/**
 * POJO class for Yoga Category
 * @constructor Instantiate values for yoga category
 * @param title section title
 * @param type section type
 * @param yoga yoga activities
 * @param profiles profiles, may be null
 */
@JsonClass(generateAdapter = true)
class YogaCategory(
    title: String,
    type: String,
    val yoga: List<GenericActivity>,
    profiles: List<String>?
) : ListSection(
    title,
    type,
    yoga,
    profiles
)
