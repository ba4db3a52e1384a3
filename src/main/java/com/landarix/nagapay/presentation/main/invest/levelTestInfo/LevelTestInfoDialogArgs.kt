/*
 * Carries the level-test info sheet's showExplanation flag through a navigation Bundle, written by
 * toBundle and read by fromBundle.
 */
package com.landarix.nagapay.presentation.main.invest.levelTestInfo

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the level-test info sheet (NavigateToLevelTestInfoDirections writes "showExplanation"). */
data class LevelTestInfoDialogArgs(val showExplanation: Boolean) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putBoolean("showExplanation", showExplanation) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LevelTestInfoDialogArgs {
            bundle.classLoader = LevelTestInfoDialogArgs::class.java.classLoader
            // getBoolean returns false for a missing key, so the key is checked first and a
            // missing flag throws instead of reading as false.
            if (!bundle.containsKey("showExplanation")) {
                throw IllegalArgumentException("Required argument \"showExplanation\" is missing and does not have an android:defaultValue")
            }
            return LevelTestInfoDialogArgs(bundle.getBoolean("showExplanation"))
        }
    }
}
