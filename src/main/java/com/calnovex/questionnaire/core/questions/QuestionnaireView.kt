/*
 * Builds a vertical form from a MultiQuestion. For each sub-question it stacks a header, an
 * optional subheader, an input view from the injected factory, a hidden validation title, an
 * optional selection-limit hint and a divider, then adds a footer when any question is mandatory.
 * Answers arrive through each input's ResponseChangeListener, which merges them into the responses
 * list, reports that whole list outward and reveals validation titles of earlier unanswered
 * mandatory questions. Completion of mandatory questions is tracked in visibilityFlags and turned
 * into BlockBackEvent or NoErrorAction on questionActionListener. Children's saved state travels
 * inside this view's own Parcelable rather than the shared container.
 */
package com.calnovex.questionnaire.core.questions

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.questionnaire3.HasId
import com.calnovex.models.questionnaire.question.MultiQuestion
import com.calnovex.models.questionnaire.question.QuestionResponse
import com.calnovex.models.questionnaire.question.QuestionV2
import com.calnovex.models.questionnaire.question.SelectionQuestion
import extensions.dpToPx
import extensions.getColorCompat
import extensions.getStringCompat
import extensions.setTextAppearanceCompat
import extensions.setTextSizeRes
import questionnaire.screens.QuestionViewFactory
import app.text.toSpannedHtml
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.questionnaire.builder.BlockBackEvent
import app.questionnaire.builder.RouteEvent
import app.questionnaire.builder.QuestionActionListener
import app.questionnaire.builder.QuestionView
import app.questionnaire.builder.QuestionnaireBuilder
import questionnaire.R
import app.questionnaire.builder.ResponseChangeListener
import app.questionnaire.builder.ShowErrorAction
import app.questionnaire.builder.NoErrorAction
import app.media.SparseArraySavedState
import app.text3.QuestionType

class QuestionnaireView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), QuestionView, KoinComponent {

    override var responseChangeListener: ResponseChangeListener? = null
    override var questionActionListener: QuestionActionListener? = null
    /**
     * Null until the first saved or entered answer. After edits go through updateResponses it
     * holds one entry per answered question id, and it is the list handed to
     * responseChangeListener.
     */
    private var responses: MutableList<QuestionResponse<Any>>? = null
    private var ownerId: String? = null
    private var ownerType: String? = null

    /**
     * Both are resolved through Koin on first use.
     */
    private val qnnaireHelper: QuestionnaireBuilder by inject()
    private val viewFactory: QuestionViewFactory by inject()
    private val spacingX by lazy { resources.getDimensionPixelSize(R.dimen.spacing_x) }
    /**
     * Keyed by question id. It is false once populateQuestions adds the question and becomes true
     * after its input reports any change, even an empty one.
     */
    private val answeredFlags = mutableMapOf<String, Boolean>()
    /**
     * Only mandatory questions get an entry, and true means answered. A non-empty map is what adds
     * the footer, and updateCompletion turns its values into the overall completion event.
     */
    private val visibilityFlags = mutableMapOf<String, Boolean>()

    init {
        orientation = VERTICAL
    }

    /**
     * Must run before populateQuestions, because the stored values are handed to each
     * factory-built view as userId and handoffToken when that view is created.
     */
    fun setIdentifiers(ownerId: String?, ownerType: String?) {
        this.ownerId = ownerId
        this.ownerType = ownerType
    }

    fun populateQuestions(
        question: MultiQuestion,
        patientResponse: QuestionResponse<*>?,
        isTablet: Boolean,
        eventId: String
    ) {
        var showFooter = false

        question.questions.forEachIndexed { index, questionV2 ->
            // Setup Views
            with(createQuestionView(questionV2)) {
                this.layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    // The top margin is 0 for the first header and spacingX / 2 * 9 otherwise,
                    // using integer division: a spacingX of 5 gives 2 * 9 = 18 px, not 22.5.
                    setMargins(spacingX * 3, if (index == 0) 0 else spacingX / 2 * 9, spacingX * 3, 0)
                }
                addView(this)
            }

            questionV2.subheader?.let { subheader ->
                addView(createDescriptionView(subheader))
            }

            // Setup responses
            val savedResponse = (patientResponse?.answer as List<*>?)
                ?.firstOrNull { (it as HasId).id == questionV2.id }
                as? QuestionResponse<Any>
            // The saved answer is matched by id within patientResponse's answer list, then
            // converted for this question's type before it is both shown and stored.
            val responseObj = savedResponse?.let {
                qnnaireHelper.convertResponse(it, questionV2.type, null)
            }
            responseObj?.let {
                if (responses == null) {
                    responses = mutableListOf()
                }
                responses?.add(it)
            }

            if (questionV2.isMandatory) {
                // This throws unless the prepared answer is a Collection or null. showFooter stays
                // true once any mandatory question is found unanswered.
                val unanswered = (responseObj?.answer as Collection<*>?).isNullOrEmpty()
                showFooter = showFooter || unanswered
                // A mandatory question that already has a saved answer counts as complete from the
                // start.
                visibilityFlags[questionV2.id] = unanswered.not()
            }

            // The inner listener routes NoErrorAction and BlockBackEvent into updateCompletion, so
            // the outer listener sees only the combined result. Any other action is passed
            // straight through.
            val view = viewFactory.createView(
                question = questionV2,
                response = responseObj,
                listener = QuestionActionListener { action ->
                    when (action) {
                        is NoErrorAction,
                        is BlockBackEvent -> updateCompletion(questionV2, action)
                        else -> questionActionListener?.onRouteEvent(action)
                    }
                },
                brandName = "",
                context = context,
                userId = ownerId,
                handoffToken = ownerType,
                isReadOnly = isTablet,
                eventId = eventId
            )

            (view as? QuestionView)?.responseChangeListener = ResponseChangeListener { resp ->
                updateResponses(resp, questionV2)
                updateVisibility(question.questions, questionV2, resp)
                // Set after updateVisibility, so the walk in that call still sees the earlier
                // value for this question, though it stops at this question anyway.
                answeredFlags[questionV2.id] = true
            }

            view?.let {
                it.layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    setMargins(spacingX * 3, spacingX, spacingX * 3, 0)
                }
            }

            // Text inputs get a taller edit field
            (view as? TextQuestionView)?.findViewById<EditText>(R.id.input)?.apply {
                minLines = 6
            }

            view?.also { addView(it) }

            // Added after the input and before the limit hint. Both carry the question id as tag,
            // and findViewWithTag returns the first match in child order, so lookups by id reach
            // this title.
            addTitleView(questionV2)
            addMaxSelectionHint(questionV2 as? SelectionQuestion)

            if (index != question.questions.lastIndex) {
                addView(createDividerView())
            }

            answeredFlags[questionV2.id] = false
        }

        // Add Footer
        if (visibilityFlags.isNotEmpty()) {
            // The footer appears only when at least one question is mandatory. With none, no
            // completion event is sent during population.
            addView(createFooterView())
            // Back is blocked at once when a mandatory question starts unanswered, before the user
            // touches anything.
            if (showFooter) questionActionListener?.onRouteEvent(BlockBackEvent())
        }
    }

    /**
     * An existing entry with a new non-empty answer is replaced by a copy, and an empty or null
     * answer removes it. A new id is appended only when its answer is non-empty, so cleared
     * questions never stay in the list.
     */
    private fun updateResponses(answer: List<*>?, question: QuestionV2) {
        if (responses == null) {
            responses = mutableListOf()
        }

        val questionResponse = QuestionResponse<Any>(
            id = question.id,
            answer = answer,
            version = 2
        )

        var indexOfResponse = responses?.indexOfFirst { it.id == question.id } ?: -1

        if (indexOfResponse != -1) {
            if (!answer.isNullOrEmpty()) {
                responses!![indexOfResponse] = responses!![indexOfResponse].copy(
                    answer = answer,
                    version = 2
                )
            } else {
                responses!!.removeAt(indexOfResponse)
            }
        } else {
            if (!answer.isNullOrEmpty()) {
                responses?.add(questionResponse)
            }
        }

        // The listener always receives the whole list, not just the changed item. The list cannot
        // be null here because it is created at the top.
        responseChangeListener?.onResponseChanged(responses!!)
    }

    /**
     * Only questions already in visibilityFlags are updated, so actions from optional questions
     * change no flag but still send a fresh event. For example, flags a=true and b=false give
     * BlockBackEvent; once b sends NoErrorAction both are true and NoErrorAction goes out. With no
     * mandatory questions, all on the empty map is true.
     */
    private fun updateCompletion(question: QuestionV2, action: RouteEvent) {
        visibilityFlags.run {
            if (containsKey(question.id)) {
                when (action) {
                    is BlockBackEvent -> put(question.id, false)
                    is NoErrorAction -> put(question.id, true)
                    else -> null
                }
            }
        }

        val isComplete = visibilityFlags.values.all { it }
        questionActionListener?.onRouteEvent(
            if (isComplete) NoErrorAction
            else BlockBackEvent()
        )
    }

    /**
     * Called on every answer change. It first toggles the answered question's own validation
     * title, then walks the earlier questions in list order.
     */
    private fun updateVisibility(
        questions: List<QuestionV2>,
        parentQuestion: QuestionV2,
        answer: List<*>?
    ) {
        var cont = true
        if (visibilityFlags.containsKey(parentQuestion.id)) {
            findViewWithTag<TextView>(parentQuestion.id)?.run {
                // Shown while the answer is empty and hidden once it has content. This applies
                // only to mandatory questions, since the check above skips the rest.
                visibility = if (answer.isNullOrEmpty()) VISIBLE else INVISIBLE
            }
        }

        // Walks the questions up to the answered one
        questions.forEach { question ->
            if (!cont) return@forEach

            val type = question.type
            val id = question.id
            // An answered mandatory unit question keeps its title hidden
            val showTitle: Boolean = type != QuestionType.UNIT ||
                    visibilityFlags.containsKey(id).not() ||
                    answeredFlags[id] != true

            // Both branches stop at the answered question, so questions after it keep their
            // current title state.
            if (showTitle) {
                if (id == parentQuestion.id) {
                    cont = false
                    return@forEach
                }
                if (visibilityFlags.containsKey(id)) {
                    findViewWithTag<TextView>(id)?.run {
                        // Each earlier mandatory question shows its title while its flag is false
                        // (unanswered) and hides it once answered. Optional questions are left
                        // untouched.
                        visibility = if (visibilityFlags[id]!!) INVISIBLE else VISIBLE
                    }
                }
            } else {
                if (id == parentQuestion.id) {
                    cont = false
                    return@forEach
                }
                findViewWithTag<TextView>(id)?.visibility = INVISIBLE
            }
        }
    }

    private fun addHintView(question: QuestionV2, hint: String) {
        val txtHint = TextView(this.context).apply {
            text = hint
            layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                setMargins(spacingX * 3, spacingX, spacingX * 3, spacingX)
            }
            setTextColor(getColorCompat(R.color.selection_hint))
            setTextAppearanceCompat(R.style.HintText)
            tag = question.id
        }
        addView(txtHint)
    }

    private fun addTitleView(question: QuestionV2) {
        val txtTitle = TextView(this.context).apply {
            // The text is null for types outside resolveHint's two groups, which leaves an empty
            // title.
            text = resolveHint(question)
            layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                setMargins(spacingX * 3, spacingX, spacingX * 3, spacingX)
            }
            setTextColor(getColorCompat(R.color.validation_hint))
            setTextAppearanceCompat(R.style.HintText)
            tag = question.id
            // Starts hidden; only updateVisibility makes it visible.
            visibility = View.INVISIBLE
        }
        addView(txtTitle)
    }

    /**
     * Scroller, query and bubble selections get the select-option hint, while text, date and unit
     * questions get the enter-answer hint.
     */
    private fun resolveHint(question: QuestionV2): String? {
        return when (question.type) {
            QuestionType.SCROLLER,
            QuestionType.QUERY,
            QuestionType.SELECT_BUBBLE -> getStringCompat(R.string.select_option_hint)

            QuestionType.TEXT,
            QuestionType.DATE,
            QuestionType.UNIT -> getStringCompat(R.string.enter_answer_hint)

            else -> null
        }
    }

    private fun addMaxSelectionHint(question: SelectionQuestion?) {
        question?.limit?.also { limit ->
            if (limit > 1) {
                // A limit of 3 formats the hint with 3, while a limit of 1 or null adds no hint.
                getStringCompat(R.string.max_selection_format).format(question.limit)
                    .also { hint ->
                        addHintView(question, hint)
                    }
            }
        }
    }

    private fun createQuestionView(question: QuestionV2): TextView {
        val qHeader = TextView(this.context).apply {
            question.isMandatory
                .takeIf { it }
                ?.let {
                    // For mandatory questions the question text is inserted into a format string
                    // and parsed as HTML; otherwise it is set as plain text. The caller sets the
                    // layout params.
                    text = String.format(getStringCompat(R.string.mandatory_question_format), question.question).toSpannedHtml()
                }
                ?: run {
                    text = question.question
                }
            setTextAppearanceCompat(R.style.QuestionText)
            setTextSizeRes(R.dimen.question_text_size)
            setLineSpacing(1f, 1f)
            setTextColor(getColorCompat(R.color.question_text))
        }
        return qHeader
    }

    private fun createDescriptionView(description: String): TextView {
        return TextView(this.context).apply {
            text = description
            layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                setMargins(spacingX * 3, spacingX, spacingX * 3, 0)
            }
        }
    }

    private fun createDividerView(): View {
        return View(this.context).apply {
            // The divider is 8 dp tall, converted to pixels.
            layoutParams = LayoutParams(MATCH_PARENT, dpToPx(8))
            setBackgroundColor(getColorCompat(R.color.divider))
        }
    }

    private fun createFooterView(): TextView {
        return TextView(this.context).apply {
            text = getStringCompat(R.string.mandatory_footer).toSpannedHtml()
            setTextAppearanceCompat(R.style.FooterText)
            setTextColor(getColorCompat(R.color.question_text))
            layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                setMargins(spacingX * 3, spacingX * 8, spacingX * 3, 0)
            }
        }
    }

    // --------------------------------------------------
    // Instance State
    // --------------------------------------------------

    override fun onSaveInstanceState(): Parcelable {
        // Children are saved into a private SparseArray carried inside this view's own state,
        // because dispatchSaveInstanceState below stops the default pass into the shared
        // container.
        val ss = SparseArraySavedState(super.onSaveInstanceState()!!)
        // Save up the view hierarchy
        ss.sparseArray = saveChildStates(this@QuestionnaireView) as SparseArray<Any>
        return ss
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // If there's a sparseArray to be restored go
        // get the proper state and restore views
        if (state is SparseArraySavedState) {
            // Only children present when this runs get their state back, so the questions must
            // already be populated for the view ids to match.
            super.onRestoreInstanceState(state.superState)
            state.sparseArray?.also { sparseArray ->
                restoreChildStates(this@QuestionnaireView, sparseArray as SparseArray<Parcelable>)
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        // Freezes only this view itself; onSaveInstanceState collects the children's state
        // instead.
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        dispatchThawSelfOnly(container)
    }

    private fun saveChildStates(viewGroup: ViewGroup): SparseArray<Parcelable> {
        val array = SparseArray<Parcelable>()
        // Save all the views up
        viewGroup.children
            .forEach { child ->
                child.saveHierarchyState(array)
            }
        return array
    }

    private fun restoreChildStates(viewGroup: ViewGroup, array: SparseArray<Parcelable>) {
        viewGroup.children
            .forEach { child ->
                child.restoreHierarchyState(array)
            }
    }

    /**
     * Forwards onResume to every direct child that is a QuestionView, then sends ShowErrorAction
     * with false and null.
     */
    override fun onResume() {
        super.onResume()
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            if (childAt is QuestionView) {
                childAt.onResume()
            }
        }
        questionActionListener?.onRouteEvent(ShowErrorAction(false, null))
    }
}
