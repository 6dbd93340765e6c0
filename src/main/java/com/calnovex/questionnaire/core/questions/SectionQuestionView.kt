/*
 * Shows a section header card with a title, a description and an image, and asks nothing of the
 * user. setData fills the inflated card from the SectionQuestion and loads the image through
 * ImageLoader with a placeholder drawable, and onResume always sends NoErrorAction, so a section
 * never blocks moving on.
 */
package com.calnovex.questionnaire.core.questions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import binding.CardHeaderBinding
import app.questionnaire.builder.NoErrorAction
import app.questionnaire.builder.QuestionActionListener
import app.questionnaire.builder.QuestionView
import app.questionnaire.builder.ResponseChangeListener
import com.calnovex.models.questionnaire.question.SectionQuestion
import app.util.ImageLoader

internal class SectionQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), QuestionView {

    private val binding: CardHeaderBinding

    override var questionActionListener: QuestionActionListener? = null
    override var responseChangeListener: ResponseChangeListener? = null

    init {
        // Inflated and attached to this layout during construction, so setData can be called as
        // soon as the view exists.
        binding = CardHeaderBinding.inflate(LayoutInflater.from(getContext()), this)
    }

    override fun onResume() {
        super.onResume()
        questionActionListener?.onRouteEvent(NoErrorAction)
    }

    fun setData(question: SectionQuestion) {
        binding.titleView.text = question.sectionHeader
        binding.subtitleView.text = question.sectionDescription

        ImageLoader.load(binding.iconView, question.sectionImage, R.drawable.image_placeholder, true)
    }
}
