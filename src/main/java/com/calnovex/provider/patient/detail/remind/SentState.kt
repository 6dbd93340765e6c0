/*
 * Reminder state after a successful send, with sentAt in epoch milliseconds.
 */
package com.calnovex.provider.patient.detail.remind

import state.StateData

internal class SentState(
    stateData: StateData,
    val sentAt: Long
) : ReminderState(stateData)
