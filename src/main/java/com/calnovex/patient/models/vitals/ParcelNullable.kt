package com.calnovex.patient.models.vitals

import android.os.Parcel

/** Writes a 0 flag for null, else a 1 flag and then the value by [write]; read back by [readFromNullable]. */
internal inline fun <T : Any> Parcel.writeFromNullable(value: T?, write: Parcel.(T) -> Unit) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        write(value)
    }
}

/** Reads the flag written by [writeFromNullable]: null for 0, else the value read by [read]. */
internal inline fun <T> Parcel.readFromNullable(read: Parcel.() -> T): T? =
    if (readInt() == 0) null else read()
