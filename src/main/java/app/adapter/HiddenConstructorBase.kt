package app.adapter

/**
 * The states of the past-messages sheet (ItemsState, ItemsState2, ScheduledState).
 */
sealed class HiddenConstructorBase
