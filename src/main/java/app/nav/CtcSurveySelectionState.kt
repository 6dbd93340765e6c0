/*
 * Navigation state for choosing a CTC questionnaire from chart notes, with a value-style equals,
 * hashCode and toString over the previous chart-notes state, the chart note and optional text.
 */
package app.nav

import com.calnovex.provider.models.chart.ChartNotesResponse
import ctc.ChartNotesState as CtcSurveyPrevState

class CtcSurveySelectionState(
    val prevState: CtcSurveyPrevState?,
    val chartNote: ChartNotesResponse.QuestionnaireCTC,
    val text: String? = null
) : NavState() {

    override fun toString(): String {
        return "CtcSurveySelectionDataState(prevState=$prevState, chartNote=$chartNote, text=$text)"
    }

    /**
     * Equality depends on the equals of ChartNotesState and QuestionnaireCTC.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CtcSurveySelectionState) return false

        if (prevState != other.prevState) return false
        if (chartNote != other.chartNote) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // A null prevState or text adds 0, so two states with all fields null or equal hash alike.
        var result = prevState?.hashCode() ?: 0
        result = 31 * result + chartNote.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

}
