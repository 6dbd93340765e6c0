/*
 * Holds one questionnaire's name, formatted date and charting text, and toString lists these three
 * fields in declaration order.
 */
package app.questionnaire2

data class CtcQuestionnaireItem(
  val questionnaireName: String,
  val formattedDate: String,
  val chartingData: String
)

{
  override fun toString(): String {
    return "CtcQuestionnaireItem(" +
      "questionnaireName=${questionnaireName}, " +
      "formattedDate=${formattedDate}, " +
      "chartingData=${chartingData}" +
      ")"
  }
}
