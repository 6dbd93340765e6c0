/*
 * Holds a list of batch entries for JSON, each with contact strings plus optional profile strings,
 * schedules and connections, all serialised through Moshi.
 */
package com.calnovex.provider.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnrollPatientRequest(val batch: List<Batch>?) {
    @JsonClass(generateAdapter = true)
    data class Batch(
        val name: String?,
        val email: String?,
        val phone: String?,
        val profile: List<String>? = null,
        val schedule: List<Schedule>? = null,
        val connect: List<Connect>? = null
    )

    /**
     * The "provider" key fills providerId, as it also does in Connect.
     */
    @JsonClass(generateAdapter = true)
    data class Schedule(
        @Json(name = "event") val event: String?,
        val time: Long?,
        @Json(name = "provider") val providerId: String?
    )

    @JsonClass(generateAdapter = true)
    data class Connect(val profile: List<String>?, @Json(name = "provider") val providerId: String?)
}
