/*
 * Lets the user file a complaint whose kind comes from the navigation arguments. The user fills in
 * a subject, a description, an amount (for trading complaints only) and an optional file, then
 * submits it through the view model. The submit button is enabled only once the required fields
 * are filled. The fragment then watches the view model's submit result: it shows progress while
 * loading, reports errors, and on success tells the profile destination and leaves the support
 * flow. The keyboard mode is switched to pan while the view exists and set back to resize when the
 * view is destroyed.
 */
package com.landarix.nagapay.presentation.main.profile.support.complaint.general

import android.net.Uri
import android.text.InputType
import android.view.WindowManager
import androidx.documentfile.provider.DocumentFile
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import complaint.ComplaintGeneralArgs
import app.complaint2.ComplaintViewModel
import contract.PickFileContract
import app.ui.util.addTextWatcher
import app.ui.util.applySharedAxisXTransition
import app.ui.util.handleError
import app.ui.util.setBackStackResult
import app.ui.util.setSoftInputMode
import app.ui.util.setVisibleOrGone
import app.toolbar.ToolbarFragment
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentProfileComplaintGeneralBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.ComplaintType
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.LazyThreadSafetyMode

class ComplaintGeneralFragment : ToolbarFragment(R.layout.fragment_profile_complaint_general) {

    val args by navArgs<ComplaintGeneralArgs>()
    val binding by viewBinding(FragmentProfileComplaintGeneralBinding::bind)
    val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getViewModel<ComplaintViewModel>() }
    override fun createViewModel(): ComplaintViewModel = viewModel
    /**
     * The title string is picked from args.type; for example, TRADING shows complaint_trading.
     */
    override fun getToolbar() = binding.toolbar.toolbar.apply {
        binding.toolbar.titleText.setText(
            when (args.type) {
                ComplaintType.GENERAL -> R.string.complaint_general_title
                ComplaintType.TRADING -> R.string.complaint_trading
                ComplaintType.DOCUMENTATION -> R.string.complaint_documentation
                else -> -1
            }
        )
    }

    /**
     * Uri.EMPTY stands for no attachment. The picker sets this, the delete button resets it, and
     * submit passes it on unchanged.
     */
    var attachmentUri = Uri.EMPTY
    /**
     * The activity result launcher is registered as a property initializer, so it exists before
     * the fragment is created, as the Activity Result API requires. A null result leaves any
     * earlier attachment and its views as they were.
     */
    private val pickFile = registerForActivityResult(PickFileContract(1)) {
        if (it != null) {
            binding.attachedFileName.setVisibleOrGone(true)
            binding.deleteAttachedFile.setVisibleOrGone(true)
            // The label shows the document's display name, and stays empty if the provider gives
            // no name.
            binding.attachedFileName.text = DocumentFile.fromSingleUri(requireContext(), it)?.name

            attachmentUri = it
        }
    }

    init {
        applySharedAxisXTransition()
    }

    override fun initViews() {
        // Pan mode stays in effect only until onDestroyView restores resize mode.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        with(binding.subject) {
            setFieldHeightInDp(71)
            updateSymbolsCounter(true, maxSymbolCount = 60)
        }

        with(binding.description) {
            setFieldHeightInDp(100)
            updateSymbolsCounter(true, maxSymbolCount = 500)
        }

        // The amount field is visible only for TRADING complaints, though its text is still passed
        // to submit for every type.
        binding.amountLabel.setVisibleOrGone(args.type == ComplaintType.TRADING)
        binding.amount.setVisibleOrGone(args.type == ComplaintType.TRADING)
        binding.amount.editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    override fun onDataBound() {
        // Each edit in any of the three fields recomputes whether submit is enabled.
        binding.subject.editText.addTextWatcher { updateSubmitEnabled() }
        binding.description.editText.addTextWatcher { updateSubmitEnabled() }
        binding.amount.editText.addTextWatcher { updateSubmitEnabled() }

        binding.attach.setOnClickListener {
            pickFile.launch(Unit)
        }

        binding.deleteAttachedFile.setOnClickListener {
            binding.attachedFileName.setVisibleOrGone(false)
            binding.deleteAttachedFile.setVisibleOrGone(false)
            attachmentUri = Uri.EMPTY
        }

        binding.submit.setOnClickListener {
            viewModel.submit(
                args.type,
                binding.subject.text,
                binding.description.text,
                binding.amount.text,
                attachmentUri
            )
        }
    }

    /**
     * Subject and description must both be non-empty, and amount is required only for TRADING. For
     * example, subject "a", description "b" and an empty amount enables submit for GENERAL but not
     * for TRADING.
     */
    private fun updateSubmitEnabled() {
        binding.submit.isEnabled = with(binding) {
            subject.text.isNotEmpty() && description.text.isNotEmpty() &&
                    (args.type != ComplaintType.TRADING || amount.text.isNotEmpty())
        }
    }

    override fun loadData() {
        val submitResult = viewModel.submitResult
        // Reacts to the current value of the LiveData, not to the emitted one
        submitResult.observe(viewLifecycleOwner) {
            when (val resource = submitResult.value) {
                is Resource.Loading -> showProgress(true)
                is Resource.Error -> {
                    hideProgress()
                    handleError(resource.exception)
                }
                is Resource.Success -> {
                    hideProgress()

                    // Unit is posted under "request_submit_complaint" for the profile destination.
                    // The back stack is then popped up to and including support.
                    setBackStackResult(R.id.profile, "request_submit_complaint", Unit)
                    findNavController().popBackStack(R.id.support, true)
                }
                // A null value means nothing has been submitted yet, so it is ignored.
                null -> Unit
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
