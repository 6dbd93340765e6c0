/*
 * Displays message entries in a RecyclerView using two row layouts. Entries whose flagged property
 * is true are drawn as ticket cards by StatusHolder, and all others as message rows by
 * MessageHolder. getItemViewType picks the layout, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder passes the entry at that position to the holder's bind. Taps on
 * card controls are forwarded to the adapter's listener together with the tapped view. Message
 * rows rebuild their attachment rows on every bind, removing whatever a recycled holder left
 * behind.
 */
package app.peltevia

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.dashboard.items.MessageItem as DashboardMessageItem
import app.dashboard.items.TicketStatus
import app.layoutbinding.ItemCardBinding
import app.layoutbinding.ItemRowBinding
import app.list.BindingViewHolder
import app.list.FilterableListAdapter
import app.text.toSpannedHtml
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.calnovex.core.view.BoxedTextView
import com.calnovex.provider.R
import com.calnovex.views.flowlayout.FlowLayoutV2
import extensions.applyTextSize
import extensions.applyTextStyle
import extensions.dpToPx
import extensions.colorOf as getColor
import app.ui.getString
import extensions.setSize
import app.extensions.setVisible as visible
import java.util.Locale
import timber.log.Timber

class MessageAdapter(
    diff: MessageDiffCallback
) : FilterableListAdapter<MessageItem2, RecyclerView.ViewHolder>(diff) {

    /**
     * View type codes: 1 selects the message row layout and 0 the card layout, and
     * onCreateViewHolder matches against these same values.
     */
    private val plainItemType = 1
    private var flagItemType = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<MessageItem2> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            flagItemType -> {
                val view = inflater.inflate(R.layout.item_card, parent, false)
                StatusHolder(view)
            }

            plainItemType -> {
                val view = inflater.inflate(R.layout.message_item_row, parent, false)
                MessageHolder(view)
            }

            else -> {
                // getItemViewType only returns the two codes above, so this branch logs an error
                // and falls back to the card layout.
                Timber.e("This should never occur")
                val view = inflater.inflate(R.layout.item_card, parent, false)
                StatusHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder built by onCreateViewHolder is a BindingViewHolder of MessageItem2, so this
        // cast matches; each holder then casts the entry to its own concrete type.
        @Suppress("UNCHECKED_CAST")
        (holder as BindingViewHolder<MessageItem2>).bind(getItem(position), position)
    }

    /**
     * Returns the list unchanged, so any constraint leaves every entry visible.
     */
    override fun filter(list: List<MessageItem2>, constraint: String) = list

    /**
     * The timestamp serves as the item id, so two entries with the same timestamp report the same
     * id.
     */
    override fun getItemId(position: Int): Long = getItem(position).timestamp

    /**
     * Example: flagged = true gives 0 and a StatusHolder, which needs a TicketItem; flagged =
     * false gives 1 and a MessageHolder, which needs a MessageItem. The casts in bind throw
     * ClassCastException on a mismatch.
     */
    override fun getItemViewType(position: Int): Int {
        if (getItem(position).flagged) {
            return flagItemType
        }
        return plainItemType
    }

    /**
     * Binds a ticket card: title, body, split time, provider label and initial, an optional doctor
     * line, and a set of controls chosen by status.
     */
    inner class StatusHolder(view: View) : BindingViewHolder<MessageItem2>(view) {

        private val binding: ItemCardBinding = ItemCardBinding.bind(view)

        override fun bind(item: MessageItem2, position: Int) {
            // Smart-casts the entry; a flagged entry that is not a TicketItem throws here.
            item as TicketItem
            binding.run {

                cardTitle.text = item.title
                content.text = item.message


                // time is split at its last ", ": "A, B" becomes hintText "B" and valueText "A,", and
                // a year stays with the date.
                val time = listOf(item.time.substringBeforeLast(", "), item.time.substringAfterLast(", "))
                // If there is no ", " in the text, both halves are the whole string, so "10:30"
                // shows as "10:30" and "10:30,".
                subtitleTwo.text = time[1]
                subtitle.text = "${time[0]},"

                regular.text = root.getString(R.string.provider_label)
                    .format(item.providerId)

                // The initial is the first character of providerId, upper-cased in the default
                // locale; for example "kx9" gives "K", and a null or empty id gives an empty
                // string.
                bxdText.text = item.providerId
                    ?.take(1)
                    .orEmpty()
                    .uppercase(Locale.getDefault())

                // The doctor line is shown only when a name is present, and it formats both the
                // name and the profile into one string.
                if (!item.doctorName.isNullOrEmpty()) {

                    vTvTitle.visible(true)
                    vTvTitle.text = vTvTitle.getString(R.string.doctor_name_format).format(
                        item.doctorName,
                        item.doctorProfile
                    )

                } else {

                    vTvTitle.visible(false)
                }

                // Each status sets the visibility of the controls it uses, because a recycled card
                // may still show controls from another status.
                when (item.status) {

                    TicketStatus.OPEN -> {

                        imageBox.visible(true)

                        vPgrContainer.visible(false)

                        // Restores the text and enabled state that onActionClick cleared on an
                        // earlier tap, since this holder may be rebound to the same entry or to
                        // another one.
                        btnAction.setText(R.string.mark_close)

                        btnAction.isEnabled = true

                        iconBtn.visible(false)

                        indicator.visible(false)

                        prediction.visible(false)

                        // The listener captures the item from this bind and reads the position
                        // when tapped.
                        btnAction.setOnClickListener {

                            // NO_POSITION means the holder is no longer tied to an adapter item,
                            // so the tap is ignored rather than reported with an invalid index.
                            val currentPosition = bindingAdapterPosition
                            if (currentPosition == RecyclerView.NO_POSITION) {
                                return@setOnClickListener
                            }

                            onActionClick(
                                binding,
                                this@MessageAdapter,
                                item,
                                currentPosition,
                                it
                            )
                        }
                    }

                    TicketStatus.CLOSED_WITH_COMMENT -> {

                        imageBox.visible(false)

                        iconBtn.visible(false)

                        indicator.visible(true)

                        prediction.visible(true)

                        // The comment is inserted into an HTML format string, and the result is
                        // parsed into styled text.
                        prediction.text =
                            itemView.getString(R.string.comment_format)
                                .format(item.comment)
                                .toSpannedHtml()

                        // Setting the listener on every bind replaces the one captured for the
                        // entry this holder showed before.
                        prediction.setOnClickListener {

                            onCommentClick(
                                this@MessageAdapter,
                                item,
                                bindingAdapterPosition,
                                binding,
                                it
                            )
                        }
                    }

                    TicketStatus.CLOSED_WITH_NO_COMMENT -> {

                        imageBox.visible(false)


                        iconBtn.visible(true)

                        indicator.visible(true)

                        prediction.visible(false)

                        iconBtn.setOnClickListener {

                            onAddCommentClick(
                                this@MessageAdapter,
                                item,
                                bindingAdapterPosition,
                                binding,
                                it
                            )
                        }
                    }
                }
            }
        }

        /**
         * Puts the card into a pending state before notifying the listener: the progress container
         * appears, and the button is emptied and disabled so it takes no further taps until the
         * card is bound again. If no listener is set, only this visual change happens.
         */
        private fun onActionClick(
            binding: ItemCardBinding,
            adapter: MessageAdapter,
            ticket: TicketItem,
            position: Int,
            view: View
        ) {
            binding.vPgrContainer.visible(true)

            binding.btnAction.text = ""
            binding.btnAction.isEnabled = false

            adapter.listener?.onItemClick(
                ticket,
                position,
                binding.btnAction
            )
        }

        /**
         * Reports a tap on the comment text. The view passed, prediction, is the only argument
         * that differs across the three tap handlers.
         */
        private fun onCommentClick(
            adapter: MessageAdapter,
            ticket: TicketItem,
            position: Int,
            binding: ItemCardBinding,
            view: View
        ) {
            adapter.listener?.onItemClick(
                ticket,
                position,
                binding.prediction
            )
        }


        /**
         * Reports a tap on the add-comment icon, passing iconBtn as the view.
         */
        private fun onAddCommentClick(
            adapter: MessageAdapter,
            ticket: TicketItem,
            position: Int,
            binding: ItemCardBinding,
            view: View
        ) {
            adapter.listener?.onItemClick(
                ticket,
                position,
                binding.iconBtn
            )
        }
    }

    /**
     * Binds a plain message row: title, body, read-state background, split time with an
     * outgoing-status icon, attachment rows, avatar and optional doctor lines.
     */
    inner class MessageHolder(view: View) : BindingViewHolder<MessageItem2>(view) {

        /**
         * Appends one horizontal row to clRootLayout for each dashboard item. A row holds an icon
         * when the item has at least one attachment with a non-empty title, then a flow layout
         * with one label per such attachment. Rows are only appended, so the caller must clear the
         * container first. An item with no titled attachments still adds a row containing just an
         * empty flow layout.
         */
        private fun addTextToLayout(binding: ItemRowBinding, items: List<DashboardMessageItem>) {

            val parentLayout = binding.clRootLayout

            // Square icon of iconSize pixels with 4dp padding, its background and image taken from
            // the item's properties.
            fun createAttachmentIcon(item: DashboardMessageItem): ImageView =
                ImageView(binding.root.context).apply {
                    layoutParams = ViewGroup.LayoutParams(iconSize, iconSize)
                    setSize(iconSize)
                    setBackgroundColor(getColor(item.properties.bgColor))
                    setImageResource(item.properties.icon)
                    val padding = dpToPx(4)
                    setPadding(padding, padding, padding, padding)
                }

            fun createAttachmentLabel(label: String, item: DashboardMessageItem): BoxedTextView =
                BoxedTextView(binding.root.context).apply {
                    text = label
                    applyTextStyle(R.style.attachment_text)
                    applyTextSize(R.dimen.attachment_text_size)
                    setTextColor(getColor(item.properties.textColor))
                    setBackgroundColorRes(item.properties.bgColor)
                    setStroke(dpToPx(1), item.properties.strokeColor)
                    setRadius(dpToPx(4).toFloat())

                    setPadding(
                        horizontalMargin,
                        verticalPadding,
                        horizontalMargin,
                        verticalPadding
                    )

                    // the row width is only known once it has been laid out
                    post {
                        // Example: a 1080px row with 32px left padding, a 96px icon and a 24px
                        // margin gives 1080 − 64 − 96 − 96 = 824px as the label's maximum width.
                        maxWidth =
                            binding.root.width -
                                binding.root.paddingLeft * 2 -
                                iconSize -
                                horizontalMargin * 4
                    }
                }

            items.forEach { item ->
                val outerLayout = LinearLayout(parentLayout.context)

                outerLayout.orientation = LinearLayout.HORIZONTAL

                // outer container params
                val outerParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // horizontalMargin is reused as the vertical gap between rows.
                outerParams.topMargin = horizontalMargin
                outerLayout.layoutParams = outerParams

                // labels are placed in a flow layout next to the icon
                val envelope = createFlowLayout()

                // Attachments with null content or a null or empty title are dropped, so they get
                // no label and do not count toward showing the icon.
                val validAttachments =
                    item.attachments.filter { !it.content?.title.isNullOrEmpty() }

                if (validAttachments.isNotEmpty()) {

                    // add icon only once (first attachment)
                    outerLayout.addView(
                        createAttachmentIcon(item),
                    )
                }

                // each attachment gets a label
                validAttachments.forEach { attach ->
                    val label = attach.content?.title!!

                    envelope.addView(
                        createAttachmentLabel(label, item),
                    )
                }

                outerLayout.addView(envelope)

                // finally add row to parent
                parentLayout.addView(outerLayout)

            }
        }


        /**
         * Uses spacing both between labels and between lines, and marginStart to keep the labels
         * clear of the icon. It reads the binding property, so it is only called during bind.
         */
        private fun createFlowLayout(): FlowLayoutV2 =
            FlowLayoutV2(binding.root.context).apply {

                itemSpacing = spacing
                lineSpacing = spacing

                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = horizontalMargin
                }
            }


        /**
         * Each dimension is read in pixels on first use, which happens during bind.
         */
        private val iconSize by lazy {
            itemView.context.resources.getDimensionPixelSize(R.dimen.attachment_icon_size)
        }

        private val verticalPadding by lazy {
            itemView.context.resources.getDimensionPixelSize(R.dimen.attachment_vertical_padding)
        }

        private val horizontalMargin by lazy {
            itemView.context.resources.getDimensionPixelSize(R.dimen.attachment_horizontal_margin)
        }

        private val spacing by lazy {
            itemView.context.resources.getDimensionPixelSize(R.dimen.attachment_spacing)
        }

        private val binding: ItemRowBinding = ItemRowBinding.bind(view)

        override fun bind(item: MessageItem2, position: Int) {
            // A non-flagged entry that is not a MessageItem throws here.
            item as MessageItem

            // The title and body views are hidden when their text is null or blank.
            binding.vTvDate.visible(!item.title.isNullOrBlank())
            binding.vTvDate.text = item.title

            binding.panel.visible(!item.message.isNullOrBlank())
            binding.panel.text = item.message

            // READ selects the read background; every other status, NONE included, selects the
            // unread one.
            if (item.statusOutGoing == OutgoingStatus.READ) {
                binding.vDateContainer.setBgColor(R.color.read_background)
            } else {
                binding.vDateContainer.setBgColor(R.color.unread_background)
            }

            // Same split as on the card: "A, B, C" shows "C" in legendDotColor and "A, B," in
            // legendDotColor2.
            val time = listOf(item.time.substringBeforeLast(", "), item.time.substringAfterLast(", "))
            binding.legendDotColor.text = time[1]
            binding.legendDotColor2.text = "${time[0]},"

            if (item.statusOutGoing != OutgoingStatus.NONE) {

                // mutate() gives this drawable its own state, so the colour filter does not tint
                // other drawables loaded from the same resource. The status supplies both the icon
                // and its colour.
                val iconDrawable =
                    ContextCompat.getDrawable(
                        binding.root.context,
                        item.statusOutGoing.iconRes
                    )?.mutate()?.apply {
                        setColorFilter(
                            ContextCompat.getColor(
                                binding.root.context,
                                item.statusOutGoing.colorRes
                            ),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    }

                binding.legendDotColor2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    iconDrawable,
                    null,
                    null,
                    null
                )

            } else {

                // Clears any icon a recycled row still carries from an entry that had an outgoing
                // status.
                binding.legendDotColor2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )

            }


            // A null or empty list hides the container; otherwise the old rows are removed first,
            // because addTextToLayout only appends.
            if (item.attachments.isNullOrEmpty()) {
                binding.clRootLayout.visible(false)
            } else {
                binding.clRootLayout.removeAllViews()
                binding.clRootLayout.visible(true)
                addTextToLayout(binding, item.attachments)
            }

            // Glide takes providerId as the load model, crops the image into a circle and shows
            // the placeholder while loading.
            Glide.with(binding.root)
                .load(item.providerId)
                .apply(
                    RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.avatar_placeholder)
                )
                .into(binding.imgRow)

            // Text is set only for non-null values; a null value hides the view instead.
            binding.sourceTextView.visible(item.doctorProfile != null)
            item.doctorProfile?.let {
                binding.sourceTextView.text = item.doctorProfile
            }

            binding.tvGraph.visible(item.doctorName != null)
            item.doctorName?.let {
                binding.tvGraph.text = item.doctorName
            }
        }
    }

}
