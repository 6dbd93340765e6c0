/*
 * Shows past provider messages in a bottom sheet, lets the user select them and schedules the
 * selection for the hosting activity. newInstance packs the messages and metadata into the
 * fragment arguments. onViewCreated reads them back, asks the view model to load the list and
 * observes its state. Each state drives the UI: ItemsState shows loading, ItemsState2 redraws the
 * list and toggle label, and ScheduledState returns the schedules and closes the activity.
 * Selection changes from MessageAdapter go back to the view model, and submit passes the metadata
 * to scheduleEvent.
 */
package app.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.PastMessagesBinding
import app.di.StringRes
import app.list.ItemClickListener
import app.datetime.DateUtils
import com.calnovex.provider.models.ProviderMessage
import com.calnovex.provider.models.Schedule
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PastMessagesFragment : BottomSheetDialogFragment(), ItemClickListener<Any?>, MessageAdapter.SelectionListener {

    companion object {
        private const val ALL_OPTIONS = "all_option_key"
        private const val ARGS_KEY_METADATA = "metadata_key"

        /**
         * Stores the inputs in the arguments Bundle so they are available again when the fragment
         * is re-created; putParcelableArrayList needs an ArrayList, hence the copy.
         */
        fun newInstance(
            pastMsgList: List<ProviderMessage?>,
            metaData: PastMessagesMetaData,
        ) = PastMessagesFragment()
            .apply {
                arguments = Bundle()
                    .apply {
                        putParcelableArrayList(ALL_OPTIONS, ArrayList(pastMsgList))
                        putParcelable(ARGS_KEY_METADATA, metaData)
                    }
            }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access uses a null-safe call.
     */
    private var binding: PastMessagesBinding? = null
    private val viewModel: PastMessageViewModel by viewModel()
    private val service: DateUtils by inject()

    /**
     * Created on first use in onViewCreated, wired to this fragment for both clicks and selection
     * changes.
     */
    private val adapter by lazy { createAdapter() }

    private val metaData: PastMessagesMetaData? by lazy { readMetaData() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PastMessagesBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onStateChanged(state: HiddenConstructorBase) {
        when (state) {
            is ItemsState -> showLoading()
            is ScheduledState -> finish(state.response.scheduleList)
            is ItemsState2 -> {
                showItems(state.items)

                // Counts the selected items so the toggle label can follow the whole-list state.
                val selectedCount = state.items.count { item ->
                    item.selected
                }

                when {
                    // The label changes only at the extremes. With 3 items, 0 selected gives
                    // select-all and 3 selected gives deselect-all, while 1 or 2 leave it
                    // unchanged. An empty list counts 0 and so shows select-all.
                    selectedCount == 0 -> binding?.toggleAllText?.text = getString(StringRes.selectAll)
                    selectedCount == state.items.size -> binding?.toggleAllText?.text = getString(StringRes.deselectAll)
                }
            }
        }
    }

    /**
     * Opens the sheet fully expanded rather than at its peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).also {
        (it as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.getState().observe(viewLifecycleOwner, ::onStateChanged)

        binding?.apply {
            closeButton.setOnClickListener {
                dismiss()
            }

            submitButton.setOnClickListener {
                viewModel.scheduleEvent(metaData)
            }

            toggleAllText.setOnClickListener {
                // Decides the action from the current label and updates the label at once, before
                // the new item state arrives.
                if (toggleAllText.text == getString(StringRes.selectAll)) {
                    viewModel.selectAll()
                    toggleAllText.text = getString(StringRes.deselectAll)
                } else {
                    viewModel.deselectAll()
                    toggleAllText.text = getString(StringRes.selectAll)
                }
            }

            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            // With no item animator, replaced items are redrawn without change animations.
            recyclerView.itemAnimator = null

            // Loading starts only when the message list argument exists. A missing time falls back
            // to 0, and missing ids are passed as null.
            arguments?.getParcelableArrayList<ProviderMessage>(ALL_OPTIONS)?.toMutableList<ProviderMessage?>()?.let {
                viewModel.loadPastMessages(
                    metaData?.providerId,
                    metaData?.patientId,
                    it,
                    metaData?.time ?: 0
                )
            }
        }
    }

    override fun onItemClick(item: Any?, position: Int, view: View?) {
        // Casts each click to AdapterItem and hands it to bindItem.
        bindItem(item as AdapterItem, position, view)
    }

    override fun onSelectionChanged(
        selected: Boolean,
        item: AdapterItem,
    ) {
        // Keeps the view model as the owner of selection state; the next ItemsState2 then
        // refreshes the list.
        viewModel.setItemSelected(selected, item)
    }

    private fun createAdapter() = MessageAdapter(service).apply {
        setItemClickListener(this@PastMessagesFragment)
        setSelectionListener(this@PastMessagesFragment)
    }

    private fun readMetaData(): PastMessagesMetaData? =
        arguments?.getParcelable(ARGS_KEY_METADATA)

    // Clicking an item has no action of its own
    fun bindItem(data: AdapterItem, position: Int, view: View?) {}

    private fun showLoading() {
        // Disabling close while loading stops the sheet from being dismissed by that button
        // mid-request.
        binding?.submitButton?.setLoading(true)
        binding?.closeButton?.isEnabled = false
    }

    private fun showItems(options: List<AdapterItem>) {
        adapter.setItems(options)
        binding?.submitButton?.setLoading(false)
        binding?.closeButton?.isEnabled = true
    }

    private fun finish(events: List<Schedule>?) {
        val activity = requireActivity()
        val intent = Intent()

        // Returns the schedules under the "schedule" extra, or an empty list when none came back,
        // so the caller always gets the extra.
        intent.putParcelableArrayListExtra("schedule", ArrayList(events?.toList() ?: ArrayList()))
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    data class PastMessagesMetaData(
        val eventId: String,
        val patientId: String,
        val providerId: String,
        val time: Long
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Field order here must match the read order in createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(eventId)
            dest.writeString(patientId)
            dest.writeString(providerId)
            dest.writeLong(time)
        }

        companion object CREATOR : Parcelable.Creator<PastMessagesMetaData> {
            override fun createFromParcel(parcel: Parcel): PastMessagesMetaData {
                return PastMessagesMetaData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<PastMessagesMetaData?> = arrayOfNulls(size)
        }
    }
}
