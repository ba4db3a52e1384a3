/*
 * Screen where the user enters an SMS code. It shows the phone number, asks for SMS User Consent
 * so an incoming message can be offered to the user, and sends a complete PIN to the view model
 * for verification. Before a resend, the user must pass a SafetyNet reCAPTCHA check. In loadData,
 * ResourceObserver watches state and LoginResultObserver watches loginResult; the second one ends
 * the flow on success. initViews registers the SMS broadcast receiver and onDestroyView
 * unregisters it, so these two calls must stay paired.
 */
package com.landarix.nagapay.presentation.auth.verifySms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavArgsLazy
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi
import com.google.android.gms.tasks.Task
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.viewBinding
import app.ui.navigation.ScreenClickListener
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import app.ui.progress.ProgressFragment
import app.ui.util.setGone
import app.ui.util.setVisible
import app.ui.util.setVisibleOrGone
import app.ui.util.applySharedAxisXTransition as setupFragment
import app.verifysms.VerifySmsArgs
import app.verifysms.VerifySmsResultHandler
import app.verifysms.VerifySmsViewModel

class VerifySmsFragment : ProgressFragment(R.layout.fragment_verify_sms) {

    val binding by viewBinding(ViewBinder)

    /**
     * The Koin lookup runs once on first access, and SYNCHRONIZED makes concurrent first reads
     * share that single result.
     */
    val viewModel: VerifySmsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ViewModelResolver(this))

    override fun createViewModel(): VerifySmsViewModel = viewModel

    /**
     * Parsed lazily from the fragment's arguments, so it throws if the fragment was created
     * without arguments.
     */
    val args: VerifySmsArgs by NavArgsLazy(VerifySmsArgs::class, ArgumentsProvider(this))

    // Receives the SMS User Consent broadcast and asks the user to share the message
    private val smsReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Other broadcast actions are ignored.
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                // The cast is non-nullable, so a missing extras bundle or status entry throws here
                // and does not skip.
                val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                // Only a successful status carries a consent intent, and every other status code
                // is ignored.
                if (status.statusCode == CommonStatusCodes.SUCCESS) {
                    val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    consentIntent?.let { intent ->
                        consentLauncher.launch(intent)
                    }
                }
            }
        }
    }

    /**
     * Registered while the fragment is being constructed, because registerForActivityResult must
     * be called before the fragment is created; the consent result is delivered to
     * VerifySmsResultHandler.
     */
    private val consentLauncher: ActivityResultLauncher<Intent?> =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), VerifySmsResultHandler(this, 0) as ActivityResultCallback<ActivityResult>)

    init {
        // Sets the shared-axis X transition in the constructor, before any lifecycle callback
        // runs.
        setupFragment()
    }

    override fun initViews() {
        binding.message.text = getString(R.string.verify_sms_message_s, viewModel.phone())
        // While the keyboard is shown, the support view is hidden and the small logo is visible,
        // and the reverse applies when it is hidden; the listener is tied to viewLifecycleOwner.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), viewLifecycleOwner) { visible ->
            binding.support.setVisibleOrGone(!visible)
            binding.smallLogoLayout.setVisibleOrGone(visible)
        }

        binding.pinView.also { pinView ->
            pinView.setError(false)
            pinView.resendTimer.clear()
            pinView.resendText.setGone()
            pinView.resendTimer.start()
        }

        // Passing null as the sender lets messages from any sender trigger the consent prompt.
        SmsRetriever.getClient(requireActivity()).startSmsUserConsent(null)
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Requiring SmsRetriever.SEND_PERMISSION restricts these broadcasts to senders holding
        // that permission.
        requireContext().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
    }

    override fun onDataBound() {
        // Verification starts only when the pin view reports a complete PIN, and
        // launchWithResource publishes the outcome to loginResult.
        binding.pinView.onPinEntered = { complete ->
            if (complete) {
                val pin = binding.pinView.pin
                viewModel.launchWithResource(viewModel.loginResult) { viewModel.verifyCode(pin) }
            }
        }

        // A resend first requests a reCAPTCHA token with the site key from resources and then
        // leaves the outcome to the success and failure listeners.
        binding.pinView.onResendCode = {
            val safetyNetClient = SafetyNet.getClient(requireActivity())
            val task: Task<SafetyNetApi.RecaptchaTokenResponse> = safetyNetClient
                .verifyWithRecaptcha(getString(R.string.recaptcha_api_site_key))
            task.addOnSuccessListener(RecaptchaSuccessListener(this))
                .addOnFailureListener(RecaptchaFailureListener(this))
        }

        binding.support.setOnClickListener(ScreenClickListener(this))

    }

    override fun loadData() {
        // This fragment fills every view role in both observers, so loading, error and success UI
        // all go through the same ProgressFragment.
        viewModel.state.observe(viewLifecycleOwner, ResourceObserver(viewModel.state, this, this, this, this))
        viewModel.loginResult.observe(viewLifecycleOwner, LoginResultObserver(viewModel.loginResult, this, this, this, this))
    }

    override fun onDestroyView() {
        // This must match the registerReceiver call in initViews, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        requireContext().unregisterReceiver(smsReceiver)
        super.onDestroyView()
    }
}
