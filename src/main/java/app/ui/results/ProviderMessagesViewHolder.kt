/*
 * Binds a survey entry into a list row: a flow of inline views (name label, dot separator,
 * response-date chips), an HTML body of linked messages with relative times, a score line, button
 * visibility and a status line. Only items whose patientDetail is a SurveyItem are bound; for
 * anything else bindItem returns before changing any view. Date formatting uses a DateUtils that
 * Koin resolves on first use, and the dot and chip sizes are read from resources once per holder.
 * Clicks on the row and its three buttons report the item, position and clicked view to the
 * optional listener.
 */
package app.ui.results

import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.binding.ScreenBinding
import app.dashboard.items.DetailItem
import app.dashboard.items.SurveyItem
import app.datetime.DateUtils
import app.list.BindingViewHolder
import app.list.SelectionListener
import app.navstate.PatientDetailHelper
import app.text.toSpannedHtml
import com.calnovex.provider.R
import org.koin.java.KoinJavaComponent
import ui.ViewUtils

class ProviderMessagesViewHolder(
    view: View,
    private val listener: SelectionListener?
) : BindingViewHolder<DetailItem>(view) {
    private val binding = ScreenBinding.bind(view)
    /**
     * inject returns a Lazy, so Koin resolves DateUtils on the first viewModel() call, not when
     * the holder is built.
     */
    private val viewModel: Lazy<DateUtils> = KoinJavaComponent.inject(DateUtils::class.java)
    /**
     * Both pixel sizes are read once per holder on first use and then reused for every dot and
     * chip created in later binds.
     */
    private val marginPx: Lazy<Int> = lazy {
        resolveMarginPx(view)
    }
    private val heightPx: Lazy<Int> = lazy {
        resolveHeightPx(view)
    }

    override fun bind(item: DetailItem, position: Int) {
        bindItem(item, position)
    }

    fun bindItem(itemData: DetailItem, position: Int) {
        val item = itemData.patientDetail
        val surveyItem = if (item is SurveyItem) item else null
        if (surveyItem == null) return

        val root = binding

        // The holder is reused across positions, so without clearing, views from earlier binds
        // would pile up in the flow.
        root.flowLayout.removeAllViews()
        root.flowLayout.addView(createLabelView(surveyItem.name))

        // The dot and chips appear only when dates exist; for dates [A, B, C] the chips read "A,
        // ", "B, " and "C", so each comma sits inside its chip and the last has none.
        if (surveyItem.responseDates.isNotEmpty()) {
            root.flowLayout.addView(createDotView())
            val lastDateIndex = surveyItem.responseDates.lastIndex
            surveyItem.responseDates.forEachIndexed { index, date ->
                val suffix = if (index < lastDateIndex) ", " else ""
                root.flowLayout.addView(createChipView(date + suffix))
            }
        }

        // Each message fills surveyMessageFormat with its title and relative time (empty when time
        // is null), and "<br>" is appended after every message but the last, so two messages give
        // "m1<br>m2"; a null list yields an empty body.
        val bodyHtml = buildString {
            surveyItem.linkedMessages?.forEachIndexed { index, message ->
                val relativeTime = message.time?.let { viewModel().formatDateRelative(it) } ?: ""
                append(String.format(itemView.context.getString(R.string.surveyMessageFormat), message.title, relativeTime))
                val currentMessages = surveyItem.linkedMessages
                if (currentMessages == null || index != currentMessages.lastIndex) {
                    append("<br>")
                }
            }
        }
        root.contentSection.text.text = bodyHtml.toSpannedHtml()
        // The body section is hidden when the list is null or empty, so an empty body is never
        // shown.
        ViewUtils.setVisible(root.contentSection.root, !surveyItem.linkedMessages.isNullOrEmpty())
        // Same trailing comma and "&bull;&nbsp;" stripping as ScoreItemViewHolder.
        root.txtscore.text = String.format(ViewUtils.getString(root.root, R.string.scoreFormat),
            PatientDetailHelper.buildChartNotesText(root.root, surveyItem.chartNotesData, viewModel(), R.string.scoreNumberFormat).trim().toString().removeSuffix(",").trim().toString().removeSuffix("&bull;&nbsp;").trim().toString()
        ).toSpannedHtml()
        // The button group is always hidden in this row; the change-response button shows only
        // when a last response time exists and is recent.
        ViewUtils.setVisible(root.btnGroup, false)
        ViewUtils.setVisible(root.btnChangeResponse, surveyItem.hasLastResponseTime() && surveyItem.isLastResponseRecent())
        // The score text is set above regardless, but it is shown only when the chart notes
        // contain scored questions.
        ViewUtils.setVisible(root.txtscore, PatientDetailHelper.hasScoredQuestions(surveyItem.chartNotesData))

        // Listeners are replaced on every bind so they capture the current item and position;
        // passing the clicked view lets the listener tell the row from its buttons, and a null
        // listener makes clicks do nothing.
        listOf(root.root, root.secondaryButton, root.primaryButton, root.btnChangeResponse).forEach { target ->
            target.setOnClickListener { listener?.onItemClick(itemData, position, target) }
        }
        val statusView = root.titleText
        // Branches are tested in order: no responses wins even if a last response time exists;
        // otherwise the status hides when a last response time exists and shows the pending style
        // when it does not, so one of the three always runs.
        when {
            !surveyItem.hasResponses() -> {
                ViewUtils.setVisible(statusView, true)
                ViewUtils.setTextAppearance(statusView, R.style.SurveyStatusText)
                ViewUtils.setTextSizeRes(statusView, R.dimen.statusTextSize)
                // Clears a pending icon that a previous bind of this reused view may have set.
                statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                statusView.text = statusView.context.getString(R.string.noResponses)
            }
            surveyItem.hasLastResponseTime() -> {
                ViewUtils.setVisible(statusView, false)
            }
            !surveyItem.hasLastResponseTime() -> {
                ViewUtils.setVisible(statusView, true)
                ViewUtils.setTextAppearance(statusView, R.style.SurveyStatusPendingText)
                ViewUtils.setTextSizeRes(statusView, R.dimen.statusTextSizeSmall)
                statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pending, 0, 0, 0)
                statusView.text = statusView.context.getString(R.string.awaitingResponse)
            }
        }
    }

    /**
     * Builds a centred middle dot as tall as the chips, with the dot margin as padding on both
     * sides so it stands apart from the label and first chip.
     */
    private fun createDotView(): TextView {
        val root = binding
        return TextView(root.root.context).apply {
            text = "\u00b7"
            gravity = Gravity.CENTER
            setHeight(heightPx())
            setTextColor(ViewUtils.getColor(this, R.color.surveyLabel))
            ViewUtils.setTextSizeRes(this, R.dimen.labelTextSize)
            ViewUtils.setTextAppearance(this, R.style.SurveyLabelText)
            setPadding(marginPx(), 0, marginPx(), 0)
        }
    }

    private fun createLabelView(name: String): TextView {
        val root = binding
        return TextView(root.root.context).apply {
            text = name
            setTextColor(ViewUtils.getColor(this, R.color.surveyLabel))
            ViewUtils.setTextSizeRes(this, R.dimen.labelTextSize)
            ViewUtils.setTextAppearance(this, R.style.SurveyLabelText)
        }
    }

    private fun createChipView(date: String): TextView {
        val root = binding
        return TextView(root.root.context).apply {
            text = date
            gravity = Gravity.CENTER
            setHeight(heightPx())
            setTextColor(ViewUtils.getColor(this, R.color.surveyDate))
            ViewUtils.setTextSizeRes(this, R.dimen.statusTextSize)
            ViewUtils.setTextAppearance(this, R.style.SurveyStatusText)
        }
    }

    /**
     * Reading value triggers Koin resolution on the first call and returns the same instance
     * afterwards.
     */
    private fun viewModel(): DateUtils = this.viewModel.value

    private fun marginPx(): Int = marginPx.value

    private fun heightPx(): Int = heightPx.value

    companion object {
        /**
         * These helpers take the view as a parameter because they run inside the lazy
         * initialisers, not during binding.
         */
        private fun resolveMarginPx(view: View): Int {
            return view.context.resources.getDimensionPixelSize(R.dimen.surveyDotMargin)
        }

        private fun resolveHeightPx(view: View): Int {
            return view.context.resources.getDimensionPixelSize(R.dimen.surveyChipHeight)
        }
    }
}
