/*
 * Creates registries from a restored map plus a canBeSaved predicate, and checks text for
 * blankness.
 */
package app.saver

import s0.x_2

val emptySaver = x_2.f(NullRegistryFactory)

fun createRegistry(
    map: Map<String, MutableList<Any>>?,
    canBeSaved: Function1<Any, Boolean>
): Registry {
    return RegistryImpl(map, canBeSaved)
}

fun CharSequence.isBlank(): Boolean {
    return isAllWhitespace()
}

private fun CharSequence.isAllWhitespace(): Boolean {
    // An empty sequence skips the loop and counts as blank.
    for (index in 0 until length) {
        if (!Pc.a_2.c(this[index])) return false
    }
    return true
}
