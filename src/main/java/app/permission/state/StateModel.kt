package app.permission.state

/**
 * A model representing the permission state.
 */
data class StateModel(
    val name: String,
    val image: String?,
    val noteText: String?,
    val activityName: String?,
    val showImage: Boolean,
    val allPermissionsGranted: Boolean,
    val isFromDeepLink: Boolean = false
)
