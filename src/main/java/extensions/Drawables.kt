package extensions

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** The drawable [drawable] in this view's context. */
fun View.defaultDrawable(@DrawableRes drawable: Int): Drawable? = ContextCompat.getDrawable(context, drawable)
