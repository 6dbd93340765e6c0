package widget

import com.calnovex.provider.R

object PluralIds {
    @JvmField val characterCount = R.plurals.character_count
}
