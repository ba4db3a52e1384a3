/*
 * Shows a bottom sheet that lists the trading accounts passed in its navigation arguments and
 * returns the one the user taps to the previous back-stack entry. The view binding is built lazily
 * from the dialog layout. setupViews fills the adapter from the arguments, and a tap records the
 * account and dismisses the sheet. The record is published only in onDestroyView, so the caller
 * gets it after the sheet's view is torn down, and nothing is published if the sheet closes
 * without a tap.
 */
package com.landarix.nagapay.presentation.main.invest.selectAccount

import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.bottomsheet.BaseBottomSheetFragment
import app.invest.click.InvestSelectAccountArgs
import app.invest.click.InvestSelectAccountClickListener
import app.invest.click.TradingAccountAdapter
import app.main.MainViewModel
import app.ui.util.setCurrentBackStackResult
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.TradingAccount
import ui.binding.RecyclerScreenBinding

class InvestSelectAccountDialog() : BaseBottomSheetFragment() {

    // Inflates the layout and resolves every required child view; fails on the first missing one
    override val binding: RecyclerScreenBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.dialog_invest_select_account, null, false)
        // id always holds the view being looked up, so the exception at the end names the first
        // missing one.
        var id = R.id.accountsList
        val accountsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.accountsList)
        if (accountsList != null) {
            id = R.id.close
            val close = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.close)
            if (close != null) {
                // The same ConstraintLayout fills two constructor slots of the binding below.
                val root = view as ConstraintLayout
                id = R.id.header
                val header = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.header)
                if (header != null) {
                    id = R.id.settings
                    val settings = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.settings)
                    if (settings != null) {
                        id = R.id.titleHeader
                        val titleHeader = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.titleHeader)
                        if (titleHeader != null) {
                            return@lazy RecyclerScreenBinding(root, accountsList, close, root, header, settings, titleHeader)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * The adapter is created on first use, which is the list setup in setupViews.
     */
    private val adapter by lazy{ TradingAccountAdapter() }

    private val args: InvestSelectAccountArgs by navArgs()

    val viewModel: MainViewModel by activityViewModels()
    private var selectedAccount:TradingAccount?=null

    override fun setupViews() {
        // Copies the argument array into a new ArrayList each time the views are set up.
        adapter.list = args.accounts.toCollection(ArrayList())
        binding.listView.layoutManager =
            LinearLayoutManager(this.activity)
        binding.listView.adapter = adapter

        // A tap only stores the account; sending it waits for onDestroyView, which dismiss brings
        // about.
        adapter.onItemClick = {
            selectedAccount=it
            dismiss()
        }

    }




    override fun setupListeners() {
        binding.iconOne.setOnClickListener(InvestSelectAccountClickListener(this, 0))
        binding.iconTwo.setOnClickListener(InvestSelectAccountClickListener(this, 1))

    }

    override fun setupObservers() {

    }

    override val isFitToContent: Boolean get() {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The caller must read the result under this exact key, and it arrives only when an
        // account was tapped.
        selectedAccount?.let {
            this.setCurrentBackStackResult("request_invest_select_account",it)
        }

    }

    companion object {
           const val DEFAULT_POSITION = 0
    }
}
