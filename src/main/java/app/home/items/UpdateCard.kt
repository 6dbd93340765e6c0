/*
 * Row data wrapping one UpdateData for the update card holder.
 */
package app.home.items

import app.update.UpdateData

class UpdateCard(val updateData: UpdateData): AdapterItemData()
