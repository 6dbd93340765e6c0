package media

import com.calnovex.provider.R

object ViewIds {
    @JvmField val image = R.id.image
}
