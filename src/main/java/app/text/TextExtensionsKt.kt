package app.text

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.UnderlineSpan
import java.util.Locale
import java.util.regex.Pattern

/**
 * Kapitalizuje pierwszą literę w stringu
 */

fun String.capitalizeFirst(): String {
    if (isNotEmpty()) {
        val first = this[0]
        return StringBuilder()
            .append(if (first.isLowerCase()) first.titlecase() else first.toString())
            .append(substring(1))
            .toString()
    }
    return this
}

/**
 * Zamienia słowa na małe litery z wielką pierwszą literą, a potem kapitalizuje początek każdej linii
 */
fun String.capitalizeWords(delimiter: String = " "): String {
    return split(delimiter)
        .joinToString(delimiter) {
            it.lowercase(Locale.getDefault()).capitalizeFirst()
        }.split("\n").joinToString("\n") {
            it.capitalizeFirst()
        }
}

/**
 * Kopiuje dany string do clipboarda systemowego
 *
 * @param context - kontekst używany do uzyskania dostępu do schowka
 */
fun String.copyToClipboard(context: Context) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("hpi", this)
    clipboard.setPrimaryClip(clip)
}

/**
 * Konwertuje string w formacie HTML na sformatowane Spanned
 */
fun String.toSpannedHtml(): Spanned =
    androidx.core.text.HtmlCompat.fromHtml(this, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)



/**
 * Podkreśla cały string
 */

fun String.underline(): SpannableString {
    val spannable = SpannableString(this)
    spannable.setSpan(UnderlineSpan(), 0, this.length, 0)
    return spannable
}

/**
 * Podwaja znaki nowej linii i nadaje drugiemu z nich rozmiar [size] (w dp), co ustala odstęp między akapitami
 */
fun String.applyParagraphSize(size: Int = 16): SpannableString {

    val processed: String = this.replace("\n", "\n\n")

    val spannable = SpannableString(processed)

    val matcher = Pattern.compile("\n\n").matcher(processed)

    while (matcher.find()) {
        spannable.setSpan(
            AbsoluteSizeSpan(size, true),
            matcher.start() + 1,
            matcher.end(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannable
}
