/*
 * Navigation state for one questionnaire history entry, holding event and content ids, an optional
 * name, the loaded survey details, the shared store and the previous state. All six fields,
 * including the private contentId, take part in equals, hashCode and toString, so states that
 * differ only in contentId are distinct.
 */
package app.navstate

import com.calnovex.questionnaire.core.detail.history.HistoryDetailLoaded

class QuestionnaireHistoryNavState(
    val eventId: String,
    private val contentId: String,
    val name: String?,
    val prevState: NavState,
    val sharedStore: PatientDetailStore,
    val surveyDetail: HistoryDetailLoaded.SurveyDetails
) : NavState() {

    /**
     * Comparing prevState recurses through the whole chain of earlier states, so the cost of
     * equality grows with the chain's length.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuestionnaireHistoryNavState) return false

        if (eventId != other.eventId) return false
        if (contentId != other.contentId) return false
        if (name != other.name) return false
        if (prevState != other.prevState) return false
        if (sharedStore != other.sharedStore) return false
        if (surveyDetail != other.surveyDetail) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + contentId.hashCode()
        // Name is the only nullable field here; a null name contributes 0.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + prevState.hashCode()
        result = 31 * result + sharedStore.hashCode()
        result = 31 * result + surveyDetail.hashCode()
        return result
    }

    override fun toString(): String {
        return "QuestionnaireHistoryNavState(eventId=$eventId, contentId=$contentId, name=$name, prevState=$prevState, sharedStore=$sharedStore, surveyDetail=$surveyDetail)"
    }
}
