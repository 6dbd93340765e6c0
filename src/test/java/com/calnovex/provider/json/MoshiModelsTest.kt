package com.calnovex.provider.json

import app.provider.MoshiProvider
import app.text3.QuestionType
import com.calnovex.auth.response.JwtResponse
import com.calnovex.models.questionnaire.LimitValidation
import com.calnovex.models.questionnaire.MandatoryValidation
import com.calnovex.models.questionnaire.QuestionnaireV2
import com.calnovex.models.questionnaire.question.RadioQuestion
import com.calnovex.models.questionnaire.question.StarQuestion
import com.calnovex.models.questionnaire.question.UnknownQuestion
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class MoshiModelsTest {
    private val moshi = MoshiProvider.createMoshi { _, _ -> }

    @Test
    fun loginResponseRoundTrip() {
        val adapter = moshi.adapter(JwtResponse::class.java)
        val json = """{"jwt":"t","first_login":true,"payload":{"id":"p1","exp":20,"iat":10}}"""
        val read = adapter.fromJson(json)!!
        assertEquals("p1", read.payload.id)
        assertEquals(read, adapter.fromJson(adapter.toJson(read)))
    }

    @Test
    fun questionnaireWithSeveralTypesAndValidations() {
        val adapter = moshi.adapter(QuestionnaireV2::class.java)
        val json = """{"id":"q1","title":"Intake","question":[
            {"type":"radio","id":"a","options":[{"id":"o1","value":"0"}],
             "validations":[{"type":"mandatory","mandatory":true},{"type":"max_selection","value":2}]},
            {"type":"star","id":"b","ref_question":"a"},
            {"type":"hologram","id":"c"}]}"""
        val questions = adapter.fromJson(json)!!.question!!
        val radio = questions[0] as RadioQuestion
        assertEquals("o1", radio.options.single().id)
        assertTrue(radio.isMandatory)
        assertEquals(2.0, (radio.validations!![1] as LimitValidation).value2)
        assertEquals("a", (questions[1] as StarQuestion).refQuestion)
        assertTrue(questions[2] is UnknownQuestion)

        val again = adapter.fromJson(adapter.toJson(adapter.fromJson(json)))!!.question!!
        assertEquals(QuestionType.RADIO, again[0].type)
        assertEquals(QuestionType.STAR, again[1].type)
        assertTrue((again[0].validations!![0] as MandatoryValidation).mandatory)
    }

    @Test
    fun missingRequiredFieldNamesIt() {
        try {
            moshi.adapter(JwtResponse::class.java).fromJson("""{"payload":{"id":"p","exp":1,"iat":1}}""")
            fail()
        } catch (e: JsonDataException) {
            assertTrue(e.message, e.message!!.contains("jwt"))
        }
    }
}
