/*
 * Shows a screen where the user re-enters their password, then either approves a PIN reset or
 * continues to setting a new password. The navigation arguments' type picks both the toolbar title
 * and what happens on success. The continue button and the keyboard's done action both lead to
 * ScreenClickListener, and the view model's result LiveData drives loading, errors and navigation.
 * On a 403 error the screen runs a reCAPTCHA check and passes its token back into checkPassword,
 * so the same observer then sees the retry's outcome.
 */
package com.landarix.nagapay.presentation.main.profile.enterPassword

import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import passwordflow.EnterPasswordArgs
import app.passwordflow.EnterPasswordViewModel
import app.passwordflow.NavigateToResetPassword
import app.toolbar.ToolbarFragment
import app.ui.navigation.ScreenClickListener
import app.ui.util.applySharedAxisXTransition
import app.ui.util.finishActivityIfNoBackStack
import app.ui.util.handleError
import app.ui.util.navigateSafely
import app.ui.util.setOnDoneAction
import app.ui.util.setPreviousBackStackResult
import app.ui.util.showErrorResource
import com.google.android.gms.safetynet.SafetyNet
import com.landarix.nagapay.R
import com.landarix.nagapay.data.net.RetrofitException
import com.landarix.nagapay.presentation.base.viewBinding
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentProfileEnterPasswordBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterPasswordFragment : ToolbarFragment(R.layout.fragment_profile_enter_password) {

    val binding by viewBinding(FragmentProfileEnterPasswordBinding::bind)

    val viewModel: EnterPasswordViewModel by viewModel()

    override fun createViewModel(): EnterPasswordViewModel = viewModel

    /**
     * Read lazily, so its type is only known once arguments exist; getToolbar and the success
     * branch both depend on it.
     */
    private val navArgs by navArgs<EnterPasswordArgs>()

    init {
        // Runs at construction, before any view or binding exists.
        applySharedAxisXTransition()
    }

    override fun onDataBound() {
        binding.continueButton.setOnClickListener(ScreenClickListener(this))
        // The done key on the password field behaves exactly like pressing the continue button.
        binding.etOldPassword.setOnDoneAction {
            binding.continueButton.callOnClick()
        }
    }

    override fun initViews() {
    }

    override fun loadData() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed and resume on the
        // latest value when it is recreated.
        viewModel.result.observe(viewLifecycleOwner) {
            when (val resource = viewModel.result.value) {
                is Resource.Loading -> setLoading(true)

                is Resource.Error -> {
                    val exception = resource.exception
                    dismissProgress()
                    // Only HTTP errors carrying error code 450 get the mismatch message; other
                    // HTTP codes fall through to the generic handler.
                    if (exception is RetrofitException.HttpRetrofitException) {
                        if (exception.errorResponse.code == 450)
                            showErrorResource(R.string.error_username_password_mismatch)
                        else handleError(resource.exception)
                    } else {
                        // 403 means the server wants a reCAPTCHA token before checking the password again
                        if (exception.statusCode == 403) {
                            // The reCAPTCHA dialog is bound to the hosting activity, so the
                            // fragment must be attached here.
                            val recaptcha = SafetyNet.getClient(requireActivity())
                            val task =
                                recaptcha.verifyWithRecaptcha(getString(R.string.recaptcha_api_site_key))
                            // Only a non-empty token triggers a retry with the currently typed
                            // password; an empty token or a failed check shows a generic error
                            // instead.
                            task.addOnSuccessListener { response ->
                                if (!response.tokenResult.isNullOrEmpty()) {
                                    viewModel.checkPassword(
                                        binding.password.text,
                                        response.tokenResult
                                    )
                                } else {
                                    showErrorResource(R.string.unknown_error)
                                }
                            }
                                .addOnFailureListener {
                                    showErrorResource(R.string.unknown_error)
                                }
                        } else {
                            handleError(resource.exception)
                        }
                    }
                }

                is Resource.Success -> {
                    dismissProgress()
                    // A false result only hides the progress indicator and leaves the user on this
                    // screen.
                    if (resource.data) {
                        when (navArgs.type) {
                            EnterPasswordType.RESET_PIN -> {
                                // Stores true under this key for the previous destination, then
                                // closes the activity when there is no back stack to return to.
                                setPreviousBackStackResult("request_reset_pin", true)
                                finishActivityIfNoBackStack()
                            }
                            EnterPasswordType.RESET_PASSWORD -> {
                                // The verified password travels to the reset screen as a
                                // navigation argument.
                                val enteredPassword = binding.password.text
                                val action =
                                    NavigateToResetPassword(
                                        enteredPassword
                                    )
                                navigateSafely(action)
                            }
                        }
                    }
                }
                // No value yet, so nothing is shown.
                null -> Unit
            }
        }
    }

    override fun getToolbar(): Toolbar {
        with(binding.toolbar) {
            // The title follows the same mode that decides the success action.
            when (navArgs.type) {
                EnterPasswordType.RESET_PIN -> {
                    titleText.setText(R.string.pin_settings_title)
                }
                EnterPasswordType.RESET_PASSWORD -> {
                    titleText.setText(R.string.reset_password)
                }
            }
            return toolbar as Toolbar
        }
    }
}
