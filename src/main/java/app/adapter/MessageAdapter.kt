/*
 * Shows messages as selectable rows with a title, text, a checkbox, a relative date label and
 * attachment chips. onBindViewHolder goes through bindHolder to MessageViewHolder.bind, which
 * casts items[position] and calls bindMessage. Checkbox toggles are only reported to
 * selectionChangedListener; nothing here writes AdapterItem.selected. Every view type inflates the
 * same layout.
 */
package app.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.items.AttachmentRowProperties
import app.dashboard.items.MessageItem
import app.databinding.MessageItemBinding
import app.datetime.DateUtils
import app.di.DimenRes
import app.di.FontRes
import app.di.LayoutRes
import app.di.PluralRes
import app.di.StringRes
import app.list.BindingViewHolder
import app.list.ListAdapterBase
import app.text.toSpannedHtml
import app.list.ItemClickListener
import app.util.ViewUtils
import app.utils.ContextUtils
import com.calnovex.core.view.BoxedTextView
import com.calnovex.provider.models.MessageAttachment
import com.calnovex.views.flowlayout.FlowLayoutV2
import kotlin.math.abs

/**
 * Every entry in items must be an AdapterItem, or bind throws ClassCastException.
 */
class MessageAdapter(val dateUtils: DateUtils) : ListAdapterBase<AdapterItem>() {

    var selectionChangedListener: SelectionListener? = null
    private var itemClickListener: ItemClickListener<Any?>? = null

    fun setItemClickListener(listener: ItemClickListener<Any?>) {
        itemClickListener = listener
    }

    fun setSelectionListener(listener: SelectionListener) {
        selectionChangedListener = listener
    }

    /**
     * Receives the checkbox's new state and the item that was bound to that row when the toggle
     * happened.
     */
    interface SelectionListener {
        fun onSelectionChanged(selected: Boolean, item: AdapterItem)
    }

    /**
     * Inner so it can read the adapter's dateUtils and listener; the dimension fields below are
     * resolved on first use and then reused for every later bind of this holder.
     */
    inner class MessageViewHolder(
        view: View
    ) : BindingViewHolder<Any>(view) {
        private val binding = MessageItemBinding.bind(view)
        private val verticalPadding by lazy {
            binding.root.context.resources.getDimensionPixelSize(DimenRes.verticalPadding)
        }

        private val iconSize by lazy {
            binding.root.context.resources.getDimensionPixelSize(DimenRes.iconSize)
        }

        private val spacing by lazy {
            binding.root.context.resources.getDimensionPixelSize(DimenRes.spacing)
        }

        private val horizontalPadding by lazy {
            binding.root.context.resources.getDimensionPixelSize(DimenRes.horizontalPadding)
        }

        override fun bind(itemData: Any, position: Int) {
            bindMessage(itemData as AdapterItem, position)
        }

        private fun onCheckedChanged(
            adapter: MessageAdapter,
            itemData: AdapterItem,
            button: CompoundButton,
            checked: Boolean
        ) {
            adapter.selectionChangedListener?.onSelectionChanged(checked, itemData)
        }

        /**
         * Chips wrap onto new lines within the full width; the start margin keeps them clear of
         * the icon placed before the flow layout.
         */
        private fun createFlowLayout(context: Context): FlowLayoutV2 {
            return FlowLayoutV2(context).also {
                it.itemSpacing = spacing
                it.lineSpacing = spacing
                it.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also { lp -> lp.marginStart = horizontalPadding }
            }
        }

        private fun createIconView(
            context: Context,
            properties: AttachmentRowProperties?
        ): ImageView? {
            // No properties means no icon for this attachment type.
            if (properties == null) return null

            return ImageView(context).also {
                it.layoutParams =
                    ViewGroup.LayoutParams(
                        iconSize,
                        iconSize
                    )
                ViewUtils.setSize(it, iconSize)
                it.setBackgroundColor(ViewUtils.resolveColor(it, properties.bgColor))
                it.setImageResource(properties.icon)
                val p = ContextUtils.dpToPx(4)
                it.setPadding(p, p, p, p)
            }
        }

        private fun createChipView(
            context: Context,
            text: String,
            properties: AttachmentRowProperties?
        ): BoxedTextView? {
            if (properties == null) return null

            return BoxedTextView(context).also {
                it.text = text

                ViewUtils.setFont(it, FontRes.regular)
                ViewUtils.setTextSize(it, DimenRes.textSize)
                it.setTextColor(ViewUtils.resolveColor(it, properties.textColor))
                it.setBackgroundColorRes(properties.bgColor)
                it.setStroke(
                    ContextUtils.dpToPx(1),
                    properties.strokeColor
                )
                it.setRadius(ContextUtils.dpToPx(4).toFloat())
                it.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                it.gravity = Gravity.CENTER_VERTICAL
                it.compoundDrawablePadding = horizontalPadding

                // The row's width is only known after layout, so the cap is set in a posted step;
                // for example a 1080px row with iconSize 48 and horizontalPadding 24 gives 1080 -
                // 96 - 48 = 936px.
                it.post {
                    val flWidth = binding.root.width
                    val maxWidth = flWidth - iconSize * 2 - horizontalPadding * 2
                    it.maxWidth = maxWidth
                }
            }
        }

        private fun bindAttachments(binding: MessageItemBinding, attachments: List<MessageAttachment>?) {
            // Null or empty lists only hide the container and return before removeAllViews, so
            // views from an earlier bind stay in it, hidden.
            if (attachments.isNullOrEmpty()) {
                ViewUtils.setVisible(binding.attachmentLl, false)
                return
            }
            // Holders are reused, so without clearing, rows from earlier binds would pile up under
            // the new ones.
            binding.attachmentLl.removeAllViews()
            ViewUtils.setVisible(binding.attachmentLl, true)
            binding.attachmentLl.let { root ->
                val linearLayout = LinearLayout(root.context)
                linearLayout.orientation = LinearLayout.HORIZONTAL
                val lp = LinearLayout.LayoutParams(-1, -2)
                lp.topMargin = horizontalPadding
                linearLayout.layoutParams = lp

                val flowLayout = createFlowLayout(linearLayout.context)
                var i = 0
                // Attachments with a null or empty refTitle get neither icon nor chip; if all are
                // filtered out, the container is shown holding only an empty flow layout.
                attachments.filter { !it.refTitle.isNullOrEmpty() }.forEach {
                    // Only the first kept attachment decides the icon; if its referenceType is
                    // null, the row has no icon even when later attachments have types.
                    if (i++ == 0) {
                        createIconView(
                            linearLayout.context,
                            it.referenceType?.let { r -> MessageItem.propertiesFor(r) }
                        )?.let { icon -> linearLayout.addView(icon) }
                    }
                    val flowLayoutChildView = createChipView(
                        linearLayout.context,
                        it.refTitle ?: "",
                        it.referenceType?.let { r -> MessageItem.propertiesFor(r) }
                    )
                    flowLayoutChildView?.let { s -> flowLayout.addView(s) }
                }

                // Added after the icon, so the icon sits at the start of the horizontal row and
                // the chips fill the rest.
                linearLayout.addView(flowLayout)
                root.addView(linearLayout)
            }
        }

        fun bindMessage(itemData: AdapterItem, position: Int) {
            val message = itemData.message

            ViewUtils.setVisible(binding.titleTv, !message.title.isNullOrBlank())
            binding.titleTv.text = message.title

            ViewUtils.setVisible(binding.messageTv, !message.text.isNullOrBlank())
            binding.messageTv.text = message.text

            // Detaching the listener first keeps the restore of a reused row's state from firing a
            // callback with the previous item.
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = itemData.selected
            binding.checkBox.setOnCheckedChangeListener { button , checked ->
                onCheckedChanged(this@MessageAdapter, itemData, button, checked)
            }
            // Zero and negative day counts use pastDays, positive ones futureDays; zero never
            // reaches this resource because it is shown as today.
            val daysRes = if (itemData.relativeTimeInDays <= 0) {
                PluralRes.pastDays
            } else {
                PluralRes.futureDays
            }
            // Otherwise the sign only picks the resource and abs supplies both the quantity and
            // the number, so -3 gives the pastDays string for 3 filled with 3.
            val daysText = if (itemData.relativeTimeInDays == 0) {
                ViewUtils.resolveString(binding.root, StringRes.today)
            } else {
                String.format(binding.root.resources.getQuantityString(
                    daysRes, abs(itemData.relativeTimeInDays)), abs(itemData.relativeTimeInDays)
                )
            }
            // The format string receives the formatted message date and the day text, and the
            // combined result goes through toSpannedHtml before display.
            binding.dateTv.text = String.format(
                ViewUtils.resolveString(binding.root, StringRes.dateWithCount),
                dateUtils.formatDateRelative(itemData.messageDate),
                daysText
            ).toSpannedHtml()

            bindAttachments(binding, message.buildAttachments())
        }
    }

    /**
     * position must be a valid index into items, or the lookup throws.
     */
    fun bindHolder(holder: BindingViewHolder<Any>, position: Int) {
        holder.bind(items[position], position)
    }

    /**
     * The when has only an else branch, so every viewType inflates messageItem; attachToRoot is
     * false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<Any> =
        when (viewType) {
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    LayoutRes.messageItem,
                    parent, false
                )
                MessageViewHolder(view)
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as BindingViewHolder<Any>, position)
    }
}
