package models

/** Base of the vital readings (blood pressure, blood sugar, heart rate, mood, sleep): the keys every vital carries. */
abstract class Vital2 {
    abstract val id: String?
    abstract val type: String?
    abstract val time: Long?
    abstract val protocol: List<ProtocolStep>?
}
