package com.calnovex.questionnaire.core.questions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import binding.ImageTextBinding
import extensions.loadUrl
/**
 * This class displays an image together with a piece of text
 */
class ImageLabelView : LinearLayout {
    /**
     * Must stay declared above binding: properties initialise in order, and binding reads
     * inflater, which reads inflaterLazy.
     */
    private val inflaterLazy = lazy { inflater(context) }
    private val binding = ImageTextBinding.inflate(inflater, this)

    /**
     * The getter never returns null and trims whitespace. Setting null shows an empty label, so
     * reading it back gives "".
     */
    var text: String?
        get() = binding.textView.text.toString().trim()
        set(value) {
            binding.textView.text = value ?: ""
        }

    private val inflater: LayoutInflater
        get() = inflaterLazy.value

    init {
        orientation = VERTICAL
    }

    /**
     * Sets image url, the image is loaded once the view handles its message queue
     * @param url url of image
     */
    fun setImageUrl(url: String) {
        // Deferred with post, so the load runs from the message queue rather than during the call.
        post { loadImage(url) }
    }

    /**
     * Passes the selected state on to the text and the image and switches the text font
     * @param selected whether view should be selected
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.textView.isSelected = selected
        binding.imageView.isSelected = selected
        binding.textView.typeface = when (selected) {
            true -> ResourcesCompat.getFont(context, R.font.opensans_bold)
            false -> ResourcesCompat.getFont(context, R.font.opensans_regular)
        }
    }

    /**
     * Loads an image from a url
     * @param imageUrl target url of image
     */
    private fun loadImage(imageUrl: String) = with(binding.imageView) {
        loadUrl(imageUrl)
    }

    /**
     * This is the only constructor, so every caller must pass a defStyleAttr.
     */
    @Suppress("unused")
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private fun inflater(context: Context) = LayoutInflater.from(context)
}
