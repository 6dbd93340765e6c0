package com.calnovex.models.questionnaire.question

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** What was recorded while a consent video played: times, the video and who took part. */
@JsonClass(generateAdapter = true)
data class VideoMetadata(
    @Json(name = "face_recording_start") val faceRecordingStart: Long? = null,
    @Json(name = "face_recording_end") val faceRecordingEnd: Long? = null,
    @Json(name = "video_start") val videoStart: Long? = null,
    @Json(name = "video_end") val videoEnd: Long? = null,
    @Json(name = "video_paused_times") val videoPausedTimes: List<Long>? = null,
    @Json(name = "video_resume_times") val videoResumeTimes: List<Long>? = null,
    @Json(name = "video_url") val videoURL: String? = null,
    @Json(name = "patient_name") val patientName: String? = null,
    val device: String? = null,
    val os: String? = null,
    @Json(name = "provider_name") val providerName: String? = null,
    @Json(name = "provider_profile_name") val providerProfileName: String? = null,
)
