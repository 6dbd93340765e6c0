package bodymap

import com.calnovex.view.humanmap.BodyMap

/** The maps a body-map question shows; a null view has no tab. */
data class BodyMapConfig(val front: BodyMap?, val side: BodyMap?, val back: BodyMap?)
