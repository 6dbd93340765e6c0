/*
 * Passes the modifier to l_2.d along with a block that hands its argument to s_2.J, and returns
 * the result.
 */
package app.semantics

import androidx.compose.ui.Modifier
import h1.l_2
import h1.s_2

fun clearSemantics(modifier: Modifier): Modifier {
    return l_2.d(modifier) { s_2.J(it) }
}
