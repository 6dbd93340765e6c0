package app.nav

/** What CtcViewModel tells the chart-note screens: CtcActivity moves between them on it, each screen reads its own. */
abstract class NavState
