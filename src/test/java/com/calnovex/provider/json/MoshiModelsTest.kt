/*
 * Checks that the Moshi instance the app builds reads and writes its JSON models: login,
 * questionnaires with polymorphic questions and validations, patient lists and details,
 * questionnaire events, providers and tickets. Each test parses a hand-written JSON sample and
 * asserts fields the models derive from it. Where a model is also written, roundTrip compares two
 * successive writes rather than the input, since the first write need not match the hand-written
 * text. Patient detail messages are only read.
 */
package com.calnovex.provider.json

import app.dashboard.items.PatientDetailState
import app.dashboard.items.TicketStatus
import app.dashboard.items.UserType
import app.provider.MoshiProvider
import app.text3.QuestionType
import com.calnovex.auth.response.JwtResponse
import com.calnovex.models.questionnaire.LimitValidation
import com.calnovex.models.questionnaire.MandatoryValidation
import com.calnovex.models.questionnaire.QnnaireEvent
import com.calnovex.models.questionnaire.QuestionnaireV2
import com.calnovex.models.questionnaire.question.RadioQuestion
import com.calnovex.models.questionnaire.question.StarQuestion
import com.calnovex.models.questionnaire.question.UnknownQuestion
import com.calnovex.provider.models.Event
import com.calnovex.provider.models.PatientDetail
import com.calnovex.provider.models.PatientResponse
import com.calnovex.provider.models.QnnaireProgress.QnnaireStatus
import com.calnovex.provider.models.response.GetAllProviderResponse
import com.calnovex.provider.models.response.GetProviderTicketResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class MoshiModelsTest {
    /**
     * Built once with a callback that ignores both of its arguments.
     */
    private val moshi = MoshiProvider.createMoshi { _, _ -> }

    @Test
    fun loginResponseRoundTrip() {
        val adapter = moshi.adapter(JwtResponse::class.java)
        val json = """{"jwt":"t","first_login":true,"payload":{"id":"p1","exp":20,"iat":10}}"""
        val read = adapter.fromJson(json)!!
        assertEquals("p1", read.payload.id)
        // Relies on the response's equals: writing and reading back must give an equal value.
        assertEquals(read, adapter.fromJson(adapter.toJson(read)))
    }

    @Test
    fun questionnaireWithSeveralTypesAndValidations() {
        val adapter = moshi.adapter(QuestionnaireV2::class.java)
        // Questions are chosen by their type field: radio and star map to their classes, and the
        // unrecognised hologram type becomes UnknownQuestion instead of failing.
        val json = """{"id":"q1","title":"Intake","question":[
            {"type":"radio","id":"a","options":[{"id":"o1","value":"0"}],
             "validations":[{"type":"mandatory","mandatory":true},{"type":"max_selection","value":2}]},
            {"type":"star","id":"b","ref_question":"a"},
            {"type":"hologram","id":"c"}]}"""
        val questions = adapter.fromJson(json)!!.question!!
        val radio = questions[0] as RadioQuestion
        assertEquals("o1", radio.options.single().id)
        // isMandatory follows the mandatory validation set to true.
        assertTrue(radio.isMandatory)
        // The max_selection validation reads as a LimitValidation whose value2 holds the JSON 2 as
        // the Double 2.0.
        assertEquals(2.0, (radio.validations!![1] as LimitValidation).value2)
        assertEquals("a", (questions[1] as StarQuestion).refQuestion)
        assertTrue(questions[2] is UnknownQuestion)

        // Read, written and read again, so question types and validations must survive writing.
        val again = adapter.fromJson(adapter.toJson(adapter.fromJson(json)))!!.question!!
        assertEquals(QuestionType.RADIO, again[0].type)
        assertEquals(QuestionType.STAR, again[1].type)
        assertTrue((again[0].validations!![0] as MandatoryValidation).mandatory)
    }

    @Test
    fun missingRequiredFieldNamesIt() {
        try {
            // fail throws an AssertionError, which the JsonDataException catch below doesn't
            // catch, so a parse without error fails the test.
            moshi.adapter(JwtResponse::class.java).fromJson("""{"payload":{"id":"p","exp":1,"iat":1}}""")
            fail()
        } catch (e: JsonDataException) {
            // The message must name the missing jwt field.
            assertTrue(e.message, e.message!!.contains("jwt"))
        }
    }

    /** Read, write, read again: the second write must equal the first. */
    private fun <T> roundTrip(adapter: JsonAdapter<T>, json: String): T {
        // The first write may differ from the input text in field order or defaults, so only it
        // and a second write are compared; this also works for models without equals.
        val read = adapter.fromJson(json)!!
        val written = adapter.toJson(read)
        assertEquals(written, adapter.toJson(adapter.fromJson(written)))
        return read
    }

    @Test
    fun patientListWithProgressAndVerification() {
        val response = roundTrip(moshi.adapter(PatientResponse::class.java), """{"patient":[
            {"id":"pt-1","given_name":"Alex","family_name":"Moreno","email":"alex@example.com","created":1700000000000,
             "profile":["prof-cardio"],"verified":true,"android_version":"14","pending_survey":[{"time":5},{"time":9}],
             "progress":{"completed":1,"total":3}},
            {"id":"pt-4","given_name":"Dara","family_name":"Novak","phone":"+15550114","phone_verified":false}],
            "profile":[{"id":"prof-cardio","title":"Cardiology","feature":[{"id":"reach_out"}]}],"next":"n2"}""")
        // Destructuring needs at least two patients and takes the first two in JSON order.
        val (alex, dara) = response.patient
        // profileIds come from the patient's profile array.
        assertEquals(listOf("prof-cardio"), alex.profileIds)
        // The latest survey time is the larger of the pending times 5 and 9.
        assertEquals(9L, alex.latestSurveyTime)
        // Progress of 1 completed out of 3 maps to SOME_ANSWERED.
        assertEquals(QnnaireStatus.SOME_ANSWERED, alex.progress!!.status)
        // verified true gives MOBILE_APP_VERIFIED, while the second patient's phone_verified false
        // gives PHONE_NOT_VERIFIED.
        assertEquals(PatientDetailState.MOBILE_APP_VERIFIED, alex.verificationStatus)
        assertEquals(PatientDetailState.PHONE_NOT_VERIFIED, dara.verificationStatus)
        assertEquals("Dara  Novak", dara.fullName)
    }

    @Test
    fun patientSummaryWithEventsMessagesSchedulesAndTickets() {
        // Read only: messages' OneOrMany references are read, never written (OneOrManyJsonAdapter).
        val detail = moshi.adapter(PatientDetail::class.java).fromJson("""{
            "patient":{"id":"pt-1","given_name":"Alex","family_name":"Moreno","profile_map":["prov-1:prof-cardio"]},
            "event":[{"id":"ev-1","type":"questionnaire:q-phq2","requested":100,"time":100,"completed":200,"created":90,
                "symptom_question":["s1"],"question":[{"id":"p1","answer":[{"id":"1"}]}]},
                {"id":"ev-2","type":"questionnaire:q-intake","requested":300,"time":300,"expiry_ref":"x","survey":"sv-1"}],
            "content":{"profile":{"prof-cardio":{"id":"prof-cardio","title":"Cardiology","provider":["prov-1"],
                "questionnaire":[{"id":"q-phq2","title":"PHQ-2"}],"survey_questionnaire":["q-phq2"]}}},
            "schedule":[{"id":"sc-1","auth":"pt-1","provider":"prov-1","event":"q-intake","created":1,"time":2,"message":["m-2"]}],
            "message":[{"id":"m-1","ref_type":"message","text":"Welcome","time":5},
                {"id":"m-2","ref_type":"questionnaire","ref_id":"q-intake","ref_event":"ev-2","time":6,
                 "attachment":[{"ref_type":"questionnaire","ref_id":"q-intake","content":{"title":"Intake"},"survey":true}]},
                {"id":"m-3","ref_type":["reminder"],"ref_id":"sc-2","time":7}],
            "ticket":[{"id":"tk-1","status":"open","text":"Refill please","time":8}],
            "survey":[{"id":"sv-1","event":"q-intake","time":300,"url":"u","provider_survey":true,"message":"m-2"}]}""")!!
        // A List<Event> adapter built from a parameterized type, so the parsed events can be
        // written on their own.
        val events = moshi.adapter<List<Event>>(Types.newParameterizedType(List::class.java, Event::class.java))
        // Events are written and round-tripped separately, since the whole detail isn't written.
        roundTrip(events, events.toJson(detail.event))
        val (ev1, ev2) = detail.event!!
        // eventTime comes from time and createdAt from created.
        assertEquals(100L, ev1.eventTime)
        assertEquals(90L, ev1.createdAt)
        assertEquals(listOf("s1"), ev1.symptomQuestions)
        // toQnnaireEvent keeps each answer as a plain map of its JSON fields.
        assertEquals(listOf(mapOf("id" to "1")), ev1.toQnnaireEvent().question!!.single().answer)
        assertEquals("x", ev2.expiryRef)
        // Found by questionnaire id within the named profile of the content map.
        assertEquals("q-phq2", detail.content!!.findQuestionnaire("q-phq2", "prof-cardio")!!.id)
        assertEquals(listOf("m-2"), detail.schedule!!.single().message)
        // The third message gives ref_type as an array, the OneOrMany form.
        val (m1, m2, m3) = detail.message!!
        // A plain message with ref_type message builds no attachments.
        assertTrue(m1.buildAttachments().isEmpty())
        // The second message's attachment takes its content title from the attachment JSON.
        assertEquals("Intake", m2.buildAttachments().single().content!!.title)
        // The third message has no attachment array, yet builds one attachment carrying its ref_id
        // as referenceId.
        assertEquals("sc-2", m3.buildAttachments().single().referenceId)
        assertEquals("open", detail.ticket!!.single().status)
        assertEquals(listOf("m-2"), detail.survey!!.single().message)
    }

    @Test
    fun questionnaireEventWithAnswers() {
        // QnnaireEvent is generic, so its adapter needs the parameterized type QnnaireEvent<Any>.
        val type = Types.newParameterizedType(QnnaireEvent::class.java, Any::class.java)
        val event = roundTrip(moshi.adapter<QnnaireEvent<Any>>(type), """{"id":"ev-3","type":"questionnaire:q-followup",
            "requested":10,"time":10,"completed":20,"handoff_token":"ho-ev3","question":[
            {"id":"f1","answer":[{"id":"yes"}]},{"id":"f3","answer":[{"id":"f3","answer":"Sleeping better"}]}]}""")
        assertEquals(listOf("f1", "f3"), event.question!!.map { it.id })
        // An answer keeps both of its keys, id and answer, as a map.
        assertEquals(listOf(mapOf("id" to "f3", "answer" to "Sleeping better")), event.question!![1].answer)
    }

    @Test
    fun providersDoctorsAndTickets() {
        val providers = roundTrip(moshi.adapter(GetAllProviderResponse::class.java), """{
            "provider":[{"provider":"prov-1","name":"Dr. Dana Reyes"}],
            "profiles":[{"id":"prof-cardio","title":"Cardiology","provider":["prov-1","prov-9"]}],
            "user":{"provider":["prov-1"],"type":"MEDICAL_ASSISTANT","name":"Riley Park","profile":["prof-cardio"]}}""")
        assertEquals(UserType.MEDICAL_ASSISTANT, providers.user.type)
        // Doctors come out of the profiles: the one profile lists two providers, so two doctors
        // result, in that order.
        val (dana, unknown) = providers.doctors
        assertEquals(listOf("Dr. Dana Reyes", "Cardiology", "prof-cardio", "prov-1"),
            listOf(dana.name, dana.profileDisplayName, dana.profile, dana.provider))
        // prov-9 has no entry in the provider list, so its doctor has a null name.
        assertEquals(null to "prov-9", unknown.name to unknown.provider)

        val tickets = roundTrip(moshi.adapter(GetProviderTicketResponse::class.java), """{
            "config":[{"category_id":1,"id":"refill","title":"Prescription refill"}],
            "ticket":[{"id":"tk-2","auth":"pt-2","category_id":2,"text":"Can I exercise?","status":"CLOSED_WITH_COMMENT"}]}""")
        // The status string CLOSED_WITH_COMMENT reads as the matching TicketStatus.
        assertEquals(TicketStatus.CLOSED_WITH_COMMENT, tickets.ticket.single().status)
    }
}
