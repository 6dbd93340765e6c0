/*
 * One message row; selected defaults to true, so new rows start checked.
 */
package app.adapter

import com.calnovex.provider.models.ProviderMessage

data class AdapterItem(
    val message: ProviderMessage,
    val relativeTimeInDays: Int,
    val messageDate: Long,
    var selected: Boolean = true
)
