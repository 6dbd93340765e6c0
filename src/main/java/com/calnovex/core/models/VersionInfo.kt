/*
 * Represents an app version whose minor and build numbers are optional, and orders versions
 * numerically with missing parts counted as 0.
 */
package com.calnovex.core.models

import update.UpdatePriority
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VersionInfo(
    val major: Int,
    val minor: Int?,
    val build: Int?,
    val title: String?,
    val description: String?,
    @Json(name = "update_priority") val priority: UpdatePriority?
) : Comparable<VersionInfo> {
    companion object {
        /**
         * Example: "3.4" gives 3.4.0. A single part throws IndexOutOfBoundsException, a
         * non-numeric part throws NumberFormatException, and four parts leave build at 0.
         */
        fun parse(
            versionName: String,
            delimiter: String = "."
        ): VersionInfo {
            val version = versionName.split(delimiter)

            return VersionInfo(
                version[0].toInt(), version[1].toInt(),
                if (version.size == 3) version[2].toInt() else 0,
                "", "", UpdatePriority.NONE
            )
        }
    }

    override fun compareTo(other: VersionInfo): Int = when {
        major != other.major -> major.compareTo(other.major)
        (minor ?: 0) != (other.minor ?: 0) -> (minor ?: 0).compareTo(other.minor ?: 0)
        // A null build differs from 0 here, but both then compare as 0, so 1.2 and 1.2.0 still
        // count as the same version.
        build != other.build -> (build ?: 0).compareTo(other.build ?: 0)
        else -> 0
    }

    fun isNewerThan(other: VersionInfo): Boolean = this.compareTo(other) >= 1

    fun isSameVersionAs(other: VersionInfo): Boolean = this.compareTo(other) == 0
}
