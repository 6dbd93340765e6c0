package app.permission.state

/**
 * Default state with permission data
 * @property stateData Permission state data
 * @property grantedPermission Permissions map
 */
data class DefaultState(val stateData: StateModel, val grantedPermission: Map<*, *>) : PermissionState()
