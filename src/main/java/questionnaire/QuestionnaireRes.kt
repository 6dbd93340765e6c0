/*
 * Exposes a theme id and a plural id as static fields for Java callers.
 */
package questionnaire

import com.calnovex.provider.R

object ThemeIds {
    @JvmField val bottomSheetDialogTheme = R.style.bottomSheetDialogTheme
}

object PluralIds {
    @JvmField val leftQuestionnaires = R.plurals.leftQuestionnaires
}
