/*
 * Selects the transactions transition on the home motion layout and plays it to its end.
 */
package com.landarix.nagapay.presentation.main.home

import com.landarix.nagapay.R

class ShowTransactionsAction(private val fragment: HomeFragment) : () -> Unit {

    override fun invoke() {
        fragment.binding.motionLayout.setTransition(R.id.transactionsMotion)
        fragment.binding.motionLayout.transitionToEnd()
    }
}
