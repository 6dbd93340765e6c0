/*
 * Small extensions for sizing, colouring, styling and loading views, used from the question views.
 * Most are one-line wrappers over Android, AndroidX and Glide calls, and several pairs, such as
 * getColor and getColorCompat or setTextSize and setTextSizeRes, run the same code. The ones with
 * logic are the theme-colour fallback, the text watcher that shrinks long answers, the divider
 * decoration and the bitmap sample-size search.
 */
package extensions

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/** Helpers the question views call on views, text views and images. */
val Int.dp: Int get() = (this * android.content.res.Resources.getSystem().displayMetrics.density).toInt()

fun View.getColor(@ColorRes color: Int): Int = ContextCompat.getColor(context, color)

fun View.getColorCompat(@ColorRes color: Int): Int = ContextCompat.getColor(context, color)

fun View.getString(@StringRes text: Int): String = context.getString(text)

fun View.getStringCompat(@StringRes text: Int): String = context.getString(text)

/**
 * Uses GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout; hide
 * below keeps the space.
 */
fun setVisible(view: View, visible: Boolean) { view.visibility = if (visible) View.VISIBLE else View.GONE }

fun View.gone() { visibility = View.GONE }

fun View.hide() { visibility = View.INVISIBLE }

fun View.show(visible: Boolean) { visibility = if (visible) View.VISIBLE else View.GONE }

/** The theme's value of [attr]; a colour resource given in its place is read as that colour. */
fun Context.getColorFromTheme(@AttrRes attr: Int): Int {
    val value = TypedValue()
    // If the attribute does not resolve in the theme, the same int is read as a colour resource
    // id, and ContextCompat.getColor throws Resources.NotFoundException when it is neither.
    return if (theme.resolveAttribute(attr, value, true)) value.data else ContextCompat.getColor(this, attr)
}

fun View.getColorFromAttr(@AttrRes attr: Int): Int = context.getColorFromTheme(attr)

fun TextView.setFont(@FontRes font: Int) { typeface = ResourcesCompat.getFont(context, font) }

fun TextView.setFontRes(@FontRes font: Int) = setFont(font)

fun TextView.applyStyle(@StyleRes style: Int) = setTextAppearance(style)

fun TextView.setTextStyle(@StyleRes style: Int) = setTextAppearance(style)

fun TextView.setTextAppearanceCompat(@StyleRes style: Int) = setTextAppearance(style)

/**
 * Dimension resources come back already in pixels, so the size is set in COMPLEX_UNIT_PX to avoid
 * scaling it a second time.
 */
fun TextView.setTextSize(@DimenRes size: Int) = setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(size))

fun TextView.setTextSizeRes(@DimenRes size: Int) = setTextSize(size)

fun TextView.setMaxTextSize(@DimenRes size: Int) = setTextSize(size)

/**
 * Replaces every existing input filter with this one length filter rather than adding to them.
 */
fun EditText.setMaxLength(length: Int) { filters = arrayOf(InputFilter.LengthFilter(length)) }

/** Text of an "other" box: full size while it is short, smaller once it grows past a third of [maxCharacters]. */
fun EditText.animateTextSize(maxCharacters: Int) {
    // The starting size is captured once, so shrinking never compounds: each change sets either
    // this size or 80% of it.
    val normal = textSize
    addTextChangedListener(object : android.text.TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: android.text.Editable?) {
            // For example, with maxCharacters 90 the box shrinks once the text passes 30
            // characters and returns to full size at 30 or fewer. Because of integer division, 10
            // gives a threshold of 3.
            val long = (s?.length ?: 0) > maxCharacters / 3
            setTextSize(TypedValue.COMPLEX_UNIT_PX, if (long) normal * 0.8f else normal)
        }
    })
}

/** Slides the view up to [offset] (its place at the top of its box). */
fun View.pushAnimToTop(offset: Int) { animate().translationY(offset.toFloat()).scaleX(1f).scaleY(1f).start() }

/** Shrinks the view back when its box is closed. */
fun View.shrinkAnim() { animate().translationY(0f).scaleX(0.9f).scaleY(0.9f).start() }

/**
 * Glide ties the request to this view, so a later load into the same view replaces the earlier
 * one.
 */
fun ImageView.loadUrl(url: String?) { Glide.with(this).load(url).into(this) }

fun loadImage(view: ImageView, url: String?) = view.loadUrl(url)

fun RecyclerView.addDivider(@ColorRes color: Int) {
    addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL).apply {
        // A plain ColorDrawable has no intrinsic height, so it is overridden to 1 to give the
        // divider a one-pixel line.
        setDrawable(object : ColorDrawable(ContextCompat.getColor(context, color)) {
            override fun getIntrinsicHeight(): Int = 1
        })
    })
}

/**
 * Only dialogs held directly by the activity's support fragment manager are dismissed.
 * dismissAllowingStateLoss lets this run after state is saved without throwing, and an activity
 * that is not a FragmentActivity is left alone.
 */
fun Activity.dismissAllDialogs() {
    (this as? FragmentActivity)?.supportFragmentManager?.fragments
        ?.filterIsInstance<DialogFragment>()?.forEach { it.dismissAllowingStateLoss() }
}

/**
 * Returns a new bitmap rotated by the matrix, with filtering on so the result is smoothed.
 */
fun Bitmap.rotate(degrees: Float): Bitmap =
    Bitmap.createBitmap(this, 0, 0, width, height, Matrix().apply { postRotate(degrees) }, true)

/** The largest power of two that keeps the decoded image at least [reqWidth] x [reqHeight]. */
fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
    var inSampleSize = 1
    // Stays 1 when the image already fits within the requested size in both dimensions.
    if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
        val halfHeight = options.outHeight / 2
        val halfWidth = options.outWidth / 2
        // Doubles while both halves still reach the request. For example, a 4000x3000 image asked
        // for 1000x750 has halves of 2000x1500, passes at 1 and 2 and fails at 4, so the result is
        // 4 and the decode comes out at 1000x750.
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) inSampleSize *= 2
    }
    return inSampleSize
}
