package ui

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/** Loads the image at [url] into this view, showing [placeholder] while it loads or when there is none. */
fun ImageView.load(url: String?, @DrawableRes placeholder: Int) {
    Glide.with(this).load(url).placeholder(placeholder).error(placeholder).into(this)
}
