package app.navstate

/** The patient's summary was asked for from [prevState]. */
data class SummaryNavState(
    val sharedStore: PatientDetailStore,
    val prevState: NavState
) : NavState()
