/*
 * Holds the first-line and remaining-line indents for text, with value equality over both.
 */
package text

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class TextIndent(
    firstLineVal: TextUnit = 0.sp,
    restLineVal: TextUnit = 0.sp
) {
    val firstLine = firstLineVal

    val restLine = restLineVal

    companion object {
        /**
         * Zero equals any TextIndent built with default arguments, because equals compares values
         * rather than identity.
         */
        val Zero = TextIndent(0.sp, 0.sp)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextIndent) return false
        if (firstLine != other.firstLine) return false
        if (restLine != other.restLine) return false
        return true
    }

    /**
     * Combines both hashes with the factor 31, using the same fields as equals so that equal
     * indents hash alike.
     */
    override fun hashCode(): Int {
        var hashCode = firstLine.hashCode()
        hashCode = 31 * hashCode + restLine.hashCode()
        return hashCode
    }

    override fun toString(): String {
        return "TextIndent(firstLine=$firstLine, restLine=$restLine)"
    }
}
