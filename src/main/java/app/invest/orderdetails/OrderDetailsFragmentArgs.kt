/*
 * Holds the arguments the order details screen is opened with and rebuilds them from a Bundle in
 * fromBundle. currency and account are required: a missing key or a null value throws
 * IllegalArgumentException. orderId, brokerServerId and platformOrderId are optional and fall back
 * to null, 0 and null when their keys are absent. OrderDetailsViewModel reads these values to load
 * the order and to choose its live price topic.
 */
package app.invest.orderdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.TradingAccount
import java.io.Serializable

data class OrderDetailsFragmentArgs(
    val currency: Currency,
    val orderId: String? = null,
    val brokerServerId: Int = 0,
    val platformOrderId: String? = null,
    val account: TradingAccount
) : NavArgs {
  companion object {
    @JvmStatic fun fromBundle(bundle: Bundle): OrderDetailsFragmentArgs {
      // The class loader is set before any read so that Currency and TradingAccount values can be
      // unmarshalled from the Bundle.
      bundle.classLoader = OrderDetailsFragmentArgs::class.java.classLoader
      val __currency : Currency?
      if (bundle.containsKey("currency")) {
        if (Parcelable::class.java.isAssignableFrom(Currency::class.java) ||
            Serializable::class.java.isAssignableFrom(Currency::class.java)) {
          __currency = bundle.get("currency") as Currency?
        } else {
          throw UnsupportedOperationException(Currency::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__currency == null) {
          throw IllegalArgumentException("Argument \"currency\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"currency\" is missing and does not have an android:defaultValue")
      }
      val __orderId : String?
      if (bundle.containsKey("orderId")) {
        // A key that is present but holds null still yields null, the same as an absent key.
        __orderId = bundle.getString("orderId")
      } else {
        __orderId = null
      }
      val __brokerServerId : Int
      if (bundle.containsKey("brokerServerId")) {
        // getInt returns 0 both for an absent key and for a key holding a non-Int value.
        __brokerServerId = bundle.getInt("brokerServerId")
      } else {
        __brokerServerId = 0
      }
      val __platformOrderId : String?
      if (bundle.containsKey("platformOrderId")) {
        __platformOrderId = bundle.getString("platformOrderId")
      } else {
        __platformOrderId = null
      }
      val __account : TradingAccount?
      if (bundle.containsKey("account")) {
        if (Parcelable::class.java.isAssignableFrom(TradingAccount::class.java) ||
            Serializable::class.java.isAssignableFrom(TradingAccount::class.java)) {
          __account = bundle.get("account") as TradingAccount?
        } else {
          throw UnsupportedOperationException(TradingAccount::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__account == null) {
          throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
      }
      return OrderDetailsFragmentArgs(__currency, __orderId, __brokerServerId, __platformOrderId,
          __account)
    }
  }
}
