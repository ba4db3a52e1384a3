/*
 * Lets the user enter a new password and send it to ResetPasswordViewModel. A text watcher turns
 * the three rule indicators and the continue button on or off as the user types. Continue passes
 * the password and its confirmation to changePassword. The result comes back through the events
 * LiveData. On Success, the screen posts a "password_changed" result to the previous back stack
 * entry and navigates up. Errors go to handleError.
 */
package com.landarix.nagapay.presentation.main.profile.resetPassword

import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import app.toolbar.ToolbarFragment
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentProfileResetPasswordBinding
import com.landarix.nagapay.presentation.base.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resetpassword.ResetPasswordViewModel
import app.ui.util.addTextWatcher
import app.ui.util.applySharedAxisXTransition
import app.ui.util.handleError
import app.ui.util.setOnDoneAction
import app.ui.util.setPreviousBackStackResult

class ResetPasswordFragment : ToolbarFragment(R.layout.fragment_profile_reset_password) {

    val binding by viewBinding(FragmentProfileResetPasswordBinding::bind)

    val viewModel: ResetPasswordViewModel by viewModel()

    override fun createViewModel(): ResetPasswordViewModel = viewModel

    init {
        applySharedAxisXTransition()
    }

    override fun initViews() {
        binding.passwordEt.addTextWatcher { text ->
            binding.checkNumber.isEnabled = ".*[0-9]+.*".toRegex().matches(text)
            binding.checkUppercase.isEnabled = ".*[A-Z]+.*".toRegex().matches(text)
            // Length is counted after trimming. " Abc123 " is 8 characters raw but only 6 after
            // trimming, so it fails.
            binding.checkLength.isEnabled = text.trim().length >= 8
            // The isEnabled state of each check view serves as that rule's pass flag. Continue is
            // enabled only when all three pass.
            binding.continueButton.isEnabled = binding.checkLength.isEnabled && binding.checkNumber.isEnabled && binding.checkUppercase.isEnabled
        }

        // The keyboard's done action works as a shortcut for continue, and only while the rules
        // pass.
        binding.passwordEt.setOnDoneAction {
            if (binding.continueButton.isEnabled) {
                binding.continueButton.callOnClick()
            }
        }

        binding.continueButton.setOnClickListener {
            // The values sent come from binding.password's getters, not from the text that the
            // watcher above checked.
            viewModel.changePassword(binding.password.getPassword(), binding.password.getPasswordConfirm())
        }
    }

    override fun onDataBound() {

    }

    override fun loadData() {
        viewModel.events.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    setLoading(true)
                }
                is Resource.Error -> {
                    dismissProgress()
                    handleError(resource.exception)
                }
                is Resource.Success -> {
                    dismissProgress()
                    // The result is set before navigateUp so the previous screen can read
                    // "password_changed" when it comes back.
                    setPreviousBackStackResult("password_changed", true)
                    findNavController().navigateUp()
                }
            }
        }
    }

    override fun getToolbar(): Toolbar {
        binding.toolbar.titleText.setText(R.string.reset_password)
        return binding.toolbar.toolbar
    }

}
