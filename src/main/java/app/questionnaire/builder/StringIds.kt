package app.questionnaire.builder

import com.calnovex.provider.R

object StringIds {
    @JvmField val appointmentDateFormat = R.string.appointmentDateFormat
    @JvmField val patientNameFormat = R.string.patientNameFormat
    @JvmField val next = R.string.next
    @JvmField val default_header = R.string.default_header
    @JvmField val default_subheader = R.string.default_subheader
    @JvmField val S = R.string.S
    @JvmField val continueQuestionnaires = R.string.continueQuestionnaires
    @JvmField val continueQuestionnaire = R.string.continueQuestionnaire
    @JvmField val DEFAULT_TITLE = R.string.default_title
    @JvmField val ERROR_REQUIRED = R.string.error_required
    @JvmField val ERROR_SELECT_UNIT = R.string.error_select_unit
    @JvmField val OK_BUTTON = R.string.ok_button
    @JvmField val PERMISSION_DENIED = R.string.permission_denied
    @JvmField val PERMISSION_PERMANENTLY_DENIED = R.string.permission_permanently_denied
    @JvmField val PERMISSION_PERMANENTLY_DENIED_TITLE = R.string.permission_permanently_denied_title
    @JvmField val acknowledgementError = R.string.acknowledgement_error
    @JvmField val backView = R.string.back_view
    @JvmField val frontView = R.string.front_view
    @JvmField val grantPermission = R.string.grant_permission
    @JvmField val openSettings = R.string.open_settings
    @JvmField val other_option_tag = R.string.other_option_tag
    @JvmField val selectionHint = R.string.selection_hint
    @JvmField val selectionLimit = R.string.selection_limit
    @JvmField val selectionLimitMessage = R.string.selection_limit_message
    @JvmField val selection_limit_format = R.string.selection_limit_format
    @JvmField val sideView = R.string.side_view
    @JvmField val signPrompt = R.string.sign_prompt
    @JvmField val signatureTitle = R.string.signature_title
    @JvmField val signedAtFormat = R.string.signed_at_format
    @JvmField val starsLabel = R.string.stars_label
    @JvmField val uploadErrorMessage = R.string.upload_error_message
    @JvmField val uploadErrorTitle = R.string.upload_error_title
    @JvmField val uploadMessage = R.string.upload_message
    @JvmField val uploadTitle = R.string.upload_title
    @JvmField val pickImage = R.string.pick_image
    @JvmField val cancelUploadLabel = R.string.cancel_upload
    @JvmField val retryUpload = R.string.retry_upload
    @JvmField val removeImage = R.string.remove_image
    @JvmField val CANCEL_BUTTON = R.string.cancel_button
    @JvmField val informed_video_answer_dates = R.string.informed_video_answer_dates
    @JvmField val video_answer_date = R.string.video_answer_date
    @JvmField val signature_date = R.string.signature_date
    @JvmField val signature_acknowledged_date = R.string.signature_acknowledged_date
}
