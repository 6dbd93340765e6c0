package com.calnovex.view.humanmap

import androidx.annotation.StringRes
import com.calnovex.provider.R

/**
 * The parts of the body maps. id names the part's path in the map drawables and is also the
 * answer's value; the enum order is the order answers are reported in.
 */
enum class BodyPart(val id: String, @StringRes private val label: Int) {
    HEAD("head", R.string.body_head),
    NECK("neck", R.string.body_neck),
    CHEST("chest", R.string.body_chest),
    ABDOMEN("abdomen", R.string.body_abdomen),
    PELVIS("pelvis", R.string.body_pelvis),
    RIGHT_ARM("right_arm", R.string.body_right_arm),
    LEFT_ARM("left_arm", R.string.body_left_arm),
    RIGHT_LEG("right_leg", R.string.body_right_leg),
    LEFT_LEG("left_leg", R.string.body_left_leg),
    UPPER_BACK("upper_back", R.string.body_upper_back),
    LOWER_BACK("lower_back", R.string.body_lower_back);

    val value: String get() = id

    /** The part's label; every sub type of the question names the parts alike. */
    @StringRes
    fun getLabelResId(subType: String): Int = label

    /** The text shown on the map when the part is picked, e.g. "right arm". */
    fun displayName(type: String): String = id.replace('_', ' ')

    companion object {
        /** The part whose answer value is [value]. */
        fun find(value: String): BodyPart? = values().firstOrNull { it.value == value }

        /** The part drawn by the path named [pathName]. */
        fun findByName(pathName: String): BodyPart? = values().firstOrNull { it.id == pathName }
    }
}
