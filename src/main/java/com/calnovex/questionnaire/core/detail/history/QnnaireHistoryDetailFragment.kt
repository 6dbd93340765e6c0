/*
 * Shows one finished questionnaire from the history list: a header built from the survey title,
 * doctor and timestamps, and a list of answered questions. In onViewCreated the fragment starts
 * observing the activity-scoped view model, attaches the question adapter and registers the back
 * handler. A HistoryDetailLoaded state records how back should behave, renders the header, then
 * passes the event and its content to the view model. A HistoryDetailItems state fills the
 * adapter. Back either finishes the host activity or pops the navigation stack, depending on the
 * last loaded state.
 */
package com.calnovex.questionnaire.core.detail.history

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.TypefaceSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import base.BaseFragment
import com.squareup.moshi.Moshi
import app.text.toSpannedHtml
import app.tracking.EventTracker
import app.extensions.addDivider
import app.extensions.setVisible
import app.ui.themeTextColor
import f4.viewBinding
import app.datetime.DateUtils
import app.questionnaire.builder.QuestionnaireBuilder
import com.calnovex.questionnaire.core.R
import binding.RecyclerListBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.questionnaire.answer.QnnaireUseCase
import app.questionnaire.answer.QuestionAdapter

@Suppress("MemberVisibilityCanBePrivate")
class QnnaireHistoryDetailFragment : BaseFragment(R.layout.fragment_survey_history_detail) {

    private val binding by viewBinding(RecyclerListBinding::bind)
    private val repository: Moshi by inject()
    private val analytics: EventTracker by inject()
    private val formatter: DateUtils by inject()
    private val router: QuestionnaireBuilder by inject()

    /**
     * Written only by onStateChanged and read by backCallback, so back pops the nav stack until a
     * loaded state says otherwise.
     */
    private var finishOnClose = false

    /**
     * Scoped to the host activity, so the state can outlive this fragment's view.
     */
    private val viewModel: QnnaireUseCase by activityViewModel()
    private val adapter: QuestionAdapter by lazy {
        QuestionAdapter(repository, formatter, router)
    }
    private val stateObserver by lazy {
        Observer<HistoryDetailState>(::onStateChanged)
    }
    /**
     * Created enabled, so once registered it handles every back press while it stays registered.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (finishOnClose) {
                activity?.finish()
            } else {
                view?.findNavController()?.popBackStack()
            }
        }
    }

    private fun onStateChanged(state: HistoryDetailState) {
        when (state) {
            is HistoryDetailLoaded -> {
                finishOnClose = state.finishOnClose
                renderSurvey(
                    state.surveyTitle,
                    state.event.requested,
                    state.event.completed,
                    state.doctorName,
                    state.details
                )
                viewModel.load(state.event, state.content)
            }
            is HistoryDetailItems -> {
                adapter.setItems(state.items)
            }
        }
    }

    private fun renderSurvey(
        surveyTitle: String?,
        requested: Long?,
        completed: Long?,
        doctorName: String?,
        surveyDetails: HistoryDetailLoaded.SurveyDetails?
    ) {
        // A missing details block selects the summary layout: requested and completed times, plus
        // the "title • doctor" footer.
        if (surveyDetails == null) {
            // A null timestamp is formatted as 0 rather than skipped.
            binding.emptyText.text = context?.getString(R.string.survey_summary)?.format(
                formatter.formatDuration(requested ?: 0),
                formatter.formatDuration(completed ?: 0)
            )

            // Only the survey title part of "title  •  doctor" gets the larger, colored style
            val text = "${surveyTitle.orEmpty()}  \u2022  ${doctorName.orEmpty()}"
            val surveySpannable = SpannableString(text)
            // The spans cover only the title. For the title "Sleep", the range is 0 to 5 and the
            // bullet and doctor name stay plain. A null title gives 0, an empty range.
            val surveyLength = surveyTitle?.length ?: 0
            surveySpannable.setSpan(
                RelativeSizeSpan(1.3f),
                0,
                surveyLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            surveySpannable.setSpan(
                ForegroundColorSpan(
                    context?.themeTextColor() ?: Color.BLACK
                ), 0, surveyLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // With no context there is no font lookup and no typeface span, but the size and color
            // spans still apply.
            context?.let {
                val typeface = ResourcesCompat.getFont(it, R.font.survey_font)
                // TypefaceSpan(Typeface) needs API 28
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && typeface != null) {
                    surveySpannable.setSpan(
                        TypefaceSpan(typeface),
                        0,
                        surveyLength,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            binding.footerText.text = surveySpannable
            binding.footerLayout.setVisible(false)
        } else {
            // The details layout shows the title in the activity title bar, hides the footer text
            // and pads the summary text down from the top.
            activity?.title = surveyTitle

            binding.footerText.visibility = View.GONE
            binding.emptyText.setPadding(0, resources.getDimension(R.dimen.top_padding).toInt(), 0, 0)
            binding.emptyText.text =
                getString(R.string.completed_count).format(formatter.formatDuration(completed ?: 0))

            val textText = surveyDetails.text
            // The details footer is shown only when there is text. A null count is passed to the
            // format string as null.
            if (!textText.isNullOrEmpty()) {
                binding.footerLayout.setVisible(true)
                binding.titleText.text = getString(R.string.survey_details).format(
                    surveyDetails.text, surveyDetails.count?.let { formatter.formatDuration(it) }
                ).toSpannedHtml()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The same callback object is added again in onViewCreated, so removing it here keeps it
        // from being registered twice.
        backCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner, stateObserver)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addDivider(R.color.divider)

        // Reports this screen to analytics each time a view is created.
        analytics.setScreen("questionnaire/home/history/detail")
        requireActivity().onBackPressedDispatcher.addCallback(backCallback)
    }
}
