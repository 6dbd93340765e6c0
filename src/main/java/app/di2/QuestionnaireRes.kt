/*
 * Gives Java static access to the questionnaire screen's resource ids.
 */
package app.di2

import com.calnovex.provider.R

object NavRes {
    @JvmField val navHost = R.id.questionnaireNavHost
    @JvmField val loading = R.id.questionnaireLoading
}

object TitleRes {
    @JvmField val activityTitle = R.string.questionnaire
}
