package styleables

import com.calnovex.provider.R

object ImageDefaults {
    @JvmField val error = R.drawable.image_error
    @JvmField val placeholder = R.drawable.image_placeholder
}
