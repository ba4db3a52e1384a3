/*
 * Shows the recovery codes emitted by the view model's recoveryCodes LiveData in two columns and
 * lets the user copy them or ask for new ones. The generate button only calls the view model. The
 * rows shown change only when recoveryCodes emits again, and loadData handles that emission. Each
 * Success rebuilds both columns and the clipboard text in the same pass. Loading shows progress,
 * and Error dismisses it and hands the exception to handleError.
 */
package com.landarix.nagapay.presentation.main.profile.recoveryCodes

import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import app.toolbar.ToolbarFragment
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentProfileRecoveryCodesBinding
import recoveryCodes.RecoveryCodeRow
import com.landarix.nagapay.presentation.base.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import recoveryCodes.RecoveryCodesViewModel
import app.ui.util.applySharedAxisXTransition
import app.ui.util.copyToClipboard
import app.ui.util.handleError

class RecoveryCodesFragment : ToolbarFragment(R.layout.fragment_profile_recovery_codes) {

    init {
        applySharedAxisXTransition()
    }

    private val binding by viewBinding(FragmentProfileRecoveryCodesBinding::bind)

    val viewModel: RecoveryCodesViewModel by viewModel()

    override fun createViewModel(): RecoveryCodesViewModel = viewModel

    override fun initViews() {
        binding.generateCodes.setOnClickListener {
            viewModel.reGenerateRecoveryCodes()
        }
    }

    override fun onDataBound() {
    }

    override fun loadData() {
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so binding
        // is still valid whenever this callback runs.
        viewModel.recoveryCodes.observe(viewLifecycleOwner) { resource ->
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
                    val codes = resource.data
                    // Both containers are cleared first so that a later emission, such as one
                    // after regenerating, replaces the old rows instead of adding to them.
                    binding.containerOne.removeAllViews()
                    binding.containerTwo.removeAllViews()
                    val builder = StringBuilder()
                    // Codes alternate between the two columns; the copied text keeps that layout
                    codes.forEachIndexed { index, code ->
                        val item = RecoveryCodeRow.inflate(LayoutInflater.from(requireContext()))
                        item.rootView.text = code
                        // For codes [a, b, c], containerOne gets a and c and containerTwo gets b.
                        // The copied text is "a\tb\nc\t", so an odd count ends with a tab and no
                        // newline.
                        if (index % 2 == 0) {
                            binding.containerOne.addView(item.rootView)
                            builder.append("$code\t")
                        } else {
                            binding.containerTwo.addView(item.rootView)
                            builder.append("$code\n")
                        }
                    }
                    val codesString = builder.toString()
                    // The listener is replaced on every Success so the copy always uses the latest
                    // list. Until the first Success, this code sets no copy listener.
                    binding.copyButton.setOnClickListener {
                        copyToClipboard(codesString)
                    }
                }
            }
        }
    }

    override fun getToolbar(): Toolbar {
        binding.toolbar.titleText.setText(R.string.recovery_codes)
        return binding.toolbar.toolbar
    }

}
