/*
 * Navigation state for a pending survey identified by a nullable contentId. It holds the shared
 * store and the state to go back to, and its equality compares the prevState chain recursively.
 */
package app.navstate

class PendingSurveyNavState(
    val sharedStore: PatientDetailStore,
    val contentId: String?,
    val prevState: NavState
) : NavState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingSurveyNavState) return false

        if (sharedStore != other.sharedStore) return false
        if (contentId != other.contentId) return false
        if (prevState != other.prevState) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sharedStore.hashCode()
        // A null contentId hashes as 0, matching equals, which treats two nulls as equal.
        result = 31 * result + (contentId?.hashCode() ?: 0)
        result = 31 * result + prevState.hashCode()
        return result
    }

    override fun toString(): String {
        return "PendingSurveyNavState(sharedStore=$sharedStore, contentId=$contentId, prevState=$prevState)"
    }

}
