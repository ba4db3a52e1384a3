/*
 * Reads the level test info dialog's required showExplanation flag from a navigation Bundle.
 */
package app.leveltest

import android.os.Bundle
import androidx.navigation.NavArgs
import app.nav.args2.containsKey

public data class LevelTestInfoDialogArgs(
  public val showExplanation: Boolean,
) : NavArgs {
  public companion object {
    @Suppress("CAST_NEVER_SUCCEEDS")
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LevelTestInfoDialogArgs {
      // The presence check is needed because getBoolean returns false for a missing key, which
      // would look the same as a passed false.
      if (!containsKey(bundle, "bundle", LevelTestInfoDialogArgs::class.java, "showExplanation")) {
        throw IllegalArgumentException("Required argument \"showExplanation\" is missing and does not have an android:defaultValue")
      }
      val showExplanation : Boolean
      showExplanation = bundle.getBoolean("showExplanation")
      return LevelTestInfoDialogArgs(showExplanation)
    }
  }
}
