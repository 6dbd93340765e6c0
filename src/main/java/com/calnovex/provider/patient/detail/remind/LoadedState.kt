/*
 * Reminder state after loading; the fragment fills in email and phone from it.
 */
package com.calnovex.provider.patient.detail.remind

import state.StateData

internal class LoadedState(
    stateData: StateData
) : ReminderState(stateData)
