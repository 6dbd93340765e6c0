/*
 * Holds one provider event as decoded from JSON by a Moshi-generated adapter, with @Json mapping
 * snake_case keys onto the properties. It can be turned into a QnnaireEvent, and it can be passed
 * through an Android Parcel by writeToParcel and the CREATOR companion. Those two must stay in
 * lockstep: fields are written and read in constructor order. Nullable numbers, booleans, lists
 * and maps are preceded by an int flag (0 for null, 1 for present), while strings, string lists
 * and the doctor rely on Parcel's own null handling. Adding or reordering a property means
 * changing both methods the same way.
 */
package com.calnovex.provider.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.calnovex.core.models.Doctor
import com.calnovex.models.questionnaire.QnnaireEvent
import com.calnovex.models.questionnaire.question.QuestionResponse

/**
 * id and type are the only non-null properties, which is why createFromParcel reads them with !!.
 */
@JsonClass(generateAdapter = true)
class Event(
    val id: String,
    val question: List<QuestionResponse<Any>>?,
    val completed: Long?,
    @Json(name = "provider_survey") val providerSurvey: Boolean?,
    val createdAt: Long?,
    val doctor: Doctor?,
    val message: List<com.calnovex.provider.models.ProviderMessage>?,
    val requestedAt: Long?,
    val eventTime: Long?,
    val type: String,

    val name: String?,
    val value: Float?,
    @Json(name = "last_updated") val lastUpdated: Long?,
    val archivedAt: Long?,
    val record: Map<String, Int>?,
    @Json(name = "as_needed") val asNeeded: Boolean?,
    val dose: String?,
    val day: Int?,

    val provider: String?,
    @Json(name = "handoff_token") val handoffToken: String?,
    @Json(name = "survey") val surveyId: String?,

    @Json(name = "schedule_message_id") val scheduleMessageId: String?,
    @Json(name = "vital_question") var vitalQuestions: List<String>?,
    @Json(name = "symptom_question") var symptomQuestions: List<String>?,
    @Json(name = "medication_question") var medicationQuestions: List<String>?,
    @Json(name = "lifestyle_question") var lifestyleQuestions: List<String>?,
    @Json(name = "activity_question") var activityQuestions: List<String>?,
    @Json(name = "other_question") var otherQuestions: List<String>?,
    @Json(name = "cause_risk_question") var causeRiskQuestions: List<String>?,
    @Json(name = "coping_living_question") var copingLivingQuestions: List<String>?,
    @Json(name = "diagnosis_treatment_question") var diagnosisTreatmentQuestions: List<String>?,
    @Json(name = "expiry_ref") val expiryRef: String? = null,
    @Json(name = "schedule_time") val scheduleTime: Long?,
    @Json(name = "metadata") val metaData: Map<String, String>?
) : Parcelable {
    // Converts this event to a QnnaireEvent
    private fun buildQnnaireEvent(): QnnaireEvent<Any> {
        // question is handed over unchanged, so a null list stays null in the QnnaireEvent.
        val first = question
        // The arguments are positional up to metaData and must follow QnnaireEvent's constructor
        // order. A missing requestedAt becomes 0L, and the two nulls fill slots this event has no
        // data for.
        return QnnaireEvent(
            first,
            requestedAt ?: 0L,
            completed,
            eventTime,
            scheduleTime,
            id,
            type,
            doctor,
            null,
            null,
            handoffToken,
            metaData = metaData
        )
    }

    // Each call builds a new QnnaireEvent from the current property values.
    fun toQnnaireEvent(): QnnaireEvent<Any> = buildQnnaireEvent()



    // Returning 0 declares that no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // For example, a null list writes just 0, while a two-item list writes 1, 2 and then the
        // two values.
        if (question == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(question.size)
            // writeValue tags each element with its type, so every response must be something
            // Parcel.writeValue can marshal. The reader at 209 needs a class loader to rebuild
            // these values.
            question.forEach { dest.writeValue(it) }
        }
        if (completed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(completed)
        }
        if (providerSurvey == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A Boolean takes two ints when present: true writes 1,1, false writes 1,0, and null
            // writes only 0.
            dest.writeInt(if (providerSurvey) 1 else 0)
        }
        if (createdAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(createdAt)
        }
        // writeParcelable records null itself, so the doctor has no presence flag of its own.
        dest.writeParcelable(doctor, flags)
        if (message == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(message.size)
            // Messages are written inline without a class name, so the reader must call
            // ProviderMessage.CREATOR at this same position.
            message.forEach { it.writeToParcel(dest, flags) }
        }
        if (requestedAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(requestedAt)
        }
        if (eventTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(eventTime)
        }
        // type is non-null, and the reader relies on that with !!.
        dest.writeString(type)
        dest.writeString(name)
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(value)
        }
        if (lastUpdated == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(lastUpdated)
        }
        if (archivedAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(archivedAt)
        }
        if (record == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size is followed by key and count pairs; {"a"=3} writes 1, 1, "a", 3.
            dest.writeInt(record.size)
            record.forEach { (k, v) ->
                dest.writeString(k)
                dest.writeInt(v)
            }
        }
        if (asNeeded == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (asNeeded) 1 else 0)
        }
        dest.writeString(dose)
        if (day == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(day)
        }
        dest.writeString(provider)
        dest.writeString(handoffToken)
        dest.writeString(surveyId)
        dest.writeString(scheduleMessageId)
        // writeStringList records a null list itself, and createStringArrayList on the reading
        // side turns that back into null.
        dest.writeStringList(vitalQuestions)
        dest.writeStringList(symptomQuestions)
        dest.writeStringList(medicationQuestions)
        dest.writeStringList(lifestyleQuestions)
        dest.writeStringList(activityQuestions)
        dest.writeStringList(otherQuestions)
        dest.writeStringList(causeRiskQuestions)
        dest.writeStringList(copingLivingQuestions)
        dest.writeStringList(diagnosisTreatmentQuestions)
        // expiryRef sits between the question lists and scheduleTime, matching the read order.
        dest.writeString(expiryRef)
        if (scheduleTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(scheduleTime)
        }
        if (metaData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(metaData.size)
            // Each entry writes its key and then its value, both as strings.
            metaData.forEach { (k, v) ->
                dest.writeString(k)
                dest.writeString(v)
            }
        }
    }

    // Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
    // rebuild Parcelables.
    companion object CREATOR : Parcelable.Creator<Event> {
        /**
         * The suppression covers the list cast at 211.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Event = Event(
            id = parcel.readString()!!,
            question = if (parcel.readInt() == 0) null else {
                // The count is read only after the presence flag, mirroring the write at 85.
                val l = parcel.readInt();
                val arr = ArrayList<Any?>(l)
                repeat(l) {
                    arr.add(parcel.readValue(Event::class.java.classLoader))
                }
                // The cast is unchecked, so element types are not verified here, only when the
                // responses are used.
                arr as List<QuestionResponse<Any>>
            },
            completed = if (parcel.readInt() == 0) null else parcel.readLong(),
            providerSurvey = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            createdAt = if (parcel.readInt() == 0) null else parcel.readLong(),
            doctor = parcel.readParcelable(Event::class.java.classLoader),
            message = if (parcel.readInt() == 0) null else {
                val l = parcel.readInt();
                // The list is presized to the count written at 111.
                val arr = ArrayList<com.calnovex.provider.models.ProviderMessage>(l);
                // Each ProviderMessage reads its own fields from the shared parcel, leaving the
                // position ready for requestedAt.
                repeat(l) { arr += com.calnovex.provider.models.ProviderMessage.CREATOR.createFromParcel(parcel) };
                arr
            },
            requestedAt = if (parcel.readInt() == 0) null else parcel.readLong(),
            eventTime = if (parcel.readInt() == 0) null else parcel.readLong(),
            type = parcel.readString()!!,
            name = parcel.readString(),
            value = if (parcel.readInt() == 0) null else parcel.readFloat(),
            lastUpdated = if (parcel.readInt() == 0) null else parcel.readLong(),
            archivedAt = if (parcel.readInt() == 0) null else parcel.readLong(),
            record = if (parcel.readInt() == 0) null else {
                // LinkedHashMap keeps entries in the order they were written.
                val l = parcel.readInt(); val m = LinkedHashMap<String, Int>(l)
                // Keys are read with !! because a Map<String, Int> never wrote a null key.
                repeat(l) { m[parcel.readString()!!] = parcel.readInt() }
                m
            },
            asNeeded = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            dose = parcel.readString(),
            day = if (parcel.readInt() == 0) null else parcel.readInt(),
            provider = parcel.readString(),
            handoffToken = parcel.readString(),
            surveyId = parcel.readString(),
            scheduleMessageId = parcel.readString(),
            vitalQuestions = parcel.createStringArrayList(),
            symptomQuestions = parcel.createStringArrayList(),
            medicationQuestions = parcel.createStringArrayList(),
            lifestyleQuestions = parcel.createStringArrayList(),
            activityQuestions = parcel.createStringArrayList(),
            otherQuestions = parcel.createStringArrayList(),
            causeRiskQuestions = parcel.createStringArrayList(),
            copingLivingQuestions = parcel.createStringArrayList(),
            diagnosisTreatmentQuestions = parcel.createStringArrayList(),
            expiryRef = parcel.readString(),
            scheduleTime = if (parcel.readInt() == 0) null else parcel.readLong(),
            metaData = if (parcel.readInt() == 0) null else {
                val l = parcel.readInt(); val m = LinkedHashMap<String, String>(l)
                // Both key and value are non-null, since metaData is a Map<String, String>.
                repeat(l) { m[parcel.readString()!!] = parcel.readString()!! }
                m
            }
        )

        /**
         * Android uses this to allocate arrays of events when unmarshalling arrays.
         */
        override fun newArray(size: Int): Array<Event?> = arrayOfNulls(size)
    }
}
