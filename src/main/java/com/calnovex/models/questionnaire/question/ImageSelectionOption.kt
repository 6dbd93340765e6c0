/*
 * Describes a selectable option with separate active and inactive image links, passing id, value
 * and questionnaire on to SelectionOptionV2.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
class ImageSelectionOption(
    override val id: String,
    value: String?,
    @Json(name = "active_image")
    val activeImage: String?,
    @Json(name = "inactive_image")
    val inactiveImage: String?,
    questionnaire: String?,
) : SelectionOptionV2(id, value, questionnaire = questionnaire) {
    /**
     * Renders the option as a JSON string through a freshly built Moshi instance.
     */
    override fun toString(): String {
        return Moshi.Builder().build().adapter(ImageSelectionOption::class.java).toJson(this)
    }
}
