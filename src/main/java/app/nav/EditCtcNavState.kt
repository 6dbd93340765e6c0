/*
 * Navigation state for editing CTC text, with an optional questionnaire, backup list, position and
 * previous NavState. All six fields take part in equality and hashing. A previous state can itself
 * hold a previous state, so equality can walk down a chain of states.
 */
package app.nav

import app.dashboard.items.QuestionnaireItem
import navigation.CtcType

class EditCtcNavState(
    val text: String,
    val type: CtcType,
    val questionnaire: QuestionnaireItem?,
    val backupQuestionnaires: List<QuestionnaireItem>?,
    val position: Int?,
    val prevState: NavState? = null
) : NavState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditCtcNavState) return false

        if (text != other.text) return false
        if (type != other.type) return false
        if (questionnaire != other.questionnaire) return false
        if (backupQuestionnaires != other.backupQuestionnaires) return false
        if (position != other.position) return false
        // This comparison calls the previous state's own equals, which for an EditCtcNavState
        // repeats the whole check one level down.
        if (prevState != other.prevState) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (questionnaire?.hashCode() ?: 0)
        result = 31 * result + (backupQuestionnaires?.hashCode() ?: 0)
        // A null position hashes as 0, so a null position and a position of 0 give the same hash,
        // while equals still tells them apart.
        result = 31 * result + (position?.hashCode() ?: 0)
        result = 31 * result + (prevState?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EditCtcNavState(text=$text, type=$type, questionnaire=$questionnaire, backupQuestionnaires=$backupQuestionnaires, position=$position, prevState=$prevState)"
    }
}
