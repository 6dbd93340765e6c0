package builder

import com.calnovex.provider.R

object AnimRes {
    @JvmField val enter = R.anim.slide_enter
    @JvmField val exit = R.anim.slide_exit
}
