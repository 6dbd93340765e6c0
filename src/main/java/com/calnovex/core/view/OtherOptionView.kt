/*
 * Toggles between a button and a text entry with a remaining-character counter, driven by the
 * view's selected state. Selecting shows the entry and counter and hides the button; deselecting
 * reverses this, and both notify OtherBoxActivatedListener. Entered text leaves through submit,
 * which both the IME Done action and keyboard dismissal call: it hands the text to
 * TextAddedListener, clears the field and deselects the view. The entry's background is rebuilt
 * from the stored radius and activated color whenever either one changes.
 */
package com.calnovex.core.view

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.binding2.CodeEntryBinding
import extensions.animateTextSize
import extensions.colorOf
import extensions.dp
import extensions.getColorFromTheme
import extensions.pushAnimToTop
import app.extensions.setVisible
import extensions.shrinkAnim
import app.ui.DrawableShape
class OtherOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val inflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    /**
     * Created during property initialisation, before init runs, so the init block and the setters
     * can use the inflated children.
     */
    private val binding: CodeEntryBinding = CodeEntryBinding.inflate(inflater, this)

    var otherBoxActivatedListner: OtherBoxActivatedListener? = null
    /**
     * Kept so setActivatedBgColor rebuilds the background with the current corner radius; it stays
     * 0 until setBackgroundRadius is called.
     */
    private var backgroundRadius: Int = 0
    private var activatedColor = (context.getColorFromTheme(R.attr.activated_color))
    private var defaultColor = (context.getColorFromTheme(R.attr.default_color))

    /**
     * Overwritten in init by the XML attribute, whose default is also 180. It drives the counter
     * and animateTextSize.
     */
    private var maxCharacters: Int = 180

    init {
        orientation = VERTICAL
        layoutTransition = LayoutTransition()
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.OtherOptionView, 0, 0
        ).apply {
            // Defaults to 8dp in pixels. It is passed to this class's setMinHeight, which sizes
            // both the entry and the button.
            val minHeight = getDimensionPixelSize(
                R.styleable.OtherOptionView_otherOptionViewMinHeight,
                8.dp
            )
            val maxCharCount =
                getInteger(R.styleable.OtherOptionView_otherOptionViewMaxCharacters, 180)
            setMinHeight(minHeight)
            maxCharacters = maxCharCount
        }
        with(binding) {
            editText.imeOptions = EditorInfo.IME_ACTION_DONE
            editText.setRawInputType(InputType.TYPE_CLASS_TEXT)

            // Dismissing the keyboard submits, just as Done does.
            editText.keyboardDismissedListener = EditTextWithBackEvent.OnKeyboardDismissedListener {
                submit()
            }
            // Runs after maxCharacters has been read from the attributes, so it sees the
            // configured limit.
            editText.animateTextSize(maxCharacters)
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                    // Shows the characters left: a limit of 180 with 30 typed shows 150.
                    setCharacterCount(maxCharacters - (charSequence?.length ?: 0))
                }

                override fun afterTextChanged(editable: Editable?) {}
            })
            // Returning true consumes Done; any other action returns false and keeps its default
            // handling.
            editText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit()
                    return@setOnEditorActionListener true
                }
                false
            }
        }
        // The counter starts at the full limit because the field starts empty.
        setCharacterCount(maxCharacters)
    }

    /**
     * len picks the plural form and is then formatted into it.
     */
    private fun setCharacterCount(len: Int) {
        binding.characterCountTv.text = String.format(
            resources.getQuantityText(
                R.plurals.character_count,
                len
            ).toString(),
            len
        )
    }

    /**
     * Order matters here. The listener receives the text before the field is cleared. Setting
     * isSelected to false runs setSelected, which swaps the views and notifies the activation
     * listener, and then the listener is notified again here with false.
     */
    fun submit() {
        textAddedListener?.onTextAdded(getText())
        binding.editText.setText("")
        this.isSelected = false
        otherBoxActivatedListner?.onActivated(
            isSelected
        )
    }

    private var textAddedListener: TextAddedListener? = null

    fun setTextAddedListener(listener: TextAddedListener?) {
        textAddedListener = listener
    }

    /**
     * Returns the current contents of the entry as a plain string.
     */
    fun getText(): String {
        return binding.editText.text.toString()
    }

    /**
     * Stores the color and rebuilds the entry background with the stored radius.
     * setBackgroundRadius reuses this color, so the two can be called in either order.
     */
    fun setActivatedBgColor(color: Int) {
        this.activatedColor = colorOf(color)
        binding.editText.background = DrawableShape(
            backgroundRadius,
            strokeWidth = 2.dp.toFloat(),
            strokeColor = ColorStateList.valueOf(defaultColor),
            fillColor = ColorStateList.valueOf(this.activatedColor)
        ).build()
    }

    /**
     * Applies the radius to both the button's corners and the rebuilt entry background, which
     * keeps a 2dp stroke in the default color.
     */
    fun setBackgroundRadius(radius: Int) {
        this.backgroundRadius = radius
        binding.otherBtn.cornerRadius = radius
        binding.editText.background = DrawableShape(
            radius,
            strokeWidth = 2.dp.toFloat(),
            strokeColor = ColorStateList.valueOf(defaultColor),
            fillColor = ColorStateList.valueOf(this.activatedColor)
        ).build()
    }

    fun setIconDrawable(iconRes: Int) {
        binding.otherBtn.setIconResource(iconRes)
    }

    fun setIconGravity(iconGravity: Int) {
        binding.otherBtn.iconGravity = iconGravity
    }

    /**
     * Replaces the button's layout params with full-width FrameLayout params of the given height,
     * so any earlier params are discarded.
     */
    fun setMinHeight(minHeight: Int) {
        binding.editText.minHeight = minHeight
        binding.otherBtn.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            minHeight
        )
    }

    /**
     * super runs first, so isSelected already holds the new value when the listener runs.
     * Selecting grows the entry into view; deselecting shrinks it.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.otherBtn.setVisible(!selected)
        binding.editText.setVisible(selected)
        otherBoxActivatedListner?.onActivated(
            selected
        )
        binding.characterCountTv.setVisible(selected)
        if (selected) {
            binding.editText.pushAnimToTop(0)
        } else {
            binding.editText.shrinkAnim()
        }
    }

    fun setTextGravity(gravity: Int) {
        binding.editText.gravity = gravity
        binding.otherBtn.gravity = gravity
    }

    /**
     * Receives the new selected state on every setSelected call, and again from submit.
     */
    fun interface OtherBoxActivatedListener {
        fun onActivated(on: Boolean)
    }

    fun interface TextAddedListener {
        fun onTextAdded(text: String)
    }
}
