/*
 * Holds the navigation arguments for the code-entry screen and rebuilds them from a Bundle. Both
 * the code type under key "type" and the secret key under "secretKey" must be present and
 * non-null. A missing or null value throws IllegalArgumentException.
 */
package app.mfa

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.main.profile.mfaFlow.code.MfaFlowCodeType
import java.io.Serializable

data class MfaFlowCodeArgs(
    val codeType: MfaFlowCodeType,
    val secretKey: String
) : NavArgs {
  override fun toString(): String = "MfaFlowCodeFragmentArgs(type=$codeType, secretKey=$secretKey)"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MfaFlowCodeArgs {
      // Sets the class loader so the stored type value can be unmarshalled with this app's
      // classes.
      bundle.classLoader = MfaFlowCodeArgs::class.java.classLoader
      val __codeType : MfaFlowCodeType?
      if (bundle.containsKey("type")) {
        // The check looks at the declared class, so it gives the same outcome for every bundle;
        // enums count as Serializable.
        if (Parcelable::class.java.isAssignableFrom(MfaFlowCodeType::class.java) ||
            Serializable::class.java.isAssignableFrom(MfaFlowCodeType::class.java)) {
          __codeType = bundle.get("type") as MfaFlowCodeType?
        } else {
          throw UnsupportedOperationException(MfaFlowCodeType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__codeType == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      val __secretKey : String?
      if (bundle.containsKey("secretKey")) {
        // getString returns null when the key is mapped to null, and that case is rejected just
        // below.
        __secretKey = bundle.getString("secretKey")
        if (__secretKey == null) {
          throw IllegalArgumentException("Argument \"secretKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"secretKey\" is missing and does not have an android:defaultValue")
      }
      return MfaFlowCodeArgs(__codeType, __secretKey)
    }
  }
}
