/*
 * Feeds questions to a ViewPager2 as one fragment per IndexedQuestionResponse. Item ids are hashes
 * of the question id and parent id, so the same question keeps its fragment across updates.
 * containsItem lets FragmentStateAdapter drop fragments whose question is gone. submitQuestions
 * diffs the old list against the new one before replacing it, then sends the changes to the pager.
 */
package com.calnovex.questionnaire.core.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.questionnaire3.IndexedQuestionResponse
import questionnaire.screens.QuestionDiffCallback

class QuestionnairePagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Read only when a page fragment is created, so changing it leaves existing pages as they
     * were.
     */
    var searchQuery: String? = null

    private val questions: MutableList<IndexedQuestionResponse> = mutableListOf()

    override fun getItemId(position: Int): Long = getItemIdAt(position)

    /**
     * Linear scan that recomputes each id. FragmentStateAdapter uses it to decide whether a
     * retained fragment still belongs to the list.
     */
    override fun containsItem(itemId: Long): Boolean = questions.any {
        computeItemId(it) == itemId
    }

    override fun getItemCount(): Int = questions.size

    override fun createFragment(position: Int): Fragment {
        // A null query is passed as an empty string.
        return QuestionDetailFragment.newInstance(questions[position], searchQuery.orEmpty())
    }

    private fun getItemIdAt(index: Int): Long = computeItemId(questions[index])

    // Stable id built from the question id and its parent question id
    private fun computeItemId(question: IndexedQuestionResponse): Long {
        val str = question.question.id + " " + question.parentQuestionId
        // The 32-bit string hash is widened to Long, so two different id pairs can still share an
        // id.
        return str.hashCode().toLong()
    }

    fun getQuestion(i: Int): IndexedQuestionResponse {
        return questions[i]
    }

    fun submitQuestions(newListQuestion: List<IndexedQuestionResponse>) {
        // The diff must run before the list is cleared, because the callback reads the old
        // contents. Passing false turns off move detection.
        val diffResult = DiffUtil.calculateDiff(QuestionDiffCallback(questions, newListQuestion), false)
        questions.clear()
        questions.addAll(newListQuestion)
        // Dispatched after the list is replaced, so getItemCount already reports the new size when
        // the pager reacts.
        diffResult.dispatchUpdatesTo(this)
    }

}
