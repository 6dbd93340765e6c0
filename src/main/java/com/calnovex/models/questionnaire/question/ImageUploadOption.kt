/*
 * Holds one image upload choice with its document classification, maps snake_case JSON keys to
 * Kotlin properties, and satisfies HasId through id.
 */
package com.calnovex.models.questionnaire.question

import app.questionnaire3.HasId
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
class ImageUploadOption(
    override val id: String,
    @Json(name = "image_url")
    val imageUrl: String?,
    val answer: String?,
    val value: String?,
    @Json(name = "category_type")
    val categoryType: String?,
    @Json(name = "sub_document_type")
    val subDocumentType: String?,
    @Json(name = "document_type")
    val documentType: String? = "images",
) : HasId {
    /**
     * Serializes the option to a JSON string through a new Moshi instance on each call.
     */
    override fun toString(): String {
        return Moshi.Builder().build().adapter(ImageUploadOption::class.java).toJson(this)
    }
}
