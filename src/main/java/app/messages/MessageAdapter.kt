/*
 * Renders a message list in a RecyclerView where position 0 is a reminder card and every other
 * position is a message card. getItemViewType picks the view type by position, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder passes items[position] to the holder, which
 * casts it to the row type it expects. Reminder card taps go to the listener set through
 * setClickListener, while attachment chip taps go to the shared ClickListenerHolder.listener.
 * Message cards rebuild their attachment views on every bind, marking questionnaire and survey
 * chips with an answered or not-answered icon taken from the item's status map.
 */
package app.messages

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.binding.CardInfoBinding
import app.binding.ConstraintTextGridBinding
import app.dashboard.items.MessageItem
import app.list.BindingViewHolder
import app.list.ItemClickListener
import app.list.ListAdapterBase
import app.text.toSpannedHtml
import app.ui.applyStyle
import app.ui.dpToPx
import app.ui.getColor
import app.ui.getDrawable
import app.ui.getString
import app.ui.setGone
import app.ui.setIconSize
import app.ui.setTextSizeRes
import app.ui.setVisible
import app.datetime.DateUtils
import androidx.recyclerview.widget.RecyclerView
import com.calnovex.core.view.BoxedTextView
import com.calnovex.provider.R
import com.calnovex.views.flowlayout.FlowLayoutV2

class MessageAdapter(private val dateUtils: DateUtils): ListAdapterBase<AdapterItem>() {
    /**
     * Optional; while it is null, taps on the reminder card's icon and remind-now button do
     * nothing.
     */
    private var clickListener: ItemClickListener<AdapterItem>? = null

    fun setClickListener(listener: ItemClickListener<AdapterItem>) {
        clickListener = listener
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder, where any other
     * value falls back to the message card layout.
     */
    private val reminderViewType = 1
    private val messageViewType = 2

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both holder classes extend BindingViewHolder<Any?>, so this cast matches what
        // onCreateViewHolder returns; each holder then casts the item itself.
        @Suppress("UNCHECKED_CAST")
        (holder as BindingViewHolder<Any?>).bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<Any?> {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType){
            // Reminder rows use the text grid layout and message rows use the info card layout.
            reminderViewType -> ReminderViewHolder(inflater.inflate(R.layout.constraint_text_grid, parent, false))
            messageViewType -> MessageViewHolder(inflater.inflate(R.layout.card_info, parent, false))
            else -> MessageViewHolder(inflater.inflate(R.layout.card_info, parent, false))
        }
    }

    // The first row always shows the reminder card
    override fun getItemViewType(position: Int): Int {
        return if(position == 0) reminderViewType else  messageViewType
    }

    inner class ReminderViewHolder(itemView: View): BindingViewHolder<Any?>(itemView) {
        /**
         * Created on first access and then reused for every later bind of this holder.
         */
        private val binding: ConstraintTextGridBinding by lazy {
            ConstraintTextGridBinding.bind(itemView)
        }
        override fun bind(item: Any?, position: Int) {
            bindReminder(item as AdapterItem, position)
        }

        fun bindReminder(itemData: AdapterItem, position: Int) {
            // Smart cast that throws ClassCastException if the row at position 0 is not a
            // ReminderItem.
            itemData as ReminderItem
            val schedule = itemData.schedule
            with(binding) {
                // Null date, doctor name or profile become empty strings before formatting, and
                // the result is rendered as HTML spans.
                titleText.text = String.format(
                    root.getString(R.string.reminderTitleFormat),
                    schedule.date ?: "",
                    schedule.docName ?: "",
                    schedule.docProfile ?: ""
                ).toSpannedHtml()
                titleTv.text = schedule.scheduleName
                titleTv.setVisible(!schedule.scheduleName.isNullOrBlank())

                if (schedule.hasQuestionnaire()) {
                    subtitleTv.setVisible(true)
                        // The plural form is chosen by the total count, while the text shows
                        // answered against total; if resources is null the text becomes null.
                        subtitleTv.text =
                            root.context.resources?.getQuantityString(
                                R.plurals.answeredQuestionnaires,
                                schedule.totalQuestionnaire
                            )?.let {
                                String.format(
                                    it,
                                    schedule.answeredQuestionnaire,
                                    schedule.totalQuestionnaire
                                )
                            }?.toSpannedHtml()
                    // Pending colour unless every questionnaire is answered: 3 of 3 uses accent,
                    // while 2 of 3 or 0 of 0 uses pending.
                    if (schedule.totalQuestionnaire <= 0 || schedule.totalQuestionnaire != schedule.answeredQuestionnaire) {
                        subtitleTv.setTextColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.pending
                            )
                        )
                    } else {
                        subtitleTv.setTextColor(ContextCompat.getColor(binding.root.context, R.color.accent))
                    }
                    remindNowTv.setVisible(schedule.hasUnansweredQuestionnaire())
                    // Visible only when a last reminder time exists and something is still
                    // unanswered; the text is assigned in either case.
                    lastDateTv.run {
                        if (!schedule.lastReminderTime.isNullOrBlank() && schedule.hasUnansweredQuestionnaire())
                            setVisible(true)
                        else
                            setGone()
                        text = String.format(
                            root.getString(R.string.lastReminderFormat),
                            schedule.lastReminderTime
                        )
                    }
                    // Listeners are reassigned on each bind so they capture this bind's item and
                    // position.
                    remindNowTv.setOnClickListener {
                        clickListener?.onItemClick(itemData, position, it)
                    }
                } else {
                    // Hidden explicitly so values from an earlier bind of this holder do not stay
                    // visible.
                    subtitleTv.setVisible(false)
                    remindNowTv.setVisible(false)
                    lastDateTv.setVisible(false)
                }
                // Shares the listener with the remind-now button; the passed view tells the
                // receiver which one was tapped.
                iconImage.setOnClickListener{
                    clickListener?.onItemClick(itemData, position, it)
                }
            }
        }
    }

    inner class MessageViewHolder(itemView: View): BindingViewHolder<Any?>(itemView) {
        private val binding: CardInfoBinding by lazy {
            CardInfoBinding.bind(itemView)
        }
        /**
         * Pixel sizes are read from resources once per holder, on first use.
         */
        private val verticalPadding by lazy {
            binding.root.context.resources.getDimensionPixelSize(R.dimen.attachmentPaddingVertical)
        }
        private val itemSpacing by lazy {
            binding.root.context.resources.getDimensionPixelSize(R.dimen.attachmentSpacing)
        }
        private val horizontalPadding by lazy {
            binding.root.context.resources.getDimensionPixelSize(R.dimen.attachmentPaddingHorizontal)
        }
        private val iconSize by lazy {
            binding.root.context.resources.getDimensionPixelSize(R.dimen.attachmentIconSize)
        }
        /**
         * mutate gives this drawable its own state, so tinting it with the accent colour leaves
         * other users of the resource untouched; the not-answered icon stays untinted.
         */
        private val answeredIcon: Drawable? by lazy {
            itemView.getDrawable(R.drawable.questionnaire_answered)
                ?.mutate()
                ?.apply {
                    setTint(itemView.getColor(R.color.accent))
                }
        }
        private val notAnsweredIcon: Drawable? by lazy {
            itemView.getDrawable(R.drawable.questionnaire_not_answered)
        }

        override fun bind(item: Any?, position: Int) {
            bindMessage(item as AdapterItem, position)
        }

        fun bindMessage(itemData: AdapterItem, position: Int) {
            // Safe cast: any other AdapterItem leaves d and message null, so only the default card
            // background is set and the other views keep their earlier content.
            val d = itemData as? MessageAdapterItem
            val message = d?.message
            with(binding) {
                // Provider-only items get their own card background.
                root.setCardBackgroundColor(
                    if (d != null && d.providerOnly) root.getColor(
                        R.color.providerCardBackground
                    ) else root.getColor(R.color.cardBackground)
                )

                if (message != null) {
                    detailText.text = message.title
                    subtitleText.text = message.text
                    if (message.time != null) {
                        titleText.setVisible(true)
                        // Two patterns are passed, one with the year and one without; DateUtils
                        // decides which one applies.
                        titleText.text = dateUtils.formatDateRelative(
                            message.time!!,
                            "MMM d, yyyy, h:mm a",
                            "MMM d, h:mm a"
                        )
                    } else {
                        titleText.setVisible(false)
                    }
                    // Opened messages show the status icon tinted with the accent colour, sent
                    // ones show it untinted, and all others show the default icon.
                    if (message.opened != null) {
                        ContextCompat.getDrawable(itemView.context, R.drawable.message_status)?.mutate()?.let {
                            DrawableCompat.setTint(
                                it,
                                ContextCompat.getColor(itemView.context, R.color.accent)
                            )
                            iconImage.setImageDrawable(it)
                        }
                    } else {
                        if (message.sent != null) {
                            iconImage.setImageResource(R.drawable.message_status)
                        } else {
                            iconImage.setImageResource(R.drawable.message_default)
                        }

                    }
                    // This cast holds because message is non-null only when d is a
                    // MessageAdapterItem.
                    bindAttachments(this, itemData as MessageAdapterItem)
                }
            }
        }

        /**
         * Adds one horizontal row per MessageItem, each holding an icon and a flow layout of
         * titled attachment chips; a null or empty list hides the container instead.
         */
        private fun bindAttachments(card: CardInfoBinding, d: MessageAdapterItem) {
            val list = d.attachments
            if (!list.isNullOrEmpty()) {
                // Clears chips from the previous bind so a recycled holder does not show
                // duplicates.
                card.contentLayout.removeAllViews()
                card.contentLayout.setVisible(true)
                for (j in list) {
                    card.contentLayout.addView(
                        LinearLayout(card.contentLayout.context).also {
                            it.orientation = LinearLayout.HORIZONTAL
                            it.layoutParams =
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                ).also { layoutParams ->
                                    layoutParams.topMargin = horizontalPadding
                                }
                        }.apply {
                            val flwLayout = createAttachmentsLayout()
                            // Only attachments with a non-empty content title become chips; if
                            // none remain, the row gets no icon and an empty flow layout.
                            val list = j.attachments.filter { !(it.content?.title.isNullOrEmpty()) }
                            for ((i, attachment) in list.withIndex()) {
                                // The item icon is placed before its first titled attachment
                                if (i == 0)
                                    addView(createAttachmentIcon(j))
                                // The !! holds because the filter above removed null and empty
                                // titles.
                                val textView = createAttachmentView(attachment.content?.title!!, j)
                                // Questionnaire and survey chips get a status icon; the status is
                                // looked up by referenceEvent, and a missing entry counts as not
                                // answered.
                                if (attachment.referenceType == "questionnaire"
                                    || attachment.referenceType == "survey"
                                    || attachment.referenceType == "questionnaire" && attachment.survey == true
                                ) {
                                    if (d.questionnaireStatus[attachment.referenceEvent] == QuestionnaireState.QUESTIONNAIRE_ANSWERED) {
                                        // The tag records the status so the click handler can read
                                        // it at tap time.
                                        textView.tag = QuestionnaireState.QUESTIONNAIRE_ANSWERED
                                        textView.setCompoundDrawablesWithIntrinsicBounds(
                                            null, null, answeredIcon, null
                                        )
                                    } else {
                                        textView.tag = QuestionnaireState.QUESTIONNAIRE_NOT_ANSWERED
                                        textView.setCompoundDrawablesWithIntrinsicBounds(
                                            null, null, notAnsweredIcon, null
                                        )
                                    }
                                }
                                // The boolean is true only for chips tagged answered; other chips
                                // are new views with no tag, so they report false.
                                textView.setOnClickListener {
                                    ClickListenerHolder.listener?.onAttachmentClick(
                                        attachment,
                                        textView.tag == QuestionnaireState.QUESTIONNAIRE_ANSWERED
                                    )
                                }
                                flwLayout.addView(textView)
                            }
                            addView(flwLayout)
                        }
                    )
                }
            } else
                card.contentLayout.setVisible(false)
        }

        /**
         * Uses itemSpacing for both the gap between chips and the gap between wrapped lines,
         * indented by horizontalPadding.
         */
        private fun createAttachmentsLayout() =
            FlowLayoutV2(binding.root.context).apply {
                itemSpacing = this@MessageViewHolder.itemSpacing
                lineSpacing = this@MessageViewHolder.itemSpacing
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).also { it.marginStart = horizontalPadding }
            }

        /**
         * Square icon of iconSize whose background colour and image come from the item's
         * properties, with 4dp padding.
         */
        private fun createAttachmentIcon(item: MessageItem): ImageView {
            val context = binding.root.context
            return ImageView(context).apply {
                layoutParams = ViewGroup.LayoutParams(iconSize, iconSize)
                setIconSize(iconSize)
                setBackgroundColor(getColor(item.properties.bgColor))
                setImageResource(item.properties.icon)
                val padding = dpToPx(4)
                setPadding(padding, padding, padding, padding)
            }

        }

        /**
         * Chip colours and stroke come from the item's properties; the right compound drawable
         * slot takes the questionnaire icon.
         */
        private fun createAttachmentView(title: String, item: MessageItem): BoxedTextView =
            BoxedTextView(binding.root.context).apply {
                text = title
                applyStyle(R.style.AttachmentText)
                setTextSizeRes(R.dimen.attachmentTextSize)
                setTextColor(getColor(item.properties.textColor))
                setBackgroundColorRes(item.properties.bgColor)
                setStroke(dpToPx(1), item.properties.strokeColor)
                setRadius(dpToPx(4).toFloat())
                setPadding(
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding,
                    verticalPadding
                )
                gravity = Gravity.CENTER_VERTICAL
                compoundDrawablePadding = horizontalPadding
                // Posted so the root has been laid out and has a width; with a 1000px root, a 48px
                // icon and 16px padding, maxWidth is 1000 - 96 - 32 = 872px.
                post {
                    maxWidth =
                        binding.root.width - (iconSize * 2) - (horizontalPadding * 2)
                }
            }
    }

}
