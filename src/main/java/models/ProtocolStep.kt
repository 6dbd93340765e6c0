package models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One step of the measuring protocol a vital was taken under (Vital2.protocol); written to parcels as a value. */
@Parcelize
class ProtocolStep : Parcelable
