/*
 * Shows a buy/sell screen for one symbol, with a tab per side in a view pager. The two child input
 * fragments are held in buyInput and sellInput, and an attach listener that receives this fragment
 * is registered on the child fragment manager. loadData observes the view model's account,
 * per-side symbol details, symbol and order streams and pushes the results into those children. A
 * successful order posts a back stack result and opens the success screen, built from the shared
 * lots and amount fields.
 */
package com.landarix.nagapay.presentation.main.invest.assetBuySell

import androidx.appcompat.widget.AppCompatTextView
import app.invest.assetbuysell.BuySellTabConfiguration
import androidx.core.view.doOnLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.invest.assetbuysell.AssetBuySellFragmentArgs
import app.invest.assetbuysell.AssetBuySellViewModel
import app.invest.assetbuysell.AssetOperationFragment
import app.invest.assetbuysell.NavigateToAssetBuySell
import app.invest.assetbuysell.NavigateToSuccess
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentAssetBuySellBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.AssetOperationType
import com.landarix.nagapay.presentation.entity.NagaTransactionType
import com.landarix.nagapay.presentation.entity.SymbolData
import app.extensions.setBoldText
import app.extensions.setRegularText
import listeners.CloseClickListener
import app.ui.util.DisplayUnits
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.progress.ProgressFragment
import app.trading.AssetOperationPagerAdapter
import app.invest.assetbuysell.AssetOperationAttachListener
import app.ui.util.getColorCompat
import app.ui.util.handleError
import app.ui.util.hideKeyboard
import app.ui.util.navigateSafely
import app.ui.util.setBackStackResult
import java.math.BigDecimal

class AssetBuySellFragment :
    ProgressFragment(R.layout.fragment_asset_buy_sell) {

    var lots: BigDecimal = BigDecimal.ZERO
    var amount: BigDecimal = BigDecimal.ZERO
    /**
     * Null until set; every use goes through ?., so account or symbol data arriving before a child
     * is set is not applied to it.
     */
    var buyInput: AssetOperationFragment? = null
    var sellInput: AssetOperationFragment? = null

    val viewModel by viewModel<AssetBuySellViewModel>()
    private val navArgs by navArgs<AssetBuySellFragmentArgs>()
    val binding by viewBinding(FragmentAssetBuySellBinding::bind)
    override fun createViewModel() = viewModel

    override fun initViews() = with(binding) {
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, so the cast reaches it
        // to turn off the overscroll glow.
        viewPager.adapter = AssetOperationPagerAdapter(this@AssetBuySellFragment, 1)
        (viewPager.getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        // Added before the mediator attaches, so this listener also gets the selection events the
        // mediator causes.
        tabs.addOnTabSelectedListener(tabChangeListener)
        TabLayoutMediator(tabs, viewPager, BuySellTabConfiguration(this@AssetBuySellFragment)).attach()
        // The page is chosen only after layout, and the enum ordinal is used as the page index, so
        // page order must match AssetOperationType order; tab 0 is the falling-price side here.
        viewPager.doOnLayout {
            binding.viewPager.currentItem = navArgs.type.ordinal
        }

        priceStateLabel.text = if (navArgs.type == AssetOperationType.SELL)
            getString(R.string.invest_buy_sell_falling_price)
        else
            getString(R.string.invest_buy_sell_rising_price)

        // 80 dp is turned into pixels for the symbol placeholder.
        val placeholderSize = DisplayUnits.dpToPx(requireActivity(), 80)
        orderIcon.renderPlaceholder(navArgs.symbol, placeholderSize)
        nameValue.text = navArgs.symbol.symbolName
    }

    override fun onDataBound() {
        // Registered before children attach, so the listener also sees the pager's input
        // fragments.
        childFragmentManager.addFragmentOnAttachListener(AssetOperationAttachListener(this))
        with(binding) {
            close.setOnClickListener(CloseClickListener(this@AssetBuySellFragment))
        }
    }

    override fun loadData() {
        // Reload the balance when another screen asks for it, then clear the request
        findNavController().currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            savedStateHandle.getLiveData<Boolean>("request_update_trading_balance")
                .observe(viewLifecycleOwner) { requested ->
                    if (requested != null) {
                        viewModel.loadTradingAccount()
                        // Resetting to null means the same request is not acted on again when the
                        // observer re-subscribes; the null check skips the emission this reset
                        // causes.
                        savedStateHandle.getLiveData<Boolean>("request_update_trading_balance").value = null
                    }
                }
        }

        val tradingAccountState = viewModel.tradingAccountState
        tradingAccountState.observe(viewLifecycleOwner) {
            // The value is read from the LiveData rather than the lambda argument; inside the
            // observer both are the same.
            when (val resource = tradingAccountState.value) {
                is Resource.Error -> handleError(resource.exception)
                is Resource.Success -> {
                    val account = resource.data
                    // Both sides get the same account, and their limits come from its balance and
                    // each child's own margin.
                    sellInput?.run {
                        tradingAccount = account
                        updateLimits(account.balance, margin)
                    }

                    buyInput?.run {
                        tradingAccount = account
                        updateLimits(account.balance, margin)
                    }
                }
                else -> Unit
            }
        }

        val buySymbolDetails = viewModel.buySymbolDetails
        buySymbolDetails.observe(viewLifecycleOwner) {
            when (val resource = buySymbolDetails.value) {
                is Resource.Loading -> setLoading(true)
                is Resource.Error -> {
                    dismissProgress()
                    handleError(resource.exception)
                }
                is Resource.Success -> {
                    dismissProgress()
                    buyInput?.applySymbolDetails(resource.data)
                }
                else -> Unit
            }
        }

        val sellSymbolDetails = viewModel.sellSymbolDetails
        sellSymbolDetails.observe(viewLifecycleOwner) {
            when (val resource = sellSymbolDetails.value) {
                is Resource.Loading -> setLoading(true)
                is Resource.Error -> {
                    dismissProgress()
                    handleError(resource.exception)
                }
                is Resource.Success -> {
                    dismissProgress()
                    sellInput?.applySymbolDetails(resource.data)
                }
                else -> Unit
            }
        }

        val symbolState = viewModel.symbolState
        symbolState.observe(viewLifecycleOwner) {
            when (val resource = symbolState.value) {
                is Resource.Loading -> setLoading(true)
                is Resource.Error -> {
                    dismissProgress()
                    handleError(resource.exception)
                }
                is Resource.Success -> {
                    dismissProgress()
                    val symbol = resource.data

                    // A loaded symbol different from this screen's argument opens a new buy/sell
                    // screen for it on the SELL side, with all three SymbolData numbers zero.
                    if (symbol.symbol != navArgs.symbol.symbol) {
                        val type = AssetOperationType.SELL
                        val tradingAccount = viewModel.getTradingAccount()
                        val symbolData = SymbolData(symbol.symbol, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO)
                        navigateSafely(NavigateToAssetBuySell(symbol, type, tradingAccount, symbolData))
                    }
                }
                else -> Unit
            }
        }

        val orderState = viewModel.orderState
        orderState.observe(viewLifecycleOwner) {
            when (val resource = orderState.value) {
                is Resource.Loading -> setLoading(true)
                is Resource.Error -> {
                    dismissProgress()
                    handleError(resource.exception)
                }
                is Resource.Success -> {
                    dismissProgress()
                    // The invest destination gets "orders_updated" before navigation leaves this
                    // screen.
                    setBackStackResult(R.id.invest, "orders_updated", true)
                    // The current page index picks the side, using the same ordinal order as the
                    // initial page choice.
                    val type = AssetOperationType.values()[binding.viewPager.currentItem]
                    val netInvestmentSum = (amount * lots)
                    val currencySymbol = viewModel.getTradingAccount().currency
                    // One transaction type class is used for both sides; the side picked above is
                    // passed inside it.
                    val type1 = NagaTransactionType.TradeOpenedSellTransactionType(
                        type, lots, netInvestmentSum, currencySymbol, navArgs.symbol.symbolName
                    )
                    navigateSafely(NavigateToSuccess(type1))
                }
                else -> Unit
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the superclass teardown and reads the binding to find a view for hiding the
        // keyboard.
        hideKeyboard(binding.viewPager)
    }

    private val tabChangeListener = object : TabLayout.OnTabSelectedListener {
        // The keyboard is hidden so input typed on one side does not stay open over the other
        // page.
        override fun onTabSelected(tab: TabLayout.Tab) = with(binding) {
            hideKeyboard(viewPager)
            // Position 0 gets the falling-price text and red indicator, and any other position
            // gets rising-price and green, matching the label set at start.
            priceStateLabel.text = getString(
                if (tab.position == 0) R.string.invest_buy_sell_falling_price
                else R.string.invest_buy_sell_rising_price
            )

            tabs.setSelectedTabIndicatorColor(
                getColorCompat(if (tab.position == 0) R.color.bright_red else R.color.brazil_green)
            )

            (tab.customView as AppCompatTextView).run {
                // Each tab's custom view must be an AppCompatTextView or the cast throws; the
                // selected one is bold and enabled.
                setBoldText()
                isEnabled = true
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            (tab.customView as AppCompatTextView).run {
                // The unselected tab goes back to regular weight and disabled, so after a switch
                // only the selected tab is enabled.
                setRegularText()
                isEnabled = false
            }
        }

        // Reselecting the current tab changes nothing.
        override fun onTabReselected(tab: TabLayout.Tab) {}
    }
}
