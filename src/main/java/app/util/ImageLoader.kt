package app.util

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/** Loads a remote image into a view, showing the placeholder until it arrives and on failure. */
object ImageLoader {
    fun load(view: ImageView?, url: String, @DrawableRes placeholder: Int) {
        view ?: return
        if (url.isEmpty()) {
            view.setImageResource(placeholder)
            return
        }
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view)
    }
}
