/*
 * Sealed base type for permission states; DefaultState is one subtype.
 */
package app.permission.state

sealed class PermissionState
