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

    /** As load(); [circle] crops the image to a circle. */
    fun load(view: ImageView?, url: String?, @DrawableRes placeholder: Int, circle: Boolean) =
        loadToView(view, url, placeholder, circle, placeholder)

    fun loadImage(view: ImageView?, url: String?) {
        view ?: return
        Glide.with(view).load(url).into(view)
    }

    fun loadToView(view: ImageView?, url: String?, @DrawableRes placeholder: Int, circle: Boolean, @DrawableRes error: Int) {
        view ?: return
        if (url.isNullOrEmpty()) {
            view.setImageResource(placeholder)
            return
        }
        val request = Glide.with(view).load(url).placeholder(placeholder).error(error)
        (if (circle) request.circleCrop() else request).into(view)
    }
}
