/*
 * Sealed base of the reminder screen states, each carrying the StateData the fragment reads.
 */
package com.calnovex.provider.patient.detail.remind

import state.StateData

internal sealed class ReminderState(
    val stateData: StateData
)
