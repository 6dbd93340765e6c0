/*
 * Turns questionnaire answers into display text and fills {{...}} placeholders in a sign-document
 * template. fillSignDocument stores the variables, responses and context in fields, then takes the
 * first attachment's text as the template. It asks resolvePlaceholders for a map from each
 * placeholder to its value and substitutes the values in turn. A value comes from the variables
 * map first. Failing that, it comes from a question with a matching id, or from a sub-question of
 * a MULTI_QUESTION, rendered by joinOptionValues and getOptionDisplayValue. resolveVariable reads
 * the fields left by the last fillSignDocument call, so it finds no stored values before that
 * call.
 */
package com.calnovex.questionnaire.core.questions

import android.content.Context
import app.datetime.DateUtils
import app.questionnaire.builder.QuestionnaireBuilder
import app.questionnaire3.HasId
import app.questionnaire3.IndexedQuestionResponse
import app.text.join
import app.text3.QuestionType
import com.calnovex.models.questionnaire.question.DateOption
import com.calnovex.models.questionnaire.question.HumanMapQuestion
import com.calnovex.models.questionnaire.question.MultiQuestion
import com.calnovex.models.questionnaire.question.QuestionResponse
import com.calnovex.models.questionnaire.question.QuestionV2
import com.calnovex.models.questionnaire.question.SelectionOptionV2
import com.calnovex.models.questionnaire.question.SelectionQuestion
import com.calnovex.models.questionnaire.question.SignDocumentQuestion
import com.calnovex.models.questionnaire.question.TextOption
import com.calnovex.models.questionnaire.question.UnitOption
import com.calnovex.view.humanmap.BodyPart
import java.util.LinkedHashMap
import java.util.regex.Pattern

/**
 * Formats question answers as text and fills the {{placeholders}} of sign-document templates.
 */
class QuestionTextFormatter(
        private val dateUtils: DateUtils,
        private val qnnaireHelper: QuestionnaireBuilder
) {
    /**
     * These are written by fillSignDocument, and variableValues also by resolvePlaceholders. While
     * they are null, resolveVariable skips both lookups and returns null. Labels read through
     * context depend on it being set in fillSignDocument.
     */
    private var variableValues: Map<String, String?>? = null
    private var responseList: List<IndexedQuestionResponse>? = null
    private var context: Context? = null

    /**
     * Maps each answer item to text by its runtime type. A null list yields an empty display list
     * before joining.
     */
    private fun joinOptionValues(list: List<HasId>?, question: QuestionV2): String {
        val displayList = mutableListOf<String>()
        list?.forEach { answer ->
            val text = when (answer) {
                is SelectionOptionV2 -> getOptionDisplayValue(answer, question).orEmpty()
                is UnitOption -> "${answer.answer} ${answer.displayText ?: answer.value}"
                is TextOption -> answer.answer.orEmpty()
                is DateOption -> formatDate(answer.month, answer.date, answer.year).orEmpty()
                else -> answer.toString()
            }
            // Every item adds an entry, even an empty string, so the display list keeps one entry
            // per answer.
            displayList.add(text)
        }
        // For a SelectionQuestion, the texts pass through mergeSelections before they are joined.
        return if (question is SelectionQuestion) {
            question.mergeSelections(displayList).join()
        } else {
            displayList.join()
        }
    }

    /**
     * With no day, month 3 and year 2020 become "3-2020", read as "MM-yyyy" and rewritten as "MMM,
     * yyyy". With a day, the two-argument reformatDate picks the output pattern.
     */
    private fun formatDate(month: Int?, date: Int?, year: Int?): String? {
        return if (date == null) {
            dateUtils.reformatDate("${month}-$year", "MM-yyyy", "MMM, yyyy")
        } else {
            dateUtils.reformatDate("$month-$date-$year", "MM-dd-yyyy")
        }
    }

    /**
     * Numeric option values are shown one higher through plusSafe: RADIO value "4" is shown as
     * "5". Types not listed return null, which joinOptionValues turns into "".
     */
    private fun getOptionDisplayValue(option: SelectionOptionV2, question: QuestionV2?): String? {
        return when (question?.type) {
            QuestionType.VERTICAL_SLIDER1, QuestionType.VERTICAL_SLIDER -> {
                // A non-blank description wins; otherwise the shifted number is used, or "" if the
                // value is not numeric.
                option.description?.takeIf { it.isNotBlank() } ?: option.value?.plusSafe(1).orEmpty()
            }
            QuestionType.SCROLLER -> {
                // Value "-1" shows only the description, possibly "".
                if (option.value == "-1") {
                    option.description.orEmpty()
                } else {
                    option.description?.takeIf { it.isNotBlank() } ?: option.value?.plusSafe(1).orEmpty()
                }
            }
            QuestionType.RADIO -> option.value?.plusSafe(1)
            // Value "2" gives "3" followed by the stars label. A non-numeric value falls back to
            // the description.
            QuestionType.STAR -> "${option.value?.plusSafe(1) ?: option.description} ${context?.getString(R.string.stars_label)}"
            QuestionType.SELECT_SMALL_IMAGE, QuestionType.SELECT_LARGE_IMAGE, QuestionType.SELECT_BOX, QuestionType.SELECT_BUBBLE, QuestionType.SELECT_LONG_TEXT_BUBBLE -> {
                option.value
            }
            QuestionType.BINARY -> {
                option.value ?: option.description
            }
            QuestionType.QUERY -> {
                option.value ?: option.description.orEmpty()
            }
            // The label resource is chosen by body part and the map's subType, then read through
            // context.
            QuestionType.HUMAN_MAP -> {
                BodyPart.find(option.value.orEmpty())
                        ?.getLabelResId((question as? HumanMapQuestion)?.subType.orEmpty())
                        ?.let { context?.getString(it) }
            }
            else -> null
        }
    }

    /**
     * "7".plusSafe(1) gives "8"; a non-integer string such as "abc" gives null.
     */
    private fun String.plusSafe(plusInt: Int): String? {
        return toIntOrNull()?.plus(plusInt)?.toString()
    }

    /**
     * Keys of the result are the full matches with braces, so repeated placeholders share one
     * entry, kept in first-seen order. The inner text is trimmed, so "{{ name }}" looks up "name".
     */
    private fun resolvePlaceholders(variables: Map<String, String?>?, template: String, resolvedQuestions: List<IndexedQuestionResponse>) : Map<String, String?> {
        variableValues = variables
        val matcher = Pattern.compile("\\{\\{[^}]*\\}\\}").matcher(template)
        val replacements = LinkedHashMap<String, String?>()
        while (matcher.find()) {
            val match = matcher.group(0) ?: continue
            val internalExpression = match.replace("{{", "").replace("}}", "").trim()

            // A variable key takes precedence over question ids, even when its value is null.
            if (variables?.containsKey(internalExpression) == true) {
                replacements[match] = variables[internalExpression]
            } else {
                // The first matching response ends the loop. Non-matching responses write "" that
                // a later match overwrites. With an empty response list, no entry is made and the
                // placeholder stays in the template.
                for (indexedResponse in resolvedQuestions) {
                    val question = indexedResponse.question
                    val reply = indexedResponse.response
                    if (question.id == internalExpression) {
                        replacements[match] = joinOptionValues(reply?.answer as List<HasId>?, question)
                        break
                    } else if (question.type == QuestionType.MULTI_QUESTION) {
                        val answer = reply?.answer as List<HasId>?
                        val subQuestion = (question as? MultiQuestion)?.questions?.find { it.id == internalExpression }

                        if (subQuestion != null) {
                            if (answer != null) {
                                // The multi-question answer is a list of sub-responses carrying
                                // ids. The one for this sub-question is converted for its type
                                // before rendering.
                                val subResponse = answer.find { it.id == subQuestion.id } as? QuestionResponse<Any>
                                if (subResponse != null) {
                                    val questionAndResponse = qnnaireHelper.convertResponse(subResponse, subQuestion.type, null)
                                    replacements[match] = joinOptionValues(questionAndResponse.answer as List<HasId>?, subQuestion)
                                    break
                                } else {
                                    // The sub-question exists but has no response, so it renders
                                    // as "" and the search stops.
                                    replacements[match] = ""
                                    break
                                }
                            } else {
                                replacements[match] = ""
                                break
                            }

                        } else {
                            replacements[match] = ""
                        }
                    } else {
                        replacements[match] = ""
                    }
                }
            }
        }
        return replacements
    }

    /**
     * Returns null when questionKey is null or is not SIGN_DOCUMENT. It returns "" when the sign
     * question has no attachment text.
     */
    fun fillSignDocument(variables: Map<String, String?>?, indexedQuestionResponseList: List<IndexedQuestionResponse>, questionKey: IndexedQuestionResponse?, ctx: Context): String? {
        var templateString : String? = null
        variableValues = variables
        responseList = indexedQuestionResponseList

        if (questionKey != null) {
            this.context = ctx
            val question = questionKey.question
            if (question.type == QuestionType.SIGN_DOCUMENT) {
                val signQuestion = question as? SignDocumentQuestion
                // The first attachment's text is used as the template. With no
                // attachment, the result is "".
                val template = signQuestion?.attachments?.firstOrNull()
                val templateBody = template?.text.orEmpty()
                templateString = templateBody
                val values = resolvePlaceholders(variables, templateBody, indexedQuestionResponseList)
                // Replacement is literal string replacement in first-seen order, and a null value
                // becomes "".
                for (key in values.keys) {
                    val value = values[key]
                    templateString = templateString?.replace(oldValue = key, newValue = value.orEmpty())
                }
            }
        }
        return templateString
    }

    /**
     * Resolves one placeholder from the stored fields. Unlike resolvePlaceholders, a missing match
     * or sub-response gives null rather than "".
     */
    fun resolveVariable(value: String?) : String? {
        if (value.isNullOrBlank()) {
            return null
        }
        // Every brace pair is removed, not just the outer ones, so "a{{b}}" becomes "ab".
        val unwrappedValue = value
                .replace("{{", "")
                .replace("}}", "")
                .trim()
        if (variableValues?.containsKey(unwrappedValue) == true) {
            // containsKey has already passed, so the default is unused and a stored null is
            // returned as null.
            return variableValues?.getOrDefault(unwrappedValue, "")
        }
        responseList?.forEach { indexedResponse ->
            val question = indexedResponse.question
            val reply = indexedResponse.response
            // Responses are searched in list order, and the first id match returns at once.
            if (question.id == unwrappedValue) {
                return joinOptionValues(reply?.answer as List<HasId>?, question)
            } else if (question.type == QuestionType.MULTI_QUESTION) {
                val subAnswer = reply?.answer as List<HasId>?
                val subQuestion = (question as? MultiQuestion)?.questions?.find { it.id == unwrappedValue }
                if (subQuestion != null) {
                    if (subAnswer != null) {
                        val subResponse = subAnswer.find { it.id == subQuestion.id } as? QuestionResponse<Any>
                        if (subResponse != null) {
                            val table = qnnaireHelper.convertResponse(subResponse, subQuestion.type, null)
                            return joinOptionValues(table.answer as List<HasId>?, subQuestion)
                        } else {
                            return null
                        }
                    } else {
                        return null
                    }
                }

            }
        }
        // No variable, question or sub-question matched.
        return null
    }
}
