/*
 * A search bar built from an inflated row holding an input field, a clear icon and a cancel label;
 * it acts as the input's own text watcher and focus listener. The clear icon shows only while the
 * text is not blank. The cancel label shows only while the input has focus and the cancel action
 * is enabled. Clearing and cancelling both empty the text, so either one also runs
 * afterTextChanged before its own listener is told.
 */
package com.calnovex.core.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.binding2.PhoneOtpBinding
import extensions.getResolvedText
import f4.hideKeyboard
import app.extensions.setVisible
class DbSearchView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TextWatcher, View.OnFocusChangeListener {

    private val binding = PhoneOtpBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Read by onFocusChange, which shows the cancel label only when this is true.
     */
    private var cancelActionEnabled = false
    var onTextChangeListener: OnTextChangeListener? = null
    var onTextClearedListener: OnTextClearedListener? = null

    var onCancelListener: OnCancelListener? = null
    var focusChangeListener: OnFocusChangeListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        binding.apply {
            icon.setOnClickListener { onClearClicked(it) }
            label.setOnClickListener { onCancelClicked(it) }
            input.addTextChangedListener(this@DbSearchView)
            input.onFocusChangeListener = this@DbSearchView

            applyAttributes()
        }
    }

    private fun applyAttributes() {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.DbSearchView, 0, 0)
        try {
            // These are color resource ids, resolved later in createBackground; the background
            // defaults to searchBackground.
            val backgroundColor = a.getResourceId(R.styleable.DbSearchView_backgroundColor, R.color.searchBackground)
            val textColor = a.getResourceId(R.styleable.DbSearchView_textColor, android.R.color.white)
            binding.input.setTextColor(ContextCompat.getColor(context, textColor))

            setCancelActionEnabled(a.getBoolean(R.styleable.DbSearchView_cancelActionEnabled, false))

            val cornerRadius = a.getDimensionPixelSize(R.styleable.DbSearchView_cornerRadius, 0)
            // Here only the inner container gets the rounded background, not this layout.
            binding.container.background = createBackground(backgroundColor, cornerRadius)

            a.getString(R.styleable.DbSearchView_hint)?.let { binding.input.hint = it }
        } finally {
            a.recycle()
        }

        // Search and done hide the keyboard and consume the action; any other action returns false
        // and gets the default handling.
        binding.input.setOnEditorActionListener { v: TextView, actionId: Int, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                binding.input.hideKeyboard()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun createBackground(backgroundColor: Int, cornerRadius: Int): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(context, backgroundColor))
            setCornerRadius(cornerRadius.toFloat())
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Blank text, including text of whitespace only, hides the clear icon.
        binding.icon.setVisible(!s.isNullOrBlank())
        onTextChangeListener?.onTextChange(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    fun setCancelActionEnabled(enable: Boolean) {
        this.cancelActionEnabled = enable
        binding.label.setVisible(this.cancelActionEnabled)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // The outside listener is told before the cancel label is updated.
        if (focusChangeListener != null) {
            focusChangeListener!!.onFocusChange(v, hasFocus)
        }
        if (hasFocus) {
            binding.label.setVisible(this.cancelActionEnabled)
        } else {
            binding.label.setVisible(false)
        }
    }

    fun setHint(hint: Int) {
        binding.input.hint = getResolvedText(hint)
    }

    fun setTextColor(@ColorRes textColor: Int) {
        binding.input.setTextColor(ContextCompat.getColor(context, textColor))
    }

    fun setbgColor(@ColorRes backgroundColor: Int) {
        // Unlike applyAttributes, this sets the background of the whole layout with a fixed corner
        // radius of 4 pixels and leaves the container's own background in place.
        background = createBackground(backgroundColor, 4)
    }

    interface OnTextChangeListener {
        fun onTextChange(text: CharSequence?)
    }

    interface OnTextClearedListener {
        fun onTextCleared()
    }

    interface OnCancelListener {
        fun onCancel()
    }

    private fun onCancelClicked(view: View) {
        binding.input.hideKeyboard()
        binding.input.text.clear()
        // Turning focusable off drops the input's focus, which runs onFocusChange and hides the
        // label; making it focusable in touch mode again lets a later tap focus it.
        binding.input.isFocusable = false
        binding.input.isFocusableInTouchMode = true
        onCancelListener?.onCancel()
    }

    private fun onClearClicked(view: View) {
        // Clearing fires afterTextChanged first, so onTextChangeListener gets the empty text
        // before onTextCleared runs.
        binding.input.text.clear()
        onTextClearedListener?.onTextCleared()
    }
}
