package resources

import com.calnovex.provider.R

/** Display strings of the vitals; each member is the R value of the same name. */
object DisplayStrings {
    val postureSitting = R.string.postureSitting
    val postureStanding = R.string.postureStanding
    val postureLyingDown = R.string.postureLyingDown
    val postureSemiRecumbent = R.string.postureSemiRecumbent
}
