package app.home.items

/** The kinds of rows of the doctor dashboard; the ordinal is the adapter's view type. */
enum class HomeItemType { PATIENT_COUNT, SECTION_HEADER, MESSAGE, ROW_SEPARATOR, UPDATE_CARD }

/** The dashboard is loading. */
object HomeLoadingState : ListItemBase()

/** A section title row; [title] is a string resource. */
class SectionHeaderItem(val title: Int) : AdapterItemData()
