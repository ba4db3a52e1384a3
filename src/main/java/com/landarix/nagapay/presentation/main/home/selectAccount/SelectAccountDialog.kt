/*
 * Bottom sheet that lists the payment accounts passed in its navigation arguments, filters them by
 * typed text and returns the tapped account to the previous back stack entry. setupViews copies
 * the argument array into accounts, which the search watcher filters. A row click stores
 * selectedAccount and dismisses the sheet, and onDestroyView then publishes the account under a
 * key picked from args.type. The title header and search header are toggled so that only one of
 * them shows at a time.
 */
package com.landarix.nagapay.presentation.main.home.selectAccount

import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.bottomsheet.BaseBottomSheetFragment
import app.data.repository.ListUtils
import app.ui.util.addTextWatcher
import app.ui.util.setCurrentBackStackResult
import app.ui.util.setGone
import app.ui.util.setVisible
import com.landarix.nagapay.databinding.SelectAccountBinding
import com.landarix.nagapay.presentation.entity.PaymentAccount
import selectaccount.SelectAccountAdapter
import selectaccount.SelectAccountDialogArgs

class SelectAccountDialog : BaseBottomSheetFragment() {

    private val args: SelectAccountDialogArgs by navArgs()
    override val binding: SelectAccountBinding by lazy(LazyThreadSafetyMode.NONE) { SelectAccountBinding.inflate(layoutInflater) }
    private val adapter: SelectAccountAdapter by lazy { SelectAccountAdapter(requireContext()) }
    /**
     * Full list kept apart from what the adapter shows, so every query filters all accounts and an
     * empty query brings every row back.
     */
    private val accounts: MutableList<PaymentAccount> = mutableListOf()

    /**
     * Set only by a row click, so dismissing with the close button or a swipe leaves it null and
     * sends no result.
     */
    private var selectedAccount: PaymentAccount? = null

    override fun setupObservers() = Unit

    override fun setupViews() = with(binding) {
        accountsList.layoutManager = LinearLayoutManager(activity)
        accountsList.adapter = adapter
        // The account must be stored before dismiss(), because the result is only sent later from
        // onDestroyView.
        adapter.onAccountClick = {
            selectedAccount = it
            dismiss()
        }

        when(args.type in arrayOf(SelectAccountDialogType.SEND_CRYPTO, SelectAccountDialogType.WITHDRAW_CRYPTO)) {
            else -> Unit
        }
        // With null accounts nothing is submitted and stopLoading is not called here.
        args.accounts?.let {
            val list = it.toCollection(ArrayList())
            // Clearing first keeps a second setupViews call from duplicating entries.
            this@SelectAccountDialog.accounts.clear()
            this@SelectAccountDialog.accounts.addAll(list)
            adapter.submitAccounts(list)
            skeleton.stopLoading()
        }
        // The sheet opens in title mode, with search hidden until the search button is tapped.
        searchHeader.root.setGone()
        titleHeader.setVisible()
    }

    override fun setupListeners() {
        binding.close.setOnClickListener(closeClick)
        binding.searchHeader.back.setOnClickListener(backSearchClick)
        binding.search.setOnClickListener(searchClick)
        binding.searchHeader.searchEditText.addTextWatcher { query ->
            // Match accounts whose currency code or name contains the query, ignoring case
            val filteredList = ArrayList(accounts.filter { account ->
                account.currency.code.contains(query, true) ||
                    account.currency.currencyName.contains(query, true)
            })
            // A query such as "zzz" that matches nothing shows the placeholder and still submits
            // the empty list, so old rows disappear.
            if (filteredList.isEmpty()) {
                binding.emptyListPlaceholder.root.setVisible()
                adapter.submitAccounts(filteredList)
            } else {
                binding.emptyListPlaceholder.root.setGone()
                adapter.submitAccounts(filteredList)
                // Scroll back to the top so the filtered results start at their first row.
                binding.accountsList.scrollToPosition(0)
            }
        }
    }

    private val closeClick = View.OnClickListener {
        dismiss()
    }

    private val backSearchClick = View.OnClickListener {
        // The query text is not cleared, so the last filtered list stays in the adapter.
        binding.searchHeader.root.setGone()
        binding.titleHeader.setVisible()
        binding.accountsList.scrollToPosition(0)
    }

    private val searchClick = View.OnClickListener {
        binding.titleHeader.setGone()
        binding.searchHeader.root.setVisible()
        binding.searchHeader.searchEditText.requestFocus()
    }

    override val isFitToContent: Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
        // A result is sent only when a row was picked.
        if (selectedAccount != null) {
            setCurrentBackStackResult(
                when(args.type) {
                    SelectAccountDialogType.EXCHANGE_YOU_GET -> "request_select_account_exchange_you_get"
                    SelectAccountDialogType.EXCHANGE_YOU_PAY -> "request_select_account_exchange_you_pay"
                    else -> "request_select_account"
                },
                selectedAccount
            )
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
