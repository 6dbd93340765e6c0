package app.buckets.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dashboard.items.BucketItem
import app.dashboard.items.DetailItem
import app.list.BindingViewHolder
import app.list.ListAdapterBase
import app.nav.LayoutIds
import app.nav.StringIds
import app.ui.binding.ItemHeaderBinding
import app.view.setVisible

class BucketAdapter :
    ListAdapterBase<DetailItem, BindingViewHolder>() {

    /* --------------------------------------------------------------------
     * Inner view-holder
     * ------------------------------------------------------------------ */
    inner class BucketViewHolder(view: View) : BindingViewHolder(view) {
        private val binding = ItemHeaderBinding.bind(view)

        fun bindData(item: DetailItem, position: Int) {
            // Every item bound here must hold a BucketItem; any other detail type throws
            // ClassCastException.
            val bucket = item.patientDetail as BucketItem

            binding.title.text =
                if (bucket.name == "-1") {
                    binding.subHeaderTv.setVisible(false)
                    binding.root.context.getString(StringIds.noName)
                } else {
                    binding.subHeaderTv.setVisible(true)
                    bucket.name
                }

            val format = binding.root.context.getString(StringIds.subtitleFormat)
            // The subtitle is formatted even when hidden, so the format string must accept these
            // three arguments in this order.
            binding.subHeaderTv.text = String.format(
                format,
                bucket.date,
                bucket.docName,
                bucket.docProfile
            )

            // The listener is replaced on every bind, and the position is captured at bind time.
            binding.root.setOnClickListener { view ->
                listener?.onItemClick(item, position, view)
            }
        }

        /** Bridges the generic [bind2] callback to our typed [bindData]. */
        override fun bind2(item: Any, position: Int) {
            bindData(item as DetailItem, position)
        }
    }

    /* --------------------------------------------------------------------
     * RecyclerView.Adapter overrides
     * ------------------------------------------------------------------ */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.itemHeader, parent, false)
        return BucketViewHolder(view)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind2(items[position], position)
    }
}
