/*
 * Uses the vertical slider as a questionnaire question that decides whether the user may go back.
 * On each resume it checks the slider's state and sends either a blocking event or NoErrorAction
 * to questionActionListener.
 */
package com.calnovex.questionnaire.core.questions

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.calnovex.view.verticalslider.VerticalSlider
import app.questionnaire.builder.BlockBackEvent
import app.questionnaire.builder.NoErrorAction
import app.questionnaire.builder.QuestionActionListener
import app.questionnaire.builder.QuestionView
import app.questionnaire.builder.ResponseChangeListener

class SliderQuestionView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        @AttrRes defStyleAttr: Int = 0
) : VerticalSlider(context, attrs, defStyleAttr), QuestionView {
    var mandatory = false
    override var responseChangeListener: ResponseChangeListener? = null
    override var questionActionListener: QuestionActionListener? = null

    /**
     * Checks validation and submits state to listener
     */
    private fun validateAndSubmit() {
        //Check validation
        if (mandatory && (progress == 0 || shouldAnimate)) {
            // A mandatory slider blocks while progress is still 0 or shouldAnimate is true. For
            // example, mandatory with progress 3 and no animation sends NoErrorAction.
            questionActionListener?.onRouteEvent(BlockBackEvent())
        } else {
            questionActionListener?.onRouteEvent(NoErrorAction)
        }
    }

    override fun onResume() {
        super<QuestionView>.onResume()
        validateAndSubmit()
    }
}
