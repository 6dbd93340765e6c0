/*
 * Sealed root for navigation states; PatientDetailNavState is one subclass.
 */
package app.navstate

sealed class NavState
