package com.calnovex.provider.patient.detail.consideration

import android.os.Bundle

/** The consideration screen's argument: the recommendation's id, under the key "id". */
class ConsiderationFragmentArgs(val id: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConsiderationFragmentArgs = ConsiderationFragmentArgs(bundle.getString("id").orEmpty())
    }
}
