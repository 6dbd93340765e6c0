package app.dashboard.items

/** Colour resources of the dashboard rows; each member is the R value of the same name. */
object ColorResource {
    val answerNone = R.color.answerNone
    val answerSome = R.color.answerSome
    val answerAll = R.color.answerAll
    val Background = R.color.Background
    val Stroke = R.color.Stroke
    val verified = R.color.verified
    val notVerified = R.color.notVerified
}
