/*
 * Carries a completed/total answer count that is both JSON-mapped and Parcelable, and derives a
 * colour-tagged status from the two numbers.
 */
package com.calnovex.provider.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class QnnaireProgress(val completed: Int, val total: Int) : Parcelable {

	enum class QnnaireStatus(val colorRes: Int){
		NONE_ANSWERED(R.color.answerNone), SOME_ANSWERED(R.color.answerSome), ALL_ANSWERED(R.color.answerAll),
		NA(android.R.color.transparent)
	}

	/**
	 * Recomputed on each read: total 0 gives NA, 0 of 5 gives NONE_ANSWERED, 3 of 5 gives
	 * SOME_ANSWERED, 5 of 5 gives ALL_ANSWERED, and 6 of 5 falls to NA.
	 */
	val status : QnnaireStatus
		get() = when{
			total == 0 ->  QnnaireStatus.NA
			completed == 0 -> QnnaireStatus.NONE_ANSWERED
			completed < total -> QnnaireStatus.SOME_ANSWERED
			completed == total -> QnnaireStatus.ALL_ANSWERED
			else -> QnnaireStatus.NA
		}

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(completed)
		dest.writeInt(total)
	}

	class ParcelCreator : Parcelable.Creator<QnnaireProgress> {
		/**
		 * Reads completed and then total, the same order writeToParcel wrote them in.
		 */
		override fun createFromParcel(source: Parcel): QnnaireProgress = QnnaireProgress(source.readInt(), source.readInt())

		override fun newArray(size: Int) = arrayOfNulls<QnnaireProgress?>(size)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<QnnaireProgress> = ParcelCreator()
	}
}
