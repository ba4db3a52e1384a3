/*
 * Runs a complaint form for an order that was never received: the user picks a card, answers seven
 * text questions and may attach one file, then submits everything through ComplaintViewModel. The
 * card list arrives from viewModel.cards and fills the picker. Each text change, each attachment
 * removal and each card load re-checks whether submit is enabled. attachmentUri is shared by the
 * picker callback, the delete button and the submit call. A successful submit posts a result to
 * the profile destination and pops back past the support screen.
 */
package com.landarix.nagapay.presentation.main.profile.support.complaint.service

import android.net.Uri
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.appcompat.widget.Toolbar
import app.toolbar.ToolbarFragment
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentProfileComplaintServiceBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.SpinnerItem
import app.complaint2.ComplaintViewModel
import contract.PickAttachmentContract
import app.ui.util.addTextWatcher
import app.ui.util.applySharedAxisXTransition
import app.ui.util.handleError
import app.ui.util.setBackStackResult
import app.ui.util.setSoftInputMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.AppUtils

class ComplaintServiceFragment :
    ToolbarFragment(R.layout.fragment_profile_complaint_service) {

    val binding by viewBinding(FragmentProfileComplaintServiceBinding::bind)

    private val viewModel: ComplaintViewModel by viewModel()
    /**
     * Uri.EMPTY stands for "nothing attached". The picker callback sets this, the delete button
     * resets it, and submit passes it on unchanged, so an empty Uri reaches the view model when no
     * file is chosen.
     */
    var attachmentUri: Uri = Uri.EMPTY
    /**
     * Registered as a property initializer so the launcher exists while the fragment is
     * constructed, which the Activity Result API requires before the fragment is created.
     */
    val attachmentPicker = registerForActivityResult(
        PickAttachmentContract(1)
    ) { uri ->
        if (uri != null) {
            attachmentUri = uri
            // The label shows the display name from AppUtils rather than the raw Uri.
            binding.attachedFileName.text = AppUtils.getFileName(
                requireContext(),
                uri
            )
            binding.attachedFileName.visibility = VISIBLE
            binding.deleteAttachedFile.visibility = VISIBLE
        } else {
            // A cancelled pick keeps the previous attachment, so the name label follows attachmentUri.
            binding.attachedFileName.visibility = if (attachmentUri == Uri.EMPTY) GONE else VISIBLE
        }
    }

    init {
        applySharedAxisXTransition()
    }

    override fun createViewModel(): ComplaintViewModel = viewModel

    override fun initViews() {
        // Panning keeps the focused field visible without resizing the layout while the form is
        // shown; onDestroyView puts resize mode back.
        setSoftInputMode(SOFT_INPUT_ADJUST_PAN)

        // The five free-text answers get a 100 dp field and 500 characters, while expectedDelivery
        // and sendProof get a shorter 71 dp field capped at 60 characters.
        binding.contacted.run {
            setFieldHeightInDp(100)
            isMultiline(true, 500)
        }

        binding.whatOrdered.run {
            setFieldHeightInDp(100)
            isMultiline(true, 500)
        }

        binding.expectedDelivery.run {
            setFieldHeightInDp(71)
            isMultiline(true, maxLength = 60)
        }

        binding.receivedAnything.run {
            setFieldHeightInDp(100)
            isMultiline(true, 500)
        }

        binding.multipleItems.run {
            setFieldHeightInDp(100)
            isMultiline(true, 500)
        }

        binding.merchantAgreed.run {
            setFieldHeightInDp(100)
            isMultiline(true, 500)
        }

        binding.sendProof.run {
            setFieldHeightInDp(71)
            isMultiline(true, maxLength = 60)
        }
    }

    override fun onDataBound() {
        // Every keystroke in any answer re-runs updateSubmitEnabled, so the button tracks the
        // fields live.
        binding.contacted.editText.addTextWatcher { updateSubmitEnabled() }
        binding.whatOrdered.editText.addTextWatcher { updateSubmitEnabled() }
        binding.expectedDelivery.editText.addTextWatcher { updateSubmitEnabled() }
        binding.receivedAnything.editText.addTextWatcher { updateSubmitEnabled() }
        binding.multipleItems.editText.addTextWatcher { updateSubmitEnabled() }
        binding.merchantAgreed.editText.addTextWatcher { updateSubmitEnabled() }
        binding.sendProof.editText.addTextWatcher { updateSubmitEnabled() }
        binding.attach.setOnClickListener {
            attachmentPicker.launch(Unit)
        }
        // Clearing the attachment resets the Uri, hides both the name and the delete icon, and
        // re-checks submit.
        binding.deleteAttachedFile.setOnClickListener {
            attachmentUri = Uri.EMPTY
            binding.attachedFileName.text = ""
            binding.attachedFileName.visibility = GONE
            binding.deleteAttachedFile.visibility = GONE
            updateSubmitEnabled()
        }
        binding.submit.setOnClickListener {
            // This guard is needed because the card index is read from items below, which would
            // throw on an empty list.
            if (binding.cardPicker.items.isEmpty()) return@setOnClickListener
            // The card id is parsed back from the SpinnerItem value built in loadData, so card id
            // 42 becomes "42" and then 42; a non-numeric value would throw. Questions this form
            // does not ask go out as empty strings, and every answer is trimmed.
            viewModel.submitComplaint2(
                complaintToType = "ORDER",
                complaintLocationId = "",
                complaintMerchantId = "",
                complaintCardId = binding.cardPicker.items[binding.cardPicker.getSelectedItem()].value.toInt(),
                complaintWhatOrdered = binding.whatOrdered.editText.text.toString().trim(),
                complaintTransactionDate = "",
                complaintTransactionAmount = "",
                complaintOrderId = "",
                complaintPayedLessRemark = binding.whatOrdered.editText.text.toString().trim(),
                complaintChangedRemark = "",
                complaintRemark = "",
                merchantName = "",
                clickToPayMerchantId = "",
                clickToPayMerchantName = "",
                attachmentUri = attachmentUri,
                sendOtp = true,
                complaintMerchantExpectedDate = binding.expectedDelivery.editText.text.toString().trim(),
                complaintMerchantAgreementDate = binding.merchantAgreed.editText.text.toString().trim(),
                complaintProofSendDate = binding.sendProof.editText.text.toString().trim(),
                complaintMultipleCompanyContacted = binding.multipleItems.editText.text.toString().trim(),
                complaintAbcArrivedDate = binding.receivedAnything.editText.text.toString().trim(),
                complaintAbcCorrespondDescription = "",
                complaintCompanyContactDate = binding.contacted.editText.text.toString().trim(),
            )
        }
    }

    // Submit is allowed only once a card is available and every answer field has text.
    private fun updateSubmitEnabled() {
        // Raw text is checked, so a field of only spaces counts as filled even though submit sends
        // it trimmed. The attachment is not part of this check.
        binding.submit.isEnabled = binding.cardPicker.items.isNotEmpty() &&
                binding.contacted.editText.text.isNotEmpty() &&
                binding.whatOrdered.editText.text.isNotEmpty() &&
                binding.expectedDelivery.editText.text.isNotEmpty() &&
                binding.receivedAnything.editText.text.isNotEmpty() &&
                binding.multipleItems.editText.text.isNotEmpty() &&
                binding.merchantAgreed.editText.text.isNotEmpty() &&
                binding.sendProof.editText.text.isNotEmpty()
    }

    override fun loadData() {
        // The card list drives both the picker contents and part of the submit condition.
        viewModel.cards.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> setLoading(false)

                is Resource.Error -> {
                    dismissProgress()
                    this@ComplaintServiceFragment.handleError(resource.exception)
                }

                is Resource.Success -> {
                    dismissProgress()

                    val cards = resource.data

                    // Each label is the visa string, a star and the last four characters of
                    // ibscuredNumber, so "...9012345678" shows as "*5678". A number shorter than
                    // four characters is shown whole.
                    binding.cardPicker.setItems(
                        ArrayList(cards.map { card ->
                            SpinnerItem(
                                value = "${card.id}",
                                text = "${
                                    getString(R.string.visa)
                                } *${card.ibscuredNumber.takeLast(4)}"
                            )
                        })
                    )
                    // This re-check is needed because a non-empty card list is part of the enable
                    // condition, and the text watchers may already have run before the cards
                    // arrived.
                    updateSubmitEnabled()
                }
            }
        }

        // Loading shows progress here, while an error hides it and hands the exception to the
        // shared handleError.
        viewModel.submitResult.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> setLoading(true)

                is Resource.Error -> {
                    dismissProgress()
                    this@ComplaintServiceFragment.handleError(resource.exception)
                }

                is Resource.Success -> {
                    dismissProgress()

                    // The profile destination receives a Unit result under
                    // "request_submit_complaint" before navigation leaves this screen.
                    setBackStackResult(
                        id = R.id.profile,
                        key = "request_submit_complaint",
                        result = Unit
                    )

                    // Passing true pops the support destination as well, not only the screens
                    // above it.
                    AppUtils.findNavController(this)
                        .popBackStack(R.id.support, true)
                }
            }
        }
    }

    /**
     * The title is set each time the base class asks for the toolbar; the inner Toolbar widget is
     * returned.
     */
    override fun getToolbar(): Toolbar {
        val toolbar = binding.toolbar
        toolbar.titleText.setText(R.string.complaint_non_receipt_service)
        return toolbar.toolbar
    }

    /**
     * Restores the resize soft-input mode that initViews swapped for pan.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
    }

    companion object {
        /** The delegated properties of this screen, as the decompiled click listener reads them. */
        @JvmField
        val bindingProperties: Array<app.mapping.DelegatedProperty<*>> = emptyArray()
    }
}
