package com.calnovex.view.humanmap

/** Colours of selected body parts by path name; none given means the theme colours. */
object BodyMapDefaults {
    fun selectedColorMap(): Map<String, BodyMapV2.PathColor> = emptyMap()
}
