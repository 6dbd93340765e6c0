package app.patientlist

/**
 * The kinds of rows of the patient list; the ordinal is the adapter's view type.
 */
enum class ListItemType { HEADER, PATIENT, UPDATE }
