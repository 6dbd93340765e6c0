/*
 * Converts Food to and from JSON with Moshi. Each field goes through an adapter that is fetched
 * from the Moshi instance once, at construction. fromJson reads the keys in any order into local
 * variables and records in a bit mask which defaulted parameters were seen. It then calls either
 * the plain constructor or, through reflection, Kotlin's synthetic defaults constructor. toJson
 * writes all sixteen keys in a fixed order, using the same JSON names that reading accepts.
 */
package com.calnovex.patient.models.food

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import lifestyle.FoodCategory
import lifestyle.HealthPerception
import com.calnovex.patient.models.food.LifestyleType
import lifestyle.PortionSize

class FoodJsonAdapter(moshi: Moshi) : JsonAdapter<Food>() {
    /**
     * Key names listed in the order of the indexes that selectName returns. The when in fromJson
     * matches on these positions, so reordering this list would shift every branch.
     */
    private val options: Options = Options.of(
      "time", "description", "meal", "size", "health", "food_id", "quick_add",
      "quick_add_version", "serving_size", "serving_unit", "base_value", "base_unit",
      "nutrient", "component", "type", "id"
    )

    private val timeAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "time")

    /**
     * Shared by description, servingUnit, baseUnit and id, which all use the same String type.
     */
    private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

    private val foodCategoryAdapter: JsonAdapter<FoodCategory> =
      moshi.adapter(FoodCategory::class.java, emptySet(), "foodCategory")

    private val portionSizeAdapter: JsonAdapter<PortionSize?> =
      moshi.adapter(PortionSize::class.java, emptySet(), "portionSize")

    private val healthPerceptionAdapter: JsonAdapter<HealthPerception?> =
      moshi.adapter(HealthPerception::class.java, emptySet(), "healthPerception")

    /**
     * Also reads and writes quickAddVersion, since both fields are Int?.
     */
    private val foodIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "foodId")

    private val isQuickAddAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isQuickAdd")

    /**
     * Also handles baseValue, which has the same Float? type as servingSize.
     */
    private val servingSizeAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "servingSize")

    private val nutrientAdapter: JsonAdapter<List<NutrientForPost>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, NutrientForPost::class.java),
      emptySet(), "nutrient")

    private val componentAdapter: JsonAdapter<List<String>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "component")

    private val typeAdapter: JsonAdapter<LifestyleType?> =
      moshi.adapter(LifestyleType::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<Food>? = null

    override fun fromJson(reader: JsonReader): Food {
        var time: Long? = null
        var description: String? = null
        var foodCategory: FoodCategory? = null
        var portionSize: PortionSize? = null
        var healthPerception: HealthPerception? = null
        var foodId: Int? = null
        var isQuickAdd: Boolean? = null
        var quickAddVersion: Int? = null
        var servingSize: Float? = null
        var servingUnit: String? = null
        var baseValue: Float? = null
        var baseUnit: String? = null
        var nutrient: List<NutrientForPost>? = null
        var component: List<String>? = null
        var type: LifestyleType? = null
        var id: String? = null
        // Bit i stands for constructor parameter i. Every bit starts set, meaning "use the
        // default", and a defaulted parameter's bit is cleared once its key has been read,
        // whatever value that key holds.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored, which leaves the reader positioned at
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> time = this.timeAdapter.fromJson(reader)
                1 -> description = this.descriptionAdapter.fromJson(reader)
                2 -> {
                    foodCategory = this.foodCategoryAdapter.fromJson(reader)
                    // A meal key that is present but null is rejected at once, because
                    // foodCategory cannot hold null.
                    if (foodCategory == null) {
                        throw Util.unexpectedNull(
                            "foodCategory",
                            "meal",
                            reader
                        )
                    }
                }
                3 -> portionSize = this.portionSizeAdapter.fromJson(reader)
                4 -> {
                    healthPerception = this.healthPerceptionAdapter.fromJson(reader)
                    // -17 is ~16, which clears bit 4, the index of healthPerception.
                    mask = mask and -17
                }
                5 -> foodId = this.foodIdAdapter.fromJson(reader)
                6 -> isQuickAdd = this.isQuickAddAdapter.fromJson(reader)
                7 -> quickAddVersion = this.foodIdAdapter.fromJson(reader)
                8 -> servingSize = this.servingSizeAdapter.fromJson(reader)
                9 -> servingUnit = this.descriptionAdapter.fromJson(reader)
                10 -> baseValue = this.servingSizeAdapter.fromJson(reader)
                11 -> baseUnit = this.descriptionAdapter.fromJson(reader)
                12 -> nutrient = this.nutrientAdapter.fromJson(reader)
                13 -> {
                    component = this.componentAdapter.fromJson(reader)
                    // -8193 is ~8192, which clears bit 13, the index of component.
                    mask = mask and -8193
                }
                14 -> {
                    type = this.typeAdapter.fromJson(reader)
                    // -16385 clears bit 14, the index of type. An explicit "type": null therefore
                    // stays null and is not replaced by LifestyleType.FOOD, because the bit is
                    // cleared regardless of the value.
                    mask = mask and -16385
                }
                15 -> id = this.descriptionAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -24593 is ~(16 + 8192 + 16384), so this branch runs only when all three defaulted keys
        // were present and no default is needed. Example: JSON that lacks only "type" leaves mask
        // at -8209, which takes the reflective branch.
        if (mask == -24593) {
            if (foodCategory == null) {
                // A meal key that never appeared is reported as a missing property, unlike the
                // explicit-null case handled inside the loop.
                throw Util.missingProperty("foodCategory", "meal", reader)
            } else {
                return Food(
                    time,
                    description,
                    foodCategory,
                    portionSize,
                    healthPerception,
                    foodId,
                    isQuickAdd,
                    quickAddVersion,
                    servingSize,
                    servingUnit,
                    baseValue,
                    baseUnit,
                    nutrient,
                    component,
                    type,
                    id
                )
            }
        } else {
            // The signature is the sixteen field types followed by the Int mask and the marker
            // type that Kotlin's defaults constructor takes. These types must match Food's
            // declared parameter types exactly, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val constructor = this.constructorRef ?: Food::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                String::class.java,
                FoodCategory::class.java,
                PortionSize::class.java,
                HealthPerception::class.java,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                Float::class.javaObjectType,
                String::class.java,
                Float::class.javaObjectType,
                String::class.java,
                List::class.java,
                List::class.java,
                LifestyleType::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // This check runs after the lookup, so even a decode that fails for a missing meal
            // still caches the constructor.
            if (foodCategory == null) {
                throw Util.missingProperty("foodCategory", "meal", reader)
            } else {
                // Each argument whose mask bit is still set is ignored and replaced by Food's
                // default value. The trailing null fills the marker slot.
                return constructor.newInstance(
                    time,
                    description,
                    foodCategory,
                    portionSize,
                    healthPerception,
                    foodId,
                    isQuickAdd,
                    quickAddVersion,
                    servingSize,
                    servingUnit,
                    baseValue,
                    baseUnit,
                    nutrient,
                    component,
                    type,
                    id,
                    mask,
                    null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: Food?) {
        // The adapter itself does not accept null. Callers that must write a null Food wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named, even when its value is null. Whether null values actually reach the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("time")
        this.timeAdapter.toJson(writer, value_.time)
        writer.name("description")
        this.descriptionAdapter.toJson(writer, value_.description)
        writer.name("meal")
        this.foodCategoryAdapter.toJson(writer, value_.foodCategory)
        writer.name("size")
        this.portionSizeAdapter.toJson(writer, value_.portionSize)
        writer.name("health")
        this.healthPerceptionAdapter.toJson(writer, value_.healthPerception)
        writer.name("food_id")
        this.foodIdAdapter.toJson(writer, value_.foodId)
        writer.name("quick_add")
        this.isQuickAddAdapter.toJson(writer, value_.isQuickAdd)
        writer.name("quick_add_version")
        this.foodIdAdapter.toJson(writer, value_.quickAddVersion)
        writer.name("serving_size")
        this.servingSizeAdapter.toJson(writer, value_.servingSize)
        writer.name("serving_unit")
        this.descriptionAdapter.toJson(writer, value_.servingUnit)
        writer.name("base_value")
        this.servingSizeAdapter.toJson(writer, value_.baseValue)
        writer.name("base_unit")
        this.descriptionAdapter.toJson(writer, value_.baseUnit)
        writer.name("nutrient")
        this.nutrientAdapter.toJson(writer, value_.nutrient)
        writer.name("component")
        this.componentAdapter.toJson(writer, value_.component)
        writer.name("type")
        this.typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        this.descriptionAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    /**
     * The capacity of 26 is exactly the length of GeneratedJsonAdapter(Food).
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Food").append(')')
    }
}
