package com.calnovex.view.humanmap

import bodymap.BodyMapConfig
import com.calnovex.provider.R

/** The front and back maps a body-map question shows, by the question's sub type. */
object BodyMapConfigProvider {
    fun getConfig(subType: String?): BodyMapConfig = BodyMapConfig(
        front = BodyMap(image = R.drawable.body_front, maxParts = BodyPart.values().size, label = R.string.front_view,
            shouldSwitchLabel = false, type = subType.orEmpty()),
        side = null,
        back = BodyMap(image = R.drawable.body_back, maxParts = BodyPart.values().size, label = R.string.back_view,
            shouldSwitchLabel = true, type = subType.orEmpty()),
    )
}
