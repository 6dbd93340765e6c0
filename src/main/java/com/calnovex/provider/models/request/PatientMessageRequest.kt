package com.calnovex.provider.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Class model for Patient Message
 * [@JsonClass] used to generate JSON Serializer and Deserializer
 *
 * @property patient is the patient to send the message to.
 * @property provider is the provider sending the message to the patient.
 * @property text is the contents of the message.
 */
@JsonClass(generateAdapter = true)
data class PatientMessageRequest(
    val patient: String,
    val provider: String,
    @Json(name = "ref_type") val refType: String = "message",
    val text: String
)
