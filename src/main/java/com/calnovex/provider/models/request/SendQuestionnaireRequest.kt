package com.calnovex.provider.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Class model for Send Questionnaire
 * [@JsonClass] used to generate JSON Serializer and Deserializer
 *
 * @property patient is the patient to receive the questionnaire.
 * @property provider is the provider sending the questionnaire to the patient.
 * @property refId is the Id of the provider's questionnaire.
 * @property text is the message that is displayed before the questionnaire.
 */
@JsonClass(generateAdapter = true)
data class SendQuestionnaireRequest(
    val patient: String,
    val provider: String,
    @Json(name = "ref_id") val refId: String,
    @Json(name = "ref_type") val refType: String,
    val text: String?
)
