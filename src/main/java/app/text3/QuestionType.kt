/*
 * Moshi reads a question's "type" string into these constants through the @Json names, so a
 * constant's Kotlin name need not match its wire label.
 */
package app.text3

import com.squareup.moshi.Json

/**
 * A question's "type" label; each name is the label the question adapters register.
 */
enum class QuestionType {
    @Json(name = "select") SELECT_BUBBLE,
    @Json(name = "small_image_select") SELECT_SMALL_IMAGE,
    @Json(name = "large_image_select") SELECT_LARGE_IMAGE,
    @Json(name = "box_select") SELECT_BOX,
    @Json(name = "long_text_bubble") SELECT_LONG_TEXT_BUBBLE,
    @Json(name = "radio") RADIO,
    @Json(name = "star") STAR,
    /**
     * The label "slider" becomes VERTICAL_SLIDER1, while "vertical_slider" becomes
     * VERTICAL_SLIDER.
     */
    @Json(name = "slider") VERTICAL_SLIDER1,
    @Json(name = "vertical_slider") VERTICAL_SLIDER,
    @Json(name = "scroller") SCROLLER,
    @Json(name = "text") TEXT,
    @Json(name = "binary") BINARY,
    @Json(name = "human_map") HUMAN_MAP,
    @Json(name = "image_upload") IMAGE_UPLOAD,
    @Json(name = "sign_document") SIGN_DOCUMENT,
    @Json(name = "date") DATE,
    @Json(name = "unit") UNIT,
    @Json(name = "multi_question") MULTI_QUESTION,
    @Json(name = "questionnaire") SUB_QUESTIONNAIRE,
    @Json(name = "section_separator") SECTION,
    @Json(name = "query") QUERY,
    @Json(name = "video") VIDEO_QUESTION,
    @Json(name = "video_consent") INFORMED_VIDEO_QUESTION,
    /**
     * Only the literal label "unknown" reads as UNKNOWN; a label missing from this list matches no
     * constant here.
     */
    @Json(name = "unknown") UNKNOWN,
}
