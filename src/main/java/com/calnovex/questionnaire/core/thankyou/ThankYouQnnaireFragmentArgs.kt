/*
 * Reads the thank-you screen's navigation arguments from a Bundle into a typed value. One flag is
 * required and the other defaults to false.
 */
package com.calnovex.questionnaire.core.thankyou

import android.os.Bundle
import androidx.navigation.NavArgs

data class ThankYouQnnaireFragmentArgs(
    val ignoreQuestionThanksList: Boolean,
    val blockBackNavigation: Boolean = false) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThankYouQnnaireFragmentArgs {
            // This lets the bundle unparcel its values with this class's loader.
            bundle.classLoader = ThankYouQnnaireFragmentArgs::class.java.classLoader
            val __blockBackNavigation : Boolean
            // An absent key gives false, the same as the constructor default.
            if (bundle.containsKey("blockBackNavigation")) {
                __blockBackNavigation = bundle.getBoolean("blockBackNavigation")
            } else {
                __blockBackNavigation = false
            }
            val __ignoreQuestionThanksList : Boolean
            // This flag has no default, so a bundle without it makes fromBundle throw instead of
            // guessing a value.
            if (bundle.containsKey("ignoreQuestionThanksList")) {
                __ignoreQuestionThanksList = bundle.getBoolean("ignoreQuestionThanksList")
            } else {
                throw IllegalArgumentException("Required argument \"ignoreQuestionThanksList\" is missing and does not have an android:defaultValue")
            }
            return ThankYouQnnaireFragmentArgs(__ignoreQuestionThanksList, __blockBackNavigation)
        }
    }
}
