/*
 * Navigation state for editing CTC text opened from a questionnaire list. It carries the text,
 * type, list position, the questionnaires and the optional selected bucket. equals and hashCode
 * compare all five fields, so two instances built from the same values count as the same state.
 */
package app.nav

import app.dashboard.items.BucketItem
import app.dashboard.items.QuestionnaireItem
import navigation.CtcType

class EditCtcFromQuestionnaireListNavState(
    val text: String,
    val type: CtcType,
    val position: Int,
    val questionnaires: List<QuestionnaireItem>,
    val selectedBucket: BucketItem?
) : NavState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditCtcFromQuestionnaireListNavState) return false

        if (text != other.text) return false
        if (type != other.type) return false
        if (position != other.position) return false
        // List equality compares the elements in order, so the same questionnaires in a different
        // order are not equal.
        if (questionnaires != other.questionnaires) return false
        if (selectedBucket != other.selectedBucket) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + type.hashCode()
        // position is an Int, so it is added as-is without calling hashCode.
        result = 31 * result + position
        result = 31 * result + questionnaires.hashCode()
        result = 31 * result + (selectedBucket?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EditCtcFromQuestionnaireListNavState(text=$text, type=$type, position=$position, questionnaires=$questionnaires, selectedBucket=$selectedBucket)"
    }


}
