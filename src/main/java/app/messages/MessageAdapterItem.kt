package app.messages

import app.dashboard.items.MessageItem
import com.calnovex.provider.models.ProviderMessage

/**
 * Data class, so equality and copy use all four fields. attachments groups the message's
 * attachments by type (MessageItem.createItems).
 */
data class MessageAdapterItem(
    val message: ProviderMessage,
    val attachments: List<MessageItem>?,
    val questionnaireStatus: Map<String, QuestionnaireState>,
    val providerOnly: Boolean = false
) : AdapterItem()
