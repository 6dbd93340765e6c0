/*
 * Stores a version as an int array and answers ordering, equality and compatibility questions
 * about it. The first three values become major, minor and patch, with any missing one set to -1,
 * and values past the third are kept as extra numbers that only equals and hashCode use. isAtLeast
 * and isAtMost compare major, then minor, then patch, and toString prints the raw array up to the
 * first -1.
 */
package app.metadata

/**
 * Version of a binary made of numbers: major, minor, patch and optional extra components.
 */
abstract class BinaryVersion(vararg numbers: Int) {

    val numbers: IntArray = numbers
    val major: Int = numbers.getOrNull(0) ?: -0x1
    val minor: Int = numbers.getOrNull(1) ?: -0x1
    private val patch: Int = numbers.getOrNull(2) ?: -0x1
    private val extraNumbers: List<Int> =
        if (numbers.size > 3) {
            if (numbers.size > 0x400) {
                throw IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}.")
            } else {
                numbers.asList().subList(fromIndex = 3, toIndex = numbers.size).toList()
            }
        } else emptyList()
    /**
     * For example, 1.4.2 checked against (1, 3, 9) has equal majors and minor 4 > 3, so it returns
     * true. A missing patch is -1, so 1.4 checked against (1, 4, 0) returns false.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        return if (this.major > major) {
            true
        } else if (this.major < major) {
            false
        } else if (this.minor > minor) {
            true
        } else if (this.minor < minor) {
            false
        } else this.patch >= patch
    }

    fun isAtLeastVersion(version: BinaryVersion): Boolean {
        return isAtLeast(version.major, version.minor, version.patch)
    }

    fun isAtMost(major: Int, minor: Int, patch: Int): Boolean {
        return if (this.major < major) {
            true
        } else if (this.major > major) {
            false
        } else if (this.minor < minor) {
            true
        } else if (this.minor > minor) {
            false
        } else this.patch <= patch
    }
    /**
     * Versions of different concrete subclasses are never equal, even when their numbers match.
     */
    override fun equals(other: Any?): Boolean {
        return if (other != null) {
            if (javaClass == other.javaClass) {
                val binaryVersion = other as BinaryVersion
                major == binaryVersion.major && minor == binaryVersion.minor && patch == binaryVersion.patch && extraNumbers == binaryVersion.extraNumbers
            } else {
                false
            }
        } else {
            false
        }
    }
    /**
     * Compares this version with [ourVersion]: with major 0 the minor numbers must match,
     * otherwise the majors must match and this minor must not be newer.
     */
    protected fun isCompatibleWith(ourVersion: BinaryVersion): Boolean {
        // For example, 0.5 is compatible only with 0.5. Version 1.3 is compatible with 1.5, but
        // 1.6 and 2.0 are not.
        return if (major == 0x0) {
            ourVersion.major == 0x0 && minor == ourVersion.minor
        } else major == ourVersion.major && minor <= ourVersion.minor.toInt()
    }

    /**
     * Combines the same four fields that equals compares, so equal versions give equal hashes.
     */
    override fun hashCode(): Int {
        var result = major
        result += result * 0x1f + minor
        result += result * 0x1f + patch
        result += result * 0x1f + extraNumbers.hashCode()
        return result
    }

    override fun toString(): String {
        val arrayList = ArrayList<Int>()
        val iterator = numbers.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // An explicit -1 ends the output, so (1, -1, 3) prints "1", and an empty array prints
            // "unknown".
            if (next == -1) {
                break
            }
            arrayList.add(next)
        }
        return if (arrayList.isEmpty()) {
            "unknown"
        } else arrayList.joinToString(".")
    }

    companion object
}
