/*
 * Shows bucket entries as rows of a RecyclerView list of DetailItem, each row built from the
 * item_header layout. onCreateViewHolder inflates a row and wraps it in BucketViewHolder, and
 * onBindViewHolder hands that holder the item at its position, which bindData fills from the
 * BucketItem inside. The listener given to setListener is read only when a row is clicked, so it
 * can be set after rows are bound.
 */
package app.buckets.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.items.BucketItem
import app.dashboard.items.DetailItem
import app.list.BindingViewHolder
import app.list.ItemClickListener
import app.list.ListAdapterBase
import app.ui.binding.ItemHeaderBinding
import app.extensions.setVisible
import com.calnovex.provider.R

class BucketAdapter :
    ListAdapterBase<DetailItem>() {
    private var itemClickListener: ItemClickListener<DetailItem>? = null

    fun setListener(listener: ItemClickListener<DetailItem>) {
        itemClickListener = listener
    }

    /* --------------------------------------------------------------------
     * Inner view-holder
     * ------------------------------------------------------------------ */
    inner class BucketViewHolder(view: View) : BindingViewHolder<DetailItem>(view) {
        private val binding = ItemHeaderBinding.bind(view)

        fun bindData(item: DetailItem, position: Int) {
            // The cast throws ClassCastException unless patientDetail is a BucketItem, so every
            // item given to this adapter must carry one.
            val bucket = item.patientDetail as BucketItem

            binding.title.text =
                if (bucket.name == "-1") {
                    binding.subtitle.setVisible(false)
                    binding.root.context.getString(R.string.noName)
                } else {
                    binding.subtitle.setVisible(true)
                    bucket.name
                }

            // The format is filled in order with date, docName and docProfile; the subtitle text
            // is set even while it is hidden.
            val format = binding.root.context.getString(R.string.subtitleFormat)
            binding.subtitle.text = String.format(
                format,
                bucket.date,
                bucket.docName,
                bucket.docProfile
            )

            // The lambda reads itemClickListener at click time, so a null listener makes the click
            // do nothing; position is the one captured at bind time.
            binding.root.setOnClickListener { view ->
                itemClickListener?.onItemClick(item, position, view)
            }
        }

        override fun bind(item: DetailItem, position: Int) {
            bindData(item, position)
        }
    }

    /* --------------------------------------------------------------------
     * RecyclerView.Adapter overrides
     * ------------------------------------------------------------------ */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_header, parent, false)
        return BucketViewHolder(view)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates BucketViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BucketViewHolder).bind(items[position], position)
    }
}
