/*
 * Fades the home balance, then asks the view model to reload cards.
 */
package com.landarix.nagapay.presentation.main.home

class RefreshHomeAction(private val fragment: HomeFragment) : () -> Unit {

    override fun invoke() {
        fragment.apply {
            fadeBalance()
            viewModel.loadCards()
        }
    }
}
