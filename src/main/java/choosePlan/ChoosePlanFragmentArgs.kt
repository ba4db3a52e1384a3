/*
 * Holds the single required isEuro navigation argument and rebuilds it from a Bundle; equality,
 * hash and text form depend on that flag alone.
 */
package choosePlan

import android.os.Bundle
import androidx.navigation.NavArgs

class ChoosePlanFragmentArgs(
  val isEuro: Boolean
) : NavArgs {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChoosePlanFragmentArgs) return false
    if (isEuro != other.isEuro) return false
    return true
  }

  public override fun hashCode(): Int {
    // true hashes to 1 and false to 0, so equal args always give equal hashes.
    var result = if (isEuro) 1 else 0
    return result
  }

  public override fun toString(): String = "ChoosePlanFragmentArgs(" +
      "isEuro=$isEuro" +
      ")"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ChoosePlanFragmentArgs {
      bundle.classLoader = ChoosePlanFragmentArgs::class.java.classLoader
      val __isEuro : Boolean
      // A missing key is an error rather than false, since no default value exists.
      if (bundle.containsKey("isEuro")) {
        __isEuro = bundle.getBoolean("isEuro")
      } else {
        throw IllegalArgumentException("Required argument \"isEuro\" is missing and does not have an android:defaultValue")
      }
      return ChoosePlanFragmentArgs(__isEuro)
    }
  }
}
