/*
 * Lists three key kinds, each with an integer code from 0 to 2.
 */
package stream

enum class KeyKind(val code: Int) {
    NONE(code = 0),
    PAIR_KEY(code = 1),
    ODD_KEY(code = 2);

    companion object
}
