package notificationpermission

/** What the notification question shows. */
sealed class PermissionUiState
