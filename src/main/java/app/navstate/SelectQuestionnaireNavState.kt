/*
 * Navigation state holding just the shared PatientDetailStore and the preceding NavState in the
 * chain.
 */
package app.navstate

data class SelectQuestionnaireNavState(
        val sharedStore: PatientDetailStore,
        val prevState: NavState
) : NavState()
