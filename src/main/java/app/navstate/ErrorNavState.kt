package app.navstate

/** The patient detail could not be loaded. */
data object ErrorNavState : NavState()
