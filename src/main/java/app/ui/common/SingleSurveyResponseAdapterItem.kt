/*
 * Pairs a survey event with its linked message, if one was found.
 */
package app.ui.common

import com.calnovex.provider.models.ProviderMessage
import com.calnovex.provider.models.SurveyEvent

data class SingleSurveyResponseAdapterItem(
    val surveyEvent: SurveyEvent,
    val linkedMessage: ProviderMessage?
)
