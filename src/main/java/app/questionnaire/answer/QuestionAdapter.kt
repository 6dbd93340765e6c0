/*
 * Shows answered questionnaire questions as a read-only RecyclerView list, one row per question
 * with its number, text and a readable answer. getItemViewType turns the question type into an
 * integer code, onCreateViewHolder turns that code into a holder with its layout, and
 * onBindViewHolder passes the item to that holder's bind. Several holders decode the stored answer
 * by writing it to JSON with moshi and reading it back as a typed list. Plain and multi-question
 * rows build their text through buildAnswerText, which formats each answer option with
 * formatOption. The codes in getItemViewType and onCreateViewHolder must stay in step, or a
 * question lands in a holder that cannot read its answer.
 */
package app.questionnaire.answer

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateUtils
import app.list.ListAdapterBase
import com.calnovex.provider.R
import logging.Logger
import app.questionnaire.builder.QuestionnaireBuilder
import app.questionnaire3.HasId
import app.questionnaire3.IndexedQuestionResponse
import app.text.join
import app.text3.QuestionType
import app.util.ImageLoader
import ui.ViewUtils
import binding.ItemImageUploadBinding
import binding.ItemMultiQuestionBinding
import binding.ItemQuestionBinding
import binding.ItemSignatureBinding
import com.calnovex.core.utils.image.FullScreenImageActivity
import com.calnovex.models.questionnaire.question.BinaryOption
import com.calnovex.models.questionnaire.question.DateOption
import com.calnovex.models.questionnaire.question.HumanMapQuestion
import com.calnovex.models.questionnaire.question.ImageUploadOption
import com.calnovex.models.questionnaire.question.InformedVideoOption
import com.calnovex.models.questionnaire.question.MultiQuestion
import com.calnovex.models.questionnaire.question.QuestionResponse
import com.calnovex.models.questionnaire.question.QuestionV2
import com.calnovex.models.questionnaire.question.SelectionOptionV2
import com.calnovex.models.questionnaire.question.SelectionQuestion
import com.calnovex.models.questionnaire.question.SignatureOption
import com.calnovex.models.questionnaire.question.TextOption
import com.calnovex.models.questionnaire.question.UnitOption
import com.calnovex.models.questionnaire.question.VideoOption
import com.calnovex.view.humanmap.BodyPart
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.koin.core.component.KoinComponent

/**
 * The adapter shares moshi, dateUtils and qnnaireHelper with every inner holder. Holders are inner
 * classes so they can reach these and the private formatting methods.
 */
class QuestionAdapter(
    private val moshi: Moshi,
    private val dateUtils: DateUtils,
    private val qnnaireHelper: QuestionnaireBuilder,
) : ListAdapterBase<IndexedQuestionResponse>() {
    /**
     * Common base for every holder, so onBindViewHolder can cast any holder it gets and call bind
     * without knowing the question type.
     */
    abstract class BaseViewHolder(
        val rootView: View,
    ) : RecyclerView.ViewHolder(rootView) {
        abstract fun bind(
            indexedData: IndexedQuestionResponse,
            position: Int,
        )
    }

    /**
     * Used for view type 1, which getItemViewType returns for every question type it does not map
     * to a code of its own. The answer text therefore depends on formatOption's per-type rules.
     */
    inner class TextViewHolder(
        view: View,
    ) : BaseViewHolder(view) {
        /**
         * The binding is created lazily on the first bind, from the view this holder was built
         * with.
         */
        private val binding by lazy { ItemQuestionBinding.bind(view) }

        override fun bind(
            indexedData: IndexedQuestionResponse,
            position: Int,
        ) = with(binding) {
            questionTv.text = "${indexedData.index}. ${indexedData.question.question}"
            val answerText = buildAnswerText(
                indexedData?.response,
                indexedData.question,
                root.context,
            )
            answerTv.text = answerText
        }
    }

    /**
     * Used for SELECT_LONG_TEXT_BUBBLE questions (code 4), whose answer is a list of selection
     * options.
     */
    inner class SelectionViewHolder(
        view: View,
    ) : BaseViewHolder(view), KoinComponent {
        private val binding by lazy { ItemQuestionBinding.bind(view) }

        override fun bind(
            indexedData: IndexedQuestionResponse,
            position: Int,
        ) = with(binding) {
            questionTv.text = "${indexedData.index}. ${indexedData.question.question}"
            // The answer is written to JSON and read back as a list of SelectionOptionV2, whatever
            // form it held before. A parse failure is logged and treated like no response. Options
            // with a null value are dropped.
            val answers: List<String> = indexedData.response?.let {
                try {
                    val json = moshi.adapter(Any::class.java).toJson(it.answer)
                    moshi.adapter<List<SelectionOptionV2>>(
                        Types.newParameterizedType(
                            List::class.java,
                            SelectionOptionV2::class.java,
                        ),
                    ).fromJson(json)
                } catch (e: Exception) {
                    Log.w("QuestionResponse", "", e)
                    null
                }
            }?.mapNotNull { it.value }?.toList() ?: emptyList()
            // Each answer gets a comma and a newline, the whole string is trimmed, then cut at the
            // last comma. For example, ["Red", "Blue"] becomes "Red,\nBlue,\n", then
            // "Red,\nBlue,", then "Red,\nBlue". An empty list or a blank result shows "-".
            answerTv.text = if (answers.isEmpty()) {
                "-"
            } else {
                // drop the trailing separator
                answers.fold("") { acc, item -> "$acc$item," + "\n" }
                    .trim()
                    .subSequence(
                        0,
                        (answers.fold("") { acc, item -> "$acc$item," + "\n" }).trim().lastIndexOf(","),
                    ).takeUnless { it.isBlank() }
                    ?: "-"
            }
        }
    }

    /**
     * Used for view type 2 (IMAGE_UPLOAD), which onCreateViewHolder reaches through its else
     * branch.
     */
    inner class ImageUploadViewHolder(
        view: View,
    ) : BaseViewHolder(view) {
        private val binding by lazy { ItemImageUploadBinding.bind(view) }

        /**
         * Opens the image at the given URL in FullScreenImageActivity. The URL is passed under the
         * "image_url_key" extra, which that activity reads.
         */
        private fun openFullScreenImage(
            binding: ItemImageUploadBinding,
            it: String,
            view: View?,
        ) {
            val intent = Intent(binding.root.context, FullScreenImageActivity::class.java)
            intent.putExtra("image_url_key", it)
            binding.root.context.startActivity(intent)
        }

        override fun bind(
            indexedData: IndexedQuestionResponse,
            position: Int,
        ) = with(binding) {
            questionTv.text = "${indexedData.index}. ${indexedData.question.question}"
            // Same JSON round trip as the other holders, here into ImageUploadOption. Only the
            // first option of the list is shown.
            val imgData = indexedData.response?.let {
                try {
                    val json = moshi.adapter(Any::class.java).toJson(it.answer)
                    moshi.adapter<List<ImageUploadOption>>(
                        Types.newParameterizedType(
                            List::class.java,
                            ImageUploadOption::class.java,
                        ),
                    ).fromJson(json)
                } catch (e: Exception) {
                    Log.w("QuestionResponse", "", e)
                    null
                }
            }?.firstOrNull()
            // The option's value is preferred over imageUrl as the image source.
            val imgUrl = imgData?.value ?: imgData?.imageUrl
            imgUrl?.let { url ->
                ImageLoader.loadImage(imageView, url)
                imageView.setOnClickListener {
                    openFullScreenImage(binding, url, it)
                }
            }
            val answer = imgData?.answer
            // Three cases. A non-empty answer text is shown. No answer text but an image hides the
            // text view, so only the image shows. Neither shows "-".
            when {
                (answer != null && answer.isNotEmpty()) -> {
                    ViewUtils.setVisible(answerTv, true)
                    answerTv.text = imgData?.answer
                }

                (answer == null || answer.isEmpty()) && !imgUrl.isNullOrBlank() -> {
                    ViewUtils.setVisible(answerTv, false)
                }

                (answer == null || answer.isEmpty()) && imgUrl.isNullOrBlank() -> {
                    ViewUtils.setVisible(answerTv, true)
                    answerTv.text = "-"
                }
            }
            // The image view is hidden when there is no usable URL, so a recycled row does not
            // keep an image from an earlier item.
            ViewUtils.setVisible(imageView, !imgUrl.isNullOrBlank())
        }
    }

    /**
     * Used for SIGN_DOCUMENT questions (code 5). Shows the signature image and when it was signed.
     */
    inner class SignatureViewHolder(
        view: View,
    ) : BaseViewHolder(view) {
        private val binding by lazy { ItemSignatureBinding.bind(view) }

        override fun bind(
            indexedData: IndexedQuestionResponse,
            position: Int,
        ) = with(binding) {
            val question = indexedData.question
            // Decodes the answer as a list of SignatureOption and keeps only the first entry. A
            // parse failure counts as no signature.
            val sigData = indexedData.response?.let {
                try {
                    val json = moshi.adapter(Any::class.java).toJson(it.answer)
                    moshi.adapter<List<SignatureOption>>(
                        Types.newParameterizedType(
                            List::class.java,
                            SignatureOption::class.java,
                        ),
                    ).fromJson(json)
                } catch (e: Exception) {
                    Log.w("QuestionResponse", "", e)
                    null
                }
            }?.firstOrNull()
            questionTv.text = "${indexedData.index}. ${question.question}"
            // Here imageUrl is preferred over value, the opposite order to the image upload
            // holder.
            val imgUrl = sigData?.imageUrl ?: sigData?.value
            if (imgUrl?.isNotEmpty() == true) {
                ViewUtils.setVisible(imageView, true)
                ImageLoader.loadImage(imageView, imgUrl)
            } else {
                ViewUtils.setVisible(imageView, false)
            }
            // The date comes from the option's meta.deviceTime and is formatted as month, day and
            // time. With no meta, date stays null.
            val date: String? = sigData?.let { data ->
                data.meta?.let {
                    dateUtils.formatDate(it.deviceTime, "MMM d, h:mm a")
                }
            }
            // If there is either an image or a date, a string resource is formatted with the date,
            // or "-" when there is no date. Acknowledged signatures use
            // signature_acknowledged_date, others use signature_date. With neither an image nor a
            // date, the text is just "-".
            val text = when {
                (!imgUrl.isNullOrBlank()) || (!date.isNullOrBlank()) -> {
                    ViewUtils.setVisible(answerTv, true)
                    String.format(
                        if (sigData?.acknowledged == true) {
                            ViewUtils.getString(rootView, R.string.signature_acknowledged_date)
                        } else {
                            ViewUtils.getString(rootView, R.string.signature_date)
                        },
                        date ?: "-",
                    )
                }

                else -> {
                    "-"
                }
            }
            answerTv.text = text
        }
    }

    /**
     * Used for MULTI_QUESTION (code 3). Builds one nested row per sub-question inside
     * answersContainer at bind time.
     */
    inner class MultiQuestionViewHolder(
        view: View,
    ) : BaseViewHolder(view), KoinComponent {
        /**
         * Vertical padding for each nested row, read once from resources on first use.
         */
        private val paddingPx by lazy {
            view.context.resources.getDimensionPixelSize(R.dimen.multi_question_row_padding)
        }

        private val binding by lazy { ItemMultiQuestionBinding.bind(view) }

        override fun bind(
            indexedData: IndexedQuestionResponse,
            position: Int,
        ): Unit = with(binding) {
            val question = indexedData.question
            questionTv.text = "${indexedData.index}. ${question.question}"
            // Holders are reused across positions, so rows from the previous item must be removed
            // before new ones are added.
            answersContainer.removeAllViews()
            val inflater = LayoutInflater.from(rootView.context)
            // The response answer is expected to be a list of items with ids. Each one is matched
            // to a sub-question by id.
            val answers = indexedData.response?.answer as? List<HasId>
            (question as? MultiQuestion)?.questions?.forEach {
                val row = ItemQuestionBinding.inflate(inflater, answersContainer, false)
                row.root.setPadding(0, paddingPx, 0, paddingPx)

                row.questionTv.text = it.question
                val answer = answers?.find { item -> item.id == it.id } as? QuestionResponse<*>
                if (answer != null) {
                    // The matched sub-response is converted for the sub-question's own type before
                    // formatting. buildAnswerText then applies that sub-question's rules, not the
                    // parent's.
                    val convertedResponse = qnnaireHelper.convertResponse(
                        answer as QuestionResponse<Any>,
                        it.type,
                        null,
                    )
                    row.answerTv.text = buildAnswerText(
                        convertedResponse,
                        it,
                        binding.root.context,
                    )
                }
                answersContainer.addView(row.root)
            }
        }
    }
    /**
     * Used for UNIT questions (code 6). Shows the entered amount followed by its unit.
     */
    inner class UnitViewHolder(
        view: View,
    ) : BaseViewHolder(view), KoinComponent {
        private val binding by lazy { ItemQuestionBinding.bind(view) }

        override fun bind(
            indexedData: IndexedQuestionResponse,
            position: Int,
        ): Unit = with(binding) {
            val question = indexedData.question
            questionTv.text = "${indexedData.index}. ${question.question}"

            // Decodes the answer as a list of UnitOption and uses only the first one.
            val answer: UnitOption? = indexedData.response?.let {
                try {
                    val json = moshi.adapter(Any::class.java).toJson(it.answer)
                    moshi.adapter<List<UnitOption>>(
                        Types.newParameterizedType(
                            List::class.java,
                            UnitOption::class.java,
                        ),
                    ).fromJson(json)
                } catch (e: Exception) {
                    Log.w("QuestionResponse", "", e)
                    null
                }
            }?.firstOrNull()
            val answerUnit = answer?.answer
            // A missing option or a blank amount shows "-". Otherwise the amount comes first, then
            // displayText, or value when displayText is null. For example, answer "70" with
            // displayText "kg" gives "70 kg".
            answerTv.text = when (answer == null || answerUnit == null || answerUnit.isBlank()) {
                false -> "$answerUnit ${answer!!.displayText ?: answer.value}"
                else -> "-"
            }
        }
    }

    /**
     * Builds one display string for a response. A list answer is formatted item by item with
     * formatOption and joined. SelectionQuestion first lets the question merge the item texts. A
     * non-list answer falls back to the response's value.
     */
    private fun buildAnswerText(
        response: QuestionResponse<*>?,
        v: QuestionV2,
        context: Context,
    ): String {
        // A response whose answer is a list takes the per-option path. A null response also fails
        // this test and goes to the next branch.
        val formatted = if (response?.answer as? List<*> != null) {
            val answerTxts = mutableListOf<String>()
            val answers = response?.answer as? List<HasId>
            answers?.forEach {
                val strAnswer = formatOption(it, v, context, response)
                answerTxts.add(strAnswer)
            }
            when (v) {
                is SelectionQuestion -> v.mergeSelections(answerTxts).join()
                else -> answerTxts.join()
            }
        } else if ((response?.answer as? List<*>) == null) {
            // With no list answer, a positive value is shown as a number. A zero or missing value,
            // or a null response, gives "-".
            val intValue = response?.value ?: 0
            if (intValue > 0) {
                response?.value.toString()
            } else {
                "-"
            }
        } else {
            "-"
        }
        // A blank result, for example when every option formatted to "", becomes "-". The result
        // is then trimmed.
        return (formatted.takeUnless { it.isBlank() } ?: "-").trim()
    }

    /**
     * Reads the response itself as a list of DateOption and formats only the first one. A parse
     * failure or an empty list gives "".
     */
    private fun formatDate(response: QuestionResponse<*>?): String {
        var result = ""

        val dateOptions = response?.let {
            try {
                val json = moshi.adapter(Any::class.java).toJson(it.answer)
                moshi.adapter<List<DateOption>>(
                    Types.newParameterizedType(
                        List::class.java,
                        DateOption::class.java,
                    ),
                ).fromJson(json)
            } catch (e: Exception) {
                Log.w("QuestionResponse", "", e)
                null
            }?.toList()
        }

        // Uses the most complete date the option holds. With a day, "month-day-year" is parsed as
        // MM-dd-yyyy. With only month and year, it is parsed as MM-yyyy and shown as "MMM, yyyy".
        // With only a year, the year is shown as is.
        if (dateOptions?.isNotEmpty() == true) {
            val date = dateOptions[0]
            if (date.date != null) {
                result = dateUtils.reformatDate(
                    "${date.month}-${date.date}-${date.year}",
                    "MM-dd-yyyy",
                ).orEmpty()
            } else if (date.date == null && date.month != null) {
                result = dateUtils.reformatDate(
                    "${date.month}-${date.year}",
                    "MM-yyyy",
                    "MMM, yyyy",
                ).orEmpty()
            } else if (date.date == null && date.month == null && date.year != null) {
                result = "${date.year}"
            }
        }
        return result
    }

    /**
     * Turns one answer option into text according to the question type. An option of the wrong
     * class falls back to "", "-" or "_", depending on the branch. A non-numeric value in a branch
     * that parses numbers throws NumberFormatException, which is caught below and gives "-".
     */
    private fun formatOption(
        option: HasId,
        v: QuestionV2,
        context: Context,
        response: QuestionResponse<*>?,
    ): String {
        try {
            return when (v.type) {
                QuestionType.SELECT_LARGE_IMAGE,
                QuestionType.SELECT_SMALL_IMAGE,
                QuestionType.SELECT_LONG_TEXT_BUBBLE,
                QuestionType.SELECT_BOX,
                QuestionType.SELECT_BUBBLE,
                -> (option as? SelectionOptionV2)?.value ?: ""

                // Uses the option's value, or its description when the value is null.
                QuestionType.QUERY -> {
                    (option as? SelectionOptionV2)?.let {
                        val answer = it.value
                        if (answer == null) it.description ?: "" else answer
                    } ?: "-"
                }

                QuestionType.TEXT -> (option as? TextOption)?.let {
                    it.answer
                } ?: ""

                QuestionType.BINARY -> (option as? BinaryOption)?.let {
                    it.value
                } ?: ""

                // Appends one star for each integer from 0 up to the parsed value, then a newline,
                // then the description.
                QuestionType.STAR -> (option as? SelectionOptionV2)?.let {
                    StringBuilder().run {
                        (it.value)?.toInt()?.let { value ->
                            (0..value).forEach { _ -> append("★") }
                        }
                        append("\n")
                        append(it.description ?: "")
                        toString()
                    }
                } ?: "-"

                // The stored value is zero-based and shown one-based, so "2" is shown as "3".
                QuestionType.RADIO -> {
                    val option = (option as? SelectionOptionV2)
                    option?.let { value ->
                        value.value?.let {
                            (it.toInt() + 1).toString()
                        }
                    } ?: ""
                }

                // The value names a body part. Its label resource depends on the question's
                // subType, with "" when the question is not a HumanMapQuestion or has none. An
                // unknown part shows "-".
                QuestionType.HUMAN_MAP -> {
                    val op = (option as? SelectionOptionV2)?.value ?: ""
                    val bodyPart = BodyPart.find(op)

                    bodyPart?.run {
                        var subType = ""
                        if (v is HumanMapQuestion)
                            subType = v.subType ?: ""
                        context.getString(this.getLabelResId(subType))
                    } ?: "-"
                }

                // Ignores the option and formats the whole response. A list of several date
                // options therefore repeats the same text for each one.
                QuestionType.DATE -> {
                    formatDate(
                        response = response,
                    )
                }

                // Shows the description when it is not blank. Otherwise the value is shown
                // one-based, so "4" is shown as "5". With a blank description and value "-1",
                // SCROLLER shows the empty description and VERTICAL_SLIDER1 shows "0".
                QuestionType.SCROLLER,
                QuestionType.VERTICAL_SLIDER1,
                -> {
                    (option as? SelectionOptionV2)?.let {
                        if (it.description.isNullOrBlank()) {
                            if (it.value == "-1") {
                                if (v.type == QuestionType.SCROLLER) {
                                    it.description.orEmpty()
                                } else {
                                    it.value?.toInt()?.inc().toString()
                                }
                            } else {
                                it.value?.toInt()?.inc().toString()
                            }
                        } else {
                            it.description ?: it.value?.toInt()?.inc().toString()
                        }
                    } ?: "-"
                }

                // Fills a string resource with the video start and end times from the option's
                // meta. A missing time is formatted from 0L.
                QuestionType.INFORMED_VIDEO_QUESTION -> {
                    (option as? InformedVideoOption)?.run {
                        String.format(
                            context.getString(R.string.informed_video_answer_dates),
                            dateUtils.formatDate(
                                this.getMeta()?.videoStart ?: 0L,
                                "MMM d, yyyy, h:mm a",
                            ),
                            dateUtils.formatDate(
                                this.getMeta()?.videoEnd ?: 0L,
                                "MMM d, yyyy, h:mm a",
                            ),
                        )
                    } ?: "_"
                }

                QuestionType.VIDEO_QUESTION -> {
                    (option as? VideoOption)?.run {
                        String.format(
                            context.getString(R.string.video_answer_date),
                            dateUtils.formatDate(
                                this.value ?: 0L,
                                "MMM d, yyyy, h:mm a",
                            ),
                        )
                    } ?: "_"
                }

                // Same "amount unit" form as UnitViewHolder, here for UNIT answers reached through
                // buildAnswerText.
                QuestionType.UNIT -> {
                    if (option is UnitOption) {
                        "${option.answer} ${option.displayText ?: option.value}"
                    } else {
                        "-"
                    }
                }

                else -> option.toString()
            }
        } catch (e: NumberFormatException) {
            Logger.error(e)
            return "-"
        }
    }

    /**
     * Looks up the item by adapter position and binds it. Kept separate from onBindViewHolder so
     * callers with a typed BaseViewHolder can bind directly.
     */
    fun bindViewHolder(
        holder: BaseViewHolder,
        position: Int,
    ) {
        val item = items[position]
        holder.bind(item, position)
    }

    /**
     * Maps view type codes to holders and layouts. Codes 1, 4 and 6 share item_question_answer.
     * Any other code, including 2 from IMAGE_UPLOAD, gets an ImageUploadViewHolder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder {
        with(LayoutInflater.from(parent.context)) {
            val holder = when (viewType) {
                1 -> TextViewHolder(inflate(R.layout.item_question_answer, parent, false))
                3 -> MultiQuestionViewHolder(inflate(R.layout.item_multi_question_answer, parent, false))
                4 -> SelectionViewHolder(inflate(R.layout.item_question_answer, parent, false))
                5 -> SignatureViewHolder(inflate(R.layout.item_signature_answer, parent, false))
                6 -> UnitViewHolder(inflate(R.layout.item_question_answer, parent, false))
                else -> ImageUploadViewHolder(inflate(R.layout.item_image_upload_answer, parent, false))
            }
            return holder
        }
    }

    /**
     * Each code here must match a branch in onCreateViewHolder. Question types not listed fall to
     * code 1, the plain text holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).question.type) {
            QuestionType.IMAGE_UPLOAD -> 2
            QuestionType.MULTI_QUESTION -> 3
            QuestionType.SELECT_LONG_TEXT_BUBBLE -> 4
            QuestionType.SIGN_DOCUMENT -> 5
            QuestionType.UNIT -> 6
            else -> 1
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder only returns BaseViewHolder subclasses.
        bindViewHolder(holder as BaseViewHolder, position)
    }
    companion object
}
