/*
 * Converts VideoMetadata objects to and from JSON with Moshi, mapping twelve snake_case keys to
 * nullable properties. Reading records in a bit mask which keys were seen. When all twelve were
 * present, the public constructor is called. Otherwise the Kotlin synthetic default constructor is
 * found by reflection, cached in constructorRef, and told through the mask which parameters take
 * their declared defaults. Writing goes through writeMetadata, which emits all twelve keys in the
 * same order.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<VideoMetadata>() {
    @Volatile
    private var constructorRef: Constructor<VideoMetadata>? = null

    /**
     * Index order must match both the when branches and the bit given to each field: index n
     * clears bit 1 shl n, e.g. index 6 (video_url) clears 0x40.
     */
    private val options = JsonReader.Options
        .of("face_recording_start", "face_recording_end", "video_start", "video_end", "video_paused_times", "video_resume_times", "video_url", "patient_name", "device", "os", "provider_name", "provider_profile_name")
    private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet<Annotation>(), "faceRecordingStart")
    /**
     * Long::class.javaObjectType yields List<java.lang.Long>, because a list holds boxed values.
     */
    private val nullableLongListAdapter = moshi.adapter<List<Long>>(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "videoPausedTimes")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "videoURL")

    override fun toJson(writer: JsonWriter, value: VideoMetadata?) {
        writeMetadata(writer, value)
    }

    override fun fromJson(reader: JsonReader): VideoMetadata {
        var faceRecordingStart: Long? = null
        var faceRecordingEnd: Long? = null
        var videoStart: Long? = null
        var videoEnd: Long? = null
        var videoPausedTimes: List<Long>? = null
        var videoResumeTimes: List<Long>? = null
        var videoURL: String? = null
        var patientName: String? = null
        var device: String? = null
        var os: String? = null
        var providerName: String? = null
        var providerProfileName: String? = null
        // One cleared bit per field that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with a JSON null still clears its bit, so an explicit null
                    // replaces the declared default instead of falling back to it.
                    faceRecordingStart = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    faceRecordingEnd = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    videoStart = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    videoEnd = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    videoPausedTimes = nullableLongListAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    videoResumeTimes = nullableLongListAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    videoURL = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    patientName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    device = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    os = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    providerName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    providerProfileName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their value and leave the mask
                    // untouched.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All fields present: no defaults needed
        if (mask == -4096) {
            // Reached only when bits 0 to 11 are all cleared: -1 with its low twelve bits cleared
            // is -4096, i.e. 0xFFFFF000.
            return VideoMetadata(faceRecordingStart,
                faceRecordingEnd,
                videoStart,
                videoEnd,
                videoPausedTimes,
                videoResumeTimes,
                videoURL,
                patientName,
                device,
                os,
                providerName,
                providerProfileName)
        }
        // Missing fields take their defaults through the synthetic constructor
        val localConstructor = constructorRef ?: VideoMetadata::class.java.getDeclaredConstructor(
            Long::class.javaObjectType,
            Long::class.javaObjectType,
            Long::class.javaObjectType,
            Long::class.javaObjectType,
            List::class.java,
            List::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The synthetic constructor takes the twelve fields, an Int mask and the marker type, and
        // uses the default for each parameter whose bit is still set. Example: if only video_url
        // and os were absent, bits 6 and 9 stay set, so mask is -4096 + 0x240 = -3520 and those
        // two take their defaults. The trailing null fills the marker parameter.
        return localConstructor.newInstance(faceRecordingStart,
            faceRecordingEnd,
            videoStart,
            videoEnd,
            videoPausedTimes,
            videoResumeTimes,
            videoURL,
            patientName,
            device,
            os,
            providerName,
            providerProfileName,
            mask,
            null)
    }

    /**
     * Each field goes through the adapter for its type, so the two list keys become JSON arrays of
     * numbers. A null value is refused rather than written.
     */
    fun writeMetadata(writer: JsonWriter, value: VideoMetadata?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("face_recording_start")
        nullableLongAdapter.toJson(writer, value.faceRecordingStart)
        writer.name("face_recording_end")
        nullableLongAdapter.toJson(writer, value.faceRecordingEnd)
        writer.name("video_start")
        nullableLongAdapter.toJson(writer, value.videoStart)
        writer.name("video_end")
        nullableLongAdapter.toJson(writer, value.videoEnd)
        writer.name("video_paused_times")
        nullableLongListAdapter.toJson(writer, value.videoPausedTimes)
        writer.name("video_resume_times")
        nullableLongListAdapter.toJson(writer, value.videoResumeTimes)
        writer.name("video_url")
        nullableStringAdapter.toJson(writer, value.videoURL)
        writer.name("patient_name")
        nullableStringAdapter.toJson(writer, value.patientName)
        writer.name("device")
        nullableStringAdapter.toJson(writer, value.device)
        writer.name("os")
        nullableStringAdapter.toJson(writer, value.os)
        writer.name("provider_name")
        nullableStringAdapter.toJson(writer, value.providerName)
        writer.name("provider_profile_name")
        nullableStringAdapter.toJson(writer, value.providerProfileName)
        writer.endObject()
    }


    override fun toString(): String {
        // 35 = 21 prefix characters + 13 for VideoMetadata + the closing parenthesis.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("VideoMetadata").append(')')
        }
    }
}
