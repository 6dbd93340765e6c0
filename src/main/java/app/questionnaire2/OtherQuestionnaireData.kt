/*
 * Holds a questionnaire's name, formatted date and charting text, plus an optional doctor name and
 * doctor profile display name; toString prints all five fields and shows absent names as null.
 */
package app.questionnaire2

data class OtherQuestionnaireData(
  val questionnaireName: String,
  val formattedDate: String,
  val chartingData: String,
  val doctorName: String?,
  val doctorProfileDisplayName: String?
) {
  override fun toString(): String {
    return "OtherQuestionnaireData(" +
      "questionnaireName=${questionnaireName}, " +
      "formattedDate=${formattedDate}, " +
      "chartingData=${chartingData}, " +
      "doctorName=${doctorName}, " +
      "doctorProfileDisplayName=${doctorProfileDisplayName}" +
      ")"
  }
}
