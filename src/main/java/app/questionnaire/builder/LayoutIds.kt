package app.questionnaire.builder

import com.calnovex.provider.R

object LayoutIds {
    @JvmField val fragmentWelcomeSurvey = R.layout.fragment_welcome_survey
    @JvmField val thankYouListing = R.layout.fragment_thankyou_listing
    @JvmField val j = R.layout.fragment_unsupported_question
    @JvmField val expiredQuestionnaire = R.layout.fragment_expired_questionnaire
    @JvmField val EDIT_TEXT_FORM = R.layout.edit_text_form
    @JvmField val IMAGE_UPLOAD_QUESTION = R.layout.image_upload_question
    @JvmField val bodyMapQuestion = R.layout.body_map_question
    @JvmField val cardHeader = R.layout.card_header
    @JvmField val frameText = R.layout.frame_text
    @JvmField val grouped_card = R.layout.grouped_card
    @JvmField val guideline_card = R.layout.guideline_card
    @JvmField val imageText = R.layout.image_label
    @JvmField val loader_card = R.layout.loader_card
    @JvmField val multiLineChip = R.layout.multi_line_chip
    @JvmField val numberPicker = R.layout.number_picker
    @JvmField val optionsForm = R.layout.options_form
    @JvmField val plain_root = R.layout.plain_root
    @JvmField val progressItem = R.layout.progress_item
    @JvmField val radioItem = R.layout.radio_item
    @JvmField val radio_group = R.layout.radio_group
    @JvmField val starRating = R.layout.star_rating
    @JvmField val videoQuestion = R.layout.video_question
    @JvmField val item_question_answer = R.layout.item_question_answer
    @JvmField val item_multi_question_answer = R.layout.item_multi_question_answer
    @JvmField val item_signature_answer = R.layout.item_signature_answer
    @JvmField val item_image_upload_answer = R.layout.item_image_upload_answer
}
