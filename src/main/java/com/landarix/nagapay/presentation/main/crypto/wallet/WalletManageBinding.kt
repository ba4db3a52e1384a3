package com.landarix.nagapay.presentation.main.crypto.wallet

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of the wallet's "manage" sheet (res/layout/view_wallet_manage.xml), built by hand in
 * CryptoWalletFragment.dialogBinding with one argument per child, in id order: the five action
 * rows (buy/sell, exchange, send, view address, withdraw) with their arrow, description, icon and
 * title, the sheet's close button and title.
 */
class WalletManageBinding(
    private val rootView: ConstraintLayout,
    val buySell: View,
    val buySellArrow: ImageView,
    val buySellDescription: TextView,
    val buySellIcon: ImageView,
    val buySellTitle: TextView,
    val close: View,
    val exchange: View,
    val exchangeArrow: ImageView,
    val exchangeDescription: TextView,
    val exchangeIcon: ImageView,
    val exchangeTitle: TextView,
    val send: View,
    val sendArrow: ImageView,
    val sendDescription: TextView,
    val sendIcon: ImageView,
    val sendTitle: TextView,
    val title: TextView,
    val viewAddress: View,
    val viewAddressArrow: ImageView,
    val viewAddressDescription: TextView,
    val viewAddressIcon: ImageView,
    val viewAddressTitle: TextView,
    val withdraw: View,
    val withdrawArrow: ImageView,
    val withdrawDescription: TextView,
    val withdrawIcon: ImageView,
    val withdrawTitle: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
