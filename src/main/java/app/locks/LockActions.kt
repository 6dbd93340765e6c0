/*
 * Each extension ignores thisRef and property and returns whatever invoking its receiver yields.
 */
package app.locks

import kotlin.reflect.KProperty

fun ValueSource.runOnFirstKind(thisRef: Any?, property: KProperty<*>): Any? {
    return invoke()
}

fun SecondaryValueSource.runOnSecondKind(thisRef: Any?, property: KProperty<*>): Any? {
    return invoke()
}
