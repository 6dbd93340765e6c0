package app.navstate

/** The patient detail is being loaded. */
data object LoadingNavState : NavState()
