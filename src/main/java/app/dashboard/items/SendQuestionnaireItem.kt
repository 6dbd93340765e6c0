package app.dashboard.items

import kotlinx.parcelize.Parcelize

/** The "send a questionnaire" row that ends the patient detail list. */
@Parcelize
data object SendQuestionnaireItem : ListItem()
