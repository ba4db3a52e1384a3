/*
 * Drives the code-entry step of sending crypto, where a pin field, a resend countdown and SMS User
 * Consent capture all end in submitPin, which passes the code to the view model. initViews starts
 * the timer, asks SmsRetriever for consent and registers smsReceiver. When a matching SMS arrives,
 * the receiver launches the consent screen, and the launcher's result parses the code into the pin
 * field and submits it. onDataBound wires the pin callbacks and timer ticks to showResendTimer,
 * and loadData maps Resource states to the progress indicator, error handling and navigation.
 * onDestroyView cancels the timer and unregisters the receiver that initViews set up.
 */
package com.landarix.nagapay.presentation.pay.otp

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentSendCryptoOtpBinding
import com.landarix.nagapay.presentation.base.viewBinding
import app.extensions.getPluralString
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pay.otp.NavigateToSuccessAction
import app.pay.otp.SendCryptoOTPFragmentArgs
import app.pay.otp.SendCryptoOTPViewModel
import app.pay.otp.verifyPin
import otp.SendCryptoOtpClickListener
import app.pay.otp.SendCryptoOtpSpan
import app.kyc.CountdownTimer
import app.toolbar.ToolbarFragment
import app.ui.util.applySharedAxisXTransition
import app.ui.util.handleError
import app.ui.util.hideKeyboard
import app.ui.util.navigateSafely

class SendCryptoOTPFragment : ToolbarFragment(R.layout.fragment_send_crypto_otp) {

    companion object {
        /**
         * Tick length in milliseconds, which onTick also divides by to turn the remaining time
         * into whole seconds.
         */
        private const val COUNTDOWN_INTERVAL = 1000L

        /** The delegated properties of this screen, as the decompiled click listener reads them. */
        @JvmField
        val bindingProperties: Array<app.mapping.DelegatedProperty<*>> = emptyArray()
    }

    val binding by viewBinding(FragmentSendCryptoOtpBinding::bind)

    private val args: SendCryptoOTPFragmentArgs by navArgs()
    val viewModel: SendCryptoOTPViewModel by viewModel()

    // The timer starts with the first of the resend intervals
    private val countdownTimer = CountdownTimer(
        arrayListOf(
            60_000L,
            60_000L,
            60_000L,
            300_000L,
            300_000L
        ).first(),
        COUNTDOWN_INTERVAL
    )

    /**
     * Reacts only to SMS_RETRIEVED_ACTION with a SUCCESS status and forwards the attached consent
     * intent to smsConsentLauncher so the user can approve sharing the message; a broadcast
     * without a consent intent is ignored.
     */
    private val smsReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                if (status.statusCode == CommonStatusCodes.SUCCESS) {
                    val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    if (consentIntent != null) smsConsentLauncher.launch(consentIntent)
                }
            }
        }
    }

    /**
     * Registered in a field initializer so the registration happens while the fragment is being
     * created, as the Activity Result API requires before the fragment is started.
     */
    private val smsConsentLauncher = registerForActivityResult(StartActivityForResult()) { result ->

        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            // The text after the first colon, trimmed and with ’ removed, becomes the code: "Your
            // code: 123456" yields "123456", "Code: 12:34" yields "12", and a message with no
            // colon is ignored.
            val arrayList = message?.split(":")
            if (arrayList != null && arrayList.size > 1) {
                val str = arrayList[1].trim().replace("’", "")
                binding.pin.pin = str
                submitPin(str)
            }
        }
    }

    init {
        applySharedAxisXTransition()
    }

    override fun getToolbar(): Toolbar = binding.toolbar.apply { toolbarTitle.setText(R.string.send_crypto) }.toolbar

    override fun createViewModel(): SendCryptoOTPViewModel = viewModel

    override fun initViews() {
        // LinkMovementMethod lets the SendCryptoOtpSpan set by showResendTimer receive taps, and
        // the transparent highlight hides the tap background.
        binding.resend.movementMethod = LinkMovementMethod.getInstance()
        binding.resend.highlightColor = Color.TRANSPARENT
        // Verify stays disabled until onPinEntered reports its flag as true.
        binding.verify.isEnabled = false

        countdownTimer.start()
        // A null sender lets SMS User Consent accept a message from any sender; the result arrives
        // as a broadcast to smsReceiver, registered next with SEND_PERMISSION so only holders of
        // that permission can deliver it.
        SmsRetriever.getClient(requireActivity()).startSmsUserConsent(null)

        requireContext().registerReceiver(
            smsReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null
        )
    }

    override fun onDataBound() {
        binding.verify.setOnClickListener(SendCryptoOtpClickListener(this))
        // The flag both enables verify and, when true, hides the keyboard and submits the current
        // pin, so a complete entry is sent without tapping verify.
        binding.pin.onPinEntered = { clear ->
            binding.verify.isEnabled = clear
            if (clear) {
                hideKeyboard(binding.pin)
                submitPin(binding.pin.pin)
            }
        }
        binding.pin.onDonePressed = {
            submitPin(binding.pin.pin)
        }

        countdownTimer.onTick { millisUntilFinished ->
            val timeLeft = (millisUntilFinished / COUNTDOWN_INTERVAL).toInt()
            showResendTimer(timeLeft)
        }

        // At zero the text switches from the countdown to the tappable resend link.
        countdownTimer.onFinish {
            showResendTimer(0)
        }
    }

    override fun loadData() {

        viewModel.errorEvents.observe(viewLifecycleOwner) {
            // A Success on errorEvents navigates to the success screen, carrying transactionType
            // from the navigation arguments.
            when (it) {
                is Resource.Loading -> setLoading(true)
                is Resource.Error -> {
                    dismissProgress()
                    handleError(it.exception)
                }
                is Resource.Success -> {
                    dismissProgress()
                    val transactionType = args.transactionType
                    navigateSafely(NavigateToSuccessAction(transactionType))
                }
            }
        }

        // A Success here only dismisses progress, while Loading and Error are handled the same way
        // as on errorEvents.
        viewModel.successEvents.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> setLoading(true)
                is Resource.Error -> {
                    dismissProgress()
                    handleError(it.exception)
                }
                is Resource.Success -> {
                    dismissProgress()
                }
            }
        }
    }

    /**
     * Shared entry point for the SMS result, the pin callbacks and SendCryptoOtpClickListener,
     * which only forwards the pin to verifyPin.
     */
    fun submitPin(pin: String) {
        viewModel.verifyPin(pin)
    }

    private fun showResendTimer(seconds: Int) {
        // Positive seconds show a plural-aware countdown, while zero or less builds the resend
        // link.
        if (seconds > 0) {
            binding.resend.text = getString(R.string.otp_did_not_get_code_seconds, getPluralString(requireContext(), R.plurals.plural_seconds, seconds))
        } else {
            val spannableStringBuilder = SpannableStringBuilder(getString(R.string.otp_did_not_get_code))
            val startIndexResendSegment = spannableStringBuilder.length
            val fontStartSpan = StyleSpan(Typeface.BOLD)
            val endIndexResendSegment = spannableStringBuilder.length
            spannableStringBuilder.append(' ' + getString(R.string.otp_resend_code) + ' ')

            val clickSpannable = SendCryptoOtpSpan(this)
            // Both spans start at the end of the base text, so only the appended resend label and
            // its surrounding spaces are clickable and bold.
            spannableStringBuilder.setSpan(clickSpannable, endIndexResendSegment, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.setSpan(fontStartSpan, startIndexResendSegment, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            binding.resend.text = spannableStringBuilder
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops ticks from writing to the binding after the view is gone, and
        // unregistering pairs with registerReceiver in initViews, which runs again for the next
        // view.
        countdownTimer.cancel()
        requireContext().unregisterReceiver(smsReceiver)
    }
}
