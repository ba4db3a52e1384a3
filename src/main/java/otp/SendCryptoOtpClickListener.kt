package otp

import android.view.View
import com.landarix.nagapay.presentation.pay.otp.SendCryptoOTPFragment

/** The verify button of the SMS-code screen: submits the code typed so far. */
class SendCryptoOtpClickListener(private val fragment: SendCryptoOTPFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.submitPin(fragment.binding.pin.pin)
    }
}
