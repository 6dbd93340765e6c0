/*
 * Home state that carries data for an available update.
 */
package app.messaging

import app.update.UpdateData

class UpdateState(val updateData: UpdateData) : HomeState()
