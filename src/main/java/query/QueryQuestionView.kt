/*
 * Shows a query-backed selection question: a loading indicator while options are fetched, and a
 * tappable text that opens a QueryOptionSheet of those options. bindQuestion restores any earlier
 * answer, asks the injected QueryViewModel for options and wires up the tap. Load states arrive
 * through LiveData and fill the options list that is later handed to the sheet. A choice made in
 * the sheet comes back through onOptionSelected, which reports the answer and whether going back
 * must be blocked. The view's context must be an AppCompatActivity, because both the observer and
 * the sheet cast it to one.
 */
package query

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.questionnaire.builder.BlockBackEvent
import app.questionnaire.builder.NoErrorAction
import app.questionnaire.builder.QuestionActionListener
import app.questionnaire.builder.QuestionView
import app.questionnaire.builder.ResponseChangeListener
import binding.ProgressItemBinding
import com.calnovex.models.questionnaire.question.QueryOption
import com.calnovex.models.questionnaire.question.QueryQuestion
import com.calnovex.models.questionnaire.question.QuestionResponse
import com.calnovex.models.questionnaire.question.SelectionOptionV2
import com.calnovex.provider.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ui.ViewUtils

class QueryQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), QuestionView, KoinComponent,
    QueryOptionSheet.SelectionListener {
    override var responseChangeListener: ResponseChangeListener? = null
    override var questionActionListener: QuestionActionListener? = null
    private val viewModel by inject<QueryViewModel>()
    /**
     * Filled only by successful loads and emptied only in bindQuestion, so a second success
     * without a rebind appends to the same list.
     */
    private val options = mutableListOf<QueryOption>()
    private var selectedOption: QueryOption? = null
    private var otherOptionEnabled = false

    private var required = false

    private lateinit var binding: ProgressItemBinding

    init {
        orientation = VERTICAL
        binding = ProgressItemBinding.inflate(LayoutInflater.from(context), this, true)
        // The observer's lifetime follows the hosting activity, not this view.
        viewModel.responses.observe(context as AppCompatActivity) { onLoadStateChanged(it) }
    }

    fun bindQuestion(question: QueryQuestion, previousResponse: QuestionResponse<*>?) {
        options.clear()
        otherOptionEnabled = question.other == true
        // Only the first element of a list answer is restored, and only when it is a QueryOption;
        // any other answer leaves no selection.
        selectedOption = (previousResponse?.answer as? List<*>)?.firstOrNull() as? QueryOption
        // The view model skips the fetch when it has no credentials, so updateAuthorisation has to
        // run before this when the view model was built without a handoff token.
        viewModel.fetchQueryOptions(question.queryType)
        selectedOption?.let {
            // A restored option with a null or empty value stays selected but is not displayed.
            if (!it.value.isNullOrEmpty()) {
                showSelectedOption(it)
            }
        }
        required = question.isMandatory
        bindSelectionClick()
    }

    override fun onOptionSelected(option: QueryOption) {
        selectedOption = option
        showSelectedOption(option)
        responseChangeListener?.onResponseChanged(listOf(option))
        dispatchQuestionAction()
    }

    /**
     * Sends the back-blocking state again each time the question is resumed.
     */
    override fun onResume() {
        super<QuestionView>.onResume()
        dispatchQuestionAction()
    }

    private fun dispatchQuestionAction() {
        // "-1" marks an option that counts as no selection
        if (required && (selectedOption?.value == null || selectedOption?.value.equals("-1"))) {
            // A required question with no real selection blocks going back. Any other state
            // reports no error.
            questionActionListener?.onRouteEvent(BlockBackEvent())
        } else {
            questionActionListener?.onRouteEvent(NoErrorAction)
        }
    }

    private fun onLoadStateChanged(loadState: LoadState?) {
        renderLoadState(loadState)
    }


    private fun showSelectedOption(option: SelectionOptionV2) {
        ViewUtils.applyStyle(binding.scrollerSelectionTv, R.style.SelectionText)
        ViewUtils.applyTextSize(binding.scrollerSelectionTv, R.dimen.selection_text_size)
        binding.scrollerSelectionTv.setTextColor(ViewUtils.getColor(this, R.color.selection_text_color))
        binding.scrollerSelectionTv.text = option.description
        binding.scrollerSelectionTv.isSelected = true
    }

    private fun bindSelectionClick() {
        with(binding.scrollerSelectionTv) {
            setOnClickListener { openSelectionDialog(it) }
        }
    }

    private fun openSelectionDialog(v: View) {
        QueryOptionSheet.Factory.newInstance(
            selectedOption,
            options,
            otherOptionEnabled
        ).apply {
            setSelectionListener(this@QueryQuestionView)
        }.show((context as AppCompatActivity).supportFragmentManager, "query")
    }

    private fun renderLoadState(loadState: LoadState?) {
        when (loadState) {
            LoadingState -> ViewUtils.setVisible(binding.btLoading, true)

            is LoadSuccess -> {
                ViewUtils.setVisible(binding.btLoading, false)
                if (!loadState.value.isNullOrEmpty()) {
                    val list = loadState.value
                    // Each server option becomes a QueryOption whose second and third fields both
                    // take the server value, with the fourth left null.
                    list.forEach { queryOption ->
                        options.add(
                            QueryOption(
                                queryOption.id,
                                queryOption.value,
                                queryOption.value,
                                null,
                                queryOption.cid
                            )
                        )
                    }
                }

            }

            is LoadError -> ViewUtils.setVisible(binding.btLoading, false)

            null -> ViewUtils.setVisible(binding.btLoading, false)
        }
    }

    fun updateAuthorisation(auth: String?, handoffToken: String?) {
        viewModel.authorisation = QueryViewModel.ProviderAuthorisation(auth, handoffToken)
    }
}
