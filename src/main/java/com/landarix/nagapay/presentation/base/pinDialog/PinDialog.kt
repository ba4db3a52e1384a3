/*
 * Shows a bottom-sheet PIN keypad whose behaviour depends on the navigation argument type:
 * checking the current PIN, entering a new one, or re-entering it. A correct current PIN opens the
 * dialog again in ENTER_NEW mode. A valid new PIN opens RE_ENTER with that PIN carried in the
 * arguments, and a match there is saved through the view model's token manager. While the view
 * model's tokenExpiry lies in the future, the keypad is blocked and a countdown shows the
 * remaining wait. When the view is destroyed, flags set by saving or by the forgot link are passed
 * to the previous back-stack entry as results.
 */
package com.landarix.nagapay.presentation.base.pinDialog

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.bottomsheet.BaseBottomSheetFragment
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.ui.NagaPinKeyboardView
import com.landarix.nagapay.databinding.DialogEnterPinBinding
import app.extensions.formatDate
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.pin.AccountViewModel
import app.ui.pin.NavigateToPinDialog
import app.ui.pin.PinDialogArgs
import app.kyc.CountdownTimer
import app.ui.util.navigateSafely
import app.ui.util.setCurrentBackStackResult
import app.ui.util.setVisibleOrGone
import app.auth.matches

class PinDialog : BaseBottomSheetFragment(){
    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    /**
     * Set only after a matching re-entry has been saved, and read in onDestroyView to report the
     * result.
     */
    private var pinCreated = false
    var pinForgotten = false

    // Binds the inflated layout, failing on the first required view that is missing
    private val dialogBinding: DialogEnterPinBinding by lazy(LazyThreadSafetyMode.NONE) {
        val root = layoutInflater.inflate(R.layout.dialog_enter_pin, null, false)
        // Tracks the view currently being looked up, so the exception names the first required
        // view that is absent.
        var missingId = R.id.back
        val back: AppCompatImageView? = ViewBindings.findChildViewById(root, R.id.back)
        if (back != null) {
            missingId = R.id.forgotPin
            val forgotPin: AppCompatTextView? = ViewBindings.findChildViewById(root, R.id.forgotPin)
            if (forgotPin != null) {
                missingId = R.id.pinView
                val pinView: NagaPinKeyboardView? = ViewBindings.findChildViewById(root, R.id.pinView)
                if (pinView != null) {
                    return@lazy DialogEnterPinBinding(
                        root as ConstraintLayout,
                        back,
                        forgotPin,
                        pinView
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    private val args by navArgs<PinDialogArgs>()

    private val accountViewModel by viewModel<AccountViewModel>()
    private val countdownTimer = CountdownTimer(1_000L, 1_000L)

    override fun setupViews() {
        dialogBinding.pinView.headerText =
            getString(
                when (args.type) {
                    PinDialogType.CHECK_CURRENT -> R.string.pin_enter_current
                    PinDialogType.ENTER_NEW -> R.string.pin_enter_new
                    PinDialogType.RE_ENTER -> R.string.pin_reenter_new
                }
            )

        countdownTimer.onTick {
            dialogBinding.pinView.errorText = getString(
                R.string.pin_wait_f,
                (it / 1000).toInt().let { seconds ->
                    "${seconds / 60}:${String.format("%02d", seconds % 60)}"
                }
            )
        }
        countdownTimer.onFinish {
            dialogBinding.pinView.blocked = false
            dialogBinding.pinView.errorText = ""
        }

        dialogBinding.pinView.onPinEntered = { pin ->
            when (args.type) {
                PinDialogType.CHECK_CURRENT -> {
                    when {
                        isCurrentPin(pin) -> {
                            navigateSafely(NavigateToPinDialog(PinDialogType.ENTER_NEW, ""))
                        }
                        // A wrong PIN whose deadline has already passed only shows an error, while
                        // a future deadline blocks the keypad with a countdown.
                        accountViewModel.tokenExpiry < System.currentTimeMillis() -> {
                            dialogBinding.pinView.errorText = getString(R.string.pin_try_again)
                        }
                        else -> {
                            startCountdown()
                        }
                    }
                }
                PinDialogType.ENTER_NEW -> {
                    if (isPinValid(pin)) {
                        navigateSafely(NavigateToPinDialog(PinDialogType.RE_ENTER, pin))
                    }
                }
                PinDialogType.RE_ENTER -> {
                    if (pin != args.pin) {
                        dialogBinding.pinView.errorText = getString(R.string.pin_try_again)
                    } else {
                        accountViewModel.tokenManager.savePin(pin)
                        pinCreated = true
                        dismiss()
                    }
                }
            }
        }

        dialogBinding.forgotPin.setVisibleOrGone(args.type == PinDialogType.CHECK_CURRENT)
        // Starts the countdown on open when an earlier block is still running, so reopening the
        // dialog does not lift the wait.
        if (isPinBlocked()) {
            startCountdown()
        }
    }

    override fun setupListeners() {
        dialogBinding.back.setOnClickListener { dismiss() }
        dialogBinding.forgotPin.setOnClickListener {
            pinForgotten = true
            dismiss()
        }
    }

    override val isFitToContent = false

    private fun startCountdown() {
        dialogBinding.pinView.blocked = true
        // The countdown length is the time left until tokenExpiry, and the keypad stays blocked
        // until onFinish clears it.
        countdownTimer.millisInFuture = accountViewModel.tokenExpiry - System.currentTimeMillis()
        countdownTimer.start()
    }

    private fun isPinBlocked() = accountViewModel.tokenExpiry > System.currentTimeMillis()

    private fun isCurrentPin(pin: String) = accountViewModel.tokenManager.matches(pin)

    private fun isPinValid(pin: String): Boolean {
        return when {
            // Rules are checked in order and the first failing rule sets its own error text. A PIN
            // equal to the birth year, for example, is reported as a year-of-birth weakness.
            pin == accountViewModel.birthDate.formatDate("yyyy") -> {
                dialogBinding.pinView.errorText = getString(R.string.pin_weak_year_of_birth)
                false
            }
            pin == accountViewModel.birthDate.formatDate("ddMM") || pin == accountViewModel.birthDate.formatDate("MMdd") -> {
                dialogBinding.pinView.errorText = getString(R.string.pin_weak_date_of_birth)
                false
            }
            // An empty PIN also fails here, because all returns true on an empty string without
            // reading pin[0].
            pin.all {
                it == pin[0]
            } -> {
                dialogBinding.pinView.errorText = getString(R.string.pin_weak_repeating_digits)
                false
            }
            (pin.filterIndexed { index, c ->
                index != 0 && c - pin[index - 1] != 1
            }.isEmpty() || pin.filterIndexed { index, c ->
                index != 0 && c - pin[index - 1] != -1
            }.isEmpty()) -> {
                // Reached when every adjacent pair differs by exactly +1, as in "1234", or by
                // exactly -1, as in "4321".
                dialogBinding.pinView.errorText = getString(R.string.pin_weak_sequential_digits)
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * Reading this property triggers the lazy inflation, so the base class gets the same binding
     * instance used throughout this class.
     */
    override val binding: DialogEnterPinBinding get() {
        return dialogBinding
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops pending ticks from writing to the keypad after its view has been torn
        // down.
        countdownTimer.cancel()
        if (pinCreated) {
            setCurrentBackStackResult(
                "request_create_pin",
                true
            )
        }
        if (pinForgotten) {
            setCurrentBackStackResult(
                "request_forget_pin",
                true
            )
        }
    }
}
