package app.peltevia

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.calnovex.provider.R

/** A message to the patient: scheduled (NONE, no mark), sent, or read (accepted or opened); the mark's icon and tint. */
enum class OutgoingStatus(@DrawableRes val iconRes: Int, @ColorRes val colorRes: Int) {
    NONE(0, 0),
    SENT(R.drawable.sent_mark, R.color.grayHint),
    READ(R.drawable.sent_mark, R.color.med_green)
}
