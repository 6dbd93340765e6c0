package app.messaging

/**
 * A state that carries a value once it is ready and active; account settings shows its footer
 * only then.
 */
class EventSurveyFragmentArgs(val isReady: Boolean, val value: Any?, val isActive: Boolean) : ModuleUtils()
