/*
 * Turns a questionnaire event and the questionnaires it refers to into one flat, numbered list of
 * question rows for display, and folds such a list back into nested sub-events.
 * buildEventQuestions runs the whole pipeline. First rebuildEvent and convertResponse bring every
 * stored response to version 2. Then buildQuestions and buildChildQuestions expand
 * sub-questionnaires and selection branches into rows tagged with their parent question and child
 * content. Finally pruneEmptyOptions and applyBranchSkips drop rows hidden by the current answers,
 * clearing responses on the row objects they receive, and renumber the rest. resolveBranches is
 * the reverse step, grouping rows into sub-events attached to a selection response or to a new
 * sub-questionnaire row.
 */
package app.questionnaire.builder

import android.util.Log
import timber.log.Timber
import app.questionnaire3.BranchType
import app.questionnaire3.HasId
import app.questionnaire3.IndexedQuestionResponse
import app.questionnaire3.collectChildContentIds
import app.text3.QuestionType
import com.calnovex.models.questionnaire.QnnaireEvent
import com.calnovex.models.questionnaire.QuestionnaireV2
import com.calnovex.models.questionnaire.SubQnnaireEvent
import com.calnovex.models.questionnaire.question.BinaryOption
import com.calnovex.models.questionnaire.question.BinaryQuestion
import com.calnovex.models.questionnaire.question.DateOption
import com.calnovex.models.questionnaire.question.ImageUploadOption
import com.calnovex.models.questionnaire.question.InformedVideoOption
import com.calnovex.models.questionnaire.question.QueryOption
import com.calnovex.models.questionnaire.question.QuestionResponse
import com.calnovex.models.questionnaire.question.SelectionOptionV2
import com.calnovex.models.questionnaire.question.SelectionQuestion
import com.calnovex.models.questionnaire.question.SignatureOption
import com.calnovex.models.questionnaire.question.SubQnnaireQuestion
import com.calnovex.models.questionnaire.question.TextOption
import com.calnovex.models.questionnaire.question.UnitOption
import com.calnovex.models.questionnaire.question.VideoOption
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.UUID

/**
 * Holds no state besides the Moshi instance, which is used only to re-read version 2 answers into
 * typed option lists; every method otherwise works on its arguments and the row objects inside
 * them.
 */
@Suppress("TooManyFunctions")
class QuestionnaireBuilder(
    private val moshi: Moshi,
) {
    /**
     * Builds the flat, numbered question list of [event] from the questionnaires in [content].
     * Responses whose question type is unknown are left out.
     */
    fun buildQuestionList(
        event: QnnaireEvent<Any>,
        content: Map<String, QuestionnaireV2>,
    ): List<IndexedQuestionResponse> {
        // Responses are converted first so the rows built next carry version 2 answers; responses
        // whose question is not found in the root questionnaire, or has an unknown type, are
        // dropped at this step.
        val newEvent = rebuildEvent(event, content)
        // Child rows are built only for non-archived parents, and this filter then removes
        // archived rows at every level, including archived selection questions themselves, before
        // numbering.
        return buildQuestions(content, newEvent)
            .filter { it.question.archive != true }
            .renumber()
    }

    /**
     * Applies the processing steps necessary for building a displayable list of
     * questions within an event.
     *
     * @param event - the root event
     * @param content - the questionnaires by id
     */
    fun buildEventQuestions(
        event: QnnaireEvent<Any>,
        content: Map<String, QuestionnaireV2>,
    ): List<IndexedQuestionResponse> {
        // The numbering from buildQuestionList is recomputed after each pruning step, since each
        // step removes rows.
        val eventQuestions = buildQuestionList(event, content)
        // Order matters: unchosen selection branches are removed first, so the skip counts of
        // binary questions are then walked over the remaining rows only and are not spent on rows
        // of a branch that was not chosen.
        return applyBranchSkips(pruneEmptyOptions(eventQuestions))
    }

    /**
     * Drops the branch questions of selection options that were not chosen
     * and clears their responses.
     */
    @Suppress("UNCHECKED_CAST")
    fun pruneEmptyOptions(questions: List<IndexedQuestionResponse>): List<IndexedQuestionResponse> {
        // Indices into questions of the rows to drop; the same index can be added more than once,
        // which the contains check below tolerates.
        val removals = mutableListOf<Int>()
        for (selectQuestion in questions) {
            val question = selectQuestion.question
            if (question !is SelectionQuestion) {
                continue
            }
            val response = selectQuestion.response
            // Only options that lead to a child questionnaire can own branch rows. Example:
            // options A to x, B to y and C with no questionnaire; with the answer [A], branch y is
            // dropped, branch x is kept and C is ignored.
            val options = question.options
                .filter { it.questionnaire.isNullOrEmpty().not() }
            val branches = options
            for (branch in branches) {
                // A branch is kept when any option pointing at the same child questionnaire is
                // among the answer's ids, so two options sharing one child questionnaire keep it
                // if either is chosen. A null response matches nothing, so every branch of an
                // unanswered selection question is dropped.
                if (options.any { option ->
                        option.questionnaire == branch.questionnaire &&
                            (response?.answer as List<HasId>?)?.any { it.id == option.id } == true
                    }
                ) {
                    continue
                }
                val childContentId = branch.questionnaire
                // Rows match on both the parent question id and childContentId, which
                // buildChildQuestions sets to the child questionnaire's own id; the response is
                // cleared on the row object itself, so the caller's list sees it too.
                questions.forEachIndexed { index, q ->
                    if (q.parentQuestionId == question.id && q.childContentId == childContentId) {
                        removals.add(index)
                        q.response = null
                    }
                }
            }
        }
        // The indices refer to positions in the input list, so they are applied before any other
        // filter shifts positions.
        return questions.filterIndexed { index, _ -> removals.contains(index).not() }
            .filter { it.question.type != QuestionType.UNKNOWN }
            .filter { it.question.archive != true }
            .renumber()
    }

    /**
     * Drops the questions skipped by the answers of binary questions
     * and clears their responses.
     */
    @Suppress("NestedBlockDepth", "CyclomaticComplexMethod", "UNCHECKED_CAST")
    fun applyBranchSkips(questions: List<IndexedQuestionResponse>): List<IndexedQuestionResponse> {
        // Indices into questions of rows hidden by skips; clonedQuestions receives every row in
        // the same order, so these indices stay valid for it.
        val removals = mutableListOf<Int>()
        val clonedQuestions = mutableListOf<IndexedQuestionResponse>()
        questions.forEachIndexed { index, indexedQuestion ->
            val q = indexedQuestion.question
            if (q is BinaryQuestion) {
                // Only the first answer of a binary question decides the skip, and it must be a
                // SelectionOptionV2 with a non-empty value; anything else skips nothing.
                val selectedAnswers = indexedQuestion.response?.answer as List<HasId>?
                val selectedAnswer = selectedAnswers?.firstOrNull() as? SelectionOptionV2
                val value = selectedAnswer?.value
                if (!value.isNullOrEmpty()) {
                    // findSkipByValue gives how many following units to hide for this value; the
                    // walk below also stops at the end of the list even if some of the count is
                    // left.
                    var skipCount = q.findSkipByValue(value)
                    var childIndex = index + 1
                    // Each pass looks at the row at childIndex, hides one unit and moves
                    // childIndex past it; a unit is a single row or a whole run of rows, depending
                    // on the branch taken below.
                    while (skipCount > 0 && childIndex <= questions.lastIndex) {
                        val question = questions[childIndex]
                        when (question.parentType) {
                            // Row that belongs to a sub-questionnaire.
                            BranchType.SUB -> {
                                val parentQuestionId = question.parentQuestionId
                                // A row with the same parent as the binary question is a sibling
                                // inside the same sub-questionnaire, and each such row costs one
                                // skip.
                                if (indexedQuestion.parentQuestionId == parentQuestionId) {
                                    removals.add(childIndex)
                                    question.response = null
                                    skipCount -= 1
                                    childIndex += 1
                                    continue
                                } else {
                                    // Otherwise the whole run of consecutive rows from that
                                    // sub-questionnaire is hidden, along with the responses of
                                    // their dependents, and the run counts as a single skip at the
                                    // decrement after the when. Example: skip 1 over rows S1, S2
                                    // and S3 of one sub-questionnaire hides all three.
                                    while (childIndex <= questions.lastIndex &&
                                        questions[childIndex].parentQuestionId == parentQuestionId
                                    ) {
                                        removals.add(childIndex)
                                        questions[childIndex].response = null
                                        // Dependents are looked up by question id across the full
                                        // list, and only the first row with that id has its
                                        // response cleared.
                                        questions[childIndex].dependentQuestionIds.forEach { dependentQuestionId ->
                                            questions.firstOrNull { it.question.id == dependentQuestionId }
                                                ?.response = null
                                        }
                                        childIndex += 1
                                    }
                                }
                            }

                            // Row that belongs to a selection branch.
                            BranchType.BRANCHED -> {
                                removals.add(childIndex)
                                question.response = null
                                childIndex += 1
                                // Under a binary question that is not itself in a branch, branch
                                // rows are hidden without spending the count, so they go along
                                // with the question before them; under a binary question inside a
                                // branch, each branch row costs one skip.
                                if (indexedQuestion.parentType != BranchType.BRANCHED) {
                                    continue
                                }
                            }

                            // Root-level row: it is hidden and its dependents' responses are
                            // cleared at a cost of one skip.
                            BranchType.ORIGINAL -> {
                                removals.add(childIndex)
                                question.response = null
                                question.dependentQuestionIds.forEach { dependentQuestionId ->
                                    questions.firstOrNull { it.question.id == dependentQuestionId }
                                        ?.response = null
                                }

                                /*
                                 * Sometimes a binary question without a chain can be followed by a group of
                                 * selection question branches that also need to be skipped
                                 */
                                skipCount -= 1
                                // When the last skip lands on a question with options, its branch
                                // rows right after it are hidden too. Example: skip 1 on a root
                                // selection question at index 4, followed by its branch rows at 5
                                // and 6, hides rows 4, 5 and 6, and the walk then ends because the
                                // count is 0.
                                if (question.question.hasOptions && skipCount == 0) {
                                    val parentQuestionId = question.question.id
                                    childIndex += 1
                                    while (childIndex <= questions.lastIndex &&
                                        questions[childIndex].parentType == BranchType.BRANCHED &&
                                        questions[childIndex].parentQuestionId == parentQuestionId
                                    ) {
                                        removals.add(childIndex)
                                        questions[childIndex].response = null
                                        childIndex += 1
                                    }
                                } else {
                                    childIndex += 1
                                }
                                continue
                            }
                        }
                        // Reached after a whole sub-questionnaire run, and after a branch row
                        // under a binary question that is itself branched.
                        skipCount -= 1
                    }
                }
            }
            // Every row is kept at this stage, hidden or not, so its position matches the indices
            // in removals.
            clonedQuestions.add(indexedQuestion)
        }

        // Hidden rows are dropped by position first, then unknown and archived rows, and what is
        // left is renumbered.
        return clonedQuestions
            .filterIndexed { index, _ ->
                val remove = index in removals
                !remove
            }
            .filter { it.question.type != QuestionType.UNKNOWN }
            .filter { it.question.archive != true }
            .renumber()
    }

    /**
     * Copies each question with its display number; sections and visible questions take no number.
     */
    fun List<IndexedQuestionResponse>.renumber(): List<IndexedQuestionResponse> {
        // Being an extension declared inside the class, renumber can only be called where a
        // QuestionnaireBuilder is in scope as a receiver, as it is in the methods here.
        val indexCorrection = this.size
        val questions = this
        return mutableListOf<IndexedQuestionResponse>().apply {
            // Counts the rows so far that take no number of their own; each row's index is its
            // 1-based position minus this count, so such a row repeats the number before it.
            // Example: [SECTION, Q, a row whose isVisible() is true, Q] gets "0", "1", "1", "2".
            var sectionsInList = 0
            for (index in 0 until indexCorrection) {
                if (questions.isEmpty()) {
                    break
                }
                val question = questions[index].question
                if (question.type == QuestionType.SECTION || question.isVisible()) {
                    sectionsInList += 1
                }
                // Each row is added as a copy that carries its new index.
                add(
                    questions[index]
                        .copy(
                            index = (index + 1 - sectionsInList).toString(),
                        ),
                )
            }
        }
    }

    /**
     * Map the nested questionnaires into a single back-end layer
     */
    private fun buildQuestions(
        questionList: Map<String, QuestionnaireV2>,
        rawEvent: QnnaireEvent<Any>,
    ): List<IndexedQuestionResponse> {
        // The root questionnaire is looked up by the event's type and subtype; with no match the
        // result is an empty list.
        val upcomingQuestionnaire = questionList[rawEvent.getTypeSubtype()]
        val indexedAllQuestions = mutableListOf<IndexedQuestionResponse>()
        // Rows come out in questionnaire order, with each parent's child rows right after it, or
        // in its place for sub-questionnaires; the index walks in applyBranchSkips rely on this
        // adjacency.
        upcomingQuestionnaire?.question?.forEach { question ->
            when (question) {
                is SubQnnaireQuestion -> {
                    // A sub-questionnaire question gets no row of its own; only its child rows are
                    // added, tagged SUB, and an archived one adds nothing at all. resolveBranches
                    // later builds a parent row again from these children.
                    if (question.archive != true) {
                        val id = question.contentId
                        val childQuestions = buildChildQuestions(
                            questionList = questionList,
                            parentQuestionId = question.id,
                            parentType = BranchType.SUB,
                            typeValue = id,
                            rawEvent = rawEvent,
                        )
                        indexedAllQuestions.addAll(childQuestions)
                    }
                }

                else -> {
                    // The stored response is matched by question id among the event's root-level
                    // responses.
                    val oldResponse = rawEvent.question?.find { it.id == question.id }
                    // Selection questions with option values get their own row followed by one
                    // block of BRANCHED rows per value, in value order; all other questions get
                    // only their own row.
                    if (question is SelectionQuestion && question.optionValues.isNotEmpty()) {
                        // Dependent ids come from collectChildContentIds over the root questions
                        // for this question id; applyBranchSkips clears the responses of these
                        // rows when it hides this one.
                        val dependentQuestionIds = upcomingQuestionnaire?.question?.let {
                            it.collectChildContentIds(question.id)
                        } ?: emptyList()
                        // These two marker values form the root key "NO_PARENT_ID:NOT_A_CHILD_ID"
                        // that resolveBranches uses to tell root rows from child rows.
                        indexedAllQuestions.add(
                            IndexedQuestionResponse(
                                index = "",
                                response = oldResponse,
                                question = question,
                                parentQuestionId = "NO_PARENT_ID",
                                childContentId = "NOT_A_CHILD_ID",
                                dependentQuestionIds = dependentQuestionIds,
                            ),
                        )
                        // An archived selection question still gets its row, which
                        // buildQuestionList filters out later, but none of its branch rows are
                        // built.
                        if (question.archive != true) {
                            question.optionValues.forEach { childContentId ->
                                val childQuestions = buildChildQuestions(
                                    questionList = questionList,
                                    parentQuestionId = question.id,
                                    parentType = BranchType.BRANCHED,
                                    typeValue = childContentId,
                                    rawEvent = rawEvent,
                                )
                                indexedAllQuestions.addAll(childQuestions)
                            }
                        }
                    } else {
                        val dependentQuestionIds = upcomingQuestionnaire?.question?.let {
                            it.collectChildContentIds(question.id)
                        } ?: emptyList()
                        indexedAllQuestions.add(
                            IndexedQuestionResponse(
                                index = "",
                                response = oldResponse,
                                question = question,
                                parentQuestionId = "NO_PARENT_ID",
                                childContentId = "NOT_A_CHILD_ID",
                                dependentQuestionIds = dependentQuestionIds,
                            ),
                        )
                    }
                }
            }
        }
        return indexedAllQuestions
    }

    /**
     * Builds the rows of one child questionnaire under a parent question, pairing each child
     * question with its saved response; returns an empty list when typeValue names no
     * questionnaire or that questionnaire has no questions.
     */
    private fun buildChildQuestions(
        questionList: Map<String, QuestionnaireV2>,
        parentQuestionId: String,
        parentType: BranchType,
        typeValue: String,
        rawEvent: QnnaireEvent<Any>,
    ): List<IndexedQuestionResponse> {
        val childQuestionnaire =
            questionList[typeValue] ?: return emptyList()
        // The parent's stored response, found by the parent question id, holds the saved
        // sub-events.
        val subQuestion = rawEvent.question?.find { it.id == parentQuestionId }
        // A child's old response is the first one with its id in any sub-event of the parent, not
        // only in the sub-event for this typeValue, so an id repeated across branches resolves to
        // the first sub-event that holds it.
        return childQuestionnaire.question?.map { child ->
            val oldResponse =
                subQuestion?.questionnaire
                    ?.flatMap { it.question ?: emptyList() }
                    ?.find { it.id == child.id }
            // childContentId is the child questionnaire's own id, while the lookup above used
            // typeValue as the map key; pruneEmptyOptions and resolveBranches compare option
            // questionnaire values against this stored id.
            return@map IndexedQuestionResponse(
                index = "",
                response = oldResponse,
                question = child,
                parentType = parentType,
                parentQuestionId = parentQuestionId,
                childContentId = childQuestionnaire.id,
                subQnnaireEventId = subQuestion?.questionnaire?.find {
                    // Keeps the id of the sub-event saved for this typeValue, so resolveBranches
                    // can reuse it; it is null when no such sub-event was saved.
                    it.getTypeValue() == typeValue
                }?.id,
            )
        } ?: emptyList()
    }

    /**
     * Sort by the question number for display
     */
    private class OrderComparator : Comparator<IndexedQuestionResponse> {
        /**
         * Compares display numbers as integers, so "10" sorts after "9"; an index that is not a
         * number, such as an empty one, counts as 0 and sorts first.
         */
        override fun compare(
            a: IndexedQuestionResponse,
            b: IndexedQuestionResponse,
        ): Int {
            val aOrder = a.index.toIntOrNull() ?: 0
            val bOrder = b.index.toIntOrNull() ?: 0
            return aOrder.compareTo(bOrder)
        }
    }

    /**
     * Convert old response format to new
     */
    @Suppress("CyclomaticComplexMethod")
    fun convertResponse(
        oldResponse: QuestionResponse<Any>,
        type: QuestionType,
        questionList: Map<String, QuestionnaireV2>?,
    ): QuestionResponse<Any> {
        val answer = oldResponse.answer
        val answerList = mutableListOf<Any>()
        // Types with no legacy layout are read as version 2 whatever their version, while the
        // others branch on version. For version 2 the answer, already parsed into maps and lists,
        // is written back to JSON with a generic adapter and read again as a list of the typed
        // option. A parse failure is logged and leaves the answer empty.
        when (type) {
            // no answer to convert
            QuestionType.UNKNOWN -> {
            }

            QuestionType.SECTION -> {
            }

            QuestionType.MULTI_QUESTION -> {
                // Nested answers are read as a list of QuestionResponse; the answers inside those
                // responses are not converted any further here.
                val nested = try {
                    val reVal = moshi.adapter(Any::class.java)
                    val listType =
                        Types.newParameterizedType(
                            MutableList::class.java,
                            QuestionResponse::class.java,
                        )
                    moshi.adapter<List<QuestionResponse<Any>>>(listType)
                        .fromJson(reVal.toJson(oldResponse.answer))
                } catch (ex: Exception) {
                    Log.w("QuestionResponse", "", ex)
                    null
                }
                // A null result from fromJson, as for a JSON null answer, adds nothing.
                nested?.let { answerList.addAll(it) }
            }

            /*
             * Sliders map to V2 options using the image_url for the value
             */
            QuestionType.VERTICAL_SLIDER1,
            QuestionType.VERTICAL_SLIDER,
            QuestionType.SCROLLER,
            QuestionType.STAR,
            -> {
                // Legacy slider answers are a map; each entry becomes one option with a fresh
                // random id, the key as value and the entry's value as description. Example: {"3":
                // "Moderate"} gives value "3" and description "Moderate". A non-map answer gives
                // no options.
                if (oldResponse.version != 2) {
                    val answers = answer as? Map<*, *>
                    answers?.forEach { reVal ->
                        val questionId = UUID.randomUUID().toString()
                        val optionId = reVal.key.toString()
                        val value = reVal.value?.toString().orEmpty()
                        answerList.add(
                            SelectionOptionV2(
                                id = questionId,
                                value = optionId,
                                description = value,
                            ),
                        )
                    }
                } else {
                    // Version 2 slider answers are read as SelectionOptionV2 lists as stored,
                    // without the key and value mapping above.
                    val nested = try {
                        val reVal = moshi.adapter(Any::class.java)
                        val listType =
                            Types.newParameterizedType(
                                MutableList::class.java,
                                SelectionOptionV2::class.java,
                            )
                        moshi
                            .adapter<MutableList<SelectionOptionV2>>(listType)
                            .fromJson(reVal.toJson(oldResponse.answer))
                    } catch (ex: Exception) {
                        Log.w("QuestionResponse", "", ex)
                        null
                    }
                    nested?.let { answerList.addAll(it) }
                }
            }

            QuestionType.SELECT_LARGE_IMAGE -> {
                // Legacy image selections keep only the map's values; keys are dropped and each
                // option gets a random id, so converting the same response twice yields different
                // ids.
                if (oldResponse.version != 2) {
                    val answers = answer as? Map<*, *>
                    answers?.forEach {
                        val questionId = UUID.randomUUID().toString()
                        val value = it.value.toString()
                        answerList.add(
                            SelectionOptionV2(
                                id = questionId,
                                value = value,
                            ),
                        )
                    }
                } else {
                    val nested = try {
                        val reVal = moshi.adapter(Any::class.java)
                        val listType =
                            Types.newParameterizedType(
                                MutableList::class.java,
                                SelectionOptionV2::class.java,
                            )
                        moshi
                            .adapter<MutableList<SelectionOptionV2>>(listType)
                            .fromJson(reVal.toJson(oldResponse.answer))
                    } catch (ex: Exception) {
                        Log.w("QuestionResponse", "", ex)
                        null
                    }
                    nested?.let { answerList.addAll(it) }
                }
            }

            QuestionType.SELECT_SMALL_IMAGE -> {
                if (oldResponse.version != 2) {
                    val answers = answer as? Map<*, *>
                    answers?.forEach {
                        val questionId = UUID.randomUUID().toString()
                        val value = it.value.toString()
                        answerList.add(
                            SelectionOptionV2(
                                id = questionId,
                                value = value,
                            ),
                        )
                    }
                } else {
                    val nested = try {
                        val reVal = moshi.adapter(Any::class.java)
                        val listType =
                            Types.newParameterizedType(
                                MutableList::class.java,
                                SelectionOptionV2::class.java,
                            )
                        moshi
                            .adapter<MutableList<SelectionOptionV2>>(listType)
                            .fromJson(reVal.toJson(oldResponse.answer))
                    } catch (ex: Exception) {
                        Log.w("QuestionResponse", "", ex)
                        null
                    }
                    nested?.let { answerList.addAll(it) }
                }
            }

            QuestionType.SELECT_BUBBLE, QuestionType.HUMAN_MAP -> {
                // Legacy bubble and map answers are a list; each element's string form serves as
                // both the option id and its value.
                if (oldResponse.version != 2) {
                    val answers = answer as? List<*>
                    answers?.forEach {
                        answerList.add(
                            SelectionOptionV2(
                                id = it.toString(),
                                value = it.toString(),
                            ),
                        )
                    }
                } else {
                    val nested = try {
                        val reVal = moshi.adapter(Any::class.java)
                        val listType =
                            Types.newParameterizedType(
                                MutableList::class.java,
                                SelectionOptionV2::class.java,
                            )
                        moshi
                            .adapter<MutableList<SelectionOptionV2>>(listType)
                            .fromJson(reVal.toJson(oldResponse.answer))
                    } catch (ex: Exception) {
                        Log.w("QuestionResponse", "", ex)
                        null
                    }
                    nested?.let { answerList.addAll(it) }
                }
            }

            QuestionType.SELECT_BOX -> {
                if (oldResponse.version != 2) {
                    val answers = answer as? Map<*, *>
                    answers?.forEach {
                        val questionId = UUID.randomUUID().toString()
                        val value = it.value.toString()
                        answerList.add(
                            SelectionOptionV2(
                                id = questionId,
                                value = value,
                            ),
                        )
                    }
                } else {
                    val nested = try {
                        val reVal = moshi.adapter(Any::class.java)
                        val listType =
                            Types.newParameterizedType(
                                MutableList::class.java,
                                SelectionOptionV2::class.java,
                            )
                        moshi
                            .adapter<MutableList<SelectionOptionV2>>(listType)
                            .fromJson(reVal.toJson(oldResponse.answer))
                    } catch (ex: Exception) {
                        Log.w("QuestionResponse", "", ex)
                        null
                    }
                    nested?.let { answerList.addAll(it) }
                }
            }

            QuestionType.TEXT -> {
                if (oldResponse.version != 2) {
                    // A legacy map answer gives one text option per entry, each with a random id.
                    if (answer is Map<*, *>) {
                        answer.forEach { entry ->
                            val reVal = TextOption(
                                UUID.randomUUID().toString(),
                                entry.value.toString(),
                            )
                            answerList.add(reVal)
                        }
                    } else {
                        // Otherwise the answer is read as a list and only its first element is
                        // used, taking that map's "id" entry, or a random id, and its "answer"
                        // entry.
                        val orderedKeys = answer as? List<*>
                        val first = orderedKeys?.firstOrNull() as? Map<*, *>
                        val reVal = TextOption(
                            (first?.get("id") ?: UUID.randomUUID().toString()).toString(),
                            first?.get("answer").toString(),
                        )
                        answerList.add(reVal)
                    }
                } else {
                    val nested = try {
                        val reVal = moshi.adapter(Any::class.java)
                        val listType =
                            Types.newParameterizedType(
                                MutableList::class.java,
                                TextOption::class.java,
                            )
                        moshi
                            .adapter<MutableList<TextOption>>(listType)
                            .fromJson(reVal.toJson(oldResponse.answer))
                    } catch (ex: Exception) {
                        Log.w("QuestionResponse", "", ex)
                        null
                    }
                    nested?.let { answerList.addAll(it) }
                }
            }

            QuestionType.SELECT_LONG_TEXT_BUBBLE -> {
                // Read as version 2 whatever its version, as are the video, informed video, unit,
                // signature, query and date answers further down.
                val nested = try {
                    val reVal = moshi.adapter(Any::class.java)
                    val listType =
                        Types.newParameterizedType(
                            MutableList::class.java,
                            SelectionOptionV2::class.java,
                        )
                    moshi
                        .adapter<MutableList<SelectionOptionV2>>(listType)
                        .fromJson(reVal.toJson(oldResponse.answer))
                } catch (ex: Exception) {
                    Log.w("QuestionResponse", "", ex)
                    null
                }
                nested?.let { answerList.addAll(it) }
            }

            QuestionType.BINARY -> {
                // Legacy binary answers become one option per map value, with no description, skip
                // or questionnaire set.
                if (oldResponse.version != 2) {
                    val answers = answer as? Map<*, *>
                    answers?.forEach {
                        val questionId = UUID.randomUUID().toString()
                        val value = it.value.toString()
                        answerList.add(
                            BinaryOption(
                                id = questionId,
                                value = value,
                                description = null,
                                skipNext = null,
                                questionnaire = null,
                            ),
                        )
                    }
                } else {
                    val nested = try {
                        val reVal = moshi.adapter(Any::class.java)
                        val listType =
                            Types.newParameterizedType(
                                MutableList::class.java,
                                BinaryOption::class.java,
                            )
                        moshi
                            .adapter<MutableList<BinaryOption>>(listType)
                            .fromJson(reVal.toJson(oldResponse.answer))
                    } catch (ex: Exception) {
                        Log.w("QuestionResponse", "", ex)
                        null
                    }
                    nested?.let { answerList.addAll(it) }
                }
            }

            QuestionType.RADIO -> {
                if (oldResponse.version != 2) {
                    val questionId = UUID.randomUUID().toString()
                    // The legacy answer comes from oldResponse.value shifted down by one: a value
                    // of 3 gives an option with value "2", and with no value the option's value is
                    // null.
                    val value = oldResponse.value?.minus(1)?.toString()
                    answerList.add(
                        SelectionOptionV2(id = questionId, value = value),
                    )
                } else {
                    val nested = try {
                        val reVal = moshi.adapter(Any::class.java)
                        val listType =
                            Types.newParameterizedType(
                                MutableList::class.java,
                                SelectionOptionV2::class.java,
                            )
                        moshi
                            .adapter<MutableList<SelectionOptionV2>>(listType)
                            .fromJson(reVal.toJson(oldResponse.answer))
                    } catch (ex: Exception) {
                        Log.w("QuestionResponse", "", ex)
                        null
                    }
                    nested?.let { answerList.addAll(it) }
                }
            }

            QuestionType.VIDEO_QUESTION -> {
                val nested = try {
                    val reVal = moshi.adapter(Any::class.java)
                    val listType =
                        Types.newParameterizedType(
                            MutableList::class.java,
                            VideoOption::class.java,
                        )
                    moshi
                        .adapter<MutableList<VideoOption>>(listType)
                        .fromJson(reVal.toJson(oldResponse.answer))
                } catch (ex: Exception) {
                    Log.w("QuestionResponse", "", ex)
                    null
                }
                nested?.let { answerList.addAll(it) }
            }

            QuestionType.INFORMED_VIDEO_QUESTION -> {
                val nested = try {
                    val reVal = moshi.adapter(Any::class.java)
                    val listType =
                        Types.newParameterizedType(
                            MutableList::class.java,
                            InformedVideoOption::class.java,
                        )
                    moshi
                        .adapter<MutableList<InformedVideoOption>>(listType)
                        .fromJson(reVal.toJson(oldResponse.answer))
                } catch (ex: Exception) {
                    Log.w("QuestionResponse", "", ex)
                    null
                }
                nested?.let { answerList.addAll(it) }
            }

            QuestionType.IMAGE_UPLOAD -> {
                // A legacy upload becomes a single option built from the response's image url and
                // image description.
                if (oldResponse.version != 2) {
                    val description = oldResponse.imageDescription
                    val imageUrl = oldResponse.imageUrl
                    answerList.add(
                        ImageUploadOption(
                            id = UUID.randomUUID().toString(),
                            imageUrl = imageUrl,
                            answer = description,
                            value = null,
                            categoryType = null,
                            subDocumentType = null,
                        ),
                    )
                } else {
                    val nested = try {
                        val reVal = moshi.adapter(Any::class.java)
                        val listType =
                            Types.newParameterizedType(
                                MutableList::class.java,
                                ImageUploadOption::class.java,
                            )
                        moshi
                            .adapter<MutableList<ImageUploadOption>>(listType)
                            .fromJson(reVal.toJson(oldResponse.answer))
                    } catch (ex: Exception) {
                        Log.w("QuestionResponse", "", ex)
                        null
                    }
                    nested?.let { answerList.addAll(it) }
                }
            }

            QuestionType.UNIT -> {
                val nested = try {
                    val reVal = moshi.adapter(Any::class.java)
                    val listType =
                        Types.newParameterizedType(
                            MutableList::class.java,
                            UnitOption::class.java,
                        )
                    moshi
                        .adapter<MutableList<UnitOption>>(listType)
                        .fromJson(reVal.toJson(oldResponse.answer))
                } catch (ex: Exception) {
                    Log.w("QuestionResponse", "", ex)
                    null
                }
                nested?.let { answerList.addAll(it) }
            }

            QuestionType.SIGN_DOCUMENT -> {
                val nested = try {
                    val reVal = moshi.adapter(Any::class.java)
                    val listType =
                        Types.newParameterizedType(
                            MutableList::class.java,
                            SignatureOption::class.java,
                        )
                    moshi
                        .adapter<MutableList<SignatureOption>>(listType)
                        .fromJson(reVal.toJson(oldResponse.answer))
                } catch (ex: Exception) {
                    Log.w("QuestionResponse", "", ex)
                    null
                }
                nested?.let { answerList.addAll(it) }
            }

            QuestionType.QUERY -> {
                val nested = try {
                    val reVal = moshi.adapter(Any::class.java)
                    val listType =
                        Types.newParameterizedType(
                            MutableList::class.java,
                            QueryOption::class.java,
                        )
                    moshi
                        .adapter<MutableList<QueryOption>>(listType)
                        .fromJson(reVal.toJson(oldResponse.answer))
                } catch (ex: Exception) {
                    Log.w("QuestionResponse", "", ex)
                    null
                }
                nested?.let { answerList.addAll(it) }
            }

            // Nothing is put into the answer list; the sub-events are rebuilt below like those of
            // any other type.
            QuestionType.SUB_QUESTIONNAIRE -> {
            }

            QuestionType.DATE -> {
                val nested = try {
                    val reVal = moshi.adapter(Any::class.java)
                    val listType =
                        Types.newParameterizedType(
                            MutableList::class.java,
                            DateOption::class.java,
                        )
                    moshi
                        .adapter<MutableList<DateOption>>(listType)
                        .fromJson(reVal.toJson(oldResponse.answer))
                } catch (ex: Exception) {
                    Log.w("QuestionResponse", "", ex)
                    null
                }
                nested?.let { answerList.addAll(it) }
            }
        }
        // Only the id, the converted answer and the sub-events are carried over. Sub-events go
        // through rebuildSubEvent, which calls back into this method, so nesting of any depth is
        // converted.
        return QuestionResponse(
            id = oldResponse.id,
            version = 2,
            answer = answerList,
            questionnaire = oldResponse.questionnaire
                ?.map { rebuildSubEvent(it, questionList) },
        )
    }

    /**
     * Rebuilds the event with its responses converted to the current format.
     */
    private fun rebuildEvent(
        oldSourceEvent: QnnaireEvent<Any>,
        questionList: Map<String, QuestionnaireV2>,
    ): QnnaireEvent<Any> {
        // Converted responses, in the event's original order; responses that cannot be typed are
        // left out.
        val eventQuestions = mutableListOf<QuestionResponse<Any>>()
        // Question types are looked up in the root questionnaire keyed by the event's type and
        // subtype, the same key buildQuestions uses.
        val questionnaire = questionList[oldSourceEvent.getTypeSubtype()]
        oldSourceEvent.question?.forEach { oldQuestion ->
            val questionType = questionnaire
                ?.question
                ?.find { it.id == oldQuestion.id }
                ?.type
            // A response whose question is missing from the questionnaire, or has an unknown type,
            // is dropped from the rebuilt event rather than kept unconverted.
            if (questionType == null || questionType == QuestionType.UNKNOWN) {
                Timber.d("Unknown or null question type found")
            } else {
                val newQuestion =
                    convertResponse(
                        oldResponse = oldQuestion,
                        type = questionType,
                        questionList = questionList,
                    )
                eventQuestions.add(newQuestion)
            }
        }
        // Only the question list is replaced; the event's other fields come from the copy.
        return oldSourceEvent
            .copy(
                question = eventQuestions,
            )
    }

    /**
     * This is used by a questionnaire parent question to rebuild the sub questions
     */
    private fun rebuildSubEvent(
        oldSourceEvent: SubQnnaireEvent<Any>,
        questionList: Map<String, QuestionnaireV2>?,
    ): SubQnnaireEvent<Any> {
        val eventQuestions = mutableListOf<QuestionResponse<Any>>()
        // Sub-event responses are typed from the questionnaire keyed by the sub-event's type
        // value; with a null questionList or no match, every response in the sub-event is dropped.
        val questionnaire = questionList?.get(oldSourceEvent.getTypeValue())
        oldSourceEvent.question?.forEach { oldQuestion ->
            val questionType = questionnaire
                ?.question
                ?.find { it.id == oldQuestion.id }
                ?.type
            if (questionType == null || questionType == QuestionType.UNKNOWN) {
                Timber.d("Unknown or null question type found")
            } else {
                val newQuestion =
                    convertResponse(
                        oldResponse = oldQuestion,
                        type = questionType,
                        questionList = questionList,
                    )
                eventQuestions.add(newQuestion)
            }
        }

        // The selection is reset to null; resolveBranches sets it again when it folds a branch
        // back into its selection question.
        return SubQnnaireEvent(
            question = eventQuestions,
            type = oldSourceEvent.type,
            id = oldSourceEvent.id,
            selection = null,
        )
    }

    /**
     * Builds a new sub-event from the given responses.
     */
    private fun newSubEvent(
        questions: MutableList<QuestionResponse<Any>>,
        contentId: String,
        eventId: String?,
        selectedOptionId: String?,
    ): SubQnnaireEvent<Any> {
        // toList takes a snapshot, so later changes to the caller's mutable list do not reach the
        // sub-event.
        return SubQnnaireEvent(
            question = questions.toList(),
            type = contentId,
            id = eventId,
            selection = selectedOptionId,
        )
    }

    /**
     * Folds the child questions back into sub-events: branched ones into the response of their
     * selection question, sub-questionnaire ones into a new parent question.
     * The result is sorted by question number.
     */
    @Suppress("CyclomaticComplexMethod", "NestedBlockDepth")
    fun resolveBranches(questions: List<IndexedQuestionResponse>): List<IndexedQuestionResponse> {
        // Rows grouped by parent question and child content, in first-seen order because
        // mutableMapOf keeps insertion order.
        val branchlessEvents = mutableMapOf<String, MutableList<IndexedQuestionResponse>>()
        for (q in questions) {
            // Example: a root row gives "NO_PARENT_ID:NOT_A_CHILD_ID", and a row of a branch of
            // question q7 into content c2 gives "q7:c2".
            val key = "${q.parentQuestionId}:${q.childContentId}"
            branchlessEvents.getOrPut(key) { mutableListOf() }.add(q)
        }

        val flatQuestionList = branchlessEvents.toMutableMap()
        val flatQuestionsWithManualSegments = mutableListOf<IndexedQuestionResponse>()
        // Root rows are taken out first and start the output; branch groups are then attached to
        // them, and sub-questionnaire groups are appended as new rows.
        val rootLevelQuestions = flatQuestionList["NO_PARENT_ID:NOT_A_CHILD_ID"] ?: emptyList()
        flatQuestionsWithManualSegments.addAll(rootLevelQuestions)
        flatQuestionList.remove("NO_PARENT_ID:NOT_A_CHILD_ID")

        val inputWithoutNulls = flatQuestionList
            .filterValues { it.isNotEmpty() }

        for ((_, subQuestions) in inputWithoutNulls) {
            // Rows without a response add nothing, so an unanswered group becomes a sub-event with
            // an empty question list.
            val questionnaireResponses = mutableListOf<QuestionResponse<Any>>()
            for (sub in subQuestions) {
                sub.response?.let { questionnaireResponses.add(it as QuestionResponse<Any>) }
            }

            val firstItem = subQuestions.first()
            // The sub-event type is the child content id with a "questionnaire:" prefix; this type
            // identifies the branch when an older copy is replaced below.
            val typeValue = "questionnaire:${firstItem.childContentId}"
            // Reuses the id of the saved sub-event the rows were built from, or null for a group
            // that had none.
            val eventId = firstItem.subQnnaireEventId
            val subQnnaireEvent = newSubEvent(
                questions = questionnaireResponses,
                contentId = typeValue,
                eventId = eventId,
                selectedOptionId = null, // this is set below as it requires lookup of branch
            )

            val first = subQuestions.firstOrNull()
            val parentType = first?.parentType
            when (parentType) {
                BranchType.BRANCHED -> {
                    // find the selection question the branch belongs to
                    val selectionQuestion =
                        flatQuestionsWithManualSegments.find { it.question.id == firstItem.parentQuestionId }
                    if (selectionQuestion != null) {
                        // the selected option is the one leading to this branch
                        val selection = selectionQuestion.question as? SelectionQuestion
                        if (selection != null) {
                            // The first option whose questionnaire equals the group's child
                            // content id is recorded as the selection; with no such option, the
                            // selection stays null.
                            val selectedOption = selection.options.firstOrNull {
                                it.questionnaire == firstItem.childContentId
                            }
                            subQnnaireEvent.selection = selectedOption?.id
                        }
                        val selectionResponse = selectionQuestion.response
                        // Existing sub-events of the selection response are kept, except one with
                        // the same type, so folding the same branch twice leaves a single copy.
                        val questions: MutableList<SubQnnaireEvent<Any>> =
                            (selectionResponse?.questionnaire as List<SubQnnaireEvent<Any>>?)?.toMutableList() ?: mutableListOf()

                        // remove the branch if it already exists in the input
                        questions.removeAll { removal -> removal.type == subQnnaireEvent.type }
                        questions.add(subQnnaireEvent)
                        // The response is replaced on the root row object itself; when the
                        // selection question has no response, the ?. call yields null and the
                        // branch is not stored.
                        selectionQuestion.response = (selectionQuestion.response as QuestionResponse<Any>?)?.copy(
                            questionnaire = questions,
                        )
                    } else {
                        Timber.e("Branch parent is null which should not have happened")
                    }
                }

                BranchType.SUB -> {
                    // A new root row stands in for the sub-questionnaire question and takes the
                    // index of the group's first child, so sorting places it where its child rows
                    // were; its response holds the one sub-event.
                    val q = IndexedQuestionResponse(
                        response = QuestionResponse(
                            null,
                            firstItem.parentQuestionId,
                            2,
                            listOf(subQnnaireEvent),
                            typeValue,
                        ),
                        question = SubQnnaireQuestion(
                            QuestionType.SUB_QUESTIONNAIRE,
                            firstItem.parentQuestionId,
                            "",
                            contentId = firstItem.childContentId,
                            archive = firstItem.question.archive,
                            categoryType = firstItem.question.categoryType,
                        ),
                        index = firstItem.index,
                        childContentId = firstItem.childContentId,
                        parentQuestionId = "NO_PARENT_ID",
                    )
                    flatQuestionsWithManualSegments.add(q)
                }

                BranchType.ORIGINAL -> {
                    // nothing to fold
                }

                else -> null
            }
        }
        // sortedWith is stable, so rows with equal numbers, such as a section and the row that
        // shares its number, keep the order in which they were added above.
        return flatQuestionsWithManualSegments
            .sortedWith(OrderComparator())
            .filter { it.question.archive != true }
    }
}
