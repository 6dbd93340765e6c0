package app.questionnaire.builder

import com.calnovex.provider.R

object DrawableRes {
    @JvmField val imagePlaceholder = R.drawable.image_placeholder
    @JvmField val ic_tick_submission = R.drawable.ic_tick_submission
    @JvmField val activeThumb = R.drawable.active_thumb
    @JvmField val chip_background = R.drawable.chip_background
    @JvmField val inactiveThumb = R.drawable.inactive_thumb
    @JvmField val navigationIcon = R.drawable.navigation_icon
    @JvmField val permissionIcon = R.drawable.permission_icon
    @JvmField val radioCheckIndicator = R.drawable.radio_check_indicator
    @JvmField val selectedPartIcon = R.drawable.selected_part_icon
    @JvmField val settingsIcon = R.drawable.settings_icon
    @JvmField val signIcon = R.drawable.sign_icon
    @JvmField val signedIcon = R.drawable.signed_icon
}
