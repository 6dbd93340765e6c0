/*
 * Turns a message's attachments into display groups, one MessageItem per attachment type, each
 * carrying that type's row styling and its attachments with a title filled in. createItems drives
 * the flow: it drops untyped and "message" attachments, relabels survey questionnaires, groups by
 * referenceType, looks up styling in propertiesByType, and resolves missing titles through
 * titleFor against the supplied Content. The map and functions live in the companion object and
 * keep no mutable state.
 */
package app.dashboard.items

import com.calnovex.provider.models.Content
import com.calnovex.provider.models.ContentTitle
import com.calnovex.provider.models.MessageAttachment

/**
 * One group: the referenceType key, that type's styling, and the attachments of that type in their
 * input order.
 */
class MessageItem(
    val type: String,
    val properties: AttachmentRowProperties, val attachments: List<MessageAttachment>) {
    companion object Factory {
        /**
         * Keys must match attachment `referenceType` values exactly. Types not listed here get
         * `AttachmentRowProperties.createDefault()` in `createItems`. "category" has styling
         * here but `titleFor` has no title case for it.
         */
        val propertiesByType: Map<String, AttachmentRowProperties> = mapOf(
            "questionnaire" to AttachmentRowProperties(
                icon = R.drawable.ic_questionnaire_24,
                strokeColor = R.color.grayHint,
                bgColor = R.color.questionnaire_fill),
            "survey" to AttachmentRowProperties(
                icon = R.drawable.ic_messages_surveys_24,
                bgColor = R.color.med_purple,
                strokeColor = R.color.med_purple,
                textColor = R.color.purple_700),
            "article" to AttachmentRowProperties(
                icon = R.drawable.ic_article_24,
                strokeColor = R.color.grayHint,
                bgColor = R.color.questionnaire_fill
            ),
            "appointment" to AttachmentRowProperties(
                icon = R.drawable.ic_appointment_24,
                strokeColor = R.color.med_green,
                bgColor = R.color.green_fill
            ),
            "excretion" to AttachmentRowProperties(
                icon = R.drawable.ic_excretion_24,
                strokeColor = R.color.med_green,
                bgColor = R.color.green_fill
            ),
            "symptom" to AttachmentRowProperties(
                icon = R.drawable.ic_symptom_24,
                strokeColor = R.color.med_red,
                bgColor = R.color.med_red_fill
            ),
            "vital" to AttachmentRowProperties(
                icon = R.drawable.ic_vitals_24,
                strokeColor = R.color.med_orange,
                bgColor = R.color.med_orange_fill
            ),
            "exercise" to AttachmentRowProperties(
                icon = R.drawable.ic_exercise_24,
                strokeColor = R.color.med_cyan,
                bgColor = R.color.med_cyan_fill
            ),
            "yoga" to AttachmentRowProperties(
                icon = R.drawable.ic_yoga_24,
                strokeColor = R.color.med_cyan,
                bgColor = R.color.med_cyan_fill
            ),
            "mindfulness" to AttachmentRowProperties(
                icon = R.drawable.ic_mindfulness_24,
                strokeColor = R.color.med_cyan,
                bgColor = R.color.med_cyan_fill
            ),
            "category" to AttachmentRowProperties(
                icon = R.drawable.ic_category_24,
                strokeColor = R.color.med_green,
                bgColor = R.color.green_fill
            ),
            "checklist" to AttachmentRowProperties(
                icon = R.drawable.ic_checklist_24,
                strokeColor = R.color.med_teal,
                bgColor = R.color.med_teal_fill
            )
        )

        /**
         * Returns null for any key not in propertiesByType, unlike createItems, which falls back
         * to the default properties.
         */
        fun propertiesFor(key: String): AttachmentRowProperties? = propertiesByType[key]

        /**
         * Groups come out in the order each type first appears, because groupBy keeps encounter
         * order. Example: [questionnaire with survey=true, message, questionnaire, null type]
         * gives two items, "survey" then "questionnaire", each holding one attachment.
         */
        fun createItems(attachments : List<MessageAttachment>, content: Content): List<MessageItem> {
            val out =  mutableListOf<MessageItem>()
            val attachmentsFiltered = attachments.filter {
               // Attachments with a null or empty type, or of type "message", are dropped, so
               // every group key below is a non-empty string.
               it.referenceType.isNullOrEmpty() == false && it.referenceType != "message"
            }

            // Questionnaires flagged as surveys are shown in their own group
            val attachmentsUpdated = attachmentsFiltered.map {
                // copy leaves the input attachment untouched; the survey flag must be exactly
                // true, so a null flag keeps the questionnaire type.
                if (it.referenceType == "questionnaire" && it.survey == true) it.copy(referenceType = "survey") else it
            }

            val attachmentsGrouped = attachmentsUpdated.groupBy { it.referenceType }
            attachmentsGrouped.forEach {
                // Unknown types still get their own group, styled with the default properties.
                val properties = propertiesByType[it.key] ?: AttachmentRowProperties.createDefault()
                // Shadows the function parameter, so here the name means this group's attachments
                // only. Title precedence: an existing non-empty content title, then refTitle, then
                // a lookup by type.
                val attachments = it.value.map { at ->
                    if (at.content?.title?.isNotEmpty() == true) {
                        at
                    } else {
                        if (!at.refTitle.isNullOrEmpty()) {
                            at.copy(content = ContentTitle(at.refTitle))
                        } else {
                            // titleFor can return null, for example for "category" or an id absent
                            // from Content, so the rebuilt content title may be null.
                            val title =  titleFor(it.key, content, at)
                            at.copy(content = ContentTitle(title))
                        }

                    }
                }
                // The !! cannot fail because null types were filtered out above.
                out.add(MessageItem(it.key!!, properties, attachments))
            }

            return out
        }

        /**
         * Looks the attachment's referenceId up in the Content map matching the type;
         * questionnaire and survey both read the questionnaire map and prefer displayName over
         * title, and excretion gets a fixed label with no lookup.
         */
        fun titleFor(type: String?, content: Content, attachment: MessageAttachment): String? {
            val contentId = attachment.referenceId
            return when (type) {
                "questionnaire" -> {
                    val item = content.questionnaire?.get(attachment.referenceId)
                    item?.displayName ?: item?.title
                }
                "survey" -> {
                    val item = content.questionnaire?.get(attachment.referenceId)
                    item?.displayName ?: item?.title
                }
                "article" -> content.article?.get(attachment.referenceId)?.title
                "appointment" ->  content.appointment?.get(contentId)?.title
                "excretion" -> "Bowel Movement"
                "symptom" -> content.symptom?.get(contentId)?.title
                "vital" -> content.vital?.get(contentId)?.title
                "exercise" -> content.exercise?.get(contentId)?.title
                "yoga" -> content.yoga?.get(contentId)?.title
                "mindfulness" -> content.mindfulness?.get(contentId)?.title
                "checklist" -> content.checklist?.get(contentId)?.title
                else -> null
            }
        }


    }
}
