/*
 * Lists the user's saved recipients with a local search, and lets the user start a transfer, add a
 * recipient or remove one. Recipients are fetched by viewModel.loadRecipients and reach
 * recipientsAdapter through recipientsLiveData and ResourceListObserver, while the search box
 * filters the view model's current list without refetching. Removal goes from long press through
 * RemoveRecipientChoiceListener, RemoveRecipientDialog and DeleteRecipientAction, and
 * ResourceToggleObserver reloads once removeRecipientLiveData reports success.
 */
package com.landarix.nagapay.presentation.pay.transfer.recipients

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import org.jetbrains.anko.selector as showItemsDialog
import app.toolbar.ToolbarFragment
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.databinding.FragmentRecipientsBinding
import app.ui.util.addTextWatcher
import app.ui.util.applySharedAxisXTransition
import app.ui.util.navigateSafely
import app.ui.util.setGone
import app.ui.util.setVisible
import app.data.repository.copyList as deepCopy
import app.recipients.NavigateToEditRecipient
import app.recipients.NavigateToSendTransfer
import app.recipients.RecipientsAdapter
import app.recipients.RecipientsViewModel
import search.SearchFocusChangeListener
import app.extensions.setupToolbarImageButton

class RecipientsFragment : ToolbarFragment(R.layout.fragment_recipients) {

    /**
     * Created from the fragment's view through BindingFunction; the observers and listeners in
     * this package reach the views through it.
     */
    val binding: FragmentRecipientsBinding by viewBinding(BindingFunction)
    /**
     * Resolved through Koin via ViewModelResolver on first access and kept afterwards;
     * createViewModel hands this same instance to the base class.
     */
    val viewModel: RecipientsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ViewModelResolver(this))

    override fun createViewModel() = viewModel
    /**
     * Built when the fragment is constructed. A tap navigates to the send-transfer screen for that
     * recipient; a long press opens a selector with an empty title and the remove option as its
     * only entry, so index 0 means remove.
     */
    val recipientsAdapter =
        RecipientsAdapter().apply {
            onItemClick = { navigateSafely(NavigateToSendTransfer(it)) }
            onItemLongClick = {
                requireActivity().showItemsDialog(
                    "",
                    listOf(getString(R.string.recipient_remove)),
                    RemoveRecipientChoiceListener(this@RecipientsFragment, it),
                )
            }
        }

    init {
        applySharedAxisXTransition()
    }

    override fun initViews() {
        binding.recipientsList.layoutManager = LinearLayoutManager(activity)
        binding.recipientsList.adapter = recipientsAdapter
        // The hint follows the user's currency: EUR gets the EUR hint, every other currency the
        // GBP hint.
        binding.searchEditText.hint =
            getString(
                if (viewModel.userRepository.getUser().contisData.currency == Currency.EUR) R.string.recipient_search_hint_eur
                else R.string.recipient_search_hint_gbp
            )
        viewModel.loadRecipients()
    }

    override fun onDataBound() {
        binding.searchEditText.onFocusChangeListener = SearchFocusChangeListener(this)
        // Clearing restores the full list from the view model, hides the clear button and shows
        // the toolbar title's parent again.
        binding.clearSearch.setOnClickListener {
            binding.searchEditText.text = null
            recipientsAdapter.submitRecipients(viewModel.getRecipients())
            it.setGone()
            (binding.toolbar.titleText.getParent() as View).setVisible()
        }
        binding.searchEditText.addTextWatcher { query ->
            if (viewModel.getRecipients().isEmpty()) return@addTextWatcher
            val filteredRecipients =
                viewModel
                    .getRecipients()
                    .filter {
                        // Case-insensitive substring match on name, lineOne or lineTwo; for
                        // example query "lon" keeps a recipient whose lineOne is "London Road". An
                        // empty query matches every recipient.
                        it.name.contains(query, true) ||
                            it.lineOne.contains(query, true) ||
                            it.lineTwo.contains(query, true)
                    }
                    .deepCopy()
            // On no match the adapter is emptied and the placeholder is shown.
            if (filteredRecipients.isEmpty()) {
                recipientsAdapter.submitRecipients(filteredRecipients)
                binding.emptySearchRecipientsPlaceholder.root.setVisible()
            } else {
                recipientsAdapter.submitRecipients(filteredRecipients)
                // Jumps to the top so the first match is visible after the list shrinks.
                binding.recipientsList.scrollToPosition(0)
                binding.emptySearchRecipientsPlaceholder.root.setGone()
            }
        }
        binding.emptyRecipientsPlaceholder.button.setOnClickListener {
            navigateSafely(NavigateToEditRecipient(null))
        }
    }

    override fun loadData() {
        val viewModel = viewModel
        viewModel.recipientsLiveData.observe(
            viewLifecycleOwner,
            ResourceListObserver(viewModel.recipientsLiveData, this),
        )

        // Another screen can set "recipients_updated" in this entry's saved state; when there is
        // no current entry or saved state the flag is not watched.
        NavHostFragment.findNavController(this)
            .currentBackStackEntry
            ?.savedStateHandle
            ?.let { savedStateHandle ->
                savedStateHandle.getLiveData<Boolean>("recipients_updated").observe(
                    viewLifecycleOwner,
                    RecipientsUpdatedObserver(savedStateHandle, this),
                )
            }

        viewModel.removeRecipientLiveData.observe(
            viewLifecycleOwner,
            ResourceToggleObserver(viewModel.removeRecipientLiveData, this),
        )
    }

    override fun getToolbar(): Toolbar {
        val toolbarBinding = binding.toolbar
        toolbarBinding.titleText.setText(R.string.recipient_choose)
        val toolbar = toolbarBinding.toolbar
        toolbar.setupToolbarImageButton(R.drawable.ic_plus) {
            navigateSafely(NavigateToEditRecipient(null))
        }
        return toolbar
    }
}
