/*
 * Second screen of the MFA flow. It observes the setup state from its view model, shows loading,
 * reports errors, and on success shows the secret key and its QR image. Tapping the key copies it.
 * Continue navigates to the code step with MfaFlowCodeType.ENABLE_MFA and that same key. The
 * observer is tied to viewLifecycleOwner, so binding updates follow the view's lifetime rather
 * than the fragment's.
 */
package com.landarix.nagapay.presentation.main.profile.mfaFlow.setup

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.landarix.nagapay.R
import com.landarix.nagapay.data.entity.MfaSetupEntity
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentMfaSetupBinding
import com.landarix.nagapay.presentation.base.viewBinding
import app.navigation.mfa.MfaFlowSetupViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.titled.TitledFragment
import app.ui.util.applySharedAxisXTransition
import app.ui.util.handleError
import app.base.BaseViewModel
import app.navigation.mfa.NavigateToMfaCode
import app.ui.util.navigateSafely
import com.landarix.nagapay.presentation.main.profile.mfaFlow.code.MfaFlowCodeType

class MfaFlowSetupFragment : TitledFragment(R.layout.fragment_mfa_setup) {

    private val bindingDelegate = viewBinding(SetupBindingFactory)

    private val binding by bindingDelegate

    /**
     * Supplied by Koin and handed to the base class through createViewModel.
     */
    private val viewModel: MfaFlowSetupViewModel by viewModel()

    override val titleRes: Int = R.string.mfa_flow_setup_title
    override fun getProgress(): Int = 2

    override fun getToolbar(): Toolbar = binding.header.toolbar.toolbarProgressStep

    init {
        applySharedAxisXTransition()
    }

    override fun createViewModel(): BaseViewModel = viewModel

    override fun loadData() {
        // Each state replaces the previous one: Loading turns progress on, and both other branches
        // clear it first.
        viewModel.mfaSetupState.observe(viewLifecycleOwner) { state ->
            when(state) {
                is Resource.Loading -> {
                    setLoading(true)
                }
                is Resource.Error -> {
                    val error = state.error

                    dismissProgress()
                    handleError(error)
                }
                is Resource.Success -> {
                    val data = state.data

                    dismissProgress()
                    onSetup(data)
                }
            }
        }
    }

    /**
     * Runs with the entity as receiver, so secretKey and qrImage below are its properties.
     */
    private fun onSetup(data: MfaSetupEntity) = data.run {
        binding.number.text = secretKey

        // Only the Base64 part after the first comma is decoded.
        val base64ImageString: String = qrImage
        // For "data:image/png;base64,AAAA" only "AAAA" is decoded. With no comma, indexOf gives
        // -1, and adding 1 starts the substring at 0, so the whole string is decoded.
        val decodedByteArray = Base64.decode(base64ImageString.substring(base64ImageString.indexOf(",") + 1), Base64.DEFAULT)
        val decodedBitmap = BitmapFactory.decodeByteArray(decodedByteArray, 0, decodedByteArray.size)

        // Glide scales the decoded bitmap with centerInside so the whole QR image fits the view.
        Glide.with(binding.qrCode.context)
            .asBitmap()
            .load(decodedBitmap)
            .centerInside()
            .into(binding.qrCode)

        // Copies the same key shown in the text, with no clip label.
        binding.number.setOnClickListener {
            requireContext().getSystemService(ClipboardManager::class.java)
                ?.setPrimaryClip(ClipData.newPlainText(null, secretKey))
        }

        binding.continueButton.setOnClickListener {
            // The key is passed on so the code step gets it together with the ENABLE_MFA type.
            navigateSafely(NavigateToMfaCode(MfaFlowCodeType.ENABLE_MFA, secretKey))
        }
    }

    private object SetupBindingFactory : (View) -> FragmentMfaSetupBinding {
        override fun invoke(view: View) = FragmentMfaSetupBinding.bind(view)
    }
}
