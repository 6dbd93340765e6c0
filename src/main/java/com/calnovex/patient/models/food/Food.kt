/*
 * Holds one logged food entry, which Parcelize lets it travel between Android components and which
 * Moshi converts to and from JSON under the snake_case keys named in the @Json annotations. Only
 * foodCategory is non-null. healthPerception, component and type have default values, and
 * FoodJsonAdapter falls back to them when their keys are absent from the JSON.
 */
package com.calnovex.patient.models.food

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import lifestyle.FoodCategory
import lifestyle.HealthPerception
import com.calnovex.patient.models.food.LifestyleType
import lifestyle.PortionSize

@Parcelize
@JsonClass(generateAdapter = true)
data class Food(
    var time: Long?,
    var description: String?,
    @Json(name = "meal") var foodCategory: FoodCategory,
    @Json(name = "size") var portionSize: PortionSize?,
    @Json(name = "health") var healthPerception: HealthPerception? = null,
    @Json(name = "food_id") val foodId: Int?,
    @Json(name = "quick_add") var isQuickAdd: Boolean?,
    @Json(name = "quick_add_version") var quickAddVersion: Int?,

    @Json(name = "serving_size") var servingSize: Float?,
    @Json(name = "serving_unit") var servingUnit: String?,
    @Json(name = "base_value") var baseValue: Float?,
    @Json(name = "base_unit") var baseUnit: String?,

    var nutrient: List<NutrientForPost>?,

    var component: List<String>? = null,
    var type : LifestyleType? = LifestyleType.FOOD,

    var id: String?
) : Parcelable {
    /**
     * Declared empty so that extension functions can be written against Food's companion.
     */
    companion object
}
