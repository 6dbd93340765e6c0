/*
 * Pairs a question with its mutable response and its branch placement: parent question, child
 * content and dependent ids; isNotLocked is true when the question is not visible.
 */
package app.questionnaire3

import com.calnovex.models.questionnaire.question.QuestionResponse
import com.calnovex.models.questionnaire.question.QuestionV2

data class IndexedQuestionResponse(
    val index: String,
    var response: QuestionResponse<*>?,
    val question: QuestionV2,
    val parentType: BranchType = BranchType.ORIGINAL,
    val parentQuestionId: String,
    val childContentId: String,
    var subQnnaireEventId: String? = null,
    val dependentQuestionIds: List<String> = emptyList()
) {
    companion object
    val isNotLocked get() = !question.isVisible()
}
