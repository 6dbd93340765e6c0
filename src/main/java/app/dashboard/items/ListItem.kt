package app.dashboard.items

import android.os.Parcelable

/**
 * Every row must be Parcelable; rows are declared here and in the models package (PersonalDetailItem).
 */
abstract class ListItem() : Parcelable
