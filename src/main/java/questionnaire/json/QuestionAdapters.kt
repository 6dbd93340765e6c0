/*
 * Builds Moshi adapters that choose a question or validation class from the "type" field of a JSON
 * object. It installs them on a Moshi.Builder together with the QuestionResponse and HasId
 * delegating factories and a QuestionType enum adapter. None of these apply unless
 * registerAdapters runs on the builder before build(). When decoding, a question whose label
 * matches no registered subtype becomes the default UnknownQuestion, while a validation with an
 * unlisted label fails.
 */
package questionnaire.json

import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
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
        PolymorphicJsonAdapterFactory.of(QuestionV2::class.java, "type")
                .withSubtype(BubbleQuestion::class.java, "select")
                .withSubtype(SmallImageSelectQuestion::class.java, "small_image_select")
                .withSubtype(LargeImageSelectQuestion::class.java, "large_image_select")
                .withSubtype(BoxSelectQuestion::class.java, "box_select")
                .withSubtype(LongBubbleQuestion::class.java, "long_text_bubble")
                .withSubtype(RadioQuestion::class.java, "radio")
                .withSubtype(StarQuestion::class.java, "star")
                .withSubtype(VerticalSliderQuestion::class.java, "slider")
                .withSubtype(ScrollerQuestion::class.java, "scroller")
                .withSubtype(TextQuestion::class.java, "text")
                .withSubtype(BinaryQuestion::class.java, "binary")
                .withSubtype(HumanMapQuestion::class.java, "human_map")
                .withSubtype(ImageUploadQuestion::class.java, "image_upload")
                .withSubtype(SignDocumentQuestion::class.java, "sign_document")
                .withSubtype(DateQuestion::class.java, "date")
                .withSubtype(UnitQuestion::class.java, "unit")
                .withSubtype(MultiQuestion::class.java, "multi_question")
                .withSubtype(SubQnnaireQuestion::class.java, "questionnaire")
                .withSubtype(SectionQuestion::class.java, "section_separator")
                .withSubtype(QueryQuestion::class.java, "query")
                .withSubtype(VideoQuestion::class.java, "video")
                .withSubtype(InformedVideoConsentQuestion::class.java, "video_consent")
                .withSubtype(UnknownQuestion::class.java, "unknown")
                .withDefaultValue(UnknownQuestion(QuestionType.UNKNOWN, "unknown", null, null, null, null, null, false, null))

/**
 * Picks a TextValue subclass by the "type" label; for example, {"type":"max_selection"} decodes as
 * LimitValidation. No default is set, so a label outside these four makes Moshi throw
 * JsonDataException instead of giving a fallback. When encoding, the label is written back from
 * the runtime class of the value.
 */
private val validationTypeFactory =
        PolymorphicJsonAdapterFactory.of(TextValue::class.java, "type")
                .withSubtype(LengthValidation::class.java, "length")
                .withSubtype(MandatoryValidation::class.java, "mandatory")
                .withSubtype(RangeValidation::class.java, "range")
                .withSubtype(LimitValidation::class.java, "max_selection")

/**
 * Adds to this builder in place and returns it for chaining. Moshi consults added factories in the
 * order they were added, so the QuestionResponse and HasId factories are asked before the
 * polymorphic ones. Each of those returns null for types it does not handle, which lets the lookup
 * continue.
 */
fun Moshi.Builder.registerAdapters(): Moshi.Builder {
    add(QuestionResponseAdapter.Factory)
    add(WrappedValueAdapter.Factory)
    // A JSON string matching no QuestionType constant decodes as QuestionType.UNKNOWN rather than
    // throwing, so an unrecognised name does not abort decoding of the surrounding object.
    add(QuestionType::class.java, EnumJsonAdapter.create(QuestionType::class.java).withUnknownFallback(QuestionType.UNKNOWN))
    // The polymorphic factories only answer a request for exactly QuestionV2 or TextValue with no
    // annotations. Asking for a concrete subclass such as TextQuestion yields that class's own
    // adapter, with no label handling.
    add(questionTypeFactory)
    add(validationTypeFactory)
    return this
}
