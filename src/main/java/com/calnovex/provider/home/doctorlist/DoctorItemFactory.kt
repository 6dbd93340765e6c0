/*
 * Maps each list event to one of four view types and creates the matching holder; RetryEvent,
 * OpenEvent and DoctorSelectEvent each get their own. Holders receive the listener as a function
 * and call it on each tap. A listener set after the rows were created therefore still gets clicks,
 * and a null listener makes taps do nothing.
 */
package com.calnovex.provider.home.doctorlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.IconLabelBinding
import app.binding3.UpdateCardBinding
import app.extensions.setVisible
import app.home.DoctorSelectEvent
import app.home.ListEvent
import app.home.OpenEvent
import app.home.RetryEvent
import app.home.SpacerItem
import app.home.items.IconCountItem
import app.list.BindingViewHolder
import app.list.ItemClickListener
import com.calnovex.provider.R
/**
 * Builds the doctor list's rows: the update card, the two count rows, the spacers and one row per
 * doctor. A tap hands the row's event to the listener.
 */
class DoctorItemFactory {

    /**
     * The else branch sends every other event to the spacer type, whose holder reads the event as
     * a SpacerItem.
     */
    fun viewTypeOf(item: ListEvent): Int = when (item) {
        is RetryEvent -> RETRY
        is OpenEvent -> COUNT
        is DoctorSelectEvent -> DOCTOR
        else -> SPACER
    }

    /**
     * viewType should be a value returned by viewTypeOf. Any other number falls through to a bare
     * spacer View built in code.
     */
    fun create(parent: ViewGroup, viewType: Int, listener: () -> ItemClickListener<ListEvent>?): BindingViewHolder<ListEvent> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The layouts are inflated against parent without attaching it, so their XML layout
            // params apply and RecyclerView attaches the view itself.
            RETRY -> RetryHolder(inflater.inflate(R.layout.update_card, parent, false), listener)
            COUNT -> CountHolder(inflater.inflate(R.layout.icon_label, parent, false), listener)
            DOCTOR -> DoctorHolder(inflater.inflate(R.layout.icon_label, parent, false), listener)
            else -> SpacerHolder(View(parent.context))
        }
    }

    private class RetryHolder(view: View, private val listener: () -> ItemClickListener<ListEvent>?) :
        BindingViewHolder<ListEvent>(view) {
        private val binding = UpdateCardBinding.bind(view)

        override fun bind(item: ListEvent, position: Int) {
            // The cast relies on viewTypeOf having routed only RetryEvent here. The event's filter
            // supplies the card's title and description.
            val updateData = (item as RetryEvent).filter
            binding.title.text = updateData.title
            binding.description.text = updateData.description
            // Only the dismiss button reports a tap for this card.
            binding.dismissButton.setOnClickListener { listener()?.onItemClick(item, position, it) }
        }
    }

    private class CountHolder(view: View, private val listener: () -> ItemClickListener<ListEvent>?) :
        BindingViewHolder<ListEvent>(view) {
        private val binding = IconLabelBinding.bind(view)

        override fun bind(item: ListEvent, position: Int) {
            val row = (item as OpenEvent).filter as IconCountItem
            binding.iconImage.setImageResource(row.icon)
            binding.titleText.text = row.title
            // A null iconText becomes empty text rather than the word null.
            binding.subtitleText.text = row.iconText?.toString().orEmpty()
            // Only a row that counted someone opens the list of those counted.
            binding.actionIcon.setVisible(item.items.isNotEmpty())
            binding.root.setOnClickListener {
                // The click check repeats the visibility rule, so a row with no items ignores taps
                // even though its root has a listener.
                if (item.items.isNotEmpty()) listener()?.onItemClick(item, position, it)
            }
        }
    }

    private class DoctorHolder(view: View, private val listener: () -> ItemClickListener<ListEvent>?) :
        BindingViewHolder<ListEvent>(view) {
        private val binding = IconLabelBinding.bind(view)

        override fun bind(item: ListEvent, position: Int) {
            val doctor = (item as DoctorSelectEvent).doctor
            // Every doctor row shows the placeholder avatar. A null name or profile display name
            // shows as empty text.
            binding.iconImage.setImageResource(R.drawable.avatar_placeholder)
            binding.titleText.text = doctor.name.orEmpty()
            binding.subtitleText.text = doctor.profileDisplayName.orEmpty()
            binding.root.setOnClickListener { listener()?.onItemClick(item, position, it) }
        }
    }

    private class SpacerHolder(view: View) : BindingViewHolder<ListEvent>(view) {
        override fun bind(item: ListEvent, position: Int) {
            // The height comes from the SpacerItem, and the layout params are replaced on each
            // bind because a recycled spacer may be reused for a different height.
            itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (item as SpacerItem).height)
        }
    }

    private companion object {
        const val RETRY = 0
        const val COUNT = 1
        const val DOCTOR = 2
        const val SPACER = 3
    }
}
