package resources

import com.calnovex.provider.R

object ThemeIds {
    @JvmField val bottomSheet = R.style.BottomSheetDialog
}
