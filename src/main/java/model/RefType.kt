package model

/** The "ref_type" of a care-share progress entry. */
enum class RefType
