package app.media

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.View

class SparseArraySavedState : View.BaseSavedState {

    /**
     * this method returns sparse array
     *
     * @return SparseArray
     */
    /**
     * this method sets sparse array
     *
     * @param sparseArray SparseArray
     */
    var sparseArray: SparseArray<Any>? = null

    constructor(source: Parcel) : super(source) {
        // Values are read with this class's loader, which must be able to load every value class
        // written.
        val classLoader = SparseArraySavedState::class.java.classLoader
        sparseArray = source.readSparseArray(classLoader)
    }

    constructor(parcel: Parcelable) : super(parcel)

    /**
     * this method writes sparse array to parcel
     *
     * @param out parcel
     * @param flags int
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeSparseArray(sparseArray as SparseArray<Any>)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SparseArraySavedState> = object : Parcelable.Creator<SparseArraySavedState> {
            override fun createFromParcel(source: Parcel): SparseArraySavedState {
                return SparseArraySavedState(source)
            }

            override fun newArray(size: Int): Array<SparseArraySavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
