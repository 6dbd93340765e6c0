/*
 * Shows a bubble question as a vertical stack: an optional question image above a ChipFlowLayout
 * of two-column chips, plus a free-text other option when the question allows it. bindQuestion
 * restores saved answers into selectedOptions and builds chips from the question options merged
 * with those answers. Chip selection events go through onChipSelectionChanged, which applies
 * single selection or the limit, updates selectedOptions and reports it to responseChangeListener.
 * updateValidationState sends BlockBackEvent or NoErrorAction depending on whether a mandatory
 * question has an answer, and onResume sends it again together with the limit message.
 */
package com.calnovex.questionnaire.core.questions

import timber.log.Timber
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.questionnaire.builder.BlockBackEvent
import app.questionnaire.builder.NoErrorAction
import app.questionnaire.builder.QuestionActionListener
import app.questionnaire.builder.QuestionView
import app.questionnaire.builder.ReloadAction
import app.questionnaire.builder.ResponseChangeListener
import app.questionnaire.builder.ShowErrorAction
import app.text3.TextValue
import com.calnovex.core.view.OtherOptionView
import com.calnovex.core.view.toggleviews.MultiLineChip
import com.calnovex.models.questionnaire.MandatoryValidation
import com.calnovex.models.questionnaire.question.BubbleQuestion
import com.calnovex.models.questionnaire.question.QuestionResponse
import com.calnovex.models.questionnaire.question.SelectionOptionV2
import com.calnovex.models.questionnaire.question.SelectionQuestion
import com.calnovex.views.flowlayout.ChipFlowLayout
import com.calnovex.views.flowlayout.FlowLayoutV2
import app.utils.ContextUtils
import app.util.ImageLoader
import ui.ViewUtils
import java.util.UUID

class MultiSelectBubbleView constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), QuestionView {

    override var responseChangeListener: ResponseChangeListener? = null
    override var questionActionListener: QuestionActionListener? = null

    private var question: BubbleQuestion? = null
    private var hasMandatoryValidation: Boolean = false
    private var selectedOptions: MutableList<SelectionOptionV2> = mutableListOf()

    /**
     * Paired index by index with states: selected chips get chip_text_selected, and all others get
     * chip_text_unselected, because the second entry matches any state that is not selected.
     */
    val colorText: IntArray
    val states: Array<IntArray>
    private val lrMarginHalf: Int
    private val tbMargin: Int
    private val lrMargin: Int
    private val minHeight: Int

    init {
        states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected))
        colorText = intArrayOf(
            ContextCompat.getColor(context, R.color.chip_text_selected),
            ContextCompat.getColor(context, R.color.chip_text_unselected)
        )
        orientation = VERTICAL
        tbMargin = resources.getDimensionPixelSize(R.dimen.margin_tb)
        lrMargin = resources.getDimensionPixelSize(R.dimen.margin_lr)
        lrMarginHalf = resources.getDimensionPixelSize(R.dimen.margin_lr_half)
        minHeight = resources.getDimensionPixelSize(R.dimen.chip_min_height)
    }

    override fun onSubmit() {
        super.onSubmit()
        // Searches this view's children for the free-text view. The tag must match the one set
        // in addOtherOption.
        val viewByType =
            findViewWithTag<OtherOptionView>(ViewUtils.getString(this, R.string.other_option_tag))
        viewByType?.apply {
            submit()
        }
        // Runs after the other option has submitted, and hides any error or limit message that
        // onResume showed.
        clearErrorState()
    }

    override fun onResume() {
        super.onResume()
        updateValidationState()
        updateSelectionLimitMessage(question?.limit)
    }

    fun bindQuestion(question: SelectionQuestion, savedResponse: QuestionResponse<*>?) {
        if (context == null) return

        this.question = question as? BubbleQuestion

        val limit = this.question?.limit
        // If the question is not a BubbleQuestion, the error is logged and nothing is built, so
        // the view stays empty.
        val sourceQuestion: BubbleQuestion = this.question ?: run {
            Timber.e("Wrong or null Question Type")
            return
        }

        sourceQuestion.questionImage?.takeIf {
            it.isNotEmpty()
        }?.let { it ->
            addView(createImageView(it))
        }

        setupValidations(question.validations)

        // Only a limit of exactly 1 switches the layout to single selection; a null or larger
        // limit allows many, and the cap is checked in onChipSelectionChanged.
        val isSingleSelection = limit == 1
        val flowLayout = ChipFlowLayout(context).apply {
            setSelectionRequired(false)
            itemSpacing = resources.getDimensionPixelSize(R.dimen.margin_lr)
            lineSpacing = resources.getDimensionPixelSize(R.dimen.margin_lr)
            setSingleSelection(isSingleSelection)
            setSelectionChangeListener { group, childId, isSelected ->
                onChipSelectionChanged(this, isSingleSelection, limit, group, childId, isSelected)
            }
        }
        addView(flowLayout)

        // Get previously selected options
        val answerList = (savedResponse?.answer as? List<*>)
            ?.filterIsInstance<SelectionOptionV2>()
        if (!answerList.isNullOrEmpty()) {
            answerList.forEach {
                // In single selection the list is cleared before each add, so of several saved
                // answers only the last one is kept.
                if (isSingleSelection) {
                    selectedOptions.clear()
                }
                selectedOptions.add(it)
            }
        }

        val allUserOptions = sourceQuestion.options ?: emptyList()
        // Chips are built from the merged list, so saved answers can produce chips alongside
        // options.
        val allOptions = SelectionOptionMerger.mergeOptions(allUserOptions, answerList)

        // Width of each column in a two-column layout
        val maxColumnCount = 2
        val screenWidth = ContextUtils.getDisplayMetrics(context).widthPixels
        // Example: a 1080 px screen, item spacing 24 and lrMarginHalf 12 give (1080 - 24 - 24) / 2
        // = 516 px per chip.
        val columnWidth = (screenWidth - flowLayout.itemSpacing - lrMarginHalf * maxColumnCount) / maxColumnCount

        allOptions.forEach { option ->
            val chip = createChip(option.value ?: "", option.id)
            chip.layoutParams = LinearLayout.LayoutParams(columnWidth, -2)
            // A chip starts selected only when a saved answer matches both its value and id; this
            // marks every matching chip, even in single selection, where selectedOptions keeps
            // only the last one.
            val isSelected = answerList?.firstOrNull { it.value == option.value && it.id == option.id } != null
            chip.isSelected = isSelected
            flowLayout.addView(chip)
        }

        if (question.other == true) {
            addOtherOption(columnWidth, flowLayout)
        }
    }

    private fun setupValidations(validations: List<TextValue>?) {
        if (validations != null) {
            for (v in validations) {
                // The first mandatory rule sets the flag and ends the scan; nothing here sets it
                // back to false.
                if (v is MandatoryValidation && v.mandatory) {
                    hasMandatoryValidation = true
                    return
                }
            }
        }
    }

    private fun onChipSelectionChanged(
        flowLayout: ChipFlowLayout,
        isSingleSelection: Boolean,
        limit: Int?,
        parent: ViewGroup,
        childId: Int,
        isSelected: Boolean
    ) {
        // Chips are found by the id that createChip set with View.generateViewId; events for any
        // other child, such as the other option, are ignored.
        val chip = flowLayout.findViewById<View>(childId)
        if (chip !is MultiLineChip) return

        if (isSingleSelection) {
            // Single selection empties the list first, so when the chip handled below is selected
            // it becomes the only stored option.
            selectedOptions.clear()
        } else if (limit != null && limit > 0) {
            var selectedCount = 0
            val totalChips = flowLayout.childCount
            for (i in 0 until totalChips) {
                val child = flowLayout.getChildAt(i)
                if (child is MultiLineChip && child.isSelected) {
                    selectedCount++
                }
            }
            // Example: with limit 2, selecting a third chip gives a count of 3, so the chip is
            // deselected again, a ReloadAction goes out, and the chip is then removed from
            // selectedOptions instead of added.
            if (selectedCount > limit) {
                chip.isSelected = false
                questionActionListener?.onRouteEvent(ReloadAction(true))
            }
        }

        if (chip.isSelected) {
            addSelectedOption(chip.text.toString(), chip.tag.toString())
        } else {
            removeSelectedOption(chip.text.toString(), chip.tag.toString())
        }
        updateValidationState()
    }

    private fun addSelectedOption(value: String, id: String?) {
        // Repeated selection events for the same value and id are ignored, so no duplicate is
        // stored or reported.
        val isAlreadySelected = selectedOptions.firstOrNull {
            it.value == value && it.id == id
        } != null

        if (isAlreadySelected) return

        // Uses the question's own option object when one matches; typed other answers have a
        // random id and are not found, so a new option is made with that id, or with a fresh UUID
        // when the id is null.
        val option = question?.options?.firstOrNull { (it.value == value && it.id == id) }
            ?: SelectionOptionV2(
                id = id ?: UUID.randomUUID().toString(),
                value = value
            )
        selectedOptions.add(option)
        responseChangeListener?.onResponseChanged(selectedOptions)
    }

    private fun removeSelectedOption(value: String, id: String?) {
        // Removes every stored entry that matches both value and id, then reports the list even if
        // nothing matched.
        selectedOptions.removeAll {
            it.id == id && it.value == value
        }
        responseChangeListener?.onResponseChanged(selectedOptions)
    }

    private fun clearErrorState() {
        questionActionListener?.onRouteEvent(ShowErrorAction(false, null))
    }

    private fun updateValidationState() {
        // A mandatory question with no selection blocks going back; every other case clears the
        // error.
        if (selectedOptions.isEmpty() && hasMandatoryValidation) {
            questionActionListener?.onRouteEvent(BlockBackEvent())
        } else {
            questionActionListener?.onRouteEvent(NoErrorAction)
        }
    }

    private fun updateSelectionLimitMessage(limit: Int?) {
        // The limit message is shown only for limits above 1, formatted with the limit, and is
        // skipped when no listener is set.
        if (limit != null && limit > 1) {
            val actionListener = questionActionListener ?: return
            val message = String.format(ViewUtils.getString(this, R.string.selection_limit_format), limit)
            actionListener.onRouteEvent(ShowErrorAction(true, message))
        }
    }

    private fun addOtherOption(width: Int, flowLayout: FlowLayoutV2) {
        val otherOption = OtherOptionView(context).apply {
            layoutParams = LinearLayout.LayoutParams(width, -2)
            setOnClickListener { toggleSelected(this, it) }
            setBackgroundRadius(resources.getDimensionPixelSize(R.dimen.chip_corner_radius))
            setMinHeight(ContextUtils.dpToPx(44))
            setTextGravity(Gravity.CENTER)
            setIconGravity(2)
            // This is the same tag that onSubmit searches for when it calls submit on this view.
            tag = ViewUtils.getString(this, R.string.other_option_tag)
        }
        flowLayout.addView(otherOption)

        otherOption.setTextAddedListener { text ->
            val trimmedText = text.trim()
            // Blank entries are dropped; each accepted text becomes a new chip with a random id.
            if (trimmedText.isNotBlank()) {
                val id = UUID.randomUUID().toString()
                val chip = createChip(trimmedText, id)
                chip.layoutParams = LinearLayout.LayoutParams(width, -2)
                // Inserting at childCount - 1 puts the chip just before the other option view,
                // which was added last and so stays at the end.
                val index = flowLayout.childCount - 1
                flowLayout.addView(chip, index)
                // The new chip is clicked right away, so it is handled like a chip the user
                // tapped.
                chip.performClick()
            }
        }
    }

    private fun createChip(text: String, id: String?): MultiLineChip {
        return MultiLineChip(context).apply {
            setNormalFont(R.font.opensans_regular)
            this.id = View.generateViewId()
            this.text = text
            setTextColor(ColorStateList(states, colorText))
            tag = id
            gravity = Gravity.CENTER
            minHeight = this@MultiSelectBubbleView.minHeight
            setBackgroundResource(R.drawable.chip_background)
            setLineSpacing(0f, 1f)
            // lineCount is read in a posted block because it is known only after layout; chips
            // with more than two lines get vertical padding of tbMargin, and the rest get only
            // side padding.
            post {
                if (this.lineCount > 2) {
                    setPadding(lrMargin, tbMargin, lrMargin, tbMargin)
                } else {
                    setPadding(lrMargin, 0, lrMargin, 0)
                }
            }
        }
    }

    private fun toggleSelected(view: OtherOptionView, unused: View) {
        // Only flips the selected state of the other option view; its typed text reaches the list
        // through setTextAddedListener.
        view.isSelected = !view.isSelected
    }

    private fun createImageView(url: String): AppCompatImageView {
        val imageView = AppCompatImageView(context)
        // Full width with wrapped height (-1 and -2), fit-centered, with a 16 dp gap above the
        // chips.
        val params = LinearLayout.LayoutParams(-1, -2)
        params.bottomMargin = ContextUtils.dpToPx(16)
        imageView.layoutParams = params
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        ImageLoader.loadImage(imageView, url)
        return imageView
    }
}
