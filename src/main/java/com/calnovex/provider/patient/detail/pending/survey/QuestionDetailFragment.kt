/*
 * Shows a pending survey item in a bottom sheet that opens fully expanded. newInstance stores the
 * item as a Parcelable under a fixed key. onViewCreated reads it back, fills the date labels and
 * status icon from the item's first linked message, and then builds a row of attachment chips from
 * that message's attachments. The view binding is set in onCreateView and read both in
 * onViewCreated and in each chip's deferred width update. The dimension lazies call
 * requireContext, so they are first read only while views are being built.
 */
package com.calnovex.provider.patient.detail.pending.survey

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.graphics.drawable.DrawableCompat
import app.binding.ConstraintDetailBinding
import app.dashboard.items.AttachmentRowProperties
import app.dashboard.items.MessageItem
import app.dashboard.items.PendingSurveyItem
import com.calnovex.provider.R
import com.calnovex.core.view.BoxedTextView
import com.calnovex.provider.models.MessageAttachment
import com.calnovex.views.flowlayout.FlowLayoutV2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.utils.ContextUtils
import ui.ViewUtils
import app.datetime.DateUtils
import org.koin.android.ext.android.inject

class QuestionDetailFragment : BottomSheetDialogFragment() {
  /**
   * Set in onCreateView and never cleared here; every reader goes through let and skips its work
   * when it is null.
   */
  private var binding: ConstraintDetailBinding? = null

  private val dateFormatter: DateUtils by inject()
  /**
   * Each padding and size lazy is resolved on first read and then cached, so that first read needs
   * the fragment to be attached.
   */
  private val verticalPadding by lazy {
    requireContext().resources.getDimensionPixelSize(R.dimen.attachmentPaddingVertical)
  }
  private val horizontalPadding by lazy {
    requireContext().resources.getDimensionPixelSize(R.dimen.attachmentPaddingHorizontal)
  }
  private val spacing by lazy {
    requireContext().resources.getDimensionPixelSize(R.dimen.attachmentSpacing)
  }
  private val iconSize by lazy {
    requireContext().resources.getDimensionPixelSize(R.dimen.attachmentIconSize)
  }

  override fun getTheme(): Int {
    return R.style.questionDetailSheet
  }

  companion object {
    /**
     * The key written here must match the one read in onViewCreated; if no item is found under it,
     * the sheet keeps its layout defaults.
     */
    fun newInstance(data: PendingSurveyItem): QuestionDetailFragment {
      return QuestionDetailFragment().apply {
        arguments = Bundle().apply {
          putParcelable(
            "survey_info_arguments",
            data
          )
        }
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = ConstraintDetailBinding.inflate(inflater, container, false)
    return binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding?.let { binding ->
      arguments?.let {
        it.getParcelable<PendingSurveyItem>(
          "survey_info_arguments"
        )?.let { questionItem ->
          getString(R.string.title)
          binding.valueText.text = getString(R.string.valueLabel)
          binding.labelThree.text = getString(R.string.labelThree)

          // Only the first linked message is used. A null or empty list gives null, which hides
          // both the date labels and the attachment header.
          val message = questionItem.linkedMessages?.firstOrNull()
          if (message?.time != null) {
            ViewUtils.setVisible(binding.labelOne, true)
            ViewUtils.setVisible(binding.labelTwo, true)
            // The formatter is given two patterns, one with the year and one without; DateUtils
            // decides which one applies.
            val messageDate = dateFormatter.formatDateRelative(
              message.time ?: 0,
              "MMM d, yyyy, h:mm a",
              "MMM d, h:mm a"
            )
            // Splits the text at the last ", ". For example, "Mar 4, 3:05 PM" gives "Mar 4" and "3:05 PM".
            // A missing piece is empty, which leaves that view empty.
            binding.labelOne.text = messageDate.substringBeforeLast(", ")
            binding.labelTwo.text = messageDate.substringAfterLast(", ", "")

            // An opened message gets the status icon tinted with the accent color, and a sent but
            // unopened one gets the untinted icon. With neither, the image view keeps its layout
            // image.
            if (message.opened != null) {
              // mutate gives this drawable its own state, so the tint does not carry over to other
              // drawables loaded from the same resource.
              ViewUtils.getDrawable(view, R.drawable.message_status)?.mutate()?.let { tintedDrawable ->
                DrawableCompat.setTint(tintedDrawable, ViewUtils.getColor(view, R.color.accent))
                binding.iconImage.setImageDrawable(tintedDrawable)
              }
            } else if (message.sent != null) {
              binding.iconImage.setImageResource(R.drawable.message_status)
            }
          } else {
            ViewUtils.setVisible(binding.labelOne, false)
            ViewUtils.setVisible(binding.labelTwo, false)
          }

          // Called whether or not the message has a time; a null message passes null, which hides
          // the header.
          bindAttachments(binding, message?.attachment)
        }
      }
      binding.actionButton.setOnClickListener {
        dismiss()
      }
    }
  }

  /**
   * Rebuilds the header on each call. Null or empty input hides it. Otherwise the old children are
   * removed and one horizontal row is added, holding a survey icon and a wrapping flow layout of
   * title chips.
   */
  private fun bindAttachments(binding: ConstraintDetailBinding, attachments: List<MessageAttachment>?) {
    if (attachments.isNullOrEmpty()) {
      ViewUtils.setVisible(binding.headerLayout, false)
      return
    }
    binding.headerLayout.removeAllViews()
    ViewUtils.setVisible(binding.headerLayout, true)
    val attachmentsLayout = LinearLayout(binding.headerLayout.context).apply {
      orientation = LinearLayout.HORIZONTAL
      layoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      ).apply {
        topMargin = horizontalPadding
      }
      // The icon and every chip take their colors from the properties looked up for "survey".
      addView(createIconView(MessageItem.Factory.propertiesFor("survey")))
      addView(createFlowLayout().apply {
        attachments.forEach {
          // Attachments without a content title are skipped.
          it.content?.title?.let { title ->
            addView(createTextView(title, MessageItem.Factory.propertiesFor("survey")))
          }
        }
      })
    }
    binding.headerLayout.addView(attachmentsLayout)
  }

  /**
   * Items and wrapped lines share the same spacing value, and the start margin separates the chips
   * from the icon.
   */
  private fun createFlowLayout(): FlowLayoutV2 {
    return FlowLayoutV2(requireContext()).apply {
      itemSpacing = spacing
      lineSpacing = spacing
      layoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      ).apply {
        marginStart = horizontalPadding
      }
    }
  }

  /**
   * Returns null when no properties are given. Otherwise it returns a square view of iconSize on
   * the properties' background color, with 4dp of padding on each side.
   */
  private fun createIconView(iconProperties: AttachmentRowProperties?): ImageView? {
    if (iconProperties == null) {
      return null
    }
    return ImageView(requireContext()).apply {
      layoutParams = ViewGroup.LayoutParams(iconSize, iconSize)
      app.util.ViewUtils.setSize(this, iconSize)
      val bgColor = ViewUtils.getColor(this, iconProperties.bgColor)
      setBackgroundColor(bgColor)
      setImageResource(iconProperties.icon)
      val padding = ContextUtils.dpToPx(4)
      setPadding(padding, padding, padding, padding)
    }
  }

  /**
   * Builds one chip with 4dp rounded corners and a 1dp stroke, colored from the properties and
   * padded by the attachment paddings.
   */
  private fun createTextView(text: String, properties: AttachmentRowProperties?): BoxedTextView? {
    if (properties == null) {
      return null
    }
    return BoxedTextView(requireContext()).apply {
      this.text = text
      ViewUtils.setTextAppearance(this, R.style.AttachmentText)
      ViewUtils.setTextSizeRes(this, R.dimen.attachmentTextSize)
      setTextColor(ViewUtils.getColor(this, properties.textColor))
      setBackgroundColorRes(properties.bgColor)
      setStroke(ContextUtils.dpToPx(1), properties.strokeColor)
      setRadius(ContextUtils.dpToPx(4).toFloat())
      setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
      gravity = Gravity.CENTER_VERTICAL
      compoundDrawablePadding = horizontalPadding

      binding?.let { binding ->
        // The sheet width is only known after layout, so limit the text width then
        post {
          // For example, a 1080px sheet with iconSize 96 and horizontalPadding 32 gives 1080 - 192
          // - 64 = 824px.
          maxWidth = binding.root.width - (iconSize * 2) - (horizontalPadding * 2)
        }
      }
    }
  }

  /**
   * The sheet is set to expanded as the dialog is created, so it opens at full height instead of
   * at its peek height.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    val bottomSheetDialog = dialog as? BottomSheetDialog
    bottomSheetDialog?.let {
      bottomSheetDialog.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
    return dialog
  }
}
