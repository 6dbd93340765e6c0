package app.dashboard.items

import android.os.Parcelable

/**
 * Sealed, so the set of row types is closed, and every row must be Parcelable.
 */
sealed class ListItem() : Parcelable
