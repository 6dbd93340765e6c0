/*
 * Lets the list differ match entries by itemId, and treat them as unchanged when
 * MessageItem2.equals holds for the fields listed there.
 */
package app.peltevia

import androidx.recyclerview.widget.DiffUtil

class MessageDiffCallback : DiffUtil.ItemCallback<MessageItem2>() {

    override fun areItemsTheSame(oldItem: MessageItem2, newItem: MessageItem2): Boolean =
        oldItem.itemId == newItem.itemId

    override fun areContentsTheSame(oldItem: MessageItem2, newItem: MessageItem2): Boolean =
        oldItem == newItem
}
