/*
 * Navigation state for the HPI screen, equal to another HpiNavState when their optional text
 * matches, with null text hashing to 0.
 */
package app.nav

class HpiNavState(val text: String?): NavState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HpiNavState) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "HpiNavState(text=$text)"
    }
}
