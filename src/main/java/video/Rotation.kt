package video

/**
 * Types of video rotation.
 */
enum class Rotation(val degrees: Int) {
    Rotation0(0),
    Rotation90(90),
    Rotation180(180),
    Rotation270(270);

    companion object {
        /**
         * Return the enum using the number of degrees.
         */
        fun fromDegrees(degrees: Int): Rotation? {
            // Linear scan over the four values; only exact matches count, so 360 or -90 return
            // null.
            for (rotation in values()) {
                if (rotation.degrees == degrees) return rotation
            }
            return null
        }
    }
}
