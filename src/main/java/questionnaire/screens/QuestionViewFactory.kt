/*
 * Turns one question and its saved response into a ready view, choosing the view class by the
 * question's type and, for selection questions, by their type code. Most branches build the view
 * on the given context, set the action listener and bind the question with its answer; unknown
 * types are logged and give null. Saved answers are read as a list whose first element is cast to
 * the option class the view expects, so a missing or mismatched answer binds as null. Slider moves
 * come back through the nested listener, which wraps each one as a route event.
 */
package questionnaire.screens

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.questionnaire.builder.QuestionActionListener
import app.questionnaire.builder.ViewRouteEvent
import app.text3.DateField
import app.text3.QuestionType
import com.calnovex.core.view.DateTextView
import com.calnovex.models.questionnaire.question.BinaryQuestion
import com.calnovex.models.questionnaire.question.DateOption
import com.calnovex.models.questionnaire.question.DateQuestion
import com.calnovex.models.questionnaire.question.ImageUploadOption
import com.calnovex.models.questionnaire.question.ImageUploadQuestion
import com.calnovex.models.questionnaire.question.InformedVideoConsentQuestion
import com.calnovex.models.questionnaire.question.InformedVideoOption
import com.calnovex.models.questionnaire.question.LongBubbleQuestion
import com.calnovex.models.questionnaire.question.MultiQuestion
import com.calnovex.models.questionnaire.question.QueryQuestion
import com.calnovex.models.questionnaire.question.QuestionResponse
import com.calnovex.models.questionnaire.question.QuestionV2
import com.calnovex.models.questionnaire.question.RadioQuestion
import com.calnovex.models.questionnaire.question.ScrollerQuestion
import com.calnovex.models.questionnaire.question.SectionQuestion
import com.calnovex.models.questionnaire.question.SelectionOptionV2
import com.calnovex.models.questionnaire.question.SelectionQuestion
import com.calnovex.models.questionnaire.question.SignDocumentQuestion
import com.calnovex.models.questionnaire.question.SignatureOption
import com.calnovex.models.questionnaire.question.TextQuestion
import com.calnovex.models.questionnaire.question.UnitQuestion
import com.calnovex.models.questionnaire.question.VideoOption
import com.calnovex.models.questionnaire.question.VideoQuestion
import com.calnovex.provider.R
import com.calnovex.questionnaire.core.questions.BinaryQuestionView
import com.calnovex.questionnaire.core.questions.BodyMapQuestionView
import com.calnovex.questionnaire.core.questions.ChipSelectionQuestionView
import com.calnovex.questionnaire.core.questions.DateQuestionView
import com.calnovex.questionnaire.core.questions.ImageSelectionView
import com.calnovex.questionnaire.core.questions.ImageUploadQuestionView
import com.calnovex.questionnaire.core.questions.InformedVideoConsentView
import com.calnovex.questionnaire.core.questions.MultiSelectBubbleView
import com.calnovex.questionnaire.core.questions.MultiSelectQuestionView
import com.calnovex.questionnaire.core.questions.QuestionnaireView
import com.calnovex.questionnaire.core.questions.RadioQuestionView
import com.calnovex.questionnaire.core.questions.ScrollerQuestionView
import com.calnovex.questionnaire.core.questions.ScrollerQuestionView2
import com.calnovex.questionnaire.core.questions.SectionQuestionView
import com.calnovex.questionnaire.core.questions.SignatureQuestionView
import com.calnovex.questionnaire.core.questions.SliderQuestionView
import com.calnovex.questionnaire.core.questions.SmallImageSelectLayout
import com.calnovex.questionnaire.core.questions.StarRatingQuestionView
import com.calnovex.questionnaire.core.questions.TextQuestionView
import com.calnovex.questionnaire.core.questions.UnitQuestionView
import com.calnovex.questionnaire.core.questions.VideoQuestionView
import com.calnovex.view.verticalslider.VerticalSlider
import logging.Logger
import query.QueryQuestionView

/**
 * Factory class responsible for creating and configuring the appropriate View 
 * based on the Question type.
 */
class QuestionViewFactory {

    /**
     * Returns null when no branch handles the question, so callers must allow for no view. The
     * extra arguments reach only the views that use them: brandName goes only to the image upload
     * view, legacyLayout to the scroller and date views, and isReadOnly with eventId to the multi
     * and informed consent views.
     */
    fun createView(
        question: QuestionV2,
        response: QuestionResponse<*>?,
        listener: QuestionActionListener?,
        brandName: String,
        context: Context,
        userId: String?,
        handoffToken: String?,
        legacyLayout: Boolean = false,
        isReadOnly: Boolean,
        eventId: String,
    ): View? {
        // The type checks run in order, so a question matching several of them takes the first.
        // Inside the selection branch some codes cast to a narrower class with as, which throws if
        // the question is not that class.
        return when (question) {
            is SelectionQuestion -> when (question.type) {
                QuestionType.SELECT_BUBBLE -> {
                    MultiSelectBubbleView(context).apply {
                        questionActionListener = listener
                        bindQuestion(question, response)
                    }
                }
                QuestionType.SELECT_LARGE_IMAGE -> {
                    ImageSelectionView(context).apply {
                        questionActionListener = listener
                        bindQuestion(question, response)
                    }
                }
                QuestionType.SELECT_SMALL_IMAGE -> {
                    SmallImageSelectLayout(context).apply {
                        questionActionListener = listener
                        bindQuestion(question, response)
                    }
                }
                QuestionType.SELECT_LONG_TEXT_BUBBLE -> {
                    // Options whose value is null are dropped; if none remain, the view comes back
                    // with neither listener nor options bound.
                    val options = question.options.filter { it.value != null }
                    MultiSelectQuestionView(context).apply {
                        if (options.isNotEmpty()) {
                            questionActionListener = listener
                            // Other answers are prompted only when question.other is exactly true,
                            // so null means off; the safe cast passes null for questions that are
                            // not LongBubbleQuestion.
                            bindOptions(
                                options,
                                response,
                                shouldPromptForOtherAnswer = question.other == true,
                                isAnswerRequired = question.isMandatory,
                                question = question as? LongBubbleQuestion
                            )
                        }
                    }
                }
                QuestionType.SELECT_BOX -> {
                    ChipSelectionQuestionView(context).apply {
                        questionActionListener = listener
                        bindQuestion(question, response)
                    }
                }
                QuestionType.STAR -> {
                    StarRatingQuestionView(context).apply {
                        questionActionListener = listener
                        bind(question, response)
                    }
                }
                QuestionType.HUMAN_MAP -> {
                    BodyMapQuestionView(context).apply {
                        questionActionListener = listener
                        bindQuestion(question, response)
                    }
                }
                QuestionType.VERTICAL_SLIDER1, QuestionType.VERTICAL_SLIDER -> {
                    SliderQuestionView(context).apply {
                        // Both slider codes share this view; it wraps its content, and bar and
                        // fill take the same color resource.
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        barColor = ContextCompat.getColor(context, R.color.slider_bar_color)
                        barFillColor = ContextCompat.getColor(context, R.color.slider_bar_color)
                        // Each progress change is handed to the nested listener, which reports it
                        // as a route event for this question.
                        progressChangeListener = SliderChangeListener(listener, question)
                        mandatory = question.isMandatory
                        val optionList = question.options
                        // The last option's numeric value sets the label count; labels are indexed by option value
                        val maxValue = optionList.lastOrNull()?.value?.toIntOrNull()?.plus(1) ?: 0
                        // Each label is the description of the first option whose value parses to
                        // that index, or an empty string. With option values 0, 1, 2 and 4,
                        // maxValue is 5 and index 3 gets an empty label; a missing or non-numeric
                        // last value makes maxValue 0 and no labels.
                        val optionDescList = Array(maxValue) { number ->
                            val option = optionList.firstOrNull { it.value?.toIntOrNull() == number }
                            option?.description ?: ""
                        }
                        // The first element of the saved answer, if it is a SelectionOptionV2,
                        // supplies the starting value; otherwise null is passed.
                        val defaultValue =
                            (response?.answer as? List<*>)?.firstOrNull() as? SelectionOptionV2
                        questionActionListener = listener
                        setLabels(optionDescList, maxValue, defaultValue?.value)
                    }
                }
                QuestionType.SCROLLER -> {
                    if (legacyLayout) {
                        ScrollerQuestionView(context).apply {
                            questionActionListener = listener
                            bindQuestion(question as ScrollerQuestion, response)
                        }
                    } else {
                        ScrollerQuestionView2(context).apply {
                            questionActionListener = listener
                            bind(question as ScrollerQuestion, response)
                        }
                    }
                }
                QuestionType.RADIO -> {
                    RadioQuestionView(context).apply {
                        questionActionListener = listener
                        bindQuestion(question as RadioQuestion, response)
                    }
                }
                QuestionType.BINARY -> {
                    BinaryQuestionView(context).apply {
                        questionActionListener = listener
                        bindQuestion(question as BinaryQuestion, response)
                    }
                }
                QuestionType.QUERY -> {
                    QueryQuestionView(context).apply {
                        questionActionListener = listener
                        updateAuthorisation(userId, handoffToken)
                        bindQuestion(question as QueryQuestion, response)
                    }
                }
                else -> {
                    // Selection codes not listed above are logged with the code and give no view.
                    Logger.log("Unexpected question type ${question.type}")
                    null
                }
            }

            is TextQuestion -> {
                // The text view is constructed with a ContextThemeWrapper, so its theme attributes
                // resolve from TextQuestionTheme on top of the caller's context.
                val themedContext = ContextThemeWrapper(context, R.style.TextQuestionTheme)
                TextQuestionView(themedContext).apply {
                    questionActionListener = listener
                    bind(question, response)
                }
            }

            is DateQuestion -> {
                DateQuestionView(context).apply {
                    questionActionListener = listener
                    // Only a DateOption as the first answer element is preselected; anything else
                    // leaves the date unset.
                    val date = (response?.answer as? List<*>)?.firstOrNull() as? DateOption
                    val selectedDate =
                        date?.let { DateTextView.SelectedDate(it.date, it.month, it.year) }
                    // MONTH_YEAR is chosen only when the prompt is non-empty, lacks DATE and holds
                    // both MONTH and YEAR; every other case is YEAR. So a prompt of MONTH and YEAR
                    // gives MONTH_YEAR, YEAR alone gives YEAR, and DATE, MONTH and YEAR together
                    // also give YEAR.
                    val type = when {
                        question.prompt.isNullOrEmpty() || question.prompt?.contains(DateField.DATE) == true -> DateTextView.DateViewType.YEAR
                        question.prompt?.containsAll(listOf(DateField.MONTH, DateField.YEAR)) != true -> DateTextView.DateViewType.YEAR
                        else -> DateTextView.DateViewType.MONTH_YEAR
                    }
                    bindQuestion(
                        selectedDate,
                        question.isMandatory,
                        type,
                        question.validations,
                        legacyLayout
                    )
                }
            }

            is UnitQuestion -> {
                UnitQuestionView(context).apply {
                    questionActionListener = listener
                    // The cast to List<String> does not check element types, so a list of other
                    // values passes through; a non-list answer gives null. Null question options
                    // become an empty list.
                    val countryCode = (response?.answer as? List<String>)
                    setUnits(countryCode, question.options ?: emptyList(), question.isMandatory)
                }
            }

            is SignDocumentQuestion -> {
                SignatureQuestionView(context).apply {
                    // Value, device time and acknowledged flag come from the first answer element
                    // when it is a SignatureOption and are each null otherwise; the listener is
                    // set only after binding and user info.
                    val option = (response?.answer as? List<*>)?.firstOrNull() as? SignatureOption
                    bindQuestion(
                        question,
                        option?.value,
                        option?.meta?.deviceTime,
                        option?.acknowledged
                    )
                    setSignUserInfo(userId, handoffToken)
                    questionActionListener = listener
                }
            }

            is ImageUploadQuestion -> {
                ImageUploadQuestionView(context).apply {
                    val option = (response?.answer as? List<*>)?.firstOrNull() as? ImageUploadOption
                    // The option is passed before the question here; brand name and user info
                    // follow binding, and the listener comes last.
                    bindQuestion(option, question)
                    setBrandName(brandName)
                    setUserInfo(userId, handoffToken)
                    questionActionListener = listener
                }
            }

            is MultiQuestion -> {
                // Multi questions nest a whole questionnaire view: identifiers are set before
                // populateQuestions, which receives the full response rather than a single option.
                QuestionnaireView(context).apply {
                    questionActionListener = listener
                    setIdentifiers(userId, handoffToken)
                    populateQuestions(question, response, isReadOnly, eventId)
                }
            }

            is SectionQuestion -> {
                // The section view gets only the question; any response is not used.
                SectionQuestionView(context).apply {
                    questionActionListener = listener
                    setData(question)
                }
            }


            is VideoQuestion -> {
                VideoQuestionView(context).apply {
                    questionActionListener = listener
                    val option = (response?.answer as? List<*>)?.firstOrNull() as? VideoOption
                    bindQuestion(question, option)
                }
            }

            is InformedVideoConsentQuestion -> {
                InformedVideoConsentView(context).apply {
                    questionActionListener = listener
                    val option =
                        (response?.answer as? List<*>)?.firstOrNull() as? InformedVideoOption
                    // Informed consent also receives isReadOnly and eventId along with the first
                    // answer element, when it is an InformedVideoOption.
                    showQuestion(question, option, isReadOnly, eventId)
                }
            }

            else -> {
                // Question classes with no branch above are logged and give no view.
                Logger.log("Unexpected question type ${question.type}")
                null
            }
        }
    }

    /**
     * Binds a question to the action listener so slider moves can be reported; with a null
     * listener each move is dropped.
     */
    class SliderChangeListener(
        private val listener: QuestionActionListener?,
        private val question: QuestionV2,
    ) : VerticalSlider.OnProgressChangeListener {
        override fun onProgressChanged(view: View, position: Int, message: String?) {
            // The event carries the slider view, the question id, the new position and the
            // message, with the last argument always true.
            val event = ViewRouteEvent(view, question.id, position, message, true)
            listener?.onRouteEvent(event)
        }
    }
}
