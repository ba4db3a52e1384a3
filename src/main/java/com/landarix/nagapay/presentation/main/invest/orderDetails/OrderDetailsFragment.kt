/*
 * Shows one invest order's details and lets the user close the trade or open its asset chart.
 * Three observers registered in loadData render the details, react to a closed trade and navigate
 * to the asset. They share this fragment's binding, args and timer, plus the profit, orderName and
 * symbol fields, which the details observer fills for the other two to read.
 */
package com.landarix.nagapay.presentation.main.invest.orderDetails

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.databinding.FragmentOrderDetailsBinding
import java.math.BigDecimal
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.invest.orderdetails.OrderDetailsFragmentArgs
import app.invest.orderdetails.OrderDetailsViewModel
import app.ui.progress.ProgressFragment
import app.kyc.CountdownTimer
import app.extensions.formatDuration

class OrderDetailsFragment : ProgressFragment(R.layout.fragment_order_details) {
    
    val viewModel: OrderDetailsViewModel by viewModel()
    override fun createViewModel() = viewModel

    val binding by viewBinding(FragmentOrderDetailsBinding::bind)

    val args by navArgs<OrderDetailsFragmentArgs>()

    /**
     * Started by the details observer only when the order is open and its market is closed. Its
     * callbacks, set in onDataBound, count down on the close button and enable it when done.
     */
    val countDownTimer = CountdownTimer(1000L, 1000L)

    /**
     * These stay at zero or empty until the first successful details load, so a chart tap before
     * then sends an empty symbol.
     */
    var profit: BigDecimal = BigDecimal.ZERO
    var orderName: String = ""
    var symbol: String = ""

    override fun initViews() {

    }

    override fun onDataBound() {
        binding.close.setOnClickListener { findNavController().popBackStack() }

        countDownTimer.apply {
            onTick = { millis ->
                val seconds = millis / 1000
                binding.closeTradeButton.text = getString(R.string.invest_details_market_will_open_f,
                    seconds.formatDuration())
            }
            onFinish = {
                binding.closeTradeButton.isEnabled = true
                binding.closeTradeButton.text = getString(R.string.trade_details_close_trade)
            }
        }

        binding.showChart.setOnClickListener { viewModel.loadSymbol(symbol) }
    }

    override fun loadData() {
        // Each observer is bound to viewLifecycleOwner, so it stops receiving updates once the
        // view is destroyed.
        viewModel.detailsLiveData.observe(viewLifecycleOwner,
            OrderDetailsObserver(viewModel.detailsLiveData, this, this, this, this))

        viewModel.unitState.observe(viewLifecycleOwner,
            TradeClosedObserver(viewModel.unitState, this, this, this, this))

        viewModel.symbolState.observe(viewLifecycleOwner,
            SymbolObserver(viewModel.symbolState, this, this, this, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onTick and onFinish write to the binding, so the timer is stopped together with the view
        // it updates.
        countDownTimer.cancel()
    }

}
