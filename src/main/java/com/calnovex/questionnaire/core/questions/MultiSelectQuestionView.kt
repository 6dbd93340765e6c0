/*
 * Builds a vertical question view whose chips come from the question's options merged with any
 * saved answers, then keeps a list of the selected options in step with the chips. bindOptions
 * must run first: it stores the question, limit and required flag, restores saved selections and
 * creates the chip group. Each chip toggle goes through onChipSelectionChanged, which enforces
 * single selection or the limit, updates the list and then re-checks the requirement. The list is
 * reported to responseChangeListener, and error, reload and block-back events go to
 * questionActionListener. Text entered in the "Other" field becomes a new chip with a random id.
 */
package com.calnovex.questionnaire.core.questions

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import app.questionnaire.builder.BlockBackEvent
import app.questionnaire.builder.NoErrorAction
import app.questionnaire.builder.QuestionActionListener
import app.questionnaire.builder.QuestionView
import app.questionnaire.builder.ReloadAction
import app.questionnaire.builder.ResponseChangeListener
import app.questionnaire.builder.ShowErrorAction
import app.questionnaire3.HasId
import binding.QuestionOptionsBinding
import com.calnovex.core.view.toggleviews.MultiLineChip
import com.calnovex.models.questionnaire.question.LongBubbleQuestion
import com.calnovex.models.questionnaire.question.QuestionResponse
import com.calnovex.models.questionnaire.question.SelectionOptionV2
import com.calnovex.views.flowlayout.ChipFlowLayout
import com.calnovex.views.flowlayout.FlowLayoutV2
import java.util.UUID
import extensions.dp
import extensions.getString
import extensions.loadImage
import extensions.setVisible

class MultiSelectQuestionView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), QuestionView {

  /**
   * Used for both sides of every chip; the short and tall values below are its top and bottom
   * padding, chosen by line count in createChip.
   */
  private val horizontalPadding = resources.getDimensionPixelSize(R.dimen.horizontal_padding)
  private val shortChipPadding = resources.getDimensionPixelSize(R.dimen.short_chip_padding)
  private val tallChipPadding = resources.getDimensionPixelSize(R.dimen.tall_chip_padding)

  init {
    orientation = LinearLayout.VERTICAL
  }

  // Track selected options by (id, value)
  private val selectedOptions = mutableListOf<SelectionOptionV2>()
  /**
   * Stays false until bindOptions runs, so checkRequirement sends NoErrorAction before binding.
   */
  private var answerRequired: Boolean = false
  /**
   * Kept so onResume can read the limit and addSelectedOption can reuse the question's own option
   * objects.
   */
  private var question: LongBubbleQuestion? = null

  override var questionActionListener: QuestionActionListener? = null
  override var responseChangeListener: ResponseChangeListener? = null

  private val inflater by lazy { LayoutInflater.from(context) }

  private val binding = QuestionOptionsBinding.inflate(inflater, this)

  override fun onDestroy() {
    super.onDestroy()
    // The other field is submitted before the error message is hidden.
    binding.otherView.submit()
    dispatchOtherCleared()
  }

  // Tells the parent to hide the error message
  private fun dispatchOtherCleared() {
    questionActionListener?.onRouteEvent(ShowErrorAction(false, null))
  }

  override fun onResume() {
    super.onResume()
    // The requirement event is sent first, then the limit message; with a limit of null or 1
    // nothing more is sent.
    checkRequirement()
    showSelectionLimit(question?.limit)
  }

  /**
   * Binds the question's selection options to this View.
   *
   * @param options Unused; the chips are built from [question]'s options.
   * @param response The user's previous response, if any.
   * @param shouldPromptForOtherAnswer Whether to display an "Other" text input field.
   */
  fun bindOptions(
    options: List<SelectionOptionV2>,
    response: QuestionResponse<*>?,
    shouldPromptForOtherAnswer: Boolean,
    isAnswerRequired: Boolean,
    question: LongBubbleQuestion?
  ) {
    // Nothing to bind without a context
    val ctx = context ?: return
    this.question = question
    val limit = question?.limit
    answerRequired = isAnswerRequired
    // A new chip group is created on each bind and inserted at index 0, above the views from the
    // binding.
    val chipGroup = ChipFlowLayout(ctx)

    chipGroup.itemSpacing = resources.getDimensionPixelSize(R.dimen.tall_chip_padding)
    chipGroup.lineSpacing = resources.getDimensionPixelSize(R.dimen.tall_chip_padding)

    // Only a limit of exactly 1 is single selection; null or larger limits use the count check in
    // onChipSelectionChanged.
    val isSingleSelection = limit == 1
    chipGroup.setSingleSelection(isSingleSelection)
    chipGroup.setSelectable(false)

    chipGroup.setSelectionChangeListener { group, checkedId, isChecked ->
      onChipSelectionChanged(
        chipGroup,
        isSingleSelection,
        limit,
        group,
        checkedId,
        isChecked
      )
    }

    addView(chipGroup, 0)

    // Previously selected options from the saved response
    val selectedAnswers: List<SelectionOptionV2>? =
      (response?.answer as List<HasId>?)?.mapNotNull { it as? SelectionOptionV2 }

    // For example, saved answers [A, B] with limit 1 leave selectedOptions as [B].
    if (!selectedAnswers.isNullOrEmpty()) {
      for (selectedOption in selectedAnswers) {
        // if limit is 1, this will hold just the last selected item
        if (isSingleSelection) {
          selectedOptions.clear()
        }
        selectedOptions.add(selectedOption)
      }
    }

    // selectedOptions must already be filled here, because createChip sets each chip's initial
    // selected state from it.
    val mergedChipList = SelectionOptionMerger.mergeOptions(this.question?.options ?: emptyList(), selectedAnswers)
    mergedChipList.forEach { option ->
      val chip = createChip(option.value ?: "", option.id)
      chipGroup.addView(chip)
    }

    if (shouldPromptForOtherAnswer) {
      setVisible(binding.otherView, true)

      // Set the onClickListener for the otherView
      binding.otherView.setOnClickListener { view ->
        toggleOtherChip(view)
      }
      binding.otherView.setTextAddedListener { text -> onOtherTextAdded(chipGroup, text) }
    } else {
      setVisible(binding.otherView, visible = false)
    }

    if (question != null && !question.questionImage.isNullOrEmpty()) {
      // Also inserted at index 0, so the image sits above the chip group.
      addView(createImageView(question.questionImage!!), 0)
    }

  }

  private fun onChipSelectionChanged(
    chipGroup: ChipFlowLayout,
    isSingleSelection: Boolean,
    limit: Int?,
    group: ViewGroup,
    checkedId: Int,
    isChecked: Boolean
  ) {
    // checkedId is the view id generated in createChip.
    val chip = chipGroup.findViewById<View>(checkedId)
    val textChip = chip as? MultiLineChip ?: return

    // Enforce selection limits for non-single selection
    if (isSingleSelection) {
      // Clearing first leaves only the chip that just changed in the list.
      selectedOptions.clear()
    } else if (limit != null && limit > 0) {
      // For example, with limit 3, selecting a fourth chip gives a count of 4, so that chip is
      // unselected and ReloadAction is sent; because the chip is then no longer selected, the
      // branch below removes it instead of adding it.
      val selectedChips = chipGroup.childCount.let { count ->
        (0 until count).count { idx ->
          val child = chipGroup.getChildAt(idx)
          child is MultiLineChip && child.isSelected
        }
      }
      if (selectedChips > limit) {
        chip.isSelected = false
        questionActionListener?.onRouteEvent(ReloadAction(true))
      }
    }

    // Update selection tracking (use chip text/tag directly)
    if (textChip.isSelected) {
      // The tag holds the option id set in createChip.
      addSelectedOption(textChip.text.toString(), textChip.tag.toString())
    } else {
      removeSelectedOption(textChip.text.toString(), textChip.tag.toString())
    }

    checkRequirement()
  }

  // Toggle the selected state of the "Other" chip
  private fun toggleOtherChip(view: View) {
    // This toggles the other field's own selected state, not a chip's.
    binding.otherView.isSelected = !binding.otherView.isSelected
  }

  private fun onOtherTextAdded(chipGroup: ChipFlowLayout, text: String) {
    addOtherChip(text, chipGroup)
  }

  private fun createChip(label: String, id: String): MultiLineChip {
    // The chip is inflated without being attached; callers add it to the chip group.
    val chip = inflater.inflate(R.layout.multi_line_chip, this, false) as MultiLineChip
    chip.typeface = ResourcesCompat.getFont(context, R.font.opensans_regular)
    chip.setSelectedFont(R.font.opensans_bold)
    chip.setNormalFont(R.font.opensans_regular)
    chip.setId(View.generateViewId())
    chip.text = label

    // Set the tag to the option id for future lookups
    chip.tag = id
    chip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
    // Line count is known only after layout, so padding is chosen here: up to 2 lines get the
    // short padding, more lines get the tall padding.
    chip.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
      if (chip.lineCount <= 2) {
        chip.setPadding(
          horizontalPadding,
          shortChipPadding,
          horizontalPadding,
          shortChipPadding
        )
      } else {
        chip.setPadding(
          horizontalPadding,
          tallChipPadding,
          horizontalPadding,
          tallChipPadding
        )
      }
    }
    // A chip starts selected only when both its label and id match a tracked option.
    chip.isSelected = selectedOptions.any { it.value == label && it.id == id }
    return chip
  }

  private fun createImageView(url: String): AppCompatImageView = AppCompatImageView(context).apply {
    layoutParams = LayoutParams(
      LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
    ).apply { bottomMargin = 16.dp }
    scaleType = ImageView.ScaleType.FIT_CENTER
    loadImage(this, url)
  }


  private fun addOtherChip(otherText: String, chipGroup: FlowLayoutV2) {
    if (otherText.trim().isNotBlank()) {
      val text = otherText.trim()
      // A random id never matches a question option, so addSelectedOption builds a new
      // SelectionOptionV2 for it.
      val id = java.util.UUID.randomUUID().toString()

      val chip = createChip(text, id)
      chipGroup.addView(chip)
      chip.performClick()
    }
  }

  private fun checkRequirement() {
    // For example, a required question with nothing selected sends BlockBackEvent; once one option
    // is selected it sends NoErrorAction.
    if (answerRequired && selectedOptions.isEmpty()) {
      questionActionListener?.onRouteEvent(BlockBackEvent())
    } else {
      questionActionListener?.onRouteEvent(NoErrorAction)
    }
  }

  private fun addSelectedOption(value: String, id: String?) {
    // Duplicates are ignored and the listener is not notified for them.
    if (selectedOptions.any { it.value == value && it.id == id }) {
      return
    }

    // The question's own option object is reused when value and id match; otherwise a new one is
    // built, with a random id when id is null.
    val newOption = question?.options?.firstOrNull { it.value == value && it.id == id } ?: SelectionOptionV2(
      id ?: UUID.randomUUID().toString(),
      value
    )
    selectedOptions.add(newOption)
    // Notify listener that responses changed
    responseChangeListener?.onResponseChanged(selectedOptions)
  }

  private fun removeSelectedOption(value: String, id: String?) {
    // Every entry matching both id and value is removed, and the listener is notified even when
    // nothing matched.
    selectedOptions.removeAll { it.id == id && it.value == value }
    // Notify listener that responses changed
    responseChangeListener?.onResponseChanged(selectedOptions)
  }

  private fun showSelectionLimit(limit: Int?) {
    // Only limits above 1 show the message, with the limit formatted into the selection_limit
    // string.
    if (limit != null && limit > 1) {
      // Show selection limit error
      questionActionListener?.onRouteEvent(
        ShowErrorAction(
          show = true,
          message = String.format(
            getString(R.string.selection_limit),
            limit
          )
        )
      )
    }
  }
}
