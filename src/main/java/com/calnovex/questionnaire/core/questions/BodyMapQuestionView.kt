/*
 * Shows a body-map question as up to three body views (front, side, back) chosen through tabs, and
 * keeps one combined list of the body parts picked across all of them. `bindQuestion` must run
 * after construction. It loads the map config for the question's subtype, connects each configured
 * view to its selection listener, and restores an earlier answer into the views and their label
 * rows. Each listener swaps that view's share of the combined list for the new selection, sorts it
 * by `BodyPart` order and sends it to `responseChangeListener`. `onResume` and `onPause` send
 * validation and limit messages through `questionActionListener`.
 */
package com.calnovex.questionnaire.core.questions

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.questionnaire.builder.BlockBackEvent
import app.questionnaire.builder.NoErrorAction
import app.questionnaire.builder.QuestionActionListener
import app.questionnaire.builder.QuestionView
import app.questionnaire.builder.ReloadAction
import app.questionnaire.builder.ResponseChangeListener
import app.questionnaire.builder.ShowErrorAction
import binding.BodyMapFormBinding
import com.calnovex.models.questionnaire.question.HumanMapQuestion
import com.calnovex.models.questionnaire.question.QuestionResponse
import com.calnovex.models.questionnaire.question.SelectionOptionV2
import com.calnovex.models.questionnaire.question.SelectionQuestion
import com.calnovex.view.humanmap.BodyMapConfigProvider
import com.calnovex.view.humanmap.BodyMapV2
import com.calnovex.view.humanmap.BodyPart
import com.calnovex.views.flowlayout.FlowLayoutV2
import com.google.android.material.tabs.TabLayout
import extensions.dpToPx
import extensions.getColor
import extensions.getString
import extensions.hide
import extensions.setTextSize
import extensions.setTextStyle
import app.extensions.setVisible
import bodymap.BodyMapConfig

class BodyMapQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(
    context, attrs, defStyle
),
    QuestionView {

    /**
     * Set by the host; every call goes through `?.`, so while this is null, changes are simply not
     * reported.
     */
    override var responseChangeListener: ResponseChangeListener? = null

    override var questionActionListener: QuestionActionListener? = null

    private lateinit var binding: BodyMapFormBinding

    /**
     * Null until `bindQuestion` runs; while null, `reportMinimumSelection` returns early and
     * `validateAnswer` treats the question as not mandatory.
     */
    private var question: SelectionQuestion? = null

    /**
     * Kept after binding so the front listener can check whether a back view is configured.
     */
    private var bodyMapConfig: BodyMapConfig? = null
    /**
     * Combined selection across all three views; after any listener change it is sorted by
     * `BodyPart` ordinal.
     */
    private val selectedBodyParts: MutableList<BodyPart> by lazy { createSelectedBodyPartsList() }

    /**
     * Start as string resources and are replaced by config labels in `bindQuestion`;
     * `showBodyForTab`, `hideBodyForTab` and `reportMinimumSelection` match tabs by comparing tab
     * text to these values, so they must equal the tab titles.
     */
    private var frontTabLabel: String = getString(R.string.front_view)
    private var sideTabLabel: String = getString(R.string.side_view)
    private var backTabLabel: String = getString(R.string.back_view)

    init {
        initView()
    }

    /**
     * Blocking or clearing the back action is sent before the limit message.
     */
    override fun onResume() {
        super.onResume()
        validateAnswer()
        reportMinimumSelection()
    }

    override fun onPause() {
        super.onPause()
        clearErrorMessage()
    }

    /**
     * `BodyPart.value` fills id, value and description alike; `bindQuestion` maps answers back to
     * parts through that same `value`.
     */
    private fun emitResponse() {
        responseChangeListener?.onResponseChanged(selectedBodyParts.map {
            SelectionOptionV2(id = it.value, value = it.value, description = it.value)
        })
    }

    /**
     * Updates the label row in place instead of rebuilding it. Children tagged with a part still
     * in `selected` are kept, and every other child, including any without a `BodyPart` tag, is
     * removed. Only parts not already shown are appended. Example: children [A, B] with selected
     * [B, C] removes A, keeps B and appends C, giving [B, C]. Kept labels stay ahead of new ones
     * whatever order `selected` has.
     */
    private fun populateFlowLayout(selected: List<BodyPart>, flowLayout: FlowLayoutV2) {
        flowLayout.itemSpacing = dpToPx(10)

        val storedSelected = mutableListOf<BodyPart>()
        val toRemove = mutableListOf<View>()
        for (i in 0 until flowLayout.childCount) {
            val view = flowLayout.getChildAt(i)
            val data = view?.getTag()
            val bp = if (data is BodyPart) data else null
            if (bp != null && selected.contains(bp)) {
                storedSelected.add(bp)
            } else {
                toRemove.add(view)
            }
        }

        for (view in toRemove) {
            flowLayout.removeView(view)
        }

        val newItems = selected.filter {
            storedSelected.contains(it).not()
        }

        for (item in newItems) {
            // The label text comes from the part's resource for the question's subtype, or for an
            // empty subtype when the question is not a `HumanMapQuestion`.
            flowLayout.addView(
                TextView(context).also { textView ->
                    textView.text =
                        textView.context?.getString(
                            item.getLabelResId(
                                subType = (question as? HumanMapQuestion)?.subType
                                    ?: ""
                            )
                        )
                    // The tag is what lets the next call of this method recognise and keep this
                    // label.
                    textView.setTag(item)
                    textView.compoundDrawablePadding = dpToPx(8)
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.selected_part_icon, 0, 0, 0
                    )
                    textView.gravity = Gravity.START
                    textView.setTextStyle(R.style.SelectedPartText)
                    textView.setTextColor(textView.getColor(R.color.selected_part_text))
                    textView.setTextSize(R.dimen.selected_part_text_size)
                }
            )
        }
    }

    /**
     * Looks up the limit for the currently selected tab by its text, the same label key
     * `bindQuestion` passes to `applyBodyMap`. It sends nothing when there is no question or no
     * limit for that label. Example: a limit of 3 formats `selection_limit_message` with 3 and
     * shows it; a limit of 0 sends nothing.
     */
    private fun reportMinimumSelection() {
        val tabLayout = binding.mapSelector.getBinding().tabLayout1
        val tab = tabLayout.getTabAt(tabLayout.selectedTabPosition)
        val limit = question?.findLimitValue("${tab?.text}") ?: return
        if (limit >= 1) {
            questionActionListener?.onRouteEvent(
                ShowErrorAction(
                    show = true,
                    message = String.format(
                        getString(R.string.selection_limit_message),
                        limit
                    )
                )
            )
        }
    }

    /**
     * Inflates with attachToRoot set, so the layout's views become children of this `LinearLayout`
     * and the binding is made from this view.
     */
    private fun initView() {
        orientation = VERTICAL

        val layoutInflater = LayoutInflater.from(context)
        val itemView = layoutInflater.inflate(R.layout.body_map_question, this, true)

        binding = BodyMapFormBinding.bind(itemView)

        // Switching tabs hides the old tab's body and shows the new one; reselecting changes
        // nothing.
        binding.mapSelector.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showBodyForTab(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                hideBodyForTab(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // ignored
            }
        })

    }

    /**
     * Only a mandatory question with no parts selected blocks going back; otherwise
     * `NoErrorAction` is sent.
     */
    private fun validateAnswer() {
        if (question?.isMandatory == true && selectedBodyParts.isEmpty()) {
            questionActionListener?.onRouteEvent(BlockBackEvent())
        } else {
            questionActionListener?.onRouteEvent(NoErrorAction)
        }
    }

    private fun clearErrorMessage() {
        questionActionListener?.onRouteEvent(ShowErrorAction(show = false, message = null))
    }

    /**
     * Clears any shown error first. A tab whose text matches none of the three labels is ignored,
     * and if two labels are equal only the first matching branch runs.
     */
    private fun hideBodyForTab(tab: TabLayout.Tab?) {
        this.clearErrorMessage()
        if (tab?.text == frontTabLabel) {
            binding.frontBody.setVisible(false)
        } else if (tab?.text == backTabLabel) {
            binding.backBody.setVisible(false)
        } else if (tab?.text == sideTabLabel) {
            binding.sideBody.setVisible(false)
        } else {
            // ignored
        }
    }

    private fun showBodyForTab(tab: TabLayout.Tab?) {
        if (tab?.text == frontTabLabel) {
            binding.frontBody.setVisible(true)
        } else if (tab?.text == backTabLabel) {
            binding.backBody.setVisible(true)
        } else if (tab?.text == sideTabLabel) {
            binding.sideBody.setVisible(true)
        } else {
            // ignored
        }
    }

    private fun createSelectedBodyPartsList() = mutableListOf<BodyPart>()

    /**
     * Each configured view gets its label, heading, listener, orientation and limit in front,
     * side, back order. That order is also the order of the `selectTab` calls.
     */
    fun bindQuestion(que: SelectionQuestion, response: QuestionResponse<*>?) {
        question = que

        val subType = (que as? HumanMapQuestion)?.subType

        val config = BodyMapConfigProvider.getConfig(subType)
        bodyMapConfig = config
        var visibleTabs = 0

        config.front?.let { frontMap ->
            frontTabLabel = getString(frontMap.label ?: R.string.front_view)
            binding.mapSelector.selectTab(frontTabLabel)
            binding.frontBodyHeading.text = getString(frontMap.label ?: R.string.front_view)
            binding.frontBody.onSelectionChangedListener = frontSelectionListener
            binding.frontBody.bodyView = BodyMapV2.BodyView.FRONT
            // The limit key is the resolved label, the same text `reportMinimumSelection` later
            // reads from the selected tab.
            binding.frontBody.applyBodyMap(frontMap, que.findLimitValue(frontTabLabel))
            visibleTabs++
        }

        config.side?.let { sideMap ->
            sideTabLabel = getString(sideMap.label ?: R.string.side_view)
            binding.mapSelector.selectTab(sideTabLabel)
            binding.sideBodyHeading.text = getString(sideMap.label ?: R.string.side_view)
            binding.sideBody.onSelectionChangedListener = sideSelectionListener
            binding.sideBody.bodyView = BodyMapV2.BodyView.SIDE
            binding.sideBody.applyBodyMap(sideMap, que.findLimitValue(sideTabLabel))
            visibleTabs++
        }

        config.back?.let { backMap ->
            backTabLabel = getString(backMap.label ?: R.string.back_view)
            binding.mapSelector.selectTab(backTabLabel)
            binding.backBodyHeading.text = getString(backMap.label ?: R.string.back_view)
            binding.backBody.onSelectionChangedListener = backSelectionListener
            binding.backBody.bodyView = BodyMapV2.BodyView.BACK
            binding.backBody.applyBodyMap(backMap, que.findLimitValue(backTabLabel))
            visibleTabs++
        }

        // The tab selector is shown only when at least two views are configured.
        binding.mapSelector.setVisible(visibleTabs > 1)

        // Restores an earlier answer. Entries that are not `SelectionOptionV2` are dropped, values
        // with no matching `BodyPart` are dropped, and parts absent from every view's id set are
        // dropped. The rest are appended to `selectedBodyParts` without clearing it first.
        if (response != null) {
            (response.answer as List<*>?)
                ?.mapNotNull { (it as? SelectionOptionV2)?.value }
                ?.mapNotNull { optionValue ->
                    BodyPart.values().firstOrNull { it.value == optionValue }
                }
                ?.filter {
                    binding.frontBody.allBodyPartsId.contains(it.value)
                            || binding.backBody.allBodyPartsId.contains(it.value)
                            || binding.sideBody.allBodyPartsId.contains(it.value)
                }
                ?.let { selectedBodyParts.addAll(it) }
        }

        // Splits the combined list per view. The front list is always filtered, while the back and
        // side lists stay empty when that view is not configured.
        if (selectedBodyParts.isNotEmpty()) {
            val frontViewSelected = selectedBodyParts.filter {
                binding.frontBody.allBodyPartsId.contains(it.value)
            }
            val backViewSelected =
                if (config.back == null) emptyList() else selectedBodyParts.filter {
                    binding.backBody.allBodyPartsId.contains(it.value)
                }
            val sideViewSelected =
                if (config.side == null) emptyList() else selectedBodyParts.filter {
                    binding.sideBody.allBodyPartsId.contains(it.value)
                }
            if (frontViewSelected.isNotEmpty()) {
                binding.frontBody.setSelectedParts(frontViewSelected)
                binding.frontFlowLayout.setVisible(frontViewSelected.isNotEmpty())
                // Uses the same heading rule as `frontSelectionListener`.
                if (config.back != null) {
                    binding.frontBodyHeading.setVisible(frontViewSelected.isNotEmpty())
                } else {
                    binding.frontBodyHeading.hide()
                }
                populateFlowLayout(frontViewSelected, binding.frontFlowLayout)
            }

            if (backViewSelected.isNotEmpty()) {
                binding.backBody.setSelectedParts(backViewSelected)
                binding.backFlowLayout.setVisible(backViewSelected.isNotEmpty())
                binding.backBodyHeading.setVisible(backViewSelected.isNotEmpty())
                populateFlowLayout(backViewSelected, binding.backFlowLayout)
            }

            if (sideViewSelected.isNotEmpty()) {
                binding.sideBody.setSelectedParts(sideViewSelected)
                binding.sideFlowLayout.setVisible(sideViewSelected.isNotEmpty())
                binding.sideBodyHeading.setVisible(sideViewSelected.isNotEmpty())
                populateFlowLayout(sideViewSelected, binding.sideFlowLayout)
            }
        }
    }

    /**
     * `selection` is the front view's full current selection. The limit message and label row are
     * refreshed first. Then every part whose value is in the front view's id set is removed from
     * the combined list and `selection` is added. Example: combined [A(front), X(back)] with a new
     * front selection [A, B] becomes [X], then [X, A, B], and is then sorted by ordinal.
     */
    private val frontSelectionListener = object : BodyMapV2.SelectionListener {
        override fun onSelectionChanged(selection: List<BodyPart>) {
            reportMinimumSelection()
            binding.frontFlowLayout.setVisible(selection.isNotEmpty())
            // The front heading is only shown when a back view is configured
            if (bodyMapConfig?.back != null) {
                binding.frontBodyHeading.setVisible(selection.isNotEmpty())
            } else {
                binding.frontBodyHeading.hide()
            }
            populateFlowLayout(
                selection,
                binding.frontFlowLayout
            )
            selectedBodyParts.removeAll { binding.frontBody.allBodyPartsId.contains(it.value) }
            selectedBodyParts.addAll(selection)
            // Sorting keeps the reported order independent of which view changed last.
            if (selectedBodyParts.size > 1) {
                selectedBodyParts.sortWith(compareBy { it.ordinal })
            }
            emitResponse()
        }

        // When the view reports its limit reached, `ReloadAction(true)` is sent rather than any
        // change to the selection.
        override fun onSelectionLimitReached() {
            sendClearAction()
        }
    }

    /**
     * Works like the front listener, except the heading follows the selection without any config
     * check.
     */
    private val backSelectionListener = object : BodyMapV2.SelectionListener {
        override fun onSelectionChanged(selection: List<BodyPart>) {
            reportMinimumSelection()
            binding.backFlowLayout.setVisible(selection.isNotEmpty())
            binding.backBodyHeading.setVisible(selection.isNotEmpty())
            populateFlowLayout(
                selection,
                binding.backFlowLayout
            )
            selectedBodyParts.removeAll { binding.backBody.allBodyPartsId.contains(it.value) }
            selectedBodyParts.addAll(selection)
            if (selectedBodyParts.size > 1) {
                selectedBodyParts.sortWith(compareBy { it.ordinal })
            }
            emitResponse()
        }

        override fun onSelectionLimitReached() {
            sendClearAction()
        }
    }

    /**
     * Works like the back listener but for the side view's id set.
     */
    private val sideSelectionListener = object : BodyMapV2.SelectionListener {
        override fun onSelectionChanged(selection: List<BodyPart>) {
            reportMinimumSelection()
            binding.sideFlowLayout.setVisible(selection.isNotEmpty())
            binding.sideBodyHeading.setVisible(selection.isNotEmpty())
            populateFlowLayout(
                selection,
                binding.sideFlowLayout
            )
            selectedBodyParts.removeAll { binding.sideBody.allBodyPartsId.contains(it.value) }
            selectedBodyParts.addAll(selection)
            if (selectedBodyParts.size > 1) {
                selectedBodyParts.sortWith(compareBy { it.ordinal })
            }
            emitResponse()
        }

        override fun onSelectionLimitReached() {
            sendClearAction()
        }
    }

    /**
     * Sends `ReloadAction(true)` to the host.
     */
    private fun sendClearAction() {
        questionActionListener?.onRouteEvent(
            ReloadAction(true)
        )

    }
}
