package lifestyle

/** The "meal" of a food entry. */
enum class FoodCategory
