/*
 * Navigation state for viewing one recommendation. It keeps the shared patient store and the state
 * to return to. Equality, hashing and text cover all three fields, so two states match only when
 * their whole prevState chains also compare equal.
 */
package app.navstate

import com.calnovex.provider.models.Recommendation

class ConsiderationNavState(
    private val sharedStore: PatientDetailStore,
    val recommendation: Recommendation,
    val prevState: NavState
) : NavState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConsiderationNavState) return false

        if (sharedStore != other.sharedStore) return false
        if (recommendation != other.recommendation) return false
        if (prevState != other.prevState) return false

        return true
    }

    /**
     * Combines the fields in declaration order with the usual 31 multiplier, consistent with
     * equals.
     */
    override fun hashCode(): Int {
        var result = sharedStore.hashCode()
        result = 31 * result + recommendation.hashCode()
        result = 31 * result + prevState.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConsiderationNavState(sharedStore=$sharedStore, recommendation=$recommendation, prevState=$prevState)"
    }

}
