/*
 * Runs the form for a complaint about cash that was not received and passes its values to
 * ComplaintViewModel.submit. initViews sets field sizes, character limits, numeric input and
 * today's date. onDataBound wires the text watchers that gate the submit button, the attach and
 * delete handlers, the date-picker result and the submit click. loadData observes the view model's
 * cards and submitResult. Each observer reads the current Resource and switches on Loading, Error
 * and Success. A successful submit stores a back-stack result and pops navigation through the
 * support destination.
 */
package com.landarix.nagapay.presentation.main.profile.support.complaint.cash

import android.annotation.SuppressLint
import android.net.Uri
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.datepicker.MaterialDatePicker
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.Card
import com.landarix.nagapay.presentation.entity.SpinnerItem
import app.toolbar.ToolbarFragment
import app.ui.callbacks.FragmentCallbacks
import app.complaint2.ComplaintViewModel
import contract.PickFileContract
import databinding.FragmentProfileComplaintCashBinding
import app.extensions.formatDate as format
import app.ui.util.addTextWatcher
import app.ui.util.applySharedAxisXTransition
import app.ui.util.setGone as gone
import app.ui.util.handleError
import app.ui.util.setBackStackResult
import app.ui.util.setSoftInputMode
import app.caltanex.TouchDispatchListener
import naga.api.Resource
import app.ui.util.dpToPx
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.progress.ProgressFragment
import java.util.Date
import java.util.TimeZone

class ComplaintCashFragment : ToolbarFragment(R.layout.fragment_profile_complaint_cash) {

    val binding by viewBinding(FragmentProfileComplaintCashBinding::bind)
    val viewModel: ComplaintViewModel by viewModel()

    override fun createViewModel(): ComplaintViewModel = viewModel

    /**
     * Uri.EMPTY marks "no attachment"; the delete handler resets it to that value, and submit
     * passes whatever value is current.
     */
    var attachedFileUri: Uri = Uri.EMPTY
    /**
     * Registered as a property so that registration happens while the fragment is being
     * constructed, which the Activity Result API requires to be before the fragment is started.
     */
    val filePickerLauncher =
        registerForActivityResult(PickFileContract(1), FragmentCallbacks(this))

    /**
     * Built once per fragment instance in calendar mode, so one listener registration in
     * onDataBound serves every selection.
     */
    val datePicker =
        MaterialDatePicker.Builder.datePicker()
            .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
            .build()

    init {
        applySharedAxisXTransition()
    }

    override fun getToolbar(): Toolbar =
        binding.toolbar.run {
            titleText.setText(R.string.complaint_non_receipt_cash)

            toolbar
        }

    override fun initViews() {
        // Pans the window while fields are edited; onDestroyView switches the mode back to
        // adjustResize so that other screens are not affected.
        setSoftInputMode(32 /*adjustPan*/)

        binding.noticeableIssue.setFieldHeightInDp(100)
        // The description allows up to 500 characters and the retained-card field up to 60, each
        // with a visible counter.
        binding.noticeableIssue.updateSymbolsCounter(hasMaxLength = true, maxLength = 500)
        binding.retainCard.setFieldHeightInDp(71)
        binding.retainCard.updateSymbolsCounter(hasMaxLength = true, maxLength = 60)

        // number with decimal point
        binding.transactionValue.editText.inputType = 8194
        binding.claimValue.editText.inputType = 8194

        // Pre-fills the transaction date with today, so the date never starts empty.
        val todayFormatted =
            Date().format("dd.MM.yyyy")
        binding.transactionDate.setText(todayFormatted)
        binding.transactionDate.setLeftDrawable(R.drawable.ic_calendar)
        binding.transactionDate.editText.compoundDrawablePadding = requireActivity().dpToPx(8)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onDataBound() {
        binding.transactionDate.editText.setOnTouchListener(TouchDispatchListener(this))

        // The card picker and the transaction date are not checked here; the card is checked only
        // at submit time, and the date is always pre-filled.
        fun updateSubmitEnabled() {
            binding.submit.isEnabled =
                binding.transactionTime.text.isNotEmpty() &&
                binding.transactionLocation.text.isNotEmpty() &&
                binding.transactionValue.text.isNotEmpty() &&
                binding.receiveFunds.text.isNotEmpty() &&
                binding.claimValue.text.isNotEmpty() &&
                binding.noticeableIssue.text.isNotEmpty() &&
                binding.retainCard.text.isNotEmpty()
        }

        // Every gating field gets the same watcher, so typing in or clearing any one of them
        // re-evaluates the button state.
        binding.transactionTime.editText.addTextWatcher { updateSubmitEnabled() }
        binding.transactionLocation.editText.addTextWatcher { updateSubmitEnabled() }
        binding.transactionValue.editText.addTextWatcher { updateSubmitEnabled() }
        binding.receiveFunds.editText.addTextWatcher { updateSubmitEnabled() }
        binding.claimValue.editText.addTextWatcher { updateSubmitEnabled() }
        binding.noticeableIssue.editText.addTextWatcher { updateSubmitEnabled() }
        binding.retainCard.editText.addTextWatcher { updateSubmitEnabled() }

        binding.attach.setOnClickListener {
            filePickerLauncher.launch(Unit)
        }

        // Clears the attachment and hides its name and delete button together, so those views only
        // show while a file is held.
        binding.deleteAttachedFile.setOnClickListener {
            attachedFileUri = Uri.EMPTY
            binding.attachedFileName.gone()
            binding.deleteAttachedFile.gone()
        }

        datePicker.addOnPositiveButtonClickListener { selection ->
            val date = Date(selection - TimeZone.getDefault().getOffset(selection))
            binding.transactionDate.setText(date.format("dd.MM.yyyy"))
        }

        // The click does nothing when no card is selected or when either amount fails to parse as
        // a Double, for example "12,5". No message is shown in those cases.
        binding.submit.setOnClickListener {
            viewModel.submit(
                bankUserExpenseId = binding.cardPicker.selectedValue ?: return@setOnClickListener,
                dateOfTransaction = binding.transactionDate.text,
                timeOfTransaction = binding.transactionTime.text,
                summOfTransaction = binding.transactionValue.text.toDoubleOrNull() ?: return@setOnClickListener,
                needSum = binding.claimValue.text.toDoubleOrNull() ?: return@setOnClickListener,
                receivedPartOfFunds = binding.receiveFunds.text,
                address = binding.transactionLocation.text,
                description = binding.noticeableIssue.text.trim(),
                file = attachedFileUri,
                isCaptu = binding.retainCard.text.isNotBlank(),
                factProblem = binding.retainCard.text.trim(),
                isAtm = true,
            )
        }
    }

    override fun loadData() {
        viewModel.cards.observe(viewLifecycleOwner, CardsObserver(viewModel.cards, this, this, this, false, this, this))
        viewModel.submitResult.observe(viewLifecycleOwner, SubmitObserver(viewModel.submitResult, this, this, this, true, this, this))
    }

    private class CardsObserver<T>(
        private val data: LiveData<out Resource<*>>,
        private val progressB: ProgressFragment,
        progressC: ProgressFragment,
        private val progressD: ProgressFragment,
        loading: Boolean,
        private val errorFragment: ProgressFragment,
        private val fragment: ComplaintCashFragment
    ) : Observer<T> {

        override fun onChanged(t: T) {
            // The change argument is ignored; the branch comes from the LiveData's current value,
            // and a null value is left as a no-op.
            when (val value = data.value) {
                is Resource.Loading -> progressD.setLoading(isLoading = false)

                is Resource.Error -> {
                    progressB.dismissProgress()
                    handleError(errorFragment, value.error)
                }

                is Resource.Success -> {
                    progressD.dismissProgress()

                    @Suppress("UNCHECKED_CAST")
                    val cards = value.data as ArrayList<Card>

                    // Each label is the visa string resource followed by " *" and the last four
                    // characters of ibscuredNumber, so "…5678" becomes " *5678". The item value is
                    // the card id as a string, which submit sends as bankUserExpenseId.
                    fragment.binding.cardPicker.items = cards.map { card ->
                        SpinnerItem(
                            value = card.id.toString(),
                            text = fragment.getString(R.string.visa) + " *" + card.ibscuredNumber.takeLast(4)
                        )
                    }.toCollection(ArrayList())
                }
                null -> Unit
            }
        }
    }

    private class SubmitObserver<T>(
        private val data: LiveData<out Resource<*>>,
        private val progressB: ProgressFragment,
        progressC: ProgressFragment,
        private val progressD: ProgressFragment,
        loading: Boolean,
        private val errorFragment: ProgressFragment,
        private val fragment: ComplaintCashFragment
    ) : Observer<T> {

        override fun onChanged(t: T) {
            when (val value = data.value) {
                is Resource.Loading -> progressD.setLoading(isLoading = true)

                is Resource.Error -> {
                    progressB.dismissProgress()
                    handleError(errorFragment, value.error)
                }

                is Resource.Success -> {
                    progressD.dismissProgress()

                    // The result is stored under "request_submit_complaint" for the profile
                    // destination before navigation, so profile can read it once it is shown
                    // again.
                    setBackStackResult(
                        fragment,
                        R.id.profile,
                        "request_submit_complaint",
                        Unit
                    )
                    // Passing true also removes the support destination itself, which returns to
                    // the entry below it.
                    fragment.findNavController().popBackStack(R.id.support, true)
                }
                null -> Unit
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        setSoftInputMode(16 /*adjustResize*/)
    }
}
