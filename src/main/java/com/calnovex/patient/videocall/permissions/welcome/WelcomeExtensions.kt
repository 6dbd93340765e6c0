package com.calnovex.patient.videocall.permissions.welcome

import app.permission.state.StateModel

/** The call a permission request is for. */
fun StateModel.callId(): String = name
