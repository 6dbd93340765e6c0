/*
 * Declares an empty sealed class, which is abstract and so cannot be constructed directly.
 */
package survey.ui

sealed class NonInstantiable
