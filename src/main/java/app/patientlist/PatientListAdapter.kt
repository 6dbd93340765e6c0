/*
 * Renders header, patient and update rows in a RecyclerView. getItemViewType hands out the
 * ListItemType ordinal, and onCreateViewHolder indexes ListItemType.values() with it, so each row
 * gets the holder for its type; each holder then casts the item to the matching subtype in bind.
 * Patient rows show the name, a tinted verification icon, an appointment or activity line with an
 * optional progress dot, ticket and pending-survey counts and a provider line, and they forward
 * taps to the listener given to setListener.
 */
package app.patientlist

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding3.CountBinding
import app.binding3.ItemRowBinding
import app.binding3.ProfileCardBinding
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.list.BindingViewHolder
import app.list.ItemClickListener
import app.list.ListAdapterBase
import app.provider.DateFormatter
import app.ui.getString
import com.calnovex.provider.R
import com.calnovex.provider.models.QnnaireProgress.QnnaireStatus

internal class PatientListAdapter(
    val appointmentTimeFormatter: DateFormatter,
    val activeTimeFormatter: ActiveTimeFormatter
) : ListAdapterBase<ListItem>() {

    /**
     * Stays null until setListener is called; taps before that do nothing because the call is
     * null-safe.
     */
    private var itemClickListener: ItemClickListener<ListItem>? = null

    fun setListener(listener: ItemClickListener<ListItem>) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.context
        // viewType is the ordinal from getItemViewType, so values() maps it back to the same
        // constant.
        return when (ListItemType.values()[viewType]) {
            ListItemType.PATIENT -> LayoutInflater.from(context).inflate(
                R.layout.patient_list_item, parent, false
            ).let { PatientViewHolder(it) }
            ListItemType.UPDATE -> LayoutInflater.from(context).inflate(
                R.layout.item_row, parent, false
            ).let { UpdateViewHolder(it) }
            ListItemType.HEADER -> LayoutInflater.from(context).inflate(
                R.layout.list_header, parent, false
            ).let { CountViewHolder(it) }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder built in onCreateViewHolder extends BindingViewHolder<ListItem>, so this
        // unchecked cast holds for all of them.
        @Suppress("UNCHECKED_CAST")
        (holder as BindingViewHolder<ListItem>).bind(getItem(position), position)
    }

    private fun bindUpdate(binding: ItemRowBinding, item: UpdateItem) {
        // Update rows have no content bound yet
    }

    private fun bindCount(binding: CountBinding, item: HeaderItem) {
        with(binding) {
            titleText.text = item.title
            // The text is set even for a null count, but the view is hidden then, so only real
            // counts appear.
            countTv.isVisible = item.count != null
            countTv.text = item.count.toString()
        }
    }

    internal inner class PatientViewHolder(itemView: View) : BindingViewHolder<ListItem>(itemView) {

        private val binding = ProfileCardBinding.bind(itemView)

        /**
         * mutate() gives this holder its own drawable state, so tinting does not change other
         * users of the circle resource; lazy builds it once per holder on first use.
         */
        private val noneAnsweredDrawable by lazy {
            ContextCompat.getDrawable(itemView.context, R.drawable.circle)?.mutate().apply {
                this?.setTint(ContextCompat.getColor(itemView.context, R.color.progress_none))
            }
        }

        private val someAnsweredDrawable by lazy {
            // Used untinted, so it shows the resource's own colour.
            ContextCompat.getDrawable(itemView.context, R.drawable.circle)
        }

        private val allAnsweredDrawable by lazy {
            ContextCompat.getDrawable(itemView.context, R.drawable.circle)?.mutate().apply {
                this?.setTint(ContextCompat.getColor(itemView.context, R.color.progress_all))
            }
        }

        override fun bind(itemData: ListItem, position: Int) {
            bindPatient(binding, itemData as PatientItem, position)
        }

        private fun bindPatient(
            binding: ProfileCardBinding,
            item: PatientItem,
            position: Int
        ) = binding.run {
            val provider = item.patientWithProvider.provider
            val patient = item.patientWithProvider.patient
            val ticketCount = item.ticketCount
            val verificationStatus = patient.verificationStatus
            val verificationIcon = verificationStatus.iconRes
            val verificationColor = verificationStatus.colorRes
            nameText.text = patient.fullName

            // patient verification status
            ContextCompat.getDrawable(root.context, verificationIcon)?.mutate()?.apply {
                setColorFilter(
                    ContextCompat.getColor(root.context, verificationColor),
                    PorterDuff.Mode.SRC_ATOP
                )
            }.let {
                chevronIcon.setImageDrawable(it)
            }

            // Visibility and the left drawable are reset because holders are recycled and a
            // previous row may have hidden the line or shown a dot.
            phoneText.isVisible = true
            phoneText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            // Priority: next appointment, then last activity, then creation time; with none of
            // these the line is hidden. Only the appointment case can show a progress dot.
            if (patient.nextSchedule != null) {
                val template = itemView.getString(R.string.next_appointment)
                phoneText.text = template.format(appointmentTimeFormatter.formatDate(patient.nextSchedule!!))

                // progress dot
                if (patient.progress?.status != null && patient.progress?.status != QnnaireStatus.NA) {
                    phoneText.setCompoundDrawablesWithIntrinsicBounds(progressDrawable(patient.progress!!.status), null, null, null)
                }

            } else if (patient.activity != null) {
                val template = itemView.getString(R.string.last_active)
                phoneText.text = template.format(activeTimeFormatter.format(patient.activity!!))
            } else if (patient.created != null) {
                val template = itemView.getString(R.string.last_active)
                phoneText.text = template.format(activeTimeFormatter.format(patient.created!!))
            } else {
                phoneText.isVisible = false
            }

            // ticket
            ticketCount?.let {
                roleText.isVisible = true
                roleText.text = ticketCount.toString()
            } ?: run {
                roleText.isVisible = false
            }

            // pending survey indicator
            if (item.pendingSurveyCount != 0) {
                badgeGroup.isVisible = true
                badgeText.text = item.pendingSurveyCount.toString()
            } else {
                badgeGroup.isVisible = false
            }

            // profileDisplayName wins when set; e.g. provider name A with none set and patient
            // profileName B gives A (B).
            emailText.text = "%s (%s)".format(provider.name, provider.profileDisplayName ?: patient.profileName)
            // Captures this item and position at bind time; the listener itself is read when the
            // tap happens.
            root.setOnClickListener {
                itemClickListener?.onItemClick(item, position, itemView)
            }
        }

        /**
         * NA maps to null, though bindPatient already skips NA before calling.
         */
        private fun progressDrawable(status: QnnaireStatus): Drawable? =
            when (status) {
                QnnaireStatus.NONE_ANSWERED -> noneAnsweredDrawable
                QnnaireStatus.SOME_ANSWERED -> someAnsweredDrawable
                QnnaireStatus.ALL_ANSWERED -> allAnsweredDrawable
                QnnaireStatus.NA -> null
            }
    }

    internal inner class CountViewHolder(itemView: View): BindingViewHolder<ListItem>(itemView) {

        private val binding = CountBinding.bind(itemView)

        override fun bind(itemData: ListItem, position: Int) {
            bindCount(binding, itemData as HeaderItem)
        }
    }

    internal inner class UpdateViewHolder(itemView: View) : BindingViewHolder<ListItem>(itemView) {

        private var binding = ItemRowBinding.bind(itemView)

        override fun bind(itemData: ListItem, position: Int) {
            bindUpdate(binding, itemData as UpdateItem)
        }
    }
}
