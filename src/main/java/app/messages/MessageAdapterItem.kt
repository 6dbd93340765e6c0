package app.messages

import com.calnovex.provider.models.ProviderMessage

/**
 * Data class, so equality and copy use all four fields. A List<Nothing>? attachment can only be
 * null or empty.
 */
data class MessageAdapterItem(
    val message: ProviderMessage,
    val attachment: List<Nothing>?,
    val messageQuestionnaireStatus: Map<String, Any>,
    val isProviderOnly: Boolean = false
) : AdapterItem()
