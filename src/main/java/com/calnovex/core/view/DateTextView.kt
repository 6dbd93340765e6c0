/*
 * Builds a compound date entry view from an inflated layout with separate month, day and year
 * EditTexts, showing either month and year or month, day and year depending on dateViewType.
 * Typing flows through FieldWatcher, which pads single digits, splits an overflowing two-digit
 * entry so its extra digit spills into the next field, and then calls handleFieldInput to enable
 * and focus the next field; FieldKeyListener does the same for key presses on a full field and
 * steps back on delete. Focus-loss handlers and afterTextChanged both validate ranges and report
 * problems to dateChangeListener through onError, coloring fields and labels with errorColor until
 * the next edit resets them. The host calls onResume to attach the watchers and key listeners and
 * detachListeners to remove them, while styles and focus listeners are set up once in the
 * constructor.
 */
package com.calnovex.core.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding2.OtpCodeBinding
import app.datetime.DateUtils
import logging.Logger
import views.ViewAnimUtils
import ui.ViewUtils

/**
 * Input is steered by enabling fields: every branch of handleFieldInput and moveFocusOnDelete
 * enables exactly one field and disables the other two, while the setFieldEnabled calls in
 * afterTextChanged only re-enable the field being edited.
 */
class DateTextView : ConstraintLayout {
    /**
     * Created on first access, which happens only in the year checks that compare against the
     * current year, month and day.
     */
    private val dateUtils by lazy { DateUtils() }

    /**
     * MONTH_YEAR hides the day field, its label and the day-year divider; YEAR shows all three
     * fields. Declaration order matters because the constructor selects the value by ordinal from
     * the dateTextViewType attribute.
     */
    enum class DateViewType {
        MONTH_YEAR, YEAR
    }

    /**
     * The setter reapplies visibility immediately, so switching mode at runtime shows or hides the
     * day field; it reads binding, so binding must already be assigned when this is first set, as
     * the constructor does.
     */
    var dateViewType: DateViewType = DateViewType.MONTH_YEAR
        set(value) {
            field = value
            updateDividerVisibility()
            invalidate()
            requestLayout()
        }

    private val binding: OtpCodeBinding

    /**
     * When true, year validation also rejects dates after today and reports PAST_DATE_ERROR; it is
     * read at validation time, so changing it affects only later checks.
     */
    var disAllowFutureDate = false
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    /**
     * Read by setFieldEnabledAndFocus to decide whether to request focus and by autoAdvanceFocus
     * to decide whether to show the keyboard.
     */
    var shouldRequestFocus = false
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    /**
     * Styling values read once from attributes in the constructor; the colors are applied in
     * initViews and reused whenever errors are cleared or dividers are recolored.
     */
    private val inputTextColor: Int
    private val hintTextColor: Int
    private val errorColor: Int
    private val labelColor: Int
    private val inputTextSize: Float
    private val labelGravity: Int
    private val dividerTextSize: Float
    private val dividerColor: Int
    private val labelTextSize: Float

    // --- Watchers ---
    private var monthWatcher: FieldWatcher
    /**
     * Each field gets its own FieldWatcher, which dispatches on the id of the view it holds; the
     * key listeners hold no state and dispatch on the view passed to onKey.
     */
    private var monthKeyListener: FieldKeyListener
    private var dayWatcher: FieldWatcher
    private var dayKeyListener: FieldKeyListener
    private var yearWatcher: FieldWatcher
    private var yearKeyListener: FieldKeyListener

    // --- Constructors ---
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Order inside matters: binding is inflated first because the dateViewType setter and every
     * later step use it, the watchers are built before initViews, and the TypedArray is recycled
     * only after every attribute has been read.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Inflates with attachToParent true, so the layout's views become children of this
        // ConstraintLayout.
        binding = OtpCodeBinding.inflate(LayoutInflater.from(context), this, true)

        val defaultTextColor = ContextCompat.getColor(context, android.R.color.holo_purple)
        val defaultHintColor = ContextCompat.getColor(context, android.R.color.darker_gray)

        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DateTextView, defStyle, 0
        )

        // The attribute is used as an index into DateViewType.values(): the default 1 selects YEAR
        // and 0 selects MONTH_YEAR. Assigning through the property runs its setter, so visibility
        // is already applied here.
        dateViewType = DateViewType.values()[
            typedArray.getInt(
                R.styleable.DateTextView_dateTextViewType,
                1
            )
        ]
        disAllowFutureDate =
            typedArray.getBoolean(R.styleable.DateTextView_dateTextDisAllowFutureDate, false)
        // The attribute default is true while the property's own default is false, so a view built
        // from XML requests focus unless the attribute sets it to false.
        shouldRequestFocus =
            typedArray.getBoolean(R.styleable.DateTextView_dateTextShouldRequestFocus, true)
        inputTextColor = typedArray.getColor(
            R.styleable.DateTextView_dateTextInputTextColor,
            defaultTextColor
        )
        hintTextColor = typedArray.getColor(
            R.styleable.DateTextView_dateTextHintTextColor,
            defaultHintColor
        )
        errorColor = typedArray.getColor(
            R.styleable.DateTextView_dateTextErrorColor,
            Color.RED
        )
        labelColor = typedArray.getColor(
            R.styleable.DateTextView_dateTextLabelColor,
            defaultHintColor
        )
        // Dimension defaults are raw pixel counts, not dp: without the attribute this size is 16
        // px.
        inputTextSize = typedArray.getDimensionPixelSize(
            R.styleable.DateTextView_dateTextInputTextSize, 16
        ).toFloat()
        labelGravity = typedArray.getInteger(
            R.styleable.DateTextView_dateTextLabelGravity,
            Gravity.CENTER
        )
        dividerTextSize = typedArray.getDimensionPixelSize(
            R.styleable.DateTextView_dateTextDividerTextSize,
            32
        ).toFloat()
        dividerColor = typedArray.getColor(
            R.styleable.DateTextView_dateTextDividerColor,
            defaultHintColor
        )
        labelTextSize = typedArray.getDimensionPixelSize(
            R.styleable.DateTextView_dateTextLabelTextSize,
            28
        ).toFloat()

        // Watchers and key listeners are only created here and attached in onResume, so until then
        // typing does not pad, validate or move focus.
        monthWatcher = FieldWatcher(binding.edtMonth)
        monthKeyListener = FieldKeyListener()
        dayWatcher = FieldWatcher(binding.edtDay)
        dayKeyListener = FieldKeyListener()
        yearWatcher = FieldWatcher(binding.edtYear)
        yearKeyListener = FieldKeyListener()

        initViews()
        typedArray.recycle()
    }

    /**
     * All three fields start disabled; nothing becomes editable until onResume calls
     * autoAdvanceFocus, which enables the first incomplete field.
     */
    private fun initViews() {
        // Disable fields initially
        setFieldEnabled(binding.edtMonth, false)
        setFieldEnabled(binding.edtDay, false)
        setFieldEnabled(binding.edtYear, false)

        // Apply colors/styles
        binding.divider.setBackgroundColor(inputTextColor)

        // Update visual states
        updateHintState(binding.edtMonth)
        updateHintState(binding.edtDay)
        updateHintState(binding.edtYear)

        // Set styles for numFields
        setInputTextField(binding.edtMonth)
        setInputTextField(binding.edtDay)
        setInputTextField(binding.edtYear)

        // Set styles for labels
        setLabelTextView(binding.labelDate)
        setLabelTextView(binding.labelMonth)
        setLabelTextView(binding.labelYear)

        // Set styles for dividers
        setDividerView(binding.dividerMonthDay)
        setDividerView(binding.dividerDayYear)

        // Run again after the constructor's setter already applied it, so visibility matches
        // dateViewType before any listener is added.
        updateDividerVisibility()

        // --- Listeners ---
        attachFocusListeners()

        invalidate()
        requestLayout()
    }

    /**
     * Attaches watchers and key listeners, refreshes the backgrounds for any text set while
     * detached, then moves to the first field still needing input. addTextChangedListener appends
     * to a list, so calling this twice without detachListeners in between registers each watcher
     * twice and every edit is then processed twice.
     */
    fun onResume() {
        // Listeners
        binding.edtMonth.addTextChangedListener(monthWatcher)
        binding.edtMonth.setOnKeyListener(monthKeyListener)

        binding.edtDay.addTextChangedListener(dayWatcher)
        binding.edtDay.setOnKeyListener(dayKeyListener)

        binding.edtYear.addTextChangedListener(yearWatcher)
        binding.edtYear.setOnKeyListener(yearKeyListener)

        updateHintState(binding.edtMonth)
        updateHintState(binding.edtDay)
        updateHintState(binding.edtYear)

        autoAdvanceFocus()
    }

    /**
     * Removes only what onResume added; the focus listeners from attachFocusListeners stay active.
     * Text set while detached, for example through setDate, does not trigger padding, validation
     * or onDateChanged.
     */
    fun detachListeners() {
        binding.edtMonth.removeTextChangedListener(monthWatcher)
        binding.edtMonth.setOnKeyListener(null)
        binding.edtDay.removeTextChangedListener(dayWatcher)
        binding.edtDay.setOnKeyListener(null)
        binding.edtYear.removeTextChangedListener(yearWatcher)
        binding.edtYear.setOnKeyListener(null)
    }

    /**
     * Picks where input resumes: the month field unless it holds exactly two characters; otherwise
     * the year field in MONTH_YEAR, and in YEAR the day field unless it also holds two characters,
     * then the year. Example: month "07" and day "3" in YEAR mode enables and focuses the day with
     * the cursor after the 3.
     */
    private fun autoAdvanceFocus() {
        if (binding.edtMonth.text.toString().isBlank() || binding.edtMonth.text.toString().length != 2) {
            setFieldEnabledAndFocus(binding.edtMonth, true)
            binding.edtMonth.setSelection(binding.edtMonth.text.toString().length)
            if (shouldRequestFocus) {
                ViewAnimUtils.showKeyboard(binding.edtMonth, 0L)
            }
        } else if (binding.edtMonth.text.toString().length == 2) {
            when (dateViewType) {
                DateViewType.MONTH_YEAR -> {
                    // Passing shouldRequestFocus as shouldFocus keeps focus behavior consistent:
                    // true takes the setFieldEnabled path that requests focus, false takes
                    // setFieldEnabledAndFocus, which then skips requestFocus because the property
                    // is false.
                    handleFieldInput(binding.edtMonth, null, shouldRequestFocus)
                    // The cursor goes to the end of any existing year text so further typing
                    // appends to it.
                    binding.edtYear.setSelection(binding.edtYear.text.toString().length)
                    if (shouldRequestFocus) {
                        ViewAnimUtils.showKeyboard(binding.edtYear, 0L)
                    }
                }

                DateViewType.YEAR -> {
                    if (binding.edtDay.text.toString().isBlank() || binding.edtDay.text.toString().length != 2) {
                        setFieldEnabledAndFocus(binding.edtDay, true)
                        binding.edtDay.setSelection(binding.edtDay.text.toString().length)
                        if (shouldRequestFocus) {
                            ViewAnimUtils.showKeyboard(binding.edtDay, 0L)
                        }
                    } else if (binding.edtDay.text.toString().length == 2) {
                        handleFieldInput(binding.edtDay, null, shouldRequestFocus)
                        binding.edtYear.setSelection(binding.edtYear.text.toString().length)
                        if (shouldRequestFocus) {
                            ViewAnimUtils.showKeyboard(binding.edtYear, 0L)
                        }
                    }
                }
            }
        } else {
            setFieldEnabledAndFocus(binding.edtYear, true)
            binding.edtYear.setSelection(binding.edtYear.text.toString().length)
            if (shouldRequestFocus) {
                ViewAnimUtils.showKeyboard(binding.edtYear, 0L)
            }
        }
    }

    /**
     * Attached once from initViews rather than in onResume, so these validations keep running
     * after detachListeners.
     */
    private fun attachFocusListeners() {
        binding.edtMonth.setOnFocusChangeListener { view, b -> onMonthFocusChanged(view, b) }

        binding.edtDay.setOnFocusChangeListener { view, b -> onDayFocusChanged(view, b) }

        binding.edtYear.setOnFocusChangeListener { view, b -> onYearFocusChanged(view, b) }
    }

    /**
     * Validates only when the month field loses focus. A value outside 1..12 colors the field and
     * its label and reports MONTH_ERROR; a single digit is then zero-padded by setDate, for
     * example "7" becomes "07", which also runs the month watcher if it is attached.
     */
    private fun onMonthFocusChanged(
        view: View?,
        b: Boolean,
    ) {
        if (!b) {
            try {
                val month = binding.edtMonth.text.toString().toIntOrNull()
                if (month != null) {
                    if (month !in 1..12) {
                        markFieldError(binding.edtMonth, ErrorType.MONTH_ERROR)
                    }
                    if (binding.edtMonth.text.toString().length < 2) {
                        setDate(day = null, month = month, year = null)
                        // After padding, focus is cleared from the field that follows the month in
                        // the current mode.
                        when (dateViewType) {
                            DateViewType.MONTH_YEAR -> {
                                binding.edtYear.clearFocus()
                            }

                            DateViewType.YEAR -> {
                                binding.edtDay.clearFocus()
                            }
                        }
                    }
                }
            } catch (e: NumberFormatException) {
                Logger.log(e.localizedMessage)
            }
        }
    }

    /**
     * Day checks apply only in YEAR mode; in MONTH_YEAR the hidden day is ignored. A missing day
     * or one outside 1..31 reports DATE_ERROR, and when the month reads 2 any day above 29 does
     * too.
     */
    private fun onDayFocusChanged(
        view: View?,
        b: Boolean,
    ) {
        if (!b) {
            try {
                val day = binding.edtDay.text.toString().toIntOrNull()
                when (dateViewType) {
                    DateViewType.MONTH_YEAR -> return
                    DateViewType.YEAR -> {
                        if (day == null) {
                            markFieldError(binding.edtDay, ErrorType.DATE_ERROR)
                        } else {
                            if (day !in 1..31) {
                                markFieldError(binding.edtDay, ErrorType.DATE_ERROR)
                            } else {
                                val month =
                                    binding.edtMonth.text.toString().toIntOrNull()
                                if (month != null) {
                                    // February is capped at 29 here; the exact bound for each
                                    // month and year comes later from dateUtils.getDaysInMonth in
                                    // the year checks.
                                    if (month == 2) {
                                        if (day !in 1..29) {
                                            markFieldError(binding.edtDay, ErrorType.DATE_ERROR)
                                        }
                                    }
                                }
                            }
                        }
                        // A single-digit day such as "3" is padded to "03"; when the day is empty,
                        // day is null and setDate leaves the field unchanged.
                        if (binding.edtDay.text.toString().length < 2) {
                            setDate(day = day, month = null, year = null)
                            binding.edtYear.clearFocus()
                        }
                    }
                }
            } catch (e: NumberFormatException) {
                Logger.log(e.localizedMessage)
            }
        }
    }

    /**
     * On focus loss, checks the year against 1900..2100, then for MONTH_YEAR with
     * disAllowFutureDate rejects a month after the current one in the current year, and for YEAR
     * checks the day against the month's length and, with disAllowFutureDate, against today.
     * Example with disAllowFutureDate set and today being day 10 of month 6: month 06, day 15 of
     * the current year reports PAST_DATE_ERROR, while month 05, day 31 passes. A toInt() on a
     * month that is not a number throws, the catch logs it, and the setDate call below is skipped.
     */
    private fun onYearFocusChanged(
        view: View?,
        b: Boolean,
    ) {
        if (!b) {
            try {
                val year = binding.edtYear.text.toString().toIntOrNull()
                if (year == null) {
                    markFieldError(binding.edtYear, ErrorType.YEAR_ERROR)
                } else {
                    if (year !in 1900..2100) {
                        markFieldError(binding.edtYear, ErrorType.YEAR_ERROR)
                    } else {
                        when (dateViewType) {
                            DateViewType.MONTH_YEAR -> {
                                if (disAllowFutureDate) {
                                    if (year !in 1900..dateUtils.getYear()) {
                                        markDateError(ErrorType.PAST_DATE_ERROR)
                                    } else {
                                        if (year == dateUtils.getYear()) {
                                            // getMonth() is shifted by one to compare with the
                                            // 1..12 values the month field holds; e.g. a current
                                            // value of 5 allows months 1 through 6.
                                            val currentMonth = dateUtils.getMonth() + 1
                                            if (binding.edtMonth.text.toString()
                                                    .toInt() !in 1..currentMonth
                                            ) {
                                                markDateError(ErrorType.PAST_DATE_ERROR)
                                            }
                                        }
                                    }
                                }
                            }

                            DateViewType.YEAR -> {
                                // Computed before the disAllowFutureDate branch because both
                                // branches bound the day by it; the month is passed minus one
                                // together with the year, so the limit depends on both.
                                val daysInMonth =
                                    dateUtils.getDaysInMonth(
                                        binding.edtMonth.text.toString().toInt() - 1,
                                        binding.edtYear.text.toString().toInt(),
                                    )

                                if (disAllowFutureDate) {
                                    if (year !in 1900..dateUtils.getYear()) {
                                        markDateError(ErrorType.PAST_DATE_ERROR)
                                    } else if (year == dateUtils.getYear()) {
                                        val day = binding.edtDay.text.toString().toIntOrNull()
                                        if (day == null || day !in 1..daysInMonth) {
                                            markDateError(ErrorType.PAST_DATE_ERROR)
                                        } else {
                                            val currentYearMonth = dateUtils.getMonth() + 1
                                            val month = binding.edtMonth.text.toString().toIntOrNull()
                                            // Only the current month limits the day to today's day
                                            if (month == null || month !in 1..currentYearMonth ||
                                                (month == currentYearMonth && day !in 1..dateUtils.getDayOfMonth())
                                            ) {
                                                markDateError(ErrorType.PAST_DATE_ERROR)
                                            }
                                        }
                                    }
                                } else {
                                    val day = binding.edtDay.text.toString().toIntOrNull()
                                    if (day == null || day !in 1..daysInMonth) {
                                        markDateError(ErrorType.DATE_ERROR)
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs whether or not an error was reported, so a short entry is still
                // zero-padded: "85" fails the range check and is then shown as "0085". A null year
                // leaves the field unchanged.
                setDate(day = null, month = null, year = year)
            } catch (e: NumberFormatException) {
                Logger.log(e.localizedMessage)
            }
        }
    }

    /**
     * Only the day field, the day-year divider and the day label depend on the mode; the month-day
     * divider is not touched here.
     */
    private fun updateDividerVisibility() {
        if (dateViewType == DateViewType.MONTH_YEAR) {
            ViewUtils.setVisible(binding.edtDay, false)
            ViewUtils.setVisible(binding.dividerDayYear, false)
            ViewUtils.setVisible(binding.labelDate, false)
        } else {
            ViewUtils.setVisible(binding.edtDay, true)
            ViewUtils.setVisible(binding.dividerDayYear, true)
            ViewUtils.setVisible(binding.labelDate, true)
        }
    }

    /**
     * Focus is requested only when enabling and the shouldRequestFocus property is true.
     */
    private fun setFieldEnabledAndFocus(
        fieldView: EditText,
        enabled: Boolean,
    ) {
        fieldView.isEnabled = enabled
        if (enabled && shouldRequestFocus) fieldView.requestFocus()
    }

    /**
     * Unlike setFieldEnabledAndFocus, enabling here requests focus regardless of
     * shouldRequestFocus; disabling never touches focus.
     */
    private fun setFieldEnabled(
        fieldView: EditText,
        enabled: Boolean,
    ) {
        fieldView.isEnabled = enabled
        if (enabled) fieldView.requestFocus()
    }

    private fun setDividerView(fieldView: TextView) {
        fieldView.setTextColor(dividerColor)
    }

    private fun setInputTextField(fieldView: EditText) {
        fieldView.setTextColor(inputTextColor)
        fieldView.setHintTextColor(hintTextColor)
    }

    private fun setLabelTextView(fieldView: TextView) {
        fieldView.setTextColor(labelColor)
        fieldView.gravity = labelGravity
    }

    /**
     * Colors only this field's text and its own label, leaving the other fields as they are, then
     * notifies the listener; the colors stay until resetColors runs on the next afterTextChanged.
     */
    private fun markFieldError(
        fieldView: EditText,
        errorCode: ErrorType,
    ) {
        fieldView.setTextColor(errorColor)
        // The ids are compared with the layout ids, so a label turns red only for its own field.
        // The field's own text color changes either way.
        when (fieldView.id) {
            R.id.edtMonth -> binding.labelMonth.setTextColor(errorColor)
            R.id.edtDay -> binding.labelDate.setTextColor(errorColor)
            R.id.edtYear -> binding.labelYear.setTextColor(errorColor)
        }
        dateChangeListener?.onError(errorCode)
    }

    /**
     * Used when the combination of values is wrong rather than one field, so all three inputs and
     * labels turn errorColor, including the hidden day field in MONTH_YEAR mode.
     */
    private fun markDateError(errorCode: ErrorType) {
        binding.edtMonth.setTextColor(errorColor)
        binding.edtDay.setTextColor(errorColor)
        binding.edtYear.setTextColor(errorColor)
        binding.labelMonth.setTextColor(errorColor)
        binding.labelDate.setTextColor(errorColor)
        binding.labelYear.setTextColor(errorColor)
        dateChangeListener?.onError(errorCode)
    }

    /**
     * True only when all three fields are blank; in MONTH_YEAR the hidden day field is still part
     * of the check.
     */
    fun isDateBlank(): Boolean {
        return binding.edtDay.text
            .toString()
            .isBlank() &&
                binding.edtMonth.text
                    .toString()
                    .isBlank() &&
                binding.edtYear.text
                    .toString()
                    .isBlank()
    }

    /**
     * The background reflects only whether the field is empty, not whether it is valid;
     * FieldWatcher calls this on each text change so it follows typing.
     */
    private fun updateHintState(fieldView: EditText) {
        val state =
            if (fieldView.text.isEmpty()) {
                R.drawable.field_empty
            } else {
                R.drawable.field_filled
            }
        ViewUtils.applyBackground(fieldView, state)
    }

    /**
     * Called at the start of every afterTextChanged, so error coloring disappears as soon as any
     * field is edited and the validation that follows may color it again. The listener therefore
     * sees onColorsReset before any onError from the same edit.
     */
    private fun resetColors() {
        binding.edtMonth.setTextColor(inputTextColor)
        binding.edtDay.setTextColor(inputTextColor)
        binding.edtYear.setTextColor(inputTextColor)
        binding.labelMonth.setTextColor(labelColor)
        binding.labelDate.setTextColor(labelColor)
        binding.labelYear.setTextColor(labelColor)
        dateChangeListener?.onColorsReset()
    }

    /**
     * Writes only the non-null parts, zero-padding day and month to two digits and the year to
     * four: day 5 becomes "05", month 12 stays "12", year 987 becomes "0987". Each write goes
     * through setFieldText, so with listeners attached it triggers the same watcher logic as
     * typing, including validation and focus moves.
     */
    fun setDate(
        day: Int?,
        month: Int?,
        year: Int?,
    ) {
        day?.let {
            when (true) {
                (day in 0..9) -> setFieldText(binding.edtDay, "0${day}")
                else -> setFieldText(binding.edtDay, day.toString())
            }
        }

        month?.let {
            when (true) {
                (month in 0..9) -> setFieldText(binding.edtMonth, "0${month}")
                else -> setFieldText(binding.edtMonth, month.toString())
            }
        }

        year?.let {
            when (true) {
                (year.toString().length < 4) -> {
                    // zeroesNeeded is how many characters the decimal string falls short of four,
                    // e.g. 3 for year 7, which gives "0007".
                    val zeroesNeeded = 4 - year.toString().length
                    val zeroBuilder = StringBuilder().apply { repeat(zeroesNeeded) { append("0") } }
                    setFieldText(binding.edtYear, "$zeroBuilder$year")
                }

                else -> setFieldText(binding.edtYear, year.toString())
            }
        }
    }

    /**
     * Sets the text and moves the cursor to its end so typing continues after it. When a month or
     * day reaches two characters, the divider after it is recolored to inputTextColor through
     * post, so that change runs after the text-change callbacks fired by setText have returned.
     */
    private fun setFieldText(
        fieldView: EditText,
        fieldText: String,
    ) {
        fieldView.setText(fieldText)
        fieldView.setSelection(fieldView.text.toString().length)

        if (fieldView.text.toString().length == 2) {
            when (fieldView.id) {
                binding.edtMonth.id -> {
                    fieldView.post {
                        binding.dividerMonthDay.setTextColor(inputTextColor)
                    }
                }

                binding.edtDay.id -> {
                    fieldView.post {
                        binding.dividerDayYear.setTextColor(inputTextColor)
                    }
                }
            }
        }
    }

    /**
     * Holds the parsed field values as nullable numbers; leading zeros are gone, so "05" is stored
     * as 5.
     */
    data class SelectedDate(
        var day: Int?,
        var month: Int?,
        var year: Int?,
    )

    /**
     * Reads the current text without validation, so out-of-range values such as month 13 are
     * returned as they are, and an empty or non-numeric field comes back as null. The day is read
     * even in MONTH_YEAR mode.
     */
    fun getDate(): SelectedDate {
        val day = binding.edtDay.text.toString().toIntOrNull()
        val month = binding.edtMonth.text.toString().toIntOrNull()
        val year = binding.edtYear.text.toString().toIntOrNull()

        return SelectedDate(day, month, year)
    }

    /**
     * Moves input on once the given field holds a valid two-digit value: a month in 1..12 goes to
     * the day in YEAR mode or to the year in MONTH_YEAR, and a day in 1..31 goes to the year. A
     * non-null digit becomes the next field's text, which is how an overflowing keystroke carries
     * over. A month or day of exactly "00" keeps that field the only enabled one, and any other
     * incomplete or invalid value changes nothing. shouldFocus true uses setFieldEnabled, which
     * requests focus, while false uses setFieldEnabledAndFocus, which does so only when
     * shouldRequestFocus is set.
     */
    fun handleFieldInput(
        fieldView: EditText,
        digit: String?,
        shouldFocus: Boolean,
    ) {
        try {
            if (fieldView.id == binding.edtMonth.id) {
                // Month field
                val month = fieldView.text.toString().toIntOrNull()
                if (fieldView.text.toString().length == 2 && (month in 1..12)) {
                    when (dateViewType) {
                        DateViewType.YEAR -> {
                            if (digit != null) {
                                // Writing the carried digit runs the day watcher if it is
                                // attached, so a carried "4" is then padded to "04".
                                setFieldText(binding.edtDay, digit)
                            }
                            if (shouldFocus) {
                                setFieldEnabled(binding.edtDay, true)
                                setFieldEnabled(binding.edtMonth, false)
                                setFieldEnabled(binding.edtYear, false)
                            } else {
                                setFieldEnabledAndFocus(binding.edtDay, true)
                                setFieldEnabledAndFocus(binding.edtMonth, false)
                                setFieldEnabledAndFocus(binding.edtYear, false)
                            }
                        }

                        else -> {
                            // Month + year
                            if (digit != null) {
                                // The year watcher only validates once four characters are
                                // present, so a carried digit just starts the year.
                                setFieldText(binding.edtYear, digit)
                            }
                            if (shouldFocus) {
                                setFieldEnabled(binding.edtYear, true)
                                setFieldEnabled(binding.edtMonth, false)
                                setFieldEnabled(binding.edtDay, false)
                            } else {
                                setFieldEnabledAndFocus(binding.edtYear, true)
                                setFieldEnabledAndFocus(binding.edtMonth, false)
                                setFieldEnabledAndFocus(binding.edtDay, false)
                            }
                        }
                    }
                    return
                } else {
                    // "00" parses to 0 and is told apart from an incomplete entry by its length; a
                    // two-character value that is not a number makes toInt() throw, the catch logs
                    // it and nothing changes.
                    if (fieldView.text.toString().length == 2 && fieldView.text.toString().toInt() == 0) {
                        if (shouldFocus) {
                            setFieldEnabled(binding.edtDay, false)
                            setFieldEnabled(binding.edtMonth, true)
                            setFieldEnabled(binding.edtYear, false)
                        } else {
                            setFieldEnabledAndFocus(binding.edtDay, false)
                            setFieldEnabledAndFocus(binding.edtMonth, true)
                            setFieldEnabledAndFocus(binding.edtYear, false)
                        }
                        return
                    }
                }
            }

            // Day field (only for YEAR mode)
            if (fieldView.id == binding.edtDay.id) {
                val day = fieldView.text.toString().toIntOrNull()
                // A valid day hands over to the year; no February or month-length check is made
                // here, since the watcher and the year validation do that.
                if (fieldView.text.toString().length == 2 && (day in 1..31)) {
                    if (digit != null) setFieldText(binding.edtYear, digit)
                    if (shouldFocus) {
                        setFieldEnabled(binding.edtYear, true)
                        setFieldEnabled(binding.edtMonth, false)
                        setFieldEnabled(binding.edtDay, false)
                    } else {
                        setFieldEnabledAndFocus(binding.edtYear, true)
                        setFieldEnabledAndFocus(binding.edtMonth, false)
                        setFieldEnabledAndFocus(binding.edtDay, false)
                    }
                    return
                } else {
                    if (fieldView.text.toString().length == 2 && fieldView.text.toString().toInt() == 0) {
                        if (shouldFocus) {
                            setFieldEnabled(binding.edtYear, false)
                            setFieldEnabled(binding.edtMonth, false)
                            setFieldEnabled(binding.edtDay, true)
                        } else {
                            setFieldEnabledAndFocus(binding.edtYear, false)
                            setFieldEnabledAndFocus(binding.edtMonth, false)
                            setFieldEnabledAndFocus(binding.edtDay, true)
                        }
                    }
                }
            }
        } catch (e: NumberFormatException) {
            Logger.log(e.localizedMessage)
        }
    }

    /**
     * Steps back one field when the given field is empty: an empty day returns to the month, and
     * an empty year returns to the day in YEAR mode or the month in MONTH_YEAR. Non-empty fields
     * are left alone, and the month has no case because no field precedes it.
     */
    fun moveFocusOnDelete(fieldView: EditText) {
        when (fieldView.id) {
            binding.edtDay.id -> {
                if (fieldView.text
                        .toString()
                        .isBlank()
                ) {
                    setFieldEnabled(binding.edtMonth, true)
                    setFieldEnabled(binding.edtDay, false)
                    setFieldEnabled(binding.edtYear, false)
                }
            }

            binding.edtYear.id -> {
                if (fieldView.text
                        .toString()
                        .isBlank()
                ) {
                    if (dateViewType == DateViewType.YEAR) {
                        setFieldEnabled(binding.edtDay, true)
                        setFieldEnabled(binding.edtMonth, false)
                        setFieldEnabled(binding.edtYear, false)
                    } else {
                        setFieldEnabled(binding.edtMonth, true)
                        setFieldEnabled(binding.edtYear, false)
                        setFieldEnabled(binding.edtDay, false)
                    }
                }
            }
        }
    }

    /**
     * Each type carries a string resource that listeners receive through onError.
     */
    enum class ErrorType(
        val code: Int,
    ) {
        YEAR_ERROR(R.string.year_error),
        MONTH_ERROR(R.string.month_error),
        DATE_ERROR(R.string.date_error),
        PAST_DATE_ERROR(R.string.past_date_error),
    }

    // --- TextWatchers & KeyListeners ---

    @Suppress("ktlint:standard:optional-unit")
    private inner class FieldWatcher(
        private val view: View,
    ) : TextWatcher {
        /**
         * Both callbacks below dispatch on the id of the view this watcher was built for; because
         * they call setFieldText on that same field, each rewrite re-enters them once with the new
         * text.
         */
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int,
        ) {
            // No-op
        }

        /**
         * Rewrites the text as the user types, before afterTextChanged validates it. In the month,
         * any single digit other than 0 or 1 cannot start a two-digit month, so "5" becomes "05";
         * a two-digit value above 12 keeps its first digit behind a zero, so "13" becomes "01" and
         * 3 is posted on to the next field.
         */
        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int,
        ) {
            val charAsString = s.toString()
            (view as? EditText)?.let { updateHintState(it) }
            try {
                when (view.id) {
                    R.id.edtDay -> {
                        // A single digit above 3, e.g. "4", cannot start a valid day, so it is
                        // padded to "04" and advanceToDay is posted; the rewrite re-enters this
                        // method with "04", which returns early because 4 is within the day limit.
                        if (charAsString.toInt() > 3 && charAsString.length != 2) {
                            setFieldText(binding.edtDay, "0$charAsString")
                            // Posted so the focus move runs after this callback and the nested one
                            // triggered by setFieldText have finished.
                            this@DateTextView.post {
                                advanceToDay(this@DateTextView)
                            }
                        } else if (charAsString.length == 2 && charAsString.toInt() > 0) {
                            // Outside February, a two-digit day above 31, e.g. "35", is cut to
                            // "03" and the 5 is carried into the year; if the month text is not a
                            // number, toInt() throws and nothing is rewritten.
                            if (binding.edtMonth.text
                                    .toString()
                                    .toInt() != 2
                            ) {
                                if (charAsString.toInt() in 1..31) return
                                setFieldText(
                                    binding.edtDay,
                                    "0${charAsString.first()}",
                                )
                                this@DateTextView.post {
                                    advanceDayWithInput(this@DateTextView, charAsString)
                                }
                            } else {
                                // When the month reads 2, the limit is 29 and the field is rebuilt
                                // from a zero and the last digit, e.g. "31" becomes "01";
                                // advanceDayWithText carries that same digit on, since for two
                                // characters index 1 is the last one.
                                if (charAsString.toInt() in 1..29) return
                                setFieldText(
                                    binding.edtDay,
                                    "0${charAsString.last()}",
                                )
                                this@DateTextView.post {
                                    advanceDayWithText(this@DateTextView, charAsString)
                                }
                            }
                        }
                    }

                    R.id.edtMonth -> {
                        // 0 and 1 are left as typed because they can begin 01 to 12; any other
                        // single digit is padded, e.g. "7" to "07", and the move to the next field
                        // is posted.
                        if (charAsString != "0" && charAsString != "1" && charAsString.length != 2 && charAsString.isNotEmpty()) {
                            setFieldText(binding.edtMonth, "0$charAsString")
                            this@DateTextView.post {
                                advanceToMonth(this@DateTextView)
                            }
                        } else if (charAsString.length == 2 && charAsString.toInt() > 0) {
                            // A valid two-digit month is left for afterTextChanged; otherwise,
                            // e.g. "19", the field becomes "01" and the 9 is passed on through
                            // advanceMonthWithInput.
                            if (charAsString.toInt() in 1..12) return
                            setFieldText(binding.edtMonth, "0${charAsString.first()}")
                            this@DateTextView.post {
                                advanceMonthWithInput(this@DateTextView, charAsString)
                            }
                        }
                    }
                }
            } catch (e: NumberFormatException) {
                Logger.log(e.localizedMessage)
            }
        }

        /**
         * Runs after each edit: resets error colors, validates the edited field, moves on after a
         * complete valid value and finally calls onDateChanged. onDateChanged is skipped when a
         * NumberFormatException is thrown, for example when the day or year is checked while the
         * month holds no number.
         */
        override fun afterTextChanged(s: Editable) {
            val charAsString = s.toString()
            resetColors()

            try {
                when (view.id) {
                    binding.edtMonth.id -> {
                        // A full month recolors the divider and either advances through
                        // handleFieldInput or reports MONTH_ERROR; shorter text keeps the month
                        // enabled and focused and dims the divider to the hint color.
                        if (charAsString.length == 2) {
                            binding.dividerMonthDay.setTextColor(inputTextColor)
                            if (charAsString.toInt() in 1..12) {
                                handleFieldInput(binding.edtMonth, null, true)
                            } else {
                                markFieldError(binding.edtMonth, ErrorType.MONTH_ERROR)
                            }
                        } else {
                            setFieldEnabled(binding.edtMonth, true)
                            binding.dividerMonthDay.setTextColor(hintTextColor)
                        }
                    }

                    binding.edtDay.id -> {
                        if (charAsString.length == 2) {
                            binding.dividerDayYear.setTextColor(inputTextColor)
                            // Valid means within 1..31, narrowed to 1..29 when the month reads 2;
                            // shorter months are checked later against the year.
                            val isValidDate =
                                when {
                                    charAsString.toInt() !in 1..31 -> false

                                    binding.edtMonth.text.toString().toInt() != 2 -> true
                                    else -> charAsString.toInt() in 1..29
                                }

                            if (isValidDate) {
                                handleFieldInput(binding.edtDay, null, true)
                            } else {
                                markFieldError(binding.edtDay, ErrorType.DATE_ERROR)
                            }
                        } else if (charAsString.isEmpty()) {
                            binding.dividerDayYear.setTextColor(hintTextColor)
                            moveFocusOnDelete(binding.edtDay)
                        } else {
                            setFieldEnabled(binding.edtDay, true)
                            binding.dividerDayYear.setTextColor(hintTextColor)
                        }
                    }

                    binding.edtYear.id -> {
                        when {
                            charAsString.isEmpty() -> moveFocusOnDelete(binding.edtYear)
                            // Nothing is checked until four characters are present; a shorter year
                            // just keeps the field enabled and focused.
                            charAsString.length == 4 -> {
                                val inRange = charAsString.toInt() in 1900..2100
                                if (!inRange) {
                                    markFieldError(binding.edtYear, ErrorType.YEAR_ERROR)
                                } else if (dateViewType == DateViewType.YEAR) {
                                    // YEAR mode stops at the first failing check: with
                                    // disAllowFutureDate, a year after the current one reports
                                    // PAST_DATE_ERROR, a day beyond the month's length reports
                                    // DATE_ERROR, and in the current year a later month, or a day
                                    // after today's in the current month, reports PAST_DATE_ERROR.
                                    // Without disAllowFutureDate only the day-length check runs.
                                    val daysInMonth =
                                        dateUtils.getDaysInMonth(
                                            binding.edtMonth.text.toString().toInt() - 1,
                                            binding.edtYear.text.toString().toInt(),
                                        )
                                    if (disAllowFutureDate) {
                                        if (charAsString.toInt() !in 1900..dateUtils.getYear()) {
                                            markDateError(ErrorType.PAST_DATE_ERROR)
                                        } else if (binding.edtDay.text.toString().toInt() !in 1..daysInMonth) {
                                            markDateError(ErrorType.DATE_ERROR)
                                        } else if (charAsString.toInt() == dateUtils.getYear()) {
                                            val currentMonth = dateUtils.getMonth() + 1
                                            val month = binding.edtMonth.text.toString().toInt()
                                            // Only the current month limits the day to today's day
                                            if (month !in 1..currentMonth ||
                                                (
                                                    month == currentMonth &&
                                                        binding.edtDay.text.toString().toInt() !in
                                                        1..dateUtils.getDayOfMonth()
                                                    )
                                            ) {
                                                markDateError(ErrorType.PAST_DATE_ERROR)
                                            }
                                        }
                                    } else {
                                        if (binding.edtDay.text.toString().toInt() !in 1..daysInMonth) {
                                            markDateError(ErrorType.DATE_ERROR)
                                        }
                                    }
                                } else {
                                    // MONTH_YEAR only restricts future dates: with
                                    // disAllowFutureDate a year after the current one fails, and
                                    // in the current year a month after the current one fails,
                                    // both as PAST_DATE_ERROR; without it any year already in
                                    // range passes.
                                    val monthValid =
                                        if (disAllowFutureDate) {
                                            when {
                                                charAsString.toInt() !in 1900..dateUtils.getYear() ->
                                                    false

                                                charAsString.toInt() == dateUtils.getYear() ->
                                                    binding.edtMonth.text.toString().toInt() in
                                                        1..(
                                                        dateUtils.getMonth() + 1
                                                    )

                                                else -> true
                                            }
                                        } else {
                                            true
                                        }
                                    if (!monthValid) markDateError(ErrorType.PAST_DATE_ERROR)
                                }
                            }

                            else -> setFieldEnabled(binding.edtYear, true)
                        }
                    }
                }
                dateChangeListener?.onDateChanged()
            } catch (e: NumberFormatException) {
                Logger.log(e.localizedMessage)
            }
        }
    }

    /**
     * Re-evaluates the padded month with no carried digit, so "05" moves input to the day or the
     * year depending on the mode.
     */
    private fun advanceToMonth(dateView: DateTextView) {
        dateView.handleFieldInput(dateView.binding.edtMonth, null, true)
    }

    private fun advanceMonthWithInput(
        dateView: DateTextView,
        s: String,
    ) {
        // Called only with two-character text here, so getOrNull(1) is the second digit, e.g. "3"
        // from "13", and it becomes the next field's text.
        dateView.handleFieldInput(dateView.binding.edtMonth, s.toCharArray().getOrNull(1).toString(), true)
    }

    /**
     * Re-evaluates the padded day with no carried digit, so a day such as "04" moves input to the
     * year.
     */
    private fun advanceToDay(dateView: DateTextView) {
        dateView.handleFieldInput(dateView.binding.edtDay, null, true)
    }

    private fun advanceDayWithInput(
        dateView: DateTextView,
        s: String,
    ) {
        // Carries the second digit of the rejected day into the year, e.g. the 5 from "35".
        dateView.handleFieldInput(dateView.binding.edtDay, s.toCharArray().getOrNull(1).toString(), true)
    }

    private fun advanceDayWithText(
        dateView: DateTextView,
        s: String,
    ) {
        // Used for the February case; index 1 is the same digit the day field was just rebuilt
        // from, and handleFieldInput writes it into the year.
        dateView.handleFieldInput(dateView.binding.edtDay, s.toCharArray().getOrNull(1).toString(), true)
    }

    @Suppress("ktlint:standard:optional-unit")
    private inner class FieldKeyListener : View.OnKeyListener {
        /**
         * Acts only on ACTION_DOWN, so each press is handled once, and returns false in every case
         * so the EditText still processes the key itself. On a full day or month, a digit key
         * forwards that digit into the next field through handleFieldInput and any other key
         * advances without a digit; delete on an empty day or year steps back one field. The month
         * has no delete handling because no field precedes it.
         */
        override fun onKey(
            v: View?,
            keyCode: Int,
            event: KeyEvent?,
        ): Boolean {
            if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                val vid = v?.id
                when {
                    vid != null && vid == binding.edtDay.id -> {
                        if (event.keyCode == KeyEvent.KEYCODE_DEL) {
                            if (binding.edtDay.text
                                    .toString()
                                    .isBlank()
                            ) {
                                moveFocusOnDelete(binding.edtDay)
                            }
                        } else {
                            if (binding.edtDay.text.toString().length == 2) {
                                if (TextUtils.isDigitsOnly(
                                        event.keyCharacterMap
                                            .getDisplayLabel(
                                                event.keyCode,
                                            ).toString(),
                                    )
                                ) {
                                    this@DateTextView.handleFieldInput(
                                        binding.edtDay,
                                        event.keyCharacterMap
                                            .getDisplayLabel(
                                                event.keyCode,
                                            ).toString(),
                                        true,
                                    )
                                } else {
                                    this@DateTextView.handleFieldInput(binding.edtDay, null, true)
                                }
                            }
                        }
                    }

                    vid != null && vid == binding.edtYear.id -> {
                        if (event.keyCode == KeyEvent.KEYCODE_DEL) {
                            if (binding.edtYear.text
                                    .toString()
                                    .isBlank()
                            ) {
                                moveFocusOnDelete(binding.edtYear)
                            }
                        }
                    }

                    vid != null && vid == binding.edtMonth.id -> {
                        if (event.keyCode != KeyEvent.KEYCODE_DEL) {
                            if (binding.edtMonth.text
                                    .toString()
                                    .length == 2
                            ) {
                                if (TextUtils.isDigitsOnly(
                                        event.keyCharacterMap
                                            .getDisplayLabel(
                                                event.keyCode,
                                            ).toString(),
                                    )
                                ) {
                                    this@DateTextView.handleFieldInput(
                                        binding.edtMonth,
                                        event.keyCharacterMap
                                            .getDisplayLabel(
                                                event.keyCode,
                                            ).toString(),
                                        true,
                                    )
                                } else {
                                    this@DateTextView.handleFieldInput(binding.edtMonth, null, true)
                                }
                            }
                        }
                    }
                }
            }
            return false
        }
    }

    /**
     * onError receives the ErrorType for each failed check, onColorsReset fires each time
     * resetColors runs at the start of an afterTextChanged, and onDateChanged fires after each
     * afterTextChanged that completes without a NumberFormatException.
     */
    interface DateChangeListener {
        fun onDateChanged()

        fun onError(errorCode: ErrorType)

        fun onColorsReset()
    }

    /**
     * Optional; every callback is invoked through a safe call, so with no listener the view still
     * validates and colors fields but reports nothing.
     */
    var dateChangeListener: DateChangeListener? = null

    companion object
}
