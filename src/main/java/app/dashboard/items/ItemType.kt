package app.dashboard.items

/** The kind of a row in the patient detail and survey lists (DetailItem.type); the ordinal is the adapter's view type. */
enum class ItemType {
    PERSONAL_DETAIL,
    QUICK_ACTION,
    STRIP,
    SCHEDULE_EVENT_CLICK,
    SCHEDULE,
    CONSIDERATION_TITLE,
    CONSIDERATION,
    QUESTIONNAIRE,
    QUESTIONNAIRE_RESPONSE,
    SURVEY,
    BUCKET,
    CTC,
    SEND_QUESTIONNAIRE,
    EMPTY_RESPONSE,
    DIVIDER
}
