/*
 * Renders home list entries in a RecyclerView, using one of five holders chosen by each item's
 * HomeItemType. getItemViewType returns the type's ordinal, and onCreateViewHolder maps it back to
 * inflate a layout or build a divider. onBindViewHolder then hands the item to that holder's bind.
 * Holders cast the item's data to their expected class, and clickable rows report to the single
 * listener set by setListener.
 */
package app.home.items

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.extensions.dismissKeyboard
import app.extensions.resolveThemeColor
import app.extensions.setVisible
import app.list.BindingViewHolder
import app.list.ItemClickListener
import app.list.ListAdapterBase
import com.calnovex.provider.R
class DocHomeAdapter : ListAdapterBase<DocHomeAdapterItem>() {
    /**
     * Null until setListener runs; holders call it with ?. so clicks before then do nothing.
     */
    private var itemClickListener: ItemClickListener<DocHomeAdapterItem>? = null

    fun setListener(listener: ItemClickListener<DocHomeAdapterItem>) {
        itemClickListener = listener
    }


    /**
     * Binds IconCountItem rows; other data types leave the recycled view as it was.
     */
    inner class PatientCountViewHolder(view: View) : BindingViewHolder<DocHomeAdapterItem>(view) {
        private val binding = app.binding3.IconLabelBinding.bind(view)

        // Fades the background alpha down and back up to draw attention to the row.
        private fun pulseBackground(view: View) {
            // Alpha 51 of 255 is about 20% opacity; with repeatCount 1 and RESTART the 2000 ms
            // cycle plays twice, 4000 ms in all.
            val colorAnim = ObjectAnimator.ofObject(
                view,
                "backgroundColor",
                ArgbEvaluator(),
                ColorUtils.setAlphaComponent(resolveThemeColor(view, R.color.accentColor), 255),
                ColorUtils.setAlphaComponent(resolveThemeColor(view, R.color.accentColor), 51),
                ColorUtils.setAlphaComponent(resolveThemeColor(view, R.color.accentColor), 255)
            )
            colorAnim.duration = 2000
            colorAnim.repeatMode = ValueAnimator.RESTART
            colorAnim.repeatCount = 1
            colorAnim.start()
        }

        override fun bind(item: DocHomeAdapterItem, position: Int) {
            (item.data as? IconCountItem)?.let {
                binding.iconImage.setImageResource(it.icon)
                binding.titleText.text = it.title
                // A sortOrder above zero turns on the action icon, clickability and the click
                // listener together; sortOrder 0 hides the icon and leaves the row not clickable.
                binding.actionIcon.setVisible(it.sortOrder > 0)
                // iconText is an Int shown as its digits, so 3 becomes "3"; null gives an empty
                // subtitle.
                binding.subtitleText.text = it.iconText?.toString().orEmpty()
                binding.root.isClickable = it.sortOrder > 0
                if (it.sortOrder > 0) {
                    binding.root.setOnClickListener { itemClickListener?.onItemClick(item, position, binding.root) }
                }
                // Pulses on every bind while highlighted is true, so a rebind replays the
                // animation.
                if (it.highlighted) {
                    pulseBackground(binding.root)
                }
            }
        }
    }

    /**
     * Shows the title of a SectionHeaderItem; other data leaves the header unchanged.
     */
    inner class SectionHeaderViewHolder(view: View) : BindingViewHolder<DocHomeAdapterItem>(view) {
        private val binding = app.binding3.SectionHeaderBinding.bind(view)

        override fun bind(item: DocHomeAdapterItem, position: Int) {
            (item.data as? SectionHeaderItem)?.let {
                binding.title.setText(it.title)
            }
        }
    }

    /**
     * Nothing to bind: the divider from createDividerView carries all its look.
     */
    inner class RowSeparatorViewHolder(view: View) : BindingViewHolder<DocHomeAdapterItem>(view) {
        override fun bind(item: DocHomeAdapterItem, position: Int) {
        }
    }

    /**
     * Binds OpenTicketsItem rows into the icon_label layout without setting its icon image.
     */
    inner class MessageViewHolder(view: View) : BindingViewHolder<DocHomeAdapterItem>(view) {
        private val binding = app.binding3.IconLabelBinding.bind(view)

        override fun bind(item: DocHomeAdapterItem, position: Int) {
            (item.data as? OpenTicketsItem)?.let {
                binding.titleText.text = it.title
                // The subtitle shows sortOrder itself, so 3 shows "3"; at 0 or below it is hidden
                // along with the action icon.
                binding.subtitleText.text = it.sortOrder.toString()
                binding.actionIcon.setVisible(it.sortOrder > 0)
                binding.subtitleText.setVisible(it.sortOrder > 0)
                binding.root.isClickable = it.sortOrder > 0
                if (it.sortOrder > 0) {
                    binding.root.setOnClickListener { itemClickListener?.onItemClick(item, position, binding.root) }
                }
            }
        }
    }

    inner class UpdateCardViewHolder(itemView: View) : BindingViewHolder<DocHomeAdapterItem>(itemView) {
        /**
         * Lazy, so the binding is made on the first bind rather than in the constructor.
         */
        private val binding by lazy { app.binding3.UpdateCardBinding.bind(itemView) }

        override fun bind(item: DocHomeAdapterItem, position: Int) {
            // Hard cast: data that is not an UpdateCard, null included, throws here.
            val updateData = (item.data as UpdateCard).updateData
            binding.title.text = updateData.title
            binding.description.text = updateData.description
            binding.dismissButton.setOnClickListener { binding.root.context?.dismissKeyboard() }
            binding.card.run {
                setOnClickListener {
                    // Passes the card view, not the root, as the clicked view.
                    itemClickListener?.onItemClick(item, position, it)
                }
            }
        }
    }

    /**
     * Builds the separator in code: full width, height from the dividerHeight dimen, filled with
     * dividerColor.
     */
    private fun createDividerView(context: Context): View {
        val dividerHeight = context.resources.getDimensionPixelOffset(R.dimen.dividerHeight)
        return View(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dividerHeight
            )
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.dividerColor
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is an ordinal from getItemViewType; the when has no else, so each HomeItemType
        // constant needs a branch here.
        return when (HomeItemType.values()[viewType]) {
            HomeItemType.PATIENT_COUNT -> {
                val view = inflater.inflate(R.layout.icon_label, parent, false)
                PatientCountViewHolder(view)
            }

            HomeItemType.SECTION_HEADER -> {
                val view = inflater.inflate(R.layout.section_header, parent, false)
                SectionHeaderViewHolder(view)
            }

            HomeItemType.MESSAGE -> {
                val view = inflater.inflate(R.layout.icon_label, parent, false)
                MessageViewHolder(view)
            }

            HomeItemType.ROW_SEPARATOR -> {
                val view = createDividerView(parent.context)
                RowSeparatorViewHolder(view)
            }

            HomeItemType.UPDATE_CARD -> {
                val view = inflater.inflate(R.layout.update_card, parent, false)
                UpdateCardViewHolder(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return item.type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder made in onCreateViewHolder extends BindingViewHolder<DocHomeAdapterItem>,
        // so this unchecked cast holds.
        @Suppress("UNCHECKED_CAST")
        (holder as BindingViewHolder<DocHomeAdapterItem>).bind(items[position], position)
    }
}
