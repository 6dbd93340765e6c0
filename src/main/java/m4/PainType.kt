package m4

/** An entry of a bowel entry's "pain" list. */
enum class PainType
