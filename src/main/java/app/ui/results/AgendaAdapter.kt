/*
 * Renders a mixed list of DetailItem rows in a RecyclerView, choosing a layout and holder for each
 * row from the ordinal of the item's ItemType. getItemViewType reports that ordinal,
 * onCreateViewHolder inflates the matching layout and wraps it in an inner holder, and
 * onBindViewHolder hands the item and its position to that holder's bind. Each holder casts the
 * item's patientDetail to the payload class it expects and fills its views from it. Clicks are
 * passed through small private helpers to the inherited listener's onItemClick, along with the
 * item, a position and usually the clicked view. The schedule holder also clears a highlight flag
 * on the shared item after flashing the row once.
 */
package app.ui.results

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionsBinding
import app.binding.ConsiderationBinding
import app.binding.ConstraintButtonBinding
import app.binding.CtcBinding
import app.binding.DetailCardBinding
import app.binding.DividerItemBinding
import app.binding.EmptyResponseBinding
import app.binding.FooterBinding
import app.binding.LinearSingleTextBinding
import app.binding.StripBinding
import app.dashboard.items.BucketItem
import app.dashboard.items.CtcItem
import app.dashboard.items.DetailItem
import app.dashboard.items.DividerItem
import app.dashboard.items.EmptyResponseItem
import app.dashboard.items.ItemType
import app.dashboard.items.QuickActionItem
import app.dashboard.items.ScheduleItem
import app.dashboard.items.StripItem
import app.list.BindingViewHolder
import app.list.ListAdapterBase
import app.datetime.DateUtils
import app.provider.DateFormatter
import app.text.toSpannedHtml
import com.calnovex.provider.R
import ui.ViewUtils
import com.calnovex.provider.models.PersonalDetailItem
import com.calnovex.provider.models.QnnaireProgress
import org.koin.java.KoinJavaComponent

/**
 * The formatter is used only by PersonalDetailHolder to render the next appointment time; items
 * and listener are inherited from ListAdapterBase.
 */
class AgendaAdapter(val appointmentTimeFormatter: DateFormatter) :
    ListAdapterBase<DetailItem>() {

    /**
     * Maps each view type back to an ItemType ordinal, so it must stay in step with
     * getItemViewType. Layouts are inflated with attachToRoot false because RecyclerView attaches
     * the row itself. The questionnaire and survey holders receive the listener when they are
     * built, while the inner holders reach it through the adapter at click time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<DetailItem> {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            ItemType.PERSONAL_DETAIL.ordinal -> {
                val view = inflater.inflate(R.layout.detail_card, parent, false)
                PersonalDetailHolder(view)
            }

            ItemType.QUICK_ACTION.ordinal -> {
                val view = inflater.inflate(R.layout.footer, parent, false)
                QuickActionHolder(view)
            }

            ItemType.STRIP.ordinal -> {
                val view = inflater.inflate(R.layout.strip, parent, false)
                StripHolder(view)
            }

            ItemType.SCHEDULE_EVENT_CLICK.ordinal -> {
                val view = inflater.inflate(R.layout.constraint_button, parent, false)
                ScheduleEventClickHolder(view)
            }

            ItemType.SCHEDULE.ordinal -> {
                val view = inflater.inflate(R.layout.actions, parent, false)
                ScheduleHolder(view)
            }

            ItemType.CONSIDERATION_TITLE.ordinal -> {
                val view = inflater.inflate(R.layout.consideration_title, parent, false)
                ConsiderationTitleHolder(view)
            }

            ItemType.CONSIDERATION.ordinal -> {
                val view = inflater.inflate(R.layout.consideration, parent, false)
                ConsiderationHolder(view)
            }


            ItemType.QUESTIONNAIRE.ordinal -> {
                val view = inflater.inflate(R.layout.questionnaire, parent, false)
                ScoreItemViewHolder(view, listener)
            }

            ItemType.SURVEY.ordinal -> {
                val view = inflater.inflate(R.layout.survey, parent, false)
                ProviderMessagesViewHolder(view, listener)
            }

            ItemType.BUCKET.ordinal -> {
                val view = inflater.inflate(R.layout.linear_single_text, parent, false)
                BucketHolder(view)
            }

            ItemType.DIVIDER.ordinal -> {
                val view = inflater.inflate(R.layout.divider_item, parent, false)
                DividerHolder(view)
            }

            ItemType.SEND_QUESTIONNAIRE.ordinal -> {
                val view = inflater.inflate(R.layout.send_questionnaire, parent, false)
                SendQuestionnaireHolder(view)
            }
            ItemType.CTC.ordinal -> {
                val view = inflater.inflate(R.layout.ctc, parent, false)
                CtcHolder(view)
            }
            ItemType.EMPTY_RESPONSE.ordinal -> {
                val view = inflater.inflate(R.layout.empty_response, parent, false)
                EmptyResponseHolder(view)
            }

            else -> {
                // Any ordinal without a case above gets a bare View wrapped in a DividerHolder.
                val view = View(context)
                DividerHolder(view)
            }
        }
    }

    /**
     * Returns the enum ordinal, so view types follow ItemType's declaration order, and rows of the
     * same ItemType share recycled holders.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return item.type.ordinal
    }

    /**
     * The cast holds for every holder onCreateViewHolder returns, since each is a
     * BindingViewHolder<DetailItem>; bind receives the position current at bind time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        (holder as BindingViewHolder<DetailItem>).bind(items[position], position)
    }

    /**
     * Forwards to the listener only if one is set, so with no listener the click does nothing. The
     * other private on...Click helpers have the same body and differ only in which control calls
     * them.
     */
    private fun onScheduleEventClick(
        adapter: AgendaAdapter,
        itemData: DetailItem,
        i: Int,
        view: View?
    ) {
        adapter.listener?.onItemClick(itemData, i, view)
    }

    /**
     * Fills no views from the item; it only wires the action button, whose click reports the
     * position captured at this bind.
     */
    inner class ScheduleEventClickHolder(private val root: View) :
        BindingViewHolder<DetailItem>(root) {
        private val binding = ConstraintButtonBinding.bind(root)

        override fun bind(itemData: DetailItem, position: Int) {
            binding.actionButton.setOnClickListener {
                onScheduleEventClick(this@AgendaAdapter, itemData, position, it)
            }

        }
    }

    /**
     * The inflated consideration title is left as is, with no data and no click attached.
     */
    inner class ConsiderationTitleHolder(view: View) : BindingViewHolder<DetailItem>(view) {
        override fun bind(itemData: DetailItem, position: Int) {

        }

    }

    private fun onConsiderationClick(
        adapter: AgendaAdapter,
        itemData: DetailItem,
        i: Int,
        view: View?
    ) {
        adapter.listener?.onItemClick(itemData, i, view)
    }

    /**
     * The whole row is the tap target, and the click carries the item and the position from this
     * bind.
     */
    inner class ConsiderationHolder(view: View) : BindingViewHolder<DetailItem>(view) {
        private val binding = ConsiderationBinding.bind(view)

        override fun bind(itemData: DetailItem, position: Int) {

            binding.root.setOnClickListener {
                onConsiderationClick(this@AgendaAdapter, itemData, position, it)
            }

        }
    }

    private fun onCtcClick(
        adapter: AgendaAdapter,
        itemData: DetailItem,
        i: Int,
        view: View?
    ) {
        adapter.listener?.onItemClick(itemData, i, view)
    }

    /**
     * Uses a hard cast to CtcItem, so a CTC row holding any other payload throws at bind. Its
     * drawable is a resource id passed to setImageResource.
     */
    inner class CtcHolder(view: View) : BindingViewHolder<DetailItem>(view) {
        private val binding = CtcBinding.bind(view)

        override fun bind(itemData: DetailItem, position: Int) {
            val ctcItem = itemData.patientDetail as CtcItem
            binding.icon.setImageResource(ctcItem.drawable)
            binding.nameText.setText(ctcItem.name)
            binding.root.setOnClickListener {
                onCtcClick(this@AgendaAdapter, itemData, position, it)
            }
        }
    }

    /**
     * Uses a safe cast, so a payload that is not a PersonalDetailItem binds as if every field were
     * null: empty name, no status background, email and phone hidden and no appointment line.
     */
    inner class PersonalDetailHolder(view: View) : BindingViewHolder<DetailItem>(view) {
        private val binding = DetailCardBinding.bind(view)
        private val context = view.context

        override fun bind(itemData: DetailItem, position: Int) {
            val detailItem = itemData.patientDetail as? PersonalDetailItem

            binding.date.text = detailItem?.name

            val icon = detailItem?.icon

            val iconColor = detailItem?.iconColor
            if (icon != null && iconColor != null) {
                // mutate gives this row its own drawable state, so the colour filter does not tint
                // other users of the same resource; SRC_ATOP keeps the icon's shape and paints it
                // in iconColor.
                val drawable = ContextCompat.getDrawable(context, icon)?.mutate()?.apply {
                    setColorFilter(ContextCompat.getColor(context, iconColor), PorterDuff.Mode.SRC_ATOP)
                }

                binding.status.setBackgroundDrawable(drawable)
            } else {
                // Cleared explicitly so a recycled holder does not keep the previous row's tinted
                // status.
                binding.status.setBackgroundDrawable(null)
            }


            // Email and phone show only when they are non-null and non-blank; the text is still
            // assigned, so a hidden view holds the current value.
            ViewUtils.setVisible(binding.emailTv, detailItem?.email.isNullOrBlank().not())
            binding.emailTv.text = detailItem?.email
            if (detailItem?.isEmailVerified == true) {

                binding.icon.setImageResource(R.drawable.ic_email_verified)
            } else {
                // Resource id 0 clears the image, so an unverified address shows no badge, even in
                // a recycled row.
                binding.icon.setImageResource(0)
            }

            ViewUtils.setVisible(binding.phoneTv, detailItem?.phone.isNullOrBlank().not())
            binding.phoneTv.text = detailItem?.phone

            val status = detailItem?.qnnaireStatus

            // A missing or zero nextSchedule means no upcoming appointment, and both the
            // appointment line and the status icon are hidden. Any other value is a timestamp,
            // formatted by appointmentTimeFormatter and inserted into appointment_format.
            val today = detailItem?.nextSchedule ?: 0L
            if (today != 0L) {
                ViewUtils.setVisible(binding.apptTv, true)
                binding.apptTv.text = String.format(
                    ViewUtils.getString(itemView, R.string.appointment_format),
                    appointmentTimeFormatter.formatDate(today)
                )
                // The status icon shows only for a status other than NA, drawn from a mutated copy
                // of ic_qnnaire_status tinted with the status's colorRes.
                status?.let {
                    if (it != QnnaireProgress.QnnaireStatus.NA) {
                        ViewUtils.setVisible(binding.qnnaireStatusIv, true)
                        val drawable =
                            ViewUtils.getDrawable(itemView, R.drawable.ic_qnnaire_status)?.mutate()?.apply {
                                setTint(
                                    ViewUtils.getColor(
                                        itemView,
                                        status.colorRes
                                    )
                                )
                            }
                        binding.qnnaireStatusIv.setImageDrawable(drawable)
                    } else {
                        ViewUtils.setVisible(binding.qnnaireStatusIv, false)
                    }

                }
            } else {
                ViewUtils.setVisible(binding.apptTv, false)
                ViewUtils.setVisible(binding.qnnaireStatusIv, false)
            }


        }
    }

    private fun onMessageClick(
        adapter: AgendaAdapter,
        itemData: DetailItem,
        i: Int,
        view: View?
    ) {
        adapter.listener?.onItemClick(itemData, i, view)
    }

    private fun onFaceSheetClick(
        adapter: AgendaAdapter,
        itemData: DetailItem,
        i: Int,
        view: View?
    ) {
        adapter.listener?.onItemClick(itemData, i, view)
    }

    private fun onSurveyClick(
        adapter: AgendaAdapter,
        itemData: DetailItem,
        i: Int,
        view: View?
    ) {
        adapter.listener?.onItemClick(itemData, i, view)
    }

    /**
     * Safe-casts its payload, so an unexpected payload falls back to zero counts.
     */
    inner class QuickActionHolder(view: View) : BindingViewHolder<DetailItem>(view) {
        private val binding = FooterBinding.bind(view)

        override fun bind(itemData: DetailItem, position: Int) {
            val detailItem = itemData.patientDetail as? QuickActionItem

            binding.messageTv.setOnClickListener {
                onMessageClick(this@AgendaAdapter, itemData, position, it)
            }
            binding.faceSheetTv.setOnClickListener {
                onFaceSheetClick(this@AgendaAdapter, itemData, position, it)
            }
            binding.surveyTv.setOnClickListener {
                onSurveyClick(this@AgendaAdapter, itemData, position, it)
            }

            // Example: an unreadTicketCount of 3 makes the count view visible with the text 3,
            // while null or 0 hides it.
            val unReadTicketSize = detailItem?.unreadTicketCount ?: 0
            ViewUtils.setVisible(binding.ticketCountTv, unReadTicketSize > 0)
            binding.ticketCountTv.text = detailItem?.unreadTicketCount.toString()

            // The survey entry and its badge appear only when pendingSurvey holds at least one
            // element, and a null list counts as zero. With two pending surveys, the badge reads
            // 2.
            val pendingSurveySize = detailItem?.pendingSurvey?.size ?: 0
            ViewUtils.setVisible(binding.surveyTv, pendingSurveySize != 0)
            ViewUtils.setVisible(binding.pendingSurveyCountTv, pendingSurveySize != 0)
            binding.pendingSurveyCountTv.text = pendingSurveySize.toString()


            // These three views are hidden on every bind whatever the payload holds, overriding
            // the visibility set above, so only the survey entry and its count can end up visible.
            ViewUtils.setVisible(binding.messageTv, false)
            ViewUtils.setVisible(binding.faceSheetTv, false)

            ViewUtils.setVisible(binding.ticketCountTv, false)
        }

    }

    /**
     * value is a dimension resource id. Its pixel size becomes the row height by editing the
     * existing layout params during bind, before the row is laid out.
     */
    inner class DividerHolder(view: View) : BindingViewHolder<DetailItem>(view) {
        private val binding = DividerItemBinding.bind(view)

        override fun bind(itemData: DetailItem, position: Int) {
            val detailItem = itemData.patientDetail as DividerItem
            binding.root.layoutParams.height =
                binding.root.resources.getDimensionPixelSize(detailItem.value)
        }

    }

    /**
     * A name of "-1" marks the default bucket and shows bucket_default. Any other name fills
     * bucket_format with name, date, docName and docProfile, in that order. The hard cast throws
     * on any other payload.
     */
    inner class BucketHolder(view: View) : BindingViewHolder<DetailItem>(view) {
        private val binding = LinearSingleTextBinding.bind(view)

        override fun bind(itemData: DetailItem, position: Int) {
            val detailItem = itemData.patientDetail as BucketItem
            val message =
                if (detailItem.name == "-1") binding.root.context.getString(R.string.bucket_default) else
                    String.format(
                        binding.root.context.getString(R.string.bucket_format),
                        detailItem.name,
                        detailItem.date,
                        detailItem.docName,
                        detailItem.docProfile
                    )
            binding.messageText.text = message
        }

    }

    /**
     * Asks the holder for its position when the click happens, while the other helpers receive the
     * position captured at bind.
     */
    private fun onStripClick(
        adapter: AgendaAdapter,
        itemData: DetailItem,
        holder: StripHolder,
        view: View?
    ) {
        adapter.listener?.onItemClick(itemData, holder.position, view)
    }

    inner class StripHolder(view: View) : BindingViewHolder<DetailItem>(view) {
        private val binding = StripBinding.bind(view)

        override fun bind(itemData: DetailItem, position: Int) {
            // A payload that is not a StripItem ends bind early and leaves the strip as the
            // previous bind left it.
            val detailItem = itemData.patientDetail as? StripItem ?: return
            binding.actionStrip.setActionIcon(detailItem.icon)
            binding.actionStrip.setTitle(detailItem.name)
            binding.actionStrip.setTitleTextColor(detailItem.color)
            // An endIcon of -1 marks a strip with no end icon: the icon is hidden, and no colour,
            // drawable or click listener is set for it.
            binding.actionStrip.setEndIconVisible(detailItem.endIcon != -1)

            if (detailItem.endIcon != -1) {
                // The end icon reuses the title's colour value, resolved here through
                // ViewUtils.getColor as a colour resource.
                binding.actionStrip.endIconColor = (
                    ViewUtils.getColor(
                        binding.root,
                        detailItem.color
                    )
                )
                binding.actionStrip.endIcon = (
                    ViewUtils.getDrawable(
                        binding.root,
                        detailItem.endIcon
                    )
                )

                binding.actionStrip.setEndIconClickListener {
                    onStripClick(
                        this@AgendaAdapter,
                        itemData,
                        this,
                        it
                    )
                }
            }
        }
    }

    /**
     * Renders one schedule card with its questionnaire progress and its remind and launch
     * controls, and flashes the card once when the item asks for it.
     */
    inner class ScheduleHolder(view: View) : BindingViewHolder<DetailItem>(view) {
        private val binding = ActionsBinding.bind(view)
        /**
         * Resolved lazily from Koin the first time it is read, which happens only during a bind
         * with an unanswered questionnaire.
         */
        private val reminderViewModel: DateUtils by
            KoinJavaComponent.inject(DateUtils::class.java)

        // Pulses the background with the highlight colour to draw attention to the item.
        private fun flashBackground(view: View) {

            // Keyframes of the highlight colour at alpha 255, 51 (about 20%), 255, then the
            // schedule_background colour, so after the flash the row keeps the background that
            // bind set just before.
            val colorAnimator = ObjectAnimator.ofObject(
                view, "backgroundColor", ArgbEvaluator(),
                ColorUtils.setAlphaComponent(ViewUtils.getColor(view, R.color.highlight), 255),
                ColorUtils.setAlphaComponent(ViewUtils.getColor(view, R.color.highlight), 51),
                ColorUtils.setAlphaComponent(ViewUtils.getColor(view, R.color.highlight), 255),
                ViewUtils.getColor(view, R.color.schedule_background)
            )

            // A repeatCount of 1 with RESTART plays the keyframes twice from the start, about two
            // seconds in all, ending on schedule_background.
            colorAnimator.apply {
                duration = 1000
                repeatMode = ObjectAnimator.RESTART
                repeatCount = 1
                start()
            }
        }

        /**
         * Uses a hard cast, so this holder throws on any payload that is not a ScheduleItem.
         */
        override fun bind(itemData: DetailItem, position: Int) {
            val detailItem = itemData.patientDetail as ScheduleItem
            binding.apply {
                // A null date, doctor name or profile becomes an empty string before formatting,
                // and the result is parsed as HTML so that markup in schedule_format renders.
                titleText.text = String.format(
                    ViewUtils.getString(root, R.string.schedule_format),
                    detailItem.date ?: "",
                    detailItem.docName ?: "",
                    detailItem.docProfile ?: ""
                ).toSpannedHtml()

                titleTv.text = detailItem.scheduleName

                ViewUtils.setVisible(titleTv, detailItem.scheduleName.isNullOrBlank().not())

                root.setOnClickListener {
                    onCardClick(this@AgendaAdapter, itemData, position, it)
                }
                // Rows without a questionnaire hide every questionnaire control in the else
                // branch, which clears state a recycled row kept from an earlier bind.
                if (detailItem.hasQuestionnaire()) {
                    ViewUtils.setVisible(subtitleTv, true)

                    // The plural form is chosen by totalQuestionnaire and then filled with the
                    // answered and total counts; with 2 of 3 answered, the form for 3 receives 2
                    // and 3.
                    subtitleTv.text = root.context.resources?.getQuantityString(
                        R.plurals.answered_questionnaires,
                        detailItem.totalQuestionnaire
                    )
                        ?.let {
                            String.format(
                                it,
                                detailItem.answeredQuestionnaire,
                                detailItem.totalQuestionnaire
                            ).toSpannedHtml()
                        }
                    // The complete colour needs a positive total equal to the answered count, so 3
                    // of 3 is complete, while 2 of 3 and 0 of 0 are incomplete.
                    subtitleTv.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            if (detailItem.totalQuestionnaire > 0 && detailItem.totalQuestionnaire == detailItem.answeredQuestionnaire)
                                R.color.questionnaire_complete
                            else R.color.questionnaire_incomplete
                        )
                    )

                    // The remind and launch controls appear whenever an unanswered questionnaire
                    // exists. Because of short-circuiting, isWithinLastWeek is called only in that
                    // case, with a missing time read as 0.
                    ViewUtils.setVisible(remindNowTv, detailItem.hasUnansweredQuestionnaire())
                    if (detailItem.hasUnansweredQuestionnaire() && reminderViewModel.isWithinLastWeek(
                            detailItem.time ?: 0L
                        )
                    ) {
                        ViewUtils.setVisible(binding.btnLaunch, true)
                        root.setBackgroundColor(ViewUtils.getColor(root, R.color.schedule_background))
                    } else if (detailItem.hasUnansweredQuestionnaire()) {
                        ViewUtils.setVisible(binding.btnLaunch, true)
                        root.setBackgroundColor(
                            ViewUtils.getColor(
                                root,
                                R.color.schedule_background
                            )
                        )
                    } else {
                        ViewUtils.setVisible(binding.btnLaunch, false)
                        root.setBackgroundColor(ViewUtils.getColor(root, R.color.schedule_background))
                    }

                    // The last-reminder line needs both a non-blank lastReminderTime and an
                    // unanswered questionnaire; its text is formatted even while hidden.
                    if (detailItem.lastReminderTime.isNullOrBlank().not()
                        && detailItem.hasUnansweredQuestionnaire()
                    ) {
                        ViewUtils.setVisible(binding.lastDateTv, true)
                    } else {
                        ViewUtils.setVisible(binding.lastDateTv, false)
                    }

                    lastDateTv.text = String.format(
                        ViewUtils.getString(
                            root,
                            R.string.last_reminder_format
                        ), detailItem.lastReminderTime
                    )

                    // Remind and launch clicks both go to onItemClick with this item and the
                    // bind-time position, so the listener tells them apart by the view passed.
                    remindNowTv.setOnClickListener {
                        onRemindClick(
                            this@AgendaAdapter,
                            itemData,
                            position,
                            it
                        )
                    }
                    binding.btnLaunch.setOnClickListener {
                        onLaunchClick(
                            this@AgendaAdapter,
                            itemData,
                            position,
                            it
                        )
                    }
                } else {
                    ViewUtils.setVisible(subtitleTv, false)
                    ViewUtils.setVisible(remindNowTv, false)
                    ViewUtils.setVisible(binding.btnLaunch, false)
                    ViewUtils.setVisible(binding.lastDateTv, false)
                    root.setBackgroundColor(ViewUtils.getColor(root, R.color.schedule_background))

                }
                // Clearing the flag on the shared item after starting the flash stops later
                // rebinds, such as scrolling back to this row, from flashing it again.
                if (detailItem.shouldBeHighlighted) {
                    flashBackground(root)
                    detailItem.shouldBeHighlighted = false
                }
            }
        }

    }

    /**
     * Handles taps on the whole schedule card, with the same forwarding as the other helpers.
     */
    private fun onCardClick(
        adapter: AgendaAdapter,
        itemData: DetailItem,
        i: Int,
        view: View?
    ) {
        adapter.listener?.onItemClick(itemData, i, view)
    }

    private fun onRemindClick(
        adapter: AgendaAdapter,
        itemData: DetailItem,
        position: Int,
        view: View?
    ) {
        adapter.listener?.onItemClick(itemData, position, view)
    }

    private fun onLaunchClick(
        adapter: AgendaAdapter,
        itemData: DetailItem,
        position: Int,
        view: View?
    ) {
        adapter.listener?.onItemClick(itemData, position, view)
    }

    /**
     * The whole row is the tap target, and no views are filled from the item.
     */
    inner class SendQuestionnaireHolder(private val root: View) :
        BindingViewHolder<DetailItem>(root) {
        override fun bind(itemData: DetailItem, position: Int) {
            root.setOnClickListener {
                onSendQuestionnaireClick(this@AgendaAdapter, itemData, position, it)
            }
        }
    }

    /**
     * index is used as a string resource id, and the root view itself is the text view that shows
     * it.
     */
    inner class EmptyResponseHolder(view: View) : BindingViewHolder<DetailItem>(view) {
        private val binding = EmptyResponseBinding.bind(view)

        override fun bind(itemData: DetailItem, position: Int) {
            val item = itemData.patientDetail as EmptyResponseItem
            binding.root.text = ViewUtils.getString(binding.root, item.index)
        }
    }
}

/**
 * A top-level extension with the same null-checked forwarding as the member helpers, except that
 * it calls onItemClick with only the item and the position, so no view reaches the listener.
 */
private fun AgendaAdapter.onSendQuestionnaireClick(
    adapter: AgendaAdapter,
    itemData: DetailItem,
    i: Int,
    view: View?
) {
    adapter.listener?.onItemClick(itemData, i)
}
