/*
 * A SendState that keeps the doctor and patient id and adds the ErrorType that picks the error
 * text.
 */
package com.calnovex.provider.message.send

import com.calnovex.core.models.Doctor
import com.calnovex.provider.message.send.SendMessageViewModel.ErrorType
import states.SendState

class ValidationErrorState(provider: Doctor, patientId: String, val type: ErrorType) :
    SendState(provider, patientId)
