/*
 * Reminder state while a request runs; the fragment shows the button spinner.
 */
package com.calnovex.provider.patient.detail.remind

import state.StateData

internal class LoadingState(
    stateData: StateData
) : ReminderState(stateData)
