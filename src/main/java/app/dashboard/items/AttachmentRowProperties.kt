/*
 * Bundles the drawable and color resource ids that style an attachment row, plus a factory for the
 * default styling.
 */
package app.dashboard.items

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class AttachmentRowProperties(
    @DrawableRes val icon: Int,
    @ColorRes val strokeColor: Int,
    @ColorRes val bgColor: Int,
    @ColorRes val textColor: Int = strokeColor
) {
    companion object {
        /**
         * textColor is left out here, so it falls back to the stroke color.
         */
        fun createDefault(): AttachmentRowProperties {
            return AttachmentRowProperties(
                icon = R.drawable.Attachment,
                bgColor = R.color.Background,
                strokeColor = R.color.Stroke,
            )
        }
    }
}
