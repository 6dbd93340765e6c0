/*
 * Reminder state for a failure, carrying the error type the fragment shows.
 */
package com.calnovex.provider.patient.detail.remind

import state.StateData

internal class ErrorState(
    stateData: StateData,
    val type: ChipView.ErrorType
) : ReminderState(stateData)
