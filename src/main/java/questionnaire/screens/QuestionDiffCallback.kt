package questionnaire.screens

import androidx.recyclerview.widget.DiffUtil
import app.questionnaire3.IndexedQuestionResponse

class QuestionDiffCallback(
    private val oldList: List<IndexedQuestionResponse>,
    private val newList: List<IndexedQuestionResponse>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * An item's identity is its question id plus its parent id, so one question under two parents
     * counts as two items.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].question.id == newList[newItemPosition].question.id &&
                oldList[oldItemPosition].parentQuestionId == newList[newItemPosition].parentQuestionId

    /**
     * Compares the whole item, so a change to any field, such as the response, counts as a
     * content change.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
