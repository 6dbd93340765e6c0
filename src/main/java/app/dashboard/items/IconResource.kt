package app.dashboard.items

/** Drawable resources of the dashboard rows; each member is the R value of the same name. */
object IconResource {
    val Attachment = R.drawable.Attachment
}
