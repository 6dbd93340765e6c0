/*
 * Holds one signature or consent option as a Moshi-mapped data class, with snake_case JSON keys
 * for the image, category and document type fields, and prints itself as JSON from toString.
 */
package com.calnovex.models.questionnaire.question

import app.questionnaire3.HasId
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.calnovex.models.questionnaire.Meta

@JsonClass(generateAdapter = true)
data class SignatureOption(
    override val id: String,
    @Transient val serverTime: Long? = null,
    val meta: Meta?,
    val value: String?,
    val acknowledged: Boolean?,
    val name: String?,
    val role: String?,
    @Json(name = "image_url") val imageUrl: String?,
    val text: String?,
    @Json(name = "category_type") val categoryType: String?,
    @Json(name = "sub_document_type") val subDocumentType: String?,
    @Json(name = "document_type") val documentType: String? = "consentform",
) : HasId{

    override fun toString(): String {
        // Builds a new Moshi instance on every call; serverTime is transient, so it is left out of
        // this output.
        return Moshi.Builder().build().adapter(SignatureOption::class.java).toJson(this)
    }
}
