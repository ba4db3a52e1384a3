/*
 * Invoked mid-animation, starts the fragment's skeleton loading placeholder.
 */
package com.landarix.nagapay.presentation.main.invest.seldeMex

class ClearFilterAction(private val fragment: SeldeMexFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.binding.skeleton.startLoading()
    }
}
