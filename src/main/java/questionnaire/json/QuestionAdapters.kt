package questionnaire.json

import app.text3.QuestionType
import app.text3.TextValue
import cb.t_2
import com.calnovex.models.questionnaire.LengthValidation
import com.calnovex.models.questionnaire.LimitValidation
import com.calnovex.models.questionnaire.MandatoryValidation
import com.calnovex.models.questionnaire.RangeValidation
import com.calnovex.models.questionnaire.question.BinaryQuestion
import com.calnovex.models.questionnaire.question.BoxSelectQuestion
import com.calnovex.models.questionnaire.question.BubbleQuestion
import com.calnovex.models.questionnaire.question.DateQuestion
import com.calnovex.models.questionnaire.question.HumanMapQuestion
import com.calnovex.models.questionnaire.question.ImageUploadQuestion
import com.calnovex.models.questionnaire.question.InformedVideoConsentQuestion
import com.calnovex.models.questionnaire.question.LargeImageSelectQuestion
import com.calnovex.models.questionnaire.question.LongBubbleQuestion
import com.calnovex.models.questionnaire.question.MultiQuestion
import com.calnovex.models.questionnaire.question.QueryQuestion
import com.calnovex.models.questionnaire.question.QuestionV2
import com.calnovex.models.questionnaire.question.RadioQuestion
import com.calnovex.models.questionnaire.question.ScrollerQuestion
import com.calnovex.models.questionnaire.question.SectionQuestion
import com.calnovex.models.questionnaire.question.SignDocumentQuestion
import com.calnovex.models.questionnaire.question.SmallImageSelectQuestion
import com.calnovex.models.questionnaire.question.StarQuestion
import com.calnovex.models.questionnaire.question.SubQnnaireQuestion
import com.calnovex.models.questionnaire.question.TextQuestion
import com.calnovex.models.questionnaire.question.UnitQuestion
import com.calnovex.models.questionnaire.question.UnknownQuestion
import com.calnovex.models.questionnaire.question.VerticalSliderQuestion
import com.calnovex.models.questionnaire.question.VideoQuestion

// Maps the "type" label of a question to its class; unknown labels fall back to an UnknownQuestion.
private val questionTypeFactory =
        db.b_2.c(QuestionV2::class.java, "type")
                .f(BubbleQuestion::class.java, "select")
                .f(SmallImageSelectQuestion::class.java, "small_image_select")
                .f(LargeImageSelectQuestion::class.java, "large_image_select")
                .f(BoxSelectQuestion::class.java, "box_select")
                .f(LongBubbleQuestion::class.java, "long_text_bubble")
                .f(RadioQuestion::class.java, "radio")
                .f(StarQuestion::class.java, "star")
                .f(VerticalSliderQuestion::class.java, "slider")
                .f(ScrollerQuestion::class.java, "scroller")
                .f(TextQuestion::class.java, "text")
                .f(BinaryQuestion::class.java, "binary")
                .f(HumanMapQuestion::class.java, "human_map")
                .f(ImageUploadQuestion::class.java, "image_upload")
                .f(SignDocumentQuestion::class.java, "sign_document")
                .f(DateQuestion::class.java, "date")
                .f(UnitQuestion::class.java, "unit")
                .f(MultiQuestion::class.java, "multi_question")
                .f(SubQnnaireQuestion::class.java, "questionnaire")
                .f(SectionQuestion::class.java, "section_separator")
                .f(QueryQuestion::class.java, "query")
                .f(VideoQuestion::class.java, "video")
                .f(InformedVideoConsentQuestion::class.java, "video_consent")
                .d(UnknownQuestion(QuestionType.UNKNOWN, "unknown", null, null, null, null, null, false, null))

/**
 * Validations use the same "type" label key as questions, but no .d call with a default instance
 * follows the labels here.
 */
private val validationTypeFactory =
        db.b_2.c(TextValue::class.java, "type")
                .f(LengthValidation::class.java, "length")
                .f(MandatoryValidation::class.java, "mandatory")
                .f(RangeValidation::class.java, "range")
                .f(LimitValidation::class.java, "max_selection")

/**
 * Extension on the builder; it returns the same receiver, so more configuration can be chained
 * after it.
 */
fun t_2.b_2.registerAdapters(): t_2.b_2 {
    // Both factories check the requested type themselves and return null for any type they don't
    // handle.
    a(QuestionResponseAdapter.Factory)
    a(WrappedValueAdapter.Factory)
    // UNKNOWN is the same QuestionType the fallback UnknownQuestion instance carries.
    b(QuestionType::class.java, db.a_2.m(QuestionType::class.java).p(QuestionType.UNKNOWN))
    // The question and validation factories read the same "type" property, each built over its own
    // base class: QuestionV2 and TextValue.
    a(questionTypeFactory)
    a(validationTypeFactory)
    return this
}
