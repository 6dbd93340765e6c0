/*
 * Navigation state for picking another questionnaire. It holds the optional current questionnaire,
 * the optional backup list and the optional text. equals, hashCode and toString cover all three
 * fields.
 */
package app.nav

import app.dashboard.items.QuestionnaireItem

class OtherQuestionnaireSelectionNavState(
    val questionnaire: QuestionnaireItem?,
    val backupQuestionnaires: List<QuestionnaireItem>?,
    val text: String?,
) : NavState() {
    override fun toString(): String {
        return "OtherQuestionnaireSelectionNavState(questionnaire=$questionnaire, backupQuestionnaires=$backupQuestionnaires, text=$text)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtherQuestionnaireSelectionNavState) return false

        // Each field may be null, and a null matches only another null.
        if (questionnaire != other.questionnaire) return false
        if (backupQuestionnaires != other.backupQuestionnaires) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0, so an instance with all fields null hashes to 0.
        var result = questionnaire?.hashCode() ?: 0
        result = 31 * result + (backupQuestionnaires?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }
}
