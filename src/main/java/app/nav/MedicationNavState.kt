/*
 * Navigation state for the medication screen. Two instances are equal exactly when their optional
 * text matches, and a null text hashes to 0.
 */
package app.nav

class MedicationNavState(val text: String?): NavState() {

    override fun toString(): String {
        return "MedicationNavState(text=$text)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MedicationNavState) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text?.hashCode() ?: 0
    }
}
