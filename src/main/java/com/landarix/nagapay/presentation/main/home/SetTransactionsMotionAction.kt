/*
 * Switches the home motion layout to the transactions transition without starting it.
 */
package com.landarix.nagapay.presentation.main.home

import com.landarix.nagapay.R

class SetTransactionsMotionAction(private val fragment: HomeFragment) : () -> Unit {

    override fun invoke() {
        fragment.binding.motionLayout.setTransition(R.id.transactionsMotion)
    }
}
