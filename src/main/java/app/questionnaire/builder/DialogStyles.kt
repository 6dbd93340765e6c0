package app.questionnaire.builder

import com.calnovex.provider.R

object DialogStyles {
    @JvmField val bottomSheetDialog = R.style.BottomSheetDialog
    @JvmField val dialogAnimation = R.style.DialogAnimation
    @JvmField val dialogTheme = R.style.DialogTheme
}
