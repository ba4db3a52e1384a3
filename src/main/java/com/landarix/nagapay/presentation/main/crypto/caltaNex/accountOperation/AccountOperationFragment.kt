/*
 * Creates a trading account or renames an existing one, depending on the operation passed in the
 * navigation arguments. initViews reads that operation to choose which controls show and stores
 * either the available servers or the terminal id and current name. onDataBound then wires the
 * buttons and the name watcher, which read that stored state. loadData observes the view model's
 * two result streams: while loading it shows progress, on error it hides progress and reports the
 * error, and on success it clears the activity's error event and finishes. Only the second stream
 * also posts a balance-refresh result to the previous back-stack entry.
 */
package com.landarix.nagapay.presentation.main.crypto.caltaNex.accountOperation

import app.accountoperation.AccountOperationArgs
import app.accountoperation.AccountOperationViewModel
import android.text.InputFilter
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.ui.progress.ProgressFragment
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentTradingAccountOperationBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.SpinnerItem
import com.landarix.nagapay.presentation.entity.TradingAccountOperation.CreateTradingAccountOperation
import com.landarix.nagapay.presentation.entity.TradingAccountOperation.EditTradingAccountOperation
import com.landarix.nagapay.presentation.entity.TradingServer
import app.ui.util.addFilter
import app.ui.util.addTextWatcher as addOnAfterTextChanged
import app.ui.util.setGone as gone
import app.ui.util.handleError
import app.ui.util.setPreviousBackStackResult
import app.ui.util.setVisible as visible
import app.ui.util.finishActivityIfNoBackStack as widthHeight
import app.ui.util.finishActivityIfNoBackStack
import app.main.MainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.trading.showProgress
import app.trading.hideProgress

class AccountOperationFragment :
    ProgressFragment(R.layout.fragment_trading_account_operation) {

    private val viewModel by viewModel<AccountOperationViewModel>()

    private val mainViewModel by activityViewModels<MainViewModel>()

    val binding by viewBinding(FragmentTradingAccountOperationBinding::bind)

    private val args by navArgs<AccountOperationArgs>()

    /**
     * Filled only for create operations; while it is empty the create button stays disabled and no
     * server button gets a listener.
     */
    private val availableServers = hashSetOf<TradingServer>()
    /**
     * Sent as serverIndex on create; it stays MT5 until a server button is tapped, whichever
     * servers are available.
     */
    private var selectedServer = TradingServer.MT5
    /**
     * Set only in edit mode; for create it stays empty and is not read.
     */
    private var terminalId: String = ""
    /**
     * Filled from the currency picker and empty until an item is selected; it is sent as is when
     * creating.
     */
    private var selectedCurrency: String = ""

    override fun initViews() {
        // Caps input at 25 characters, the same upper bound the create check enforces.
        binding.accountName.editText.addFilter(InputFilter.LengthFilter(25))
        when (val operation = args.operation) {
            is CreateTradingAccountOperation -> {
                availableServers.addAll(operation.availableServers)
                binding.createAccountGroup.visible()
                binding.save.gone()
                binding.title.setText(R.string.trading_create_account)
            }
            is EditTradingAccountOperation -> {
                binding.createAccountGroup.gone()
                binding.save.visible()
                terminalId = operation.account.terminalId
                binding.accountName.text = operation.account.customName
                binding.title.setText(R.string.trading_edit_account)
            }
        }
    }

    override fun onDataBound() {
        binding.close.setOnClickListener {
            finishActivityIfNoBackStack()
        }

        binding.currencyPicker.setOnItemSelectedListener {
            // The listener receives the selected index; the item at that index is cast to
            // SpinnerItem and its value is kept.
            selectedCurrency = (binding.currencyPicker.items[it] as SpinnerItem).value
        }

        binding.accountName.editText.addOnAfterTextChanged {
            when (args.operation) {
                is CreateTradingAccountOperation -> {
                    // The check uses the untrimmed text: "ab" is rejected for length 2, "   " is
                    // rejected as blank, and "abc" passes once at least one server is available.
                    binding.createAccountButton.isEnabled = !it.isBlank()
                            && it.length >= 3
                            && it.length <= 25
                            && availableServers.isNotEmpty()
                }
                is EditTradingAccountOperation -> {
                    // Editing only requires a non-blank name; there is no length check here beyond
                    // the input filter.
                    binding.save.isEnabled = !it.isBlank()
                }
            }
        }

        binding.save.setOnClickListener {
            viewModel.updateAccount(
                terminalId = terminalId,
                customName = binding.accountName.text.trim()
            )
        }

        binding.createAccountButton.setOnClickListener {
            // The demo flag, leverage and password are fixed here; only the server, the currency
            // and the trimmed name come from the screen.
            viewModel.getAccountDetails(
                serverIndex = selectedServer,
                isDemo = false,
                currency = selectedCurrency,
                leverage = 0,
                password = "",
                customName = binding.accountName.text.trim(),
            )
        }
        // Each available server's button selects it; until one is tapped, selectedServer keeps its
        // default.
        if (availableServers.isNotEmpty()) {
            binding.serverTypeSelector.isClickable
            if (availableServers.contains(TradingServer.MT4)) {
                binding.serverMT4.setOnClickListener {
                    selectedServer = TradingServer.MT4
                }
            }
            if (availableServers.contains(TradingServer.MT5)) {
                binding.serverMT5.setOnClickListener {
                    selectedServer = TradingServer.MT5
                }
            }
        }
    }

    override fun loadData() {
        val firstResult = viewModel.saveTradingAccountFirstResult
        // The branch reads the LiveData's current value rather than the observer's argument; any
        // state other than the three handled ones is ignored.
        firstResult.observe(viewLifecycleOwner, Observer {
            when (val resource = firstResult.value) {
                is Resource.Loading -> showProgress(true)
                is Resource.Error -> {
                    hideProgress()
                    handleError(resource.exception)
                }
                is Resource.Success -> {
                    hideProgress()
                    mainViewModel.errorEvent.call(null)
                    // widthHeight is the import alias of finishActivityIfNoBackStack, so success
                    // closes the screen just as the close button does.
                    widthHeight()
                }
                else -> Unit
            }
        })

        val secondResult = viewModel.saveTradingAccountSecondResult
        secondResult.observe(viewLifecycleOwner, Observer {
            when (val resource = secondResult.value) {
                is Resource.Loading -> showProgress(true)
                is Resource.Error -> {
                    hideProgress()
                    handleError(resource.exception)
                }
                is Resource.Success -> {
                    hideProgress()
                    // The result is set before the screen finishes, so it is already stored under
                    // this key when the previous destination resumes.
                    setPreviousBackStackResult("request_update_trading_balance", true)
                    mainViewModel.errorEvent.call(null)
                    widthHeight()
                }
                else -> Unit
            }
        })
    }

    /**
     * Returns the same Koin-provided instance this fragment observes, so the base class and the
     * fragment share one view model.
     */
    override fun createViewModel(): AccountOperationViewModel = viewModel
}
