/*
 * Models chart-note questionnaires read from JSON with Moshi and passed as Parcelables; each
 * QuestionnaireCTC may nest a further ChartNotesResponse in sub.
 */
package com.calnovex.provider.models.chart

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ChartNotesResponse(
    @Json(name = "questionnaire")
    val questionnaire: List<QuestionnaireCTC>
) : Parcelable {
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class QuestionnaireCTC(
        val result: String?,
        val id: String,
        val score: Float?,
        val completed: Long?,
        val display_title: String?,
        val computed_score: Float?,
        val sub: ChartNotesResponse?
    ) : Parcelable {
        /**
         * Replaces <br> and </br> with newlines and drops bold tags, so "<b>A</b><br>B" becomes
         * "A\nB"; a null result stays null.
         */
        fun getCleanResult(): String? {
            return result ?.replace("<br>", "\n")
                ?.replace("</br>", "\n")
                ?.replace("<b>", "")
                ?.replace("</b>","")
        }
    }
}
